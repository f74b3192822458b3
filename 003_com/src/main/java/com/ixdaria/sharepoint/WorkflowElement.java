/*
 * Models a workflow association list as an element and provides static helpers for linking to it.
 * getWorkflowPath gives the escaped path name that workflow links share, and findWorkflow picks a
 * workflow definition by association ID.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * Provides dependent access to the workflow association element.
 */
public class WorkflowElement extends BaseSharePointElement
{
	public WorkflowElement()
	{
	}

	public WorkflowElement( ItemProviderWrapper list, String sSiteUrl, String sRelativeUrl, String sNamespace, SharePointManager manager )
	{
		super( list, getWorkflowPath( list ), 0L, sSiteUrl, list.getUrl(), list.getName(), list.getTitle(), sRelativeUrl, sNamespace, manager, FolderType.WORKFLOW );
	}

	@Override
	public String getTypeName()
	{
		return "SharePointWorkflowElement";
	}

	@Override
	public AbstractCloudIterator createHandler()
	{
		// Each call creates a new DriveItemIterator over this element.
		return new DriveItemIterator( this );
	}

	public WorkflowDetails toWorkflowDetails( WorkflowDefinition workflow )
	{
		return new WorkflowDetails( (ItemProviderWrapper)getOwner() );
	}

	public static String getWorkflowPath( ItemProviderWrapper list )
	{
		// WorkflowLinkElement uses this too, so both carry the same escaped name.
		return escapeName( list.getName() );
	}

	/**
	 * Returns the first workflow whose ID matches, comparing both sides lowercased through
	 * IdMatcher; workflows and sAssociationId must not be null, and no match gives null.
	 */
	public static WorkflowDefinition findWorkflow( List workflows, String sAssociationId )
	{
		for ( java.util.Iterator it = workflows.iterator(); it.hasNext(); )
		{
			WorkflowDefinition wdi = (WorkflowDefinition)it.next();
			String sId;

			// determine whether comparison is based on static "id" property or the "baseAssociationGuid"
			if ( wdi instanceof SharePoint2010ListSource )
			{
				sId = ( (SharePoint2010ListSource)wdi ).getBaseAssociationGuid().toLowerCase();

				if ( IdMatcher.matches( sAssociationId.toLowerCase(), sId ) )
					return wdi;
			}
			else
			{
				sId = wdi.getId().toLowerCase();

				if ( IdMatcher.matches( sAssociationId.toLowerCase(), sId ) )
					return wdi;
			}
		}

		return null;
	}

	/**
	 * While this returns false, WorkflowLinkElement.createWorkflow returns null for every
	 * workflow.
	 */
	public static boolean isLinkable()
	{
		return false;
	}

	@Override
	public ElementResult createElement( SerializableEntity elem )
	{
		return toWorkflowDetails( (WorkflowDefinition)elem );
	}

}

/*
 * Links a workflow as a dependent element: createWorkflow finds the workflow by association ID in
 * a supplied list and wraps it, with its type path fixed to the default workflows folder.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * A concrete implementation of a workflow dependent link.
 */
public class WorkflowLinkElement extends AbstractItemElement
{
	public static WorkflowLinkElement createWorkflow( SharePointElement parent, String sSiteUrl, String sRelativeUrl, String sAssociationClass, List workflows )
	{
		// check if workflow is to be excluded from tree
		if ( !WorkflowElement.isLinkable() )
			return null;

		// A null workflow list skips the search and leads to a null result, just like an ID that
		// matches nothing.
		WorkflowDefinition workflow = workflows != null ? WorkflowElement.findWorkflow( workflows, sAssociationClass ) : null;

		if ( workflow != null )
			return new WorkflowLinkElement( sSiteUrl, sRelativeUrl, sAssociationClass, new ItemProviderWrapper( workflow ), parent.getManager().getService().getBaseUrl(), parent.getSiteUrl() );

		return null;
	}

	public WorkflowLinkElement()
	{
	}

	private WorkflowLinkElement( String sSiteUrl, String sRelativeUrl, String sAssociationId, ItemProviderWrapper workflow, String sBaseUrl, String sMasterUrl )
	{
		// The association ID becomes the element ID, and the workflow's URL becomes the target.
		super( FolderType.WORKFLOW, sSiteUrl, sRelativeUrl, sAssociationId, WorkflowElement.getWorkflowPath( workflow ), sBaseUrl, sMasterUrl, workflow.getUrl() );
	}

	@Override
	protected String getTypeName()
	{
		// Always "/" followed by the default workflows folder name.
		return "/" + TypeFolders.getName( FolderType.DEFAULT_WORKFLOWS );
	}

}

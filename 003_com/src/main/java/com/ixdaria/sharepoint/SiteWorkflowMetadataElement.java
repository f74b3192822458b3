package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

abstract class SiteWorkflowMetadataElement extends AbstractMetadataElement
{
	public SiteWorkflowMetadataElement()
	{
	}

	protected SiteWorkflowMetadataElement( ItemProviderWrapper list, String sSiteUrl, String sRelativeUrl, String sNamespace, SharePointManager manager, MetaDataType type )
	{
		// The path is the site URL joined with the list URL.
		super( list, "meta", 0L, sSiteUrl, UrlUtil.pathOf( sSiteUrl + list.getUrl() ), list.getTitle(), sRelativeUrl, sNamespace, manager, type );
	}

	/**
	 * Builds up to five dependencies in a fixed order: parent folder (only for folder sources),
	 * association list, instantiation list, task list, and the central "Workflows" list. Each one
	 * that resolves to null is skipped, and "ess" is set only when at least one resolved.
	 */
	public Map collectMetadata( WorkflowDefinition workflow ) throws SharePointException
	{
		Map metadata = new LinkedHashMap();

		// exit of there is no workflow value
		if ( workflow == null )
			return metadata;

		List elements = new LinkedList();

		// check if current list is a folder so that folder-list-item dependency should be added
		if ( ((ItemProviderWrapper)getSource()).isFolder() )
		{
			// build dependent list-item association object
			FolderLinkElement item = FolderLinkElement.createFolder( this, workflow.getId(), workflow.getDisplayName(), relativeUrl );

			if ( item != null )
				elements.add( item );
		}

		// build dependent association class object
		AbstractItemElement item = ListLinkElement.create( this, workflow.getId(), workflow.getDisplayName(), new ListIdReference( workflow.getAssociationClass() ), false );

		if ( item != null )
			elements.add( item );

		// build dependent iniciation class object
		item = ListLinkElement.create( this, workflow.getId(), workflow.getDisplayName(), new ListIdReference( workflow.getInstantiationUrl() ), false );

		if ( item != null )
			elements.add( item );

		// build dependent task list object
		item = ListLinkElement.create( this, workflow.getId(), workflow.getDisplayName(), new ListIdReference( workflow.getDefaultTaskList() ), false );

		if ( item != null )
			elements.add( item );

		// build dependent workflow object (identifies a fixed relative path to the central workflow list)
		item = ListLinkElement.create( this, workflow.getId(), workflow.getDisplayName(), new ListPathReference( "Workflows" ), false );

		if ( item != null )
			elements.add( item );

		if ( elements.size() > 0 )
			metadata.put( "ess", elements );

		return metadata;
	}

	@Override
	public Map loadDependencyMap( SerializableEntity elem ) throws SharePointException
	{
		return collectMetadata( (WorkflowDefinition)elem );
	}

}

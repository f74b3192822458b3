// Written for this build: the metadata file of one list item or list folder item (012 ListItemMetadataElement,
// "SharePointListItemElement.Metadata", same 6-argument constructor) on the 008 metadata element; members taken
// from its callers (SharePointLister/DeselectAwareBackup build it from a folder item, SharePointListItemElement
// .controllerOf reads depController as 012 getMetadataOf reads the element's list manager).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.ListItemWrapper;
import com.renronor.share.ListItem;

/**
 * Metadata entry of a list item. It is named, dated and located as the item element itself, is
 * typed a folder item or a file item by the item, and shares the list's dependency controller.
 */
public class SharePointListItemMetadata extends SharePointMetadataElement<ListItemWrapper, ListItem>
{
	/** The dependency controller of the list the item belongs to. */
	DependencyController depController;

	public SharePointListItemMetadata()
	{
	}

	public SharePointListItemMetadata(ListItemWrapper item, String sSiteUrl, String sParentPath, String sParentDisplayPath,
		SharePointBaseManager manager, DependencyController depController)
	{
		super(item, SharePointListItemElement.getDisplayPath(depController, item), SharePointListItemElement.getTimestamp(item), sSiteUrl,
			SharePointListItemElement.getSourcePath(depController, item), String.valueOf(item.getId()), sParentPath, sParentDisplayPath,
			manager, item.isFolder() ? MetaDataType.LIST_FOLDER_ITEM : MetaDataType.LIST_FILE_ITEM);
		this.depController = depController;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListItemElement.Metadata";
	}

	public DependencyController getDependencyController()
	{
		return depController;
	}
}

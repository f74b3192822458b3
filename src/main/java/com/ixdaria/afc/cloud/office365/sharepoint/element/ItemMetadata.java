// Written for this build: the metadata file of a SharePoint list (012 ItemMetadata, "SharePointListElement.Metadata"),
// on the 008 metadata element; members taken from its callers (SharePointListElement.getDependencyController reads info).
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.backup.cmd.ListItemWrapper;
import com.renronor.share.ListEntry;

/**
 * Metadata entry of a list. It shares the list's dependency controller; its time is the list's
 * item count, as the list element's own.
 */
public class ItemMetadata extends SharePointMetadataElement<ListItemWrapper, ListEntry>
{
	/** The dependency controller of the list this metadata belongs to. */
	DependencyController info;

	public ItemMetadata()
	{
	}

	public ItemMetadata(ListItemWrapper list, String sSiteUrl, String sParentPath, String sParentDisplayPath,
		SharePointBaseManager manager, DependencyController metadata)
	{
		super(list, "meta", SharePointListElement.getItemCount(list), sSiteUrl, list.getServerRelativeUrl(), list.getId(),
			sParentPath, sParentDisplayPath, manager, MetaDataType.LIST);
		this.info = metadata;
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.Metadata";
	}
}

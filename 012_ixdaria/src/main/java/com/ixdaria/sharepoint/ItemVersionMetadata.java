/*
 * Metadata element for an item's versions. It wraps the dependency list it receives into an
 * ItemVersionList tagged with the file version label. getVersionPath builds the stored path of a
 * version file under the hidden 'Item versions' folder.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class ItemVersionMetadata extends EntityMetadataElement
{
	private FileVersionInfo versionInfo;

	public ItemVersionMetadata()
	{}

	public ItemVersionMetadata(ItemVersionInfo item, FileVersionInfo versionInfo, String folder, String oid, String id, MetaFolderFactory metaFactory)
	{
		// The item's name fills the display, relative and name slots, and no suffix is passed.
		super(item, item.getName(), item.getOid(), folder, null, item.getName(), item.getName(), oid, id, metaFactory, ItemTypeCode.LIST_FILE_ITEM_VERSION);
		this.versionInfo = versionInfo;
	}

	protected ItemVersionList createVersionList(ItemVersionCollection item, List ess)
	{
		return new ItemVersionList(ess, versionInfo);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListItemElement.ItemVersionMetadata";
	}

	public static String getVersionPath(String filePath)
	{
		return "/" + SiteObjectType.META_HIDDEN_FOLDER.toFolderName("Item versions") + "/" + VersionFileType.METADATA.qualify(ItemTypeCode.LIST_FILE_ITEM_VERSION.prefixWithCode(filePath));
	}

	@Override
	protected DependencyContent createDependencyInfo(SerializableEntity metadata, List ess)
	{
		return createVersionList((ItemVersionCollection) metadata, ess);
	}

}

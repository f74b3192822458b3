/*
 * Type tests and abstract hooks that SharePointFileSync.resolveFileAction uses to map a parsed
 * folder, file or metadata type to an action code; subclasses supply only the six resolve methods.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

abstract class SharePointTypeFilter
{
	protected boolean isKnownFolder(FolderType type)
	{
		// UNKNOWN is the only folder type that counts as not known; since equals is called on the
		// constant, a null type counts as known.
		return !FolderType.UNKNOWN.equals(type);
	}

	protected boolean isRawFolder(FolderType type)
	{
		// Non-accessible folders are grouped with raw folders, so they get the raw-folder action.
		return FolderType.RAW_FOLDER.equals(type) || FolderType.NON_ACCESSIBLE_FOLDER.equals(type);
	}

	protected boolean isListItem(FolderType type)
	{
		return FolderType.LIST_FOLDER_ITEM.equals(type) || FolderType.LIST_ITEM.equals(type);
	}

	protected boolean isList(FolderType type)
	{
		return FolderType.LIST.equals(type);
	}

	protected boolean isSiteFolder(FolderType type)
	{
		return FolderType.SITE_COLLECTION.equals(type) || FolderType.SITE.equals(type);
	}

	protected boolean isKnownFile(FileType type)
	{
		return !FileType.UNKNOWN.equals(type);
	}

	protected boolean isMetaDataFile(FileType type)
	{
		return FileType.METADATA.equals(type);
	}

	protected boolean isRawFile(FileType type)
	{
		// History files count as raw files, which is why the update handler tests HISTORY_FILE
		// inside its raw-file hook.
		return FileType.RAW_FILE.equals(type) || FileType.HISTORY_FILE.equals(type);
	}

	protected boolean isListItemMeta(MetaDataType type)
	{
		return MetaDataType.LIST_FILE_ITEM.equals(type) || MetaDataType.LIST_FOLDER_ITEM.equals(type);
	}

	protected boolean isListMeta(MetaDataType type)
	{
		// The five list metadata kinds share the metadata hook with list-item metadata.
		return MetaDataType.LIST.equals(type) || MetaDataType.LIST_FIELDS.equals(type) || MetaDataType.LIST_CONTENT_TYPES.equals(type) || MetaDataType.LIST_SETTINGS.equals(type) || MetaDataType.LIST_FORMS.equals(type);
	}

	/**
	 * Each hook returns 0 for no action, 1 for update or 2 for remove, as SharePointFileSync reads
	 * them.
	 */
	protected abstract int resolveFolderAction(FolderType type);

	protected abstract int resolveRawFolderAction(FolderType type);

	protected abstract int resolveListAction(FolderType type);

	protected abstract int resolveSiteAction(FolderType type);

	protected abstract int resolveFileAction(FileType type);

	protected abstract int resolveMetaDataAction(MetaDataType type);
}

// Written for this build: the action SharePointChangeManager.removeFile runs on a path, taken from the
// same filter in the 007 copy (SharePointFileSync.shouldRemove): every recognised folder, file and
// metadata kind resolves to 2 (remove).
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

class AClosure extends SharePointTypeFilter
{
	final SharePointChangeManager manager;

	final String path;

	AClosure(SharePointChangeManager manager, String path)
	{
		this.manager = manager;
		this.path = path;
	}

	@Override
	protected int resolveFolderAction(FolderType type)
	{
		return 2;
	}

	@Override
	protected int resolveRawFolderAction(FolderType type)
	{
		return 2;
	}

	@Override
	protected int resolveListAction(FolderType type)
	{
		return 2;
	}

	@Override
	protected int resolveSiteAction(FolderType type)
	{
		return 2;
	}

	@Override
	protected int resolveFileAction(FileType type)
	{
		return 2;
	}

	@Override
	protected int resolveMetaDataAction(MetaDataType type)
	{
		return 2;
	}
}

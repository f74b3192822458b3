// Written for this build: the action SharePointChangeManager.processPath runs on the path of a local
// file (its AClosure3x1/AClosure3x3 log adapters name it), taken from the same filter in the 007 copy
// (SharePointFileSync.getPathAction): every recognised folder, file and metadata kind resolves to 2.
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHandler;

import java.util.ArrayList;

class AClosure3 extends SharePointTypeFilter
{
	final SharePointChangeManager manager;

	final String path;

	final HotUploadHandler handler;

	final ArrayList<Integer> positions;

	AClosure3(SharePointChangeManager manager, String path, HotUploadHandler handler, ArrayList<Integer> positions)
	{
		this.manager = manager;
		this.path = path;
		this.handler = handler;
		this.positions = positions;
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

// A folder to restore and the restorer that creates it: written for this build, in no file (fields from AbstractRestoreManager.restoreFolder; 007 twin ifdv3.FolderRestoreSet).
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestorer;

public class RestoreFolderTask
{
	public final RestoreFile path;
	public final FileRestorer folder;

	public RestoreFolderTask(RestoreFile path, FileRestorer folder)
	{
		this.path = path;
		this.folder = folder;
	}
}

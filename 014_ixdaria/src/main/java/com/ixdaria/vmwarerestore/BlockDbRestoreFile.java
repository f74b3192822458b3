/*
 * Restores a file set kept in block databases. Each snapshot goes to a CleanupRestoreFile task,
 * and any existing target is cleared before a full session starts.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;

import java.io.File;
import java.util.ArrayList;

public class BlockDbRestoreFile extends BaseRestoreFileSet
{
	public BlockDbRestoreFile(RestoreContext zParent, DownloadFileSet zFileNames, File zTarget_dir, String zKey, BlockDB zSecondaryDb, BlockDB zDb)
	{
		super(zParent, zFileNames, zTarget_dir, zKey, zSecondaryDb, zDb);
	}
	
	public RestoreFileTask createRestoreTask(RestoreFile zSnapshot, File zTargetRoot, File tmpTempDbRoot, String zSnapshotTime, boolean zVerifyMode)
	{
		// The task shares this handler's dispatcher and uses this object as its handler.
		return new CleanupRestoreFile(dispatcher, zSnapshot, this, zTargetRoot, tmpTempDbRoot, zSnapshotTime, zVerifyMode);
	}
	
	protected boolean prepareFullSession(ArrayList<RestoreFile> zFullSessionFileList)
	{
		// Any existing target file is deleted first so the full session writes from empty. The
		// result is true only when the list holds exactly one file, so an empty list or a list of
		// two both give false.
		if(FileUtil.exists(targetFile))
			FileUtil.delete(targetFile);

		return zFullSessionFileList.size() == 1;
	}
	
	public File getTargetDir()
	{
		return targetFile.getParentFile();
	}
}

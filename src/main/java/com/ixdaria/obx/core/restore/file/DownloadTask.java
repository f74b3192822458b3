// Written for this build: the 10.3 (007) name of the 008 FileRestorer (the 008 restore chain is the engine); a thin join with its constructor and the 007 names of its static path helpers.
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.db.bdb.BlockDB;

import java.io.File;

public class DownloadTask extends FileRestorer
{
	public DownloadTask(RestoreContext context, DownloadFileSet downloadFileSet, File localFile, String restorePath, BlockDB firstBlockDb, BlockDB blockDb)
	{
		super(context, downloadFileSet, localFile, restorePath, firstBlockDb, blockDb);
	}

	/* 007 names of getOutputFile / resolveRestorePath: (file name, selected-from dir, restore-to dir). */
	public static File getTargetFile(String name, String selectFromDir, String restoreToDir) { return getOutputFile(name, selectFromDir, restoreToDir); }

	public static File resolveTargetFile(String name, String selectFromDir, String restoreToDir) { return getOutputFile(name, selectFromDir, restoreToDir); }

	public static File resolveFile(String name, String selectFromDir, String restoreToDir) { return getOutputFile(name, selectFromDir, restoreToDir); }

	public static File getRestoreFolder(String name, String selectFromDir, String restoreToDir) { return getOutputFile(name, selectFromDir, restoreToDir); }

	public static File getLocalFile(String name, String selectFromDir, String restoreToDir) { return getOutputFile(name, selectFromDir, restoreToDir); }

	public static String getRestorePath(String name, String selectFromDir, String restoreToDir) { return resolveRestorePath(name, selectFromDir, restoreToDir); }
}

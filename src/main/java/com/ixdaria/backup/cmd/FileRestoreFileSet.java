/*
 * Restore file set that overwrites files in place. Each restored file is an OverwriteRestoreFile,
 * any existing local file is deleted before the restore starts, and delta versions are written
 * next to the target.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer; // FileRestoreSet (in no file) = the built FileRestorer, as for CloudFileRestoreFileSet
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.ArrayList;

public class FileRestoreFileSet extends FileRestorer
{

	public FileRestoreFileSet(RestoreContext restoreThread, DownloadFileSet downloadFileSet, File destDir, String includePattern, BlockDB realBackupBDB, BlockDB realPatchBDB)
	{
		super(restoreThread, downloadFileSet, destDir, includePattern, realBackupBDB, realPatchBDB);

	}

	@Override
	public FileRestorer2 createFileRestorer(RestoreFile remoteFile, File localFile, File tempFile, String restorePath, boolean isPatchFile)
	{
		return new OverwriteRestoreFile(context, remoteFile, this, localFile, tempFile, restorePath, isPatchFile);
	}
	
	@Override
	protected boolean isSingleMissingFile(ArrayList<RestoreFile> list) // prepareRestore = isSingleMissingFile (restoreDelta's single-full-version test)
	{
		// The existing target is removed before the decision is made, whatever the list holds.
		if (FileUtil.exists(localFile))
		{
			FileUtil.delete(localFile);
		}
		
		// True only when exactly one version is listed; an empty list returns false.
		return list.size() == 1;
	}

	@Override
	public File getDeltaDir() // getOutputDir = getDeltaDir (where restoreDelta writes the versions it merges)
	{
		// Versions are written into the directory that holds the target file.
		return localFile.getParentFile();
	}
	

}

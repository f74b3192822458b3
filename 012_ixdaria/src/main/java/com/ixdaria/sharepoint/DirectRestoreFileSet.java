/*
 * Restore file set whose per-file tasks are CleaningRestoreTask instances and whose temporary
 * files go into the restore target's own folder.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.ArrayList;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class DirectRestoreFileSet extends RestoreFileSetTask
{

	public DirectRestoreFileSet(RestoreContext ctx, BackupSetInfo2 setInfo, File fileListFile, String charsetName, ArchiveWriter dbLogFile, ArchiveWriter unmergeList)
	{
		super(ctx, setInfo, fileListFile, charsetName, dbLogFile, unmergeList);
	}

	@Override
	public FileRestoreTask createFileTask(FileNode node, File backupDataFile, File restoreFile, String catalogEntry, boolean buffered)
	{
		return new CleaningRestoreTask(super.context, node, this, backupDataFile, restoreFile, catalogEntry, buffered);
	}

	@Override
	protected boolean isSingleNewFile(ArrayList diffFiles)
	{
		// Deletes an existing restore file as a side effect of the check, then reports true only
		// for exactly one diff file; zero or two diffs give false.
		if(FileUtil.exists(restoreFile))
			FileUtil.delete(restoreFile);
		return diffFiles.size() == 1;
	}

	@Override
	public File getTempDir()
	{
		// Returns null when restoreFile has no parent directory.
		return restoreFile.getParentFile();
	}

}

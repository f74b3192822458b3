package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Saves the entry's change token to the "Current" header in place of the file's data.
 */
public class ChangeTokenUpdateTask extends FileBackupTask
{
	public ChangeTokenUpdateTask(RequestGenerator oRequestGenerator, BackupFileLocal local, CloudBackupFileIndex oBackupFileList, ProgressTracker oAdtTable, BackupApplicationManager oAppMgr)
	{
		super(oRequestGenerator, local, oBackupFileList, oAdtTable, oAppMgr);
	}

	@Override
	protected void saveFileInfo() throws Exception 
	{
		// Almost every field is null or zero; only the path, folder flag, job (tempDir, as 007 CurrentFileRecordTask) and change
		// token are passed.
		cloudManager.createBackupFile("Current", localFile.getFullPath(), localFile.isDir() ? "T" : "F",
			null, null, null, null,
			null, null, null, null,
			null, null, null,
			null,
			null, null, tempDir, null,
			null, (byte) 0, (byte) 0,
			null, null, null, null, null, localFile.getChangeToken(),
			this.cloudTracker, "hdt",
			true, 0L, (short) -1, null);
	}

	@Override
	public boolean conflictsWith(Interruptible oTask) 
	{
		return true;
	}

} //end ChangeTokenUpdateTask Class

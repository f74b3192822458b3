package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Backs up one changed file of the cloud request generator (CloudRequestGenerator.createUpdateFileTask)
 * on the 008 task base: the 007 twin LocalFileBackupTask / 003 LocalFileBackupTask. It runs the
 * CloudNewFileTask steps as an update ("upd" event and log entry, UPDATE label); the task base
 * sends an "upd" upload through the generator's delta sink (BackupFileTask.backupFile).
 */
public class CloudUpdateFileTask extends CloudNewFileTask
{
	/** The generator's delta type (RequestGenerator.deltaType, the createUpdateFileTask slot; 007 twin deltaStorePath). */
	protected final String deltaType;

	public CloudUpdateFileTask(RequestGenerator generator, BackupFileLocal file, String deltaType, CloudBackupFileIndex index, ProgressTracker tracker, BackupApplicationManager backupMgr)
	{
		super(generator, file, index, tracker, backupMgr);
		this.deltaType = deltaType;
	}

	@Override
	protected String getUploadType()
	{
		return "upd";
	}

	@Override
	protected String getActionKey()
	{
		return "UPDATE";
	}

	/** Process-key index of a failure for a link, MAPI mail or other file (007 LocalFileBackupTask: 21, 27, 3). */
	@Override
	protected int getErrorKey(BackupFileLocal file)
	{
		if (file.isFileSystemObject())
			return 21;
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
			return 27;
		return 3;
	}
}

/*
 * Backs up a file by passing its event, log entry and local file to backupGwsDoc instead of
 * reading the opened stream.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.InputStream;

public class DirectBackupFile extends FileBackupTask
{
	public DirectBackupFile(RequestGenerator prev, BackupFileLocal file, CloudBackupFileIndex index, ProgressTracker h, BackupApplicationManager backupThreadPool) { // the picked FileBackupTask constructor's types
		super(prev, file, index, h, backupThreadPool);
	}

	@Override
	protected void backupFile(BackupFileEvent e, BackupFileLogEntry bfe, BackupFileLocal file, InputStream fis) {
		backupGwsDoc(e, bfe, file); // backupFileEntry -> BackupFileTask.backupGwsDoc (003 twin NewFileTaskDirect)
	}
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.PersistedHashing;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupEvent;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.InputStream;

/**
 * Backup task that records the file entry without reading its content stream.
 */
public class DirectBackupFile extends FileBackupTask
{
	public DirectBackupFile(BackupFileHandler prev, BackupFileLocal file, CloudBackupFileIndex index, PersistedHashing h, BackupApplicationManager backupThreadPool) {
		super(prev, file, index, h, backupThreadPool);
	}

	@Override
	protected void backupFile(BackupEvent e, BackupFileLogEntry bfe, BackupFileLocal file, InputStream fis) {
		backupFileEntry(e, bfe, file);
	}
}

package com.ixdaria.sharepoint;

/**
 * Passes a null final argument to the base task.
 */
public class FileBackupTask extends com.ixdaria.obx.core.backup.file.FileTask {

	public FileBackupTask(com.ixdaria.sharepoint.FileSource src, BackupFileLocal bf, String targetPath, BackupFileReader reader,
			EntryFilter filter) {
		
		super(src, bf, targetPath, reader, filter, null);
	}

}

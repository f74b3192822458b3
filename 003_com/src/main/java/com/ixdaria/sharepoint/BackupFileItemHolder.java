/*
 * Wraps a local backup-file record as an item holder keyed by its item id, with a file entry built
 * from its path.
 */
package com.ixdaria.sharepoint;

public class BackupFileItemHolder extends ExchangeItemHolder {

	private BackupFileLocal backupFile;
	
	public BackupFileItemHolder(BackupFileLocal backupFile)
	{
		super(backupFile.getItemId());
		this.backupFile = backupFile;
		this.setItem(new FileEntry3(backupFile.getFilePath()));
	}
	
	public BackupFileLocal getBackupFile() {
		return backupFile;
	}

}

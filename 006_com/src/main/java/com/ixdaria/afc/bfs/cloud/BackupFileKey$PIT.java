package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

/**
 * The point-in-time version of BackupFileKey.
 **/
public class BackupFileKey$PIT extends BackupFileKey<BackupFileKey$PIT> {

	public BackupFileKey$PIT() {
		super();
	}
	
	/**
	 * Creates an instance of BackupFileKey from a BackupFile.
	 *
	 * @param backupFile The source backup file.
	 */
	public BackupFileKey$PIT(BackupFile backupFile) {
		super(backupFile.getLongInBackupJob(), backupFile);
	}
	
	private BackupFileKey$PIT(BackupFileKey$PIT backupFileKey) {
		super(backupFileKey);
	}

	@Override	
	public int compareTo(BackupFileKey o) {
		if(type == IConstant$BackupFileType.DIR && o.type != IConstant$BackupFileType.DIR) {
			return -1;
		} else if(type != IConstant$BackupFileType.DIR && o.type == IConstant$BackupFileType.DIR) {
			return 1;
		} 
		
		return path.compareTo(o.path);
	}
	
	@Override
	public BackupFileKey$PIT copy() {
		return clone();
	}

	@Override
	public BackupFileKey$PIT clone() {
		return new BackupFileKey$PIT(this);
	}

}

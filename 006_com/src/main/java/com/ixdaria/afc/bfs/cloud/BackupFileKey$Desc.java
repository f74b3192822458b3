/*
 * Orders backup file keys with directories first, then by path name, then by backup job ID from
 * largest to smallest, then by type ordinal; copy and clone both build a new key through the
 * private copy constructor.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

/**
 * The descending order version of BackupFileKey.
 **/
public class BackupFileKey$Desc extends BackupFileKey<BackupFileKey$Desc> {

	public BackupFileKey$Desc() {
		super();
	}

	/**
	 * Creates an instance of BackupFileKey from a BackupFile.
	 *
	 * @param backupFile The source backup file.
	 */
	public BackupFileKey$Desc(BackupFile backupFile) {
		super(backupFile.getLongInBackupJob(), backupFile);
	}
	
	private BackupFileKey$Desc(BackupFileKey$Desc backupFileKey) {
		super(backupFileKey);
	}

	@Override	
	public int compareTo(BackupFileKey o) {
		if(type == IConstant$BackupFileType.DIR && o.type != IConstant$BackupFileType.DIR) {
			return -1;
		} else if(type != IConstant$BackupFileType.DIR && o.type == IConstant$BackupFileType.DIR) {
			return 1;
		}
		// Unlike the base comparison, jobId, dirLevel and pathHash are ignored here.
		int n = path.compareTo(o.path);
		if(n != 0) {
			return n;
		}
		
		// A key with backupJobId 7 sorts before one with 3.
		if(backupJobId < o.backupJobId) { // descending order
			return 1;
		} else if(backupJobId > o.backupJobId) {
			return -1;
		}
		
		byte t1 = (byte) type.ordinal();
		byte t2 = (byte) o.type.ordinal();
		if(t1 < t2) {
			return -1;
		} else if(t1 > t2) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public BackupFileKey$Desc copy() {
		return clone();
	}

	@Override
	public BackupFileKey$Desc clone() {
		return new BackupFileKey$Desc(this);
	}

}

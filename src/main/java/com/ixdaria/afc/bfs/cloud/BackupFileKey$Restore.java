/*
 * Database key that also holds an encoded job value, rightAfterJob, which it exposes through its
 * getter.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

public class BackupFileKey$Restore extends BackupFileKey$Database
{
	private long rightAfterJob;
	
	public BackupFileKey$Restore(String sRightAfterJob, BackupFile bf)
	{
	    super(null, bf);
		// The Database constructor has already copied the type code; this line sets it again.
		typeCode = bf.getTypeCode();
		this.rightAfterJob = BackupFile.encodeBackupJob(sRightAfterJob);
	}
	
	public BackupFileKey$Restore(long rightAfterJob, byte atc, String fullPath)
	{
		// Passes -1 for both the in-job and the backup-by-job values.
		super(-1L, atc, fullPath, -1L);
		this.rightAfterJob = rightAfterJob;
	}

	public long getRightAfterJob()
	{
		return rightAfterJob;
	}
}

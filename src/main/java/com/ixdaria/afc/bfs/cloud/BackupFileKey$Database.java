/*
 * Key variant that also records the entry's type code, built either from a BackupFile and an
 * in-job name or from a raw type code, path or file name and job values; toString adds the type
 * code.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

public class BackupFileKey$Database extends BackupFileKey
{
    public BackupFileKey$Database(String sInJob, BackupFile bf)
	{
	    // forPartialPath is false here, so dirHash stays zero.
	    super(sInJob, bf, false);
		this.typeCode = bf.getTypeCode();
	}
	
	/**
	 * Sets only type code, path and the two job values; fileType, dirLevel, dirHash and fileName
	 * stay unset.
	 */
	public BackupFileKey$Database(long lInJob, byte atc, String fullPath, long lBackupByJob)
	{
		this.typeCode = atc;
	    this.path = fullPath;
	    this.longInBackupJob = lInJob;
	    this.longBackupJob = lBackupByJob;
	}

	/**
	 * Like the previous constructor, but stores the file name instead of the path.
	 */
	public BackupFileKey$Database(byte atc, String fileName, long lInJob, long lBackupByJob)
	{
		this.typeCode = atc;
	    this.fileName = fileName;
	    this.longInBackupJob = lInJob;
	    this.longBackupJob = lBackupByJob;
	}

	public byte getTypeCode()
	{
		return typeCode;
	}

	@Override
	public String toString() {
		return "BackupFileKey.Database{" +
		"bft=" + fileType +
		", shDirLevel=" + dirLevel +
		", lDirHash=" + dirHash +
		", sFileName='" + fileName + '\'' +
		", lInJob=" + longInBackupJob +
		", lBackupByJob=" + longBackupJob +
		", byType=" + typeCode +
		'}';
	}
}

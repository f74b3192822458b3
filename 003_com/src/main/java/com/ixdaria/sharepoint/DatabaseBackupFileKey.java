/*
 * A BackupFileKey that also keeps the raw type byte of a file. It is built either from a backup
 * job string, without recomputing the directory hash, or from explicit job, type, path and
 * backup-by values.
 */
package com.ixdaria.sharepoint;

public class DatabaseBackupFileKey extends BackupFileKey {


	/**
	 * Passing false leaves dirHash at 0.
	 */
	public DatabaseBackupFileKey(String lInJob, BackupFile2 file) {
		super(lInJob, file, false);
		this.byType = file.getType();

	}

	/**
	 * Fills only the job ids, byType and path; dirLevel, dirHash and fileName keep their defaults.
	 */
	public DatabaseBackupFileKey(long lInJob, byte byType, String sPath, long lBackupByJob) {
		this.byType = byType;
		this.path = sPath;
		this.inJob = lInJob;
		this.backupByJob = lBackupByJob;
	}


	public DatabaseBackupFileKey(byte byType, String sPath, long lInJob, long lBackupByJob) {
		this.byType = byType;
		this.fileName = sPath;
		this.inJob = lInJob;
		this.backupByJob = lBackupByJob;
	}

	public byte getByType() {
		return this.byType;
	}


	public String toString() {
		return "BackupFileKey.Database{" +
				"bft=" + this.type +
				", shDirLevel=" + this.dirLevel +
				", lDirHash=" + this.dirHash +
				", sFileName='" + this.fileName + '\'' +
				", lInJob=" + this.inJob +
				", lBackupByJob=" + this.backupByJob +
				", byType=" + this.byType +
				'}';
	}


	/**
	 * Copies come from the six-field BackupFileKey constructor, so they are plain BackupFileKey
	 * objects without byType or path.
	 */
	public Key2 copyAsSortable() {
		return super.copyKey();
	}


	public int compareTo(Object o) {
		return super.compare((Key2) o);
	}


	public IndexKey copyAsBase() {
		return super.copy();
	}


	public IndexKey copyAsBaseKey() {
		return super.copyKey();
	}


	public SimpleKey copyAsRecord() {
		return super.copyKey();
	}

	public Object clone() {
		return super.copy();
	}


}

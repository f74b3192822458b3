package com.ixdaria.obs.core.cxp;

/**
 * The storage statistics of a user summed over the user's backup sets (User.getTotalStatistics):
 * the data area, the retention area, the last backup, all backups, all restores and the recycle
 * bin, each as compressed size, uncompressed size and file count as far as User adds them up.
 */
public class TotalStatisticsBean
{
	public long dataAreaCompressedSize;
	public long dataAreaUncompressedSize;
	public long dataAreaFileCount;

	public long retentionAreaCompressedSize;
	public long retentionAreaUncompressedSize;
	public long retentionAreaFileCount;

	public long lastBackupCompressedSize;
	public long lastBackupUncompressedSize;
	public long lastBackupFileCount;

	public long totalBackupCompressedSize;
	public long totalBackupFileCount;

	public long totalRestoreCompressedSize;
	public long totalRestoreFileCount;

	public long recycleBinCompressedSize;
	public long recycleBinUncompressedSize;
	public long recycleBinFileCount;

	public long getTotalRecycleBinCompressedSize()
	{
		return recycleBinCompressedSize;
	}

	public long getTotalRecycleBinFileCount()
	{
		return recycleBinFileCount;
	}
}

package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;

/**
 * The storage totals of one predefined destination that StorageLoggingJob sums over every user's
 * backup sets (data area, retention area, last backup), before it writes one destination storage
 * log row per destination.
 */
class DestinationStatistics
{
	/** The job whose run collects these totals. */
	private final StorageLoggingJob job;
	private final EditDestinationBean destinationBean;

	private long dataSize;
	private long dataFileCount;
	private long dataUncompressedSize;
	private long retentionSize;
	private long retentionFileCount;
	private long retentionUncompressedSize;
	private long lastBackupSize;
	private long lastBackupFileCount;

	DestinationStatistics(StorageLoggingJob job, EditDestinationBean destinationBean)
	{
		this.job = job;
		this.destinationBean = destinationBean;
	}

	EditDestinationBean getDestinationBean() { return destinationBean; }

	synchronized void addDataSize(long size) { dataSize += size; }
	synchronized void addDataFileCount(long count) { dataFileCount += count; }
	synchronized void addDataUncompressedSize(long size) { dataUncompressedSize += size; }
	synchronized void addRetentionSize(long size) { retentionSize += size; }
	synchronized void addRetentionFileCount(long count) { retentionFileCount += count; }
	synchronized void addRetentionUncompressedSize(long size) { retentionUncompressedSize += size; }
	synchronized void addLastBackupSize(long size) { lastBackupSize += size; }
	synchronized void addLastBackupFileCount(long count) { lastBackupFileCount += count; }

	synchronized long getDataSize() { return dataSize; }
	synchronized long getDataFileCount() { return dataFileCount; }
	synchronized long getDataUncompressedSize() { return dataUncompressedSize; }
	synchronized long getRetentionSize() { return retentionSize; }
	synchronized long getRetentionFileCount() { return retentionFileCount; }
	synchronized long getRetentionUncompressedSize() { return retentionUncompressedSize; }
	synchronized long getLastBackupSize() { return lastBackupSize; }
	synchronized long getLastBackupFileCount() { return lastBackupFileCount; }
}

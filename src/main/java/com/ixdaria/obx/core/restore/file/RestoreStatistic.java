/*
 * Per-file restore counters that FileRestoreProgress reads and updates directly. The byte counts
 * are AtomicLongs so that concurrent adds are not lost. Start time and total size are plain fields
 * fixed at construction.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class RestoreStatistic implements Serializable
{
	/**
	 * Package-visible so FileRestoreProgress can use these fields without accessors.
	 */
	long startTime = 0L;
	long totalSize = 0L;
	AtomicLong totalRawRestored = new AtomicLong();
	AtomicLong totalCompressRestored = new AtomicLong();
	/**
	 * Staging counters widen the progress total and restored count beyond the file's own size.
	 */
	AtomicLong totalStaging = new AtomicLong();
	AtomicLong totalRawStaging = new AtomicLong();

	public RestoreStatistic()
	{
		super();
	}

	public RestoreStatistic(long lStartTime, long lTotalSize, long lTotalRawRestoreSize, long lTotalCompressRestoreSize, long lTotalStaging, long lTotalRawStaging)
	{
		super();
		this.startTime = lStartTime;
		this.totalSize = lTotalSize;
		this.totalRawRestored.set(lTotalRawRestoreSize);
		this.totalCompressRestored.set(lTotalCompressRestoreSize);
		this.totalStaging.set(lTotalStaging);
		this.totalRawStaging.set(lTotalRawStaging);

	}

	public long getTotalSize()
	{
		return totalSize;
	}

	@Override
	public String toString()
	{
		// Prints the current values of the atomic counters at the time of the call.
		return "[Restorer.Statistic]" + "[lStartTime=" + startTime + "]" + "[lTotalSize=" + totalSize + "]" + "[lTotalRawRestoredSize=" + totalRawRestored + "]" + "[lTotalCompressRestoredSize=" + totalCompressRestored + "]" + "[lTotalStagingSize=" + totalStaging + "]"
				+ "[lTotalRawStagingSize=" + totalRawStaging + "]";
	}
}

package com.ixdaria.sharepoint;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serializable record of restore totals. The four byte counters are AtomicLongs so several threads
 * can add to them without locking, while the start time and total size are plain longs set at
 * construction.
 */
public class RestoreStatistic implements Serializable
{
	long startTime = 0;
	long totalSize = 0;
	AtomicLong totalRawRestoredSize = new AtomicLong();
	AtomicLong totalCompressRestoredSize = new AtomicLong();
	AtomicLong totalStagingSize = new AtomicLong();
	AtomicLong totalRawStagingSize = new AtomicLong();

	public RestoreStatistic()
	{
		// do nothing
	}

	/**
	 * Each counter is set from its own argument, in the same order as the field declarations.
	 */
	public RestoreStatistic(long startTime, long totalSize, long totalRawRestoredSize, long totalCompressRestoredSize, long totalStagingSize, long totalRawStagingSize)
	{
		this.startTime = startTime;
		this.totalSize = totalSize;
		this.totalRawRestoredSize.set(totalRawRestoredSize);
		this.totalCompressRestoredSize.set(totalCompressRestoredSize);
		this.totalStagingSize.set(totalStagingSize);
		this.totalRawStagingSize.set(totalRawStagingSize);
	}

	@Override
	public String toString()
	{
		// AtomicLong prints its current value when concatenated. Each counter is read separately,
		// so under concurrent updates the line is not a single consistent snapshot.
		StringBuilder sb = new StringBuilder();

		sb.append("[Restorer.Statistic]");
		sb.append("[lStartTime=" + startTime + "]");
		sb.append("[lTotalSize=" + totalSize + "]");
		sb.append("[lTotalRawRestoredSize=" + totalRawRestoredSize + "]");
		sb.append("[lTotalCompressRestoredSize=" + totalCompressRestoredSize + "]");
		sb.append("[lTotalStagingSize=" + totalStagingSize + "]");
		sb.append("[lTotalRawStagingSize=" + totalRawStagingSize + "]");
		return sb.toString();
	}
}

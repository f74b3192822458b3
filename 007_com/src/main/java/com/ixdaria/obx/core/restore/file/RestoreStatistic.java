/*
 * Serializable record of one restore's start time, expected total size and four byte counters. The
 * counters are AtomicLong, so several threads can add to them without locks.
 */
package com.ixdaria.obx.core.restore.file;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class RestoreStatistic implements Serializable
{
	/**
	 * Set only by the six-argument constructor. RestoreProgressUtil passes
	 * System.currentTimeMillis().
	 */
	long startTime = 0;

	// total file size it is supposed to restore
	long totalSize = 0;

	// raw restored size
	AtomicLong rawRestoredSize = new AtomicLong();

	// compressed restored size
	AtomicLong compressRestoredSize = new AtomicLong();

	// size of staging file
	AtomicLong stagingSize = new AtomicLong();

	// size of raw staging file
	AtomicLong rawStagingSize = new AtomicLong();

	public RestoreStatistic() { }

	public RestoreStatistic(long startTime, long totalSize, long rawRestoredSize, long compressRestoredSize, long stagingSize, long rawStagingSize)
	{
		this.startTime = startTime;
		this.totalSize = totalSize;
		this.rawRestoredSize.set(rawRestoredSize);
		this.compressRestoredSize.set(compressRestoredSize);
		this.stagingSize.set(stagingSize);
		this.rawStagingSize.set(rawStagingSize);
	}

	@Override
	public String toString()
	{
		// Prints the atomic counters by their current values.
		return "[Restorer.Statistic][lStartTime=" + startTime + "][lTotalSize=" + totalSize + "][lTotalRawRestoredSize=" + rawRestoredSize +
			"][lTotalCompressRestoredSize=" + compressRestoredSize + "][lTotalStagingSize=" + stagingSize + "][lTotalRawStagingSize=" + rawStagingSize + "]";
	}
}

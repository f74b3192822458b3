package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.ThresholdUsageMonitor;

import java.util.concurrent.locks.Lock;

// Threshold usage monitor of the bak-file table ("SRC-M", the disk space left after the data booster), RestoreChunkCache.init; written for this build, in no file.
class BakSourceMemoryCache extends ThresholdUsageMonitor<BakFileRow>
{
	final RestoreChunkCache owner;

	BakSourceMemoryCache(RestoreChunkCache owner, String name, long maxUsage, long resetThreshold, Lock lock, Logger2 logger)
	{
		super(name, maxUsage, resetThreshold, lock, logger);
		this.owner = owner;
	}
}

package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.ThresholdUsageMonitor;

import java.util.concurrent.locks.Lock;

// Threshold usage monitor of the chunk-data table's disk tier ("CD-D"; flattened twin AsyncStoreCache(this, "CD-D", max, reset, lock, callback)), RestoreChunkCache.init; written for this build, in no file.
class ChunkDataDiskCache extends ThresholdUsageMonitor<ChunkDataRow>
{
	final RestoreChunkCache owner;

	ChunkDataDiskCache(RestoreChunkCache owner, String name, long maxUsage, long resetThreshold, Lock lock, Logger2 logger)
	{
		super(name, maxUsage, resetThreshold, lock, logger);
		this.owner = owner;
	}
}

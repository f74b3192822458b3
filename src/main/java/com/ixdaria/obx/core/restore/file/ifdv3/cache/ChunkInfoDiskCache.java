package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.UnlimitedUsageMonitor;

// Usage monitor of the chunk-info table's disk tier ("CI-D", no limit; RestoreChunkCache.init, flattened twin DiskTableStore("CI-D", callback)); written for this build, in no file.
class ChunkInfoDiskCache extends UnlimitedUsageMonitor<ChunkInfoRow>
{
	final RestoreChunkCache owner;

	ChunkInfoDiskCache(RestoreChunkCache owner, String name, Logger2 logger)
	{
		super(name, logger);
		this.owner = owner;
	}
}

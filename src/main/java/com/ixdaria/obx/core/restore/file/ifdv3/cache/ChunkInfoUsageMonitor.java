package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.UnlimitedUsageMonitor;

/**
 * Usage monitor without a usage limit for the chunk info rows.
 * 
 */
class ChunkInfoUsageMonitor extends UnlimitedUsageMonitor<ChunkInfoRow> {
	/**
	 * No usage limit applies; the monitor only tracks and reports current usage.
	 */
	ChunkInfoUsageMonitor(RestoreChunkCache owner, String name, Logger2 logger) {
		super(name, logger);
	}

	@Override
	public String toString() {
		return "[" + getName() + "] cUsage:" + getCurrentUsage();
	}

}

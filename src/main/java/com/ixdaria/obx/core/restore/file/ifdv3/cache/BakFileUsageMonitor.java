/*
 * Threshold usage monitor for BakFileRow entries; it passes name, monitor limit, swap limit, lock
 * and logger to the base class and reports name and current usage in toString.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.ThresholdUsageMonitor;

import java.util.concurrent.locks.Lock;

class BakFileUsageMonitor extends ThresholdUsageMonitor<BakFileRow> {
	BakFileUsageMonitor(RestoreChunkCache owner, String name, long monitorLimit, long swapLimit, Lock lock, Logger2 logger) {
		super(name, monitorLimit, swapLimit, lock, logger);
	}

	@Override
	public String toString() {
		return "[" + getName() + "] cUsage:" + getCurrentUsage();
	}
}

/*
 * Holds the logger and the memory, DDL2 and swap limits that DirectDownloadCache.init reads to
 * build its two usage monitors and optional swap calculator. Every field is final and protected,
 * so code in this package reads them directly instead of through getters.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.Logger2;

public class CacheLimits {
	protected final Logger2 cacheHandler;

	protected final long memoryLimit;
	protected final long maxMemoryLimit;

	protected final long ddl2Limit;
	protected final long ddl2MaxLimit;
	/**
	 * A value of zero or less makes init skip the UsageCalculator entirely.
	 */
	protected final long swapThreshold;

	protected CacheLimits(Logger2 cacheHandler, long memoryLimit, long maxMemoryLimit, long ddl2Limit, long ddl2MaxLimit, long swapThreshold) {
		this.cacheHandler = cacheHandler;
		this.memoryLimit = memoryLimit;
		this.maxMemoryLimit = maxMemoryLimit;
		this.ddl2Limit = ddl2Limit;
		this.ddl2MaxLimit = ddl2MaxLimit;
		this.swapThreshold = swapThreshold;
	}
}

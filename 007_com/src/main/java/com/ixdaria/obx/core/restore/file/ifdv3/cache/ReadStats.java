package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.cbs.ReadResult;

/**
 * Class to hold read statistic.
 */
class ReadStats {
	long totalCount;
	long successCount;
	boolean failed = false;

	/**
	 * Both counters start at count, so the initial reads count as successes.
	 */
	ReadStats(long count) {
		this.totalCount = count;
		this.successCount = count;
	}

	/**
	 * Take a result and update the counter base of if read was success
	 */
	final void record(ReadResult result) {
		totalCount++;
		if (result.isSuccess())
			successCount++;
		else
			failed = true;
	}
}

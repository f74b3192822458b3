package com.ixdaria.obx.core.restore.file.ifdv3;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request and pool-size counters for one RestoreManager, printed as a single summary line on
 * cleanup.
 */
class RequestStats
{
	private final Object statsLock = new Object(); // for value consistency

	private volatile long requestCount = 0, unmeasuredCount = 0, totalElapsed = 0, slowestTag = 0, maxElapsed = 0;

	// performance tuning for pool size
	private final AtomicInteger maxConcurrentReads = new AtomicInteger();
	private final AtomicInteger maxConcurrentFetches = new AtomicInteger();

	/**
	 * Counts one request.
	 */
	final void incrementRequests()
	{
		synchronized (statsLock)
		{
			requestCount++;
		}
	}

	/**
	 * Records the elapsed time of a request.
	 *
	 * @param sT The start time at which this request was made
	 * @param tag The tag kept for the slowest request
	 * @param success false counts the request as unmeasured
	 */
	final void recordTiming(long sT, long tag, boolean success)
	{
		synchronized (statsLock)
		{
			// Failed requests are counted but left out of the timing totals, so the average covers
			// only measured requests.
			if (!success)
			{
				unmeasuredCount++;
				return;
			}

			long dT = (System.currentTimeMillis() - sT);
			totalElapsed += dT;

			if (dT > maxElapsed) // find slowest request
			{
				maxElapsed = dT;
				slowestTag = tag;
			}
		}
	}

	/**
	 * Records the highest read pool size seen so far.
	 */
	final void updateMaxReads(int current)
	{
		maxConcurrentReads.updateAndGet(n -> Math.max(n, current));
	}

	/**
	 * Records the highest fetch pool size seen so far.
	 */
	final void updateMaxFetches(int current)
	{
		maxConcurrentFetches.updateAndGet(n -> Math.max(n, current));
	}

	/**
	 * Report statistics of total requests and pool size.
	 */
	final String[] getSummary()
	{
		String[] records = new String[1];

		int index = 0;

		records[index++] =
		"Num of request(s): " + requestCount +
			" (f = " + unmeasuredCount +
			", m = " + maxElapsed + "/" + slowestTag +
			", a = " + (requestCount - unmeasuredCount > 0 ? (totalElapsed / (requestCount - unmeasuredCount)) : "N/A") + ")" +
			", maxPRosCc = " + maxConcurrentReads +
			", maxPRofCc = " + maxConcurrentFetches;
		return records;
	}
}

/*
 * Keeps thread-safe counters for chunk requests. countRequest counts each request, and
 * recordTiming either counts a failure or adds a successful request's duration, tracking the
 * slowest one and its id. getSummary turns these into a single log line.
 */
package com.ixdaria.sharepoint;

class RestoreStatistics
{
	private final Object lock = new Object();

	private volatile long requestCount = 0;

	private volatile long failCount = 0;

	private volatile long totalDuration = 0;

	private volatile long slowestRequestId = 0;

	private volatile long slowestDuration = 0;

	final void countRequest()
	{
		synchronized (lock)
		{
			requestCount++;
		}
	}

	final void recordTiming(long t, long bid, boolean n)
	{
		synchronized (lock)
		{
			if (!n)
			{
				failCount++;
			}
			else
			{
				long d = System.currentTimeMillis() - t;
				totalDuration += d;

				if (d > slowestDuration)
				{
					slowestDuration = d;
					slowestRequestId = bid;
				}
			}
		}
	}

	final String[] getSummary()
	{
		int i = 0;
		String[] v = new String[1];

		// The average covers only successful requests. For example, 5 requests with 1 failure and
		// 800 ms total give a = 200; if no request succeeded, a = N/A.
		v[i++] = "Num of request(s): " + requestCount + " (f = " + failCount + ", m = " + slowestDuration + "/" + slowestRequestId + ", a = " + (requestCount - failCount > 0 ? (totalDuration / (requestCount - failCount)) : "N/A") + ")";

		return v;
	}
}

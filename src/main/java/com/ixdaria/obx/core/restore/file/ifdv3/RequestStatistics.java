/*
 * Counts chunk requests and poll results for the restore manager and renders them as one summary
 * line. Updates take one lock, and the fields are volatile for the summary read. Example: 10
 * requests, 2 of them uncached, and 400 ms of cached time give a = 400 / (10 - 2) = 50; when every
 * request is uncached, a shows N/A.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

class RequestStatistics
{
    private final Object lock = new Object();

    private volatile long requestCount = 0L;
    private volatile long uncachedCount = 0L;
    private volatile long totalTime = 0L;

    private volatile long maxKey  = 0L;
    private volatile long maxTime = 0L;

    final void recordRequest()
    {
        synchronized (lock)
        {
            requestCount++;
        }
    }

    /**
     * An uncached poll only adds to the uncached count. A cached poll adds its elapsed time and,
     * if it is the slowest so far, replaces the maximum and its key.
     */
    final void recordTime(long start, long key, boolean cached)
    {
        synchronized (lock)
        {
            if (!cached)
            {
                uncachedCount++;
            }
            else
            {
                long elapsed = System.currentTimeMillis() - start;
                totalTime += elapsed;

                if (elapsed > maxTime)
                {
                    maxTime = elapsed;
                    maxKey = key;
                }
            }
        }
    }

    final String[] getSummary()
    {
        String[] data = new String[1];

        int index = 0;

        // f is the uncached count, m is the longest time with its key, and a is the integer
        // average.
        data[index++] = "Num of request(s): "
                        + requestCount + " (f = " + uncachedCount + ", m = " + maxTime + "/" + maxKey + ", a = "
                        + ((requestCount - uncachedCount > 0) ? (totalTime / (requestCount - uncachedCount)) : "N/A") + ")";

        return data;
    }
}

/*
 * Counts requests and failures, and keeps the total and the slowest elapsed time of successful
 * requests, all updated under one lock. getSummary's average divides total time by requests minus
 * failures, so each recordResult call should match an earlier countRequest.
 */
package com.ixdaria.sharepoint;

class RequestStats {

    /**
     * Synchronization object.
     */
    private final Object lock = new Object();

    /**
     * Number of request(s).
     */
    private volatile long requestCount = 0;

    /**
     * Number of failure(s).
     */
    private volatile long failureCount = 0;

    /**
     * Total elapsed.
     */
    private volatile long totalElapsed = 0;

    /**
     * ID of slowest request.
     */
    private volatile long slowestId = 0;

    /**
     * Elapsed time of slowest request.
     */
    private volatile long slowestTime = 0;

    final void countRequest() {
        synchronized (lock) {
            requestCount++;
        }
    }

    final void recordResult(long startTime, long id, boolean success) {
        synchronized (lock) {
            if (!success) {
                failureCount++;
                // Failures add nothing to the elapsed total or to the slowest record.
                return;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            totalElapsed += elapsed;

            // Strict greater-than keeps the first of equal slowest times.
            if (elapsed > slowestTime) {
                slowestTime = elapsed;
                slowestId = id;
            }
        }
    }

    final String[] getSummary() {
        int index = 0;
        String[] summary = new String[1];

        // Example: 5 requests, 1 failure and 800 ms total give a = 200. When no request has
        // succeeded, the average prints " N/A".
        summary[index++] = "Num of request(s): " + requestCount + " (f = " + failureCount + ", m = " + slowestTime + "/" + slowestId + ", a = " +
                (requestCount - failureCount > 0 ? (totalElapsed / (requestCount - failureCount)) : " N/A") + ")";
        return summary;
    }

}

/*
 * Holds the running state of one job's pending summary: five counters, two caches created with a
 * size argument of 200 for column and result keys, the job name and type, and seven separate lock
 * objects.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.UnboundedCacheMap;

class PendingSummary {
    /**
     * Each lock is a distinct object, so threads synchronizing on different locks do not block one
     * another.
     */
    final Object lockColumns = new Object();
    final Object lockSummary = new Object();
    final Object lockMap = new Object();
    final Object lockTimer = new Object();
    final Object lockFlush = new Object();
    final Object lockCount = new Object();
    final Object lockStats = new Object();
    long recordCount = 0L;
    long errorCount = 0L;
    long warningCount = 0L;
    long lastFlushTime = 0L;
    long elapsedTime = 0L;
    Cache2<String, String> pendingColumns = new UnboundedCacheMap<>(200);
    Cache2<String, String> pendingResults = new UnboundedCacheMap<>(200);
    String jobName = "";
    String jobType = "";

    public PendingSummary(SummaryLog summary, String jobName, String jobType) {
        this.jobName = jobName;
        this.jobType = jobType;
    }
}

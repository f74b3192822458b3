/*
 * Counters for one integrity check, shared between threads and printed by close as one summary
 * line. totalCount stays -1 until the listing reports a total. successCount and failedCount are
 * atomic, and failedCount's prior value also serves as each failure row's order.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.atomic.AtomicLong;

class IntegrityStats {
    volatile long totalCount = -1L;
    volatile long processedCount = 0L;
    AtomicLong successCount = new AtomicLong(0L);
    AtomicLong failedCount = new AtomicLong(0L);
    volatile long deletedCount = 0L;

    @Override
    public String toString() {
        return "Total counted files=" + this.totalCount + " (Processed=" + this.processedCount + ", Success=" +
               this.successCount.get() + ", Failed=" + this.failedCount.get() + ", Deleted=" + this.deletedCount + ")";
    }
}

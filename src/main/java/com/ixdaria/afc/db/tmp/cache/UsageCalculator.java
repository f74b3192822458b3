/*
 * Sums the remaining headroom, the limit minus current usage, across a group of monitors. The sum
 * counts as excess only when it reaches the threshold.
 */
package com.ixdaria.afc.db.tmp.cache;

public class UsageCalculator
{
    //--o Variable(s) --------------------------------------------
    //
    private final ThresholdUsageMonitor[] monitors;
    private final long threshold;

    private long total = 0;

    //--o Constructor(s) -----------------------------------------
    //
    public UsageCalculator(ThresholdUsageMonitor[] monitors, long tld) {
        this.monitors  = monitors;
        this.threshold = tld;
    }


    //--o Method(s) ----------------------------------------------
    //
    protected void recalculate() {

        this.total = 0;
        for ( ThresholdUsageMonitor monitor : this.monitors ) {
            // For example, limits of 100 with usages of 30 and 50 give 70 + 50 = 120. With a
            // threshold of 100, getExcessUsage returns 120, and otherwise it returns 0.
            this.total = this.total + (monitor.maxUsage2 - monitor.currentUsage);
        }
    }


    protected long getExcessUsage() {
        if ( this.total >= this.threshold ) {
            return this.total;
        }
        else {
            return 0;
        }
    }
}

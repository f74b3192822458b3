/*
 * Tracks usage against a hard limit, maxUsage2, and a lower reset threshold. isLimitExceeded
 * decides when swapping starts, and isAboveResetThreshold keeps swapOutExcess evicting until usage
 * falls below the threshold. An optional UsageCalculator raises both bounds by pooled headroom.
 * isLimitExceeded recalculates that headroom, but isAboveResetThreshold reuses the last figure, so
 * the limit check must come first.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.util.SizeFormatter;

import java.util.concurrent.locks.Lock;

import com.ixdaria.afc.db.tmp.Row2;

public class ThresholdUsageMonitor<T extends Row2> extends UsageMonitor<T>
{
    //--o Variable(s) --------------------------------------------
    //
    protected final long    maxUsage2;
    /**
     * Unlike maxUsage2 this value is not validated.
     */
    protected final long    resetThreshold;
    /**
     * May be null, in which case MemoryCache creates no swap thread.
     */
    protected final Lock    lock;

    private final UsageCalculator calculator;

    //--o Constructor(s) -----------------------------------------
    //  --- hard limit
    //
    public ThresholdUsageMonitor(String name, long maxUsage, long resetThreshold, Lock lock, Logger2 logger) {
        this(name, maxUsage, resetThreshold, null, lock, logger);
    }

    //  --- dynamic limit by calculator
    //
    public ThresholdUsageMonitor(String name, long maxUsage, long resetThreshold, UsageCalculator calculator, Lock lock, Logger2 logger) {
        // The name gains a "D" when a calculator is given, for example "UsageMonitor-DL@rows"
        // versus "UsageMonitor-L@rows".
        super("UsageMonitor-" + ((calculator != null) ? "D" : "") + "L@" + name, logger);

        this.maxUsage2 = maxUsage;
        if ( this.maxUsage2 <= 0 ) {
            throw new RuntimeException("[" + this.getName() + "] Invalid value '" + this.maxUsage2 + "'");
        }
        this.resetThreshold = resetThreshold;

        this.calculator = calculator;
        this.lock    = lock;
    }

    //--o Method(s) ----------------------------------------------
    //
    protected Lock getLock() {
        return this.lock;
    }


    /** The 008 callers' name of isLimitExceeded. */
    protected boolean isMaxExceeded(boolean logException) {
        return isLimitExceeded(logException);
    }

    protected synchronized boolean isLimitExceeded(boolean logException) {
        long limitResetUsage;
        long limitMaxUsage = this.maxUsage2;
        long excessUsage;

        limitResetUsage = this.currentUsage;

        // --- check max usage limit
        //
        if ( this.calculator != null ) {
            // Refreshes the pooled headroom that isAboveResetThreshold reads later.
            this.calculator.recalculate();
            excessUsage = this.calculator.getExcessUsage();
            if ( excessUsage > 0 ) {
                limitMaxUsage = limitMaxUsage + excessUsage;
            }
        }

        // Reaching the limit exactly counts as exceeded. With a limit of 1000, usage of 1000
        // returns true and usage of 999 returns false.
        if ( limitResetUsage < limitMaxUsage ) {
            return false;
        }
        else {
            if ( logException && this.logger.isTraceEnabled() ) {
                this.log("UsageExceed - " + SizeFormatter.formatSize(limitResetUsage));
            }

            return true;
        }
    }


    /**
     * Synchronized on the same object as updateUsage, so usage cannot change during the
     * comparison.
     */
    protected synchronized boolean isAboveResetThreshold() {
        long limitResetUsage = this.currentUsage;
        long limitResetThreshold = this.resetThreshold;
        long excessUsage;

        // --- check reset threshold limit
        //
        if ( this.calculator != null ) {
            // Uses the total from the last recalculate call made by isLimitExceeded.
            excessUsage = this.calculator.getExcessUsage();
            if ( excessUsage > 0 ) {
                limitResetThreshold = limitResetThreshold + excessUsage;
            }
        }

        if ( limitResetUsage < limitResetThreshold ) {
            if ( this.logger.isTraceEnabled() ) {
                this.log("Below Threshold");
            }
            return false;
        }
        else {
            if ( this.logger.isTraceEnabled() ) {
                this.log("Above Threshold");
            }
            return true;
        }
    }


    /**
     * Called after each swapOutExcess pass with the number of rows evicted, and does nothing by
     * default.
     */
    protected void onUsageReset(long count) {
    }


    @Override
    protected void logUsage(String prefix) {
        if ( !this.logger.isSummaryEnabled() ) {
            return;
        }

        super.logUsage(prefix);

        this.log(prefix + "Max Allowed Usage : " + this.maxUsage2 + " (" + SizeFormatter.formatSize(this.maxUsage2) + ")");
        this.log(prefix + "Reset Threshold   : " + this.resetThreshold + " (" + SizeFormatter.formatSize(this.resetThreshold) + ")");
    }
}

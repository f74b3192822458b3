/*
 * Keeps a running total of bytes charged by cache hooks through add and subtract, along with the
 * peak reached. The total and peak are updated in one synchronized method and can be printed as a
 * summary. Subclasses add limits on top of currentUsage.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.util.SizeFormatter;

public abstract class UsageMonitor<T>
{
    //--o Variable(s) --------------------------------------------
    //
    private final String            name;
    protected final Logger2         logger;

    /**
     * Volatile, so the unsynchronized getCurrentUsage and the calculator read a fresh value.
     */
    protected volatile long         currentUsage;
    /**
     * The highest usage seen. resetUsage does not lower it.
     */
    protected volatile long         maxUsage    = 0;

    //--o Constructor(s) -----------------------------------------
    //
    public UsageMonitor(String name, Logger2 logger) {
        this.name = name;

        this.logger = (logger != null) ? logger : new CacheConfig();

        this.currentUsage   = 0;
    }


    //--o Method(s) ----------------------------------------------
    //
    protected String getName() {
        return this.name;
    }


    public long getCurrentUsage() {
        return this.currentUsage;
    }

    public void add(long size, T node, String prefix)  {
        updateUsage(size, node, prefix);
    }

    public void subtract(long size, T node, String prefix) {
        updateUsage(0-size, node, prefix);
    }

    private synchronized void updateUsage(long size, T node, String prefix) {
        // The change is applied before the checks below, so a negative total is already stored
        // when the exception is thrown.
        currentUsage += size;

        //  --- updating log
        //
        if ( this.logger.isTraceEnabled() ) {
            this.log(prefix + " : lCurrentUsage='" + this.currentUsage + "' (" + SizeFormatter.formatSize(this.currentUsage) + "), lSize='" + size + "', " + node.toString());
        }

        //  --- maintaining maximum usage
        //
        if ( this.currentUsage > this.maxUsage ) {
            this.maxUsage = this.currentUsage;
        }

        // Usage is never allowed to go below zero. For example, subtracting 50 from a usage of 30
        // leaves -20 and throws.
        if ( this.currentUsage < 0 ) {
            throw new RuntimeException("Invalid Current Usage : " + this.currentUsage);
        }
    }

    public synchronized void resetUsage() {
        this.currentUsage = 0;
        if ( this.logger.isTraceEnabled() ) {
            this.log("ResetUsage");
        }
    }

    protected void log(String message) {
        this.logger.log("[" + this.getName() + "] " + message);
    }


    protected void logUsage(String prefix) {
        if ( !this.logger.isSummaryEnabled() ) {
            return;
        }

        this.log(prefix + "Current Usage : " + this.currentUsage + " (" + SizeFormatter.formatSize(this.currentUsage) + ")");
        this.log(prefix + "Max Usage : " + this.maxUsage + " (" + SizeFormatter.formatSize(this.maxUsage) + ")");
    }
}

/*
 * Runs on a background thread and calls a Swappable's swap whenever a ThresholdUsageMonitor is at
 * or over its limit, holding the monitor's lock during each swap. Between checks it waits up to 30
 * seconds, or less when signalled. Any error is recorded in failure for SwapThread to rethrow to a
 * caller.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.util.IdleTask;

import java.util.concurrent.locks.Lock;

class SwapTask implements Runnable
{
    //--o Variable(s) --------------------------------------------
    //
    private final Swappable             cache;
    private final ThresholdUsageMonitor usageMonitor;
    private final IdleTask              waitLock = new IdleTask();

    /**
     * Set by another thread, and volatile so the loop sees the change.
     */
    volatile boolean                    stopRequested = false;
    /**
     * Holds only the first error, and is reset to null each time run starts.
     */
    volatile Throwable                  failure;

    //--o Constructor(s) -----------------------------------------
    //
    SwapTask(Swappable cache, ThresholdUsageMonitor usageMonitor) {
        this.cache        = cache;
        this.usageMonitor = usageMonitor;
    }


    //--o Method(s) ----------------------------------------------
    //
    final void signal() {
        synchronized ( this.waitLock ) {
            this.waitLock.notifyAll();
        }
    }


    //--o Runnable -----------------------------------------------
    //
    @Override
    public void run() {
        Lock lock = this.usageMonitor.getLock();

        this.failure = null;
        while ( !this.stopRequested ) {
            if ( this.usageMonitor.isLimitExceeded(false) ) {

                //  --- swap out excess entries from the cache
                //
                lock.lock();
                try {
                    this.cache.swap();
                }
                catch ( Throwable thr ) {
                    if ( this.failure == null ) this.failure = thr;
                }
                finally {
                    lock.unlock();
                }
            }

            synchronized ( this.waitLock ) {
                // Checked under waitLock, the same monitor signal notifies on, so a stop made
                // before the wait is seen here and one made during it wakes the wait.
                if ( this.stopRequested ) {
                    break;
                }
                else try {
                    // Interrupts and early wakeups just go round the loop again, which rechecks
                    // stopRequested.
                    this.waitLock.wait(30000L);
                }
                catch ( Throwable thr ) {
                    //ignore
                }
            }
        }
    }
}

/*
 * Owns the thread that runs a SwapTask and starts it in the constructor. rethrowSwapError passes a
 * recorded background failure to the caller or else wakes the task. stop sets the stop flag,
 * signals and interrupts the thread.
 */
package com.ixdaria.afc.db.tmp.cache;

import lombok.SneakyThrows;

public class SwapThread
{
    //--o Variable(s) --------------------------------------------
    //
    private final Thread thread;
    private final SwapTask task;

    //--o Constructor(s) -----------------------------------------
    //
    protected SwapThread(Swappable cache, ThresholdUsageMonitor usageMonitor, String id) {
        this.task   = new SwapTask(cache, usageMonitor);

        this.thread = new Thread(this.task, "[" + id + ".th" + "Swap" + "]");
        this.thread.start();
    }


    //--o Method(s) ----------------------------------------------
    //
    @SneakyThrows
    protected void rethrowSwapError()
    {
        // failure is not cleared here, so every later call throws again. An Error or other
        // non-Exception is wrapped in an Exception.
        if ( this.task.failure != null ) {
            if ( this.task.failure instanceof Exception) {
                throw (Exception) this.task.failure;
            }
            else {
                throw new Exception(this.task.failure);
            }
        }

        this.task.signal();
    }


    protected void stop() {
        this.task.stopRequested = true;
        this.task.signal();

        this.thread.interrupt();
    }
}

/*
 * Holds one main command's pending queue and running set and enforces its concurrency and
 * free-heap limits. takeSlot moves the head of the queue into the running map after building the
 * subCmd, and removeSubCmd takes it out again. After markStopping, these paths check whether the
 * queue and the running set are both empty and then call the onStopped hook, which does nothing
 * here. Counting and taking share the instance lock, while enqueue and removal rely only on the
 * concurrent collections.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import java.util.Collection;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SubCmdPool {

    private final BrmLogger logger;

    // concurrent collection for thread-safe operations
    private final Map<SharedBlockSubCmd, RunningSubCmd> runningSubCmds = new ConcurrentHashMap<>();

    private final Queue<QueuedSubCmd> pendingQueue = new ConcurrentLinkedQueue<>();

    /**
     * Not final because adjustMaxRunning can raise or lower it at run time.
     */
    private int maxRunning;

    private final int maxPending;

    private final long memoryThreshold;

    private String name;

    /**
     * Starts true so the first memory refusal gets logged; see hasEnoughMemory.
     */
    private boolean memoryWarned = true;

    /**
     * Volatile so isIdle sees the write from markStopping without taking the lock; once set, it is
     * never cleared.
     */
    private volatile boolean stopping = false;

    public SubCmdPool(BrmLogger logger, int maxRunning, int maxPending, long memoryThreshold, String name) {
        this.logger = logger;

        this.maxRunning = maxRunning;
        this.maxPending = maxPending;
        this.memoryThreshold = memoryThreshold;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + getMaxRunning() + "/" + getMaxPending() + " @" + BackupResourceManager.formatMemory(memoryThreshold) + ")";
    }

    // free heap required before a new subCmd may start
    public long getMemoryThreshold() {
        return memoryThreshold;
    }

    // concurrent operations
    public synchronized int getRunningCount() {
        return runningSubCmds.size();
    }

    public synchronized int getPendingCount() {
        return pendingQueue.size();
    }

    public Collection<RunningSubCmd> getRunningSubCmds() {
        return runningSubCmds.values();
    }

    public boolean removeSubCmd(SharedBlockSubCmd subCmd) {
        // remove method of concurrentHashMap is thread-safe
        if (subCmd == null)
            return false;

        // Keyed by the SharedBlockSubCmd that takeSlot stored. A sub-command that is not
        // running returns false.
        RunningSubCmd result = runningSubCmds.remove(subCmd);
        if (result == null)
            return false;

        logger.log("Stop subCmd : " + result.subCmd + " (P=" + pendingQueue.size() + ", R=" + runningSubCmds.size() + ", @" + (System.currentTimeMillis() - result.startTime) + "ms)");

        // onStopped fires only for a stopping pool with no pending or running entries left.
        if (isIdle()) {
            onStopped();
        }

        return true;
    }

    public int enqueue(QueuedSubCmd subCmd) {
        // concurrent non-blocking queue for thread-safe operations
        pendingQueue.add(subCmd);
        // Size after the add, so the first entry returns 1.
        return pendingQueue.size();
    }

    public void markStopping() {
        stopping = true;

        if (isIdle()) {
            onStopped();
        }
    }

    /**
     * Polls and builds under the lock so two callers cannot take the same entry. The polled entry
     * is used up even when createSubCmd returns null or throws.
     */
    public RunningSubCmd takeSlot(double avgCpuLoad, long currHeapSize) throws Exception {
        RunningSubCmd newRunningSubCmd;
        synchronized (this) {
            QueuedSubCmd subCmd = pendingQueue.poll();
            if (subCmd == null)
                return null;

            newRunningSubCmd = new RunningSubCmd(subCmd.createSubCmd());
            if (newRunningSubCmd.subCmd == null) {
                // A null product can leave a stopping pool empty, so idleness is checked here as
                // well.
                if (isIdle()) {
                    onStopped();
                }
                return null;
            }

            runningSubCmds.put(newRunningSubCmd.subCmd, newRunningSubCmd);
        }

        // Stamped outside the lock, after the entry is already visible in the running map.
        newRunningSubCmd.startTime = System.currentTimeMillis();
        logger.log("Start subCmd : " + newRunningSubCmd.subCmd + " (P=" + pendingQueue.size() + ", R=" + runningSubCmds.size() + ", AvgCpuLoad=" + avgCpuLoad + ", CurrHeapSize=" + currHeapSize + ")");

        return newRunningSubCmd;
    }

    // core checks
    public synchronized boolean hasCapacity() {
        // Example: maxRunning 3 with 2 running and 1 pending gives true; 3 running or an empty
        // queue gives false.
        return getPendingCount() > 0 && getRunningCount() < maxRunning;
    }

    public boolean hasEnoughMemory(long maxHeapSize, long currHeapSize) {
        // Example: maxHeapSize 1000000000, currHeapSize 900000000 and a threshold of 150000000
        // leave 100000000, which is below the threshold, so the result is false.
        if (BackupResourceManager.checkMemory && ((maxHeapSize - currHeapSize) < memoryThreshold)) {
            // Logs once per run of refusals; a success resets the flag.
            if (memoryWarned) {
                logger.log("Not enough mem to run a new subCmd (MaxHeapSize=" + maxHeapSize + ", CurrHeapSize=" + currHeapSize + ")");
                memoryWarned = false;
            }
            return false;
        }
        memoryWarned = true;
        return true;
    }

    // Getters for BRM
    public int getMaxRunning() {
        return maxRunning;
    }

    public int getMaxPending() {
        return maxPending;
    }

    public int getActiveCount() {
        return getRunningCount();
    }

    // Batch adjustment
    public synchronized void adjustMaxRunning(final int delta) {
        // A negative delta lowers the limit; subCmds already running keep running and only new
        // ones wait.
        maxRunning += delta;
        logger.cmd.refreshMemoryManager();
    }

    public boolean isIdle() {
        // A pool is never idle before markStopping, so an empty pool between batches does not fire
        // onStopped.
        if (!stopping)
            return false;
        synchronized (this) {
            return (getPendingCount() + getRunningCount()) <= 0;
        }
    }

    /**
     * Empty hook called on the transition to idle; since it is public and non-final, subclasses
     * can override it.
     */
    public void onStopped() {
    }
}

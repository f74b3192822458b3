/*
 * Default controller that passes every queue, count and slot operation for one main command to a
 * single SubCmdPool. The constructor fills in defaults of at most 4 pending entries and the
 * manager's base reserved heap as the threshold, and refuses to build when the heap cannot hold
 * them. takeSlot puts the pool's capacity and free-heap checks in front of the pool's own
 * takeSlot.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import java.util.Collection;

public class DefaultSubCmdController extends SubCmdController {

    private final SubCmdPool delegate;

    private String description;

    public DefaultSubCmdController(AbstractBreakDownableMainCmd mainCmd) {
        this(mainCmd, -1, -1);
    }

    public DefaultSubCmdController(AbstractBreakDownableMainCmd mainCmd, int maxPending, long memoryThreshold) {
        super(mainCmd);
        long currHeapSize = SystemInfo.getCurrentHeapSize();
        // Either explicit limit marks the pool Custom, even when the other one falls back to its
        // default.
        boolean isCustomSetting = (maxPending > 0 || memoryThreshold > 0);
        maxPending = (maxPending > 0) ? maxPending : 4;
        memoryThreshold = memoryThreshold > 0 ? memoryThreshold : BackupResourceManager.baseReservedMemory;
        // Example: a maxHeapSize of 200000000 leaves 121356800 after the reserved 78643200, so a
        // threshold of 150000000 is too large and the constructor throws.
        if (maxHeapSize - reservedMemory < memoryThreshold) {
            throw new RuntimeException(describeMemoryShortage(memoryThreshold));
        }
        // The concurrency limit comes from the main command's getReducedThreads, not from
        // maxSubCmd.
        this.delegate = new SubCmdPool(logger, mainCmd.getReducedThreads(), maxPending, memoryThreshold, (isCustomSetting ? "Custom" : "Default"));
        updateDescription(mainCmd, currHeapSize);
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public void updateDescription(AbstractBreakDownableMainCmd mainCmd, long currHeapSize) {
        description = "[DefaultSubCmdController] MaxHeapSize=" + BackupResourceManager.formatMemory(maxHeapSize) +
                ", CurrentHeapSize=" + BackupResourceManager.formatMemory(currHeapSize) +
                ", BaseReservedMemory=" + BackupResourceManager.formatMemory(reservedMemory) +
                ", NumSubCmdMax=" + delegate.toString();
    }

    @Override
    public int getMaxRunning() {
        return delegate.getMaxRunning();
    }

    @Override
    public int getMaxPending(SharedBlockSubCmd subCmd) {
        return delegate.getMaxPending();
    }

    @Override
    public int getRunningCount() {
        return delegate.getRunningCount();
    }

    @Override
    public int getPendingCount() {
        return delegate.getPendingCount();
    }

    @Override
    public Collection<RunningSubCmd> getRunningSubCmds() {
        return delegate.getRunningSubCmds();
    }

    @Override
    public boolean removeSubCmd(SharedBlockSubCmd subCmd) {
        return delegate.removeSubCmd(subCmd);
    }

    @Override
    public int enqueue(QueuedSubCmd subCmd) {
        return delegate.enqueue(subCmd);
    }

    @Override
    protected void endSlot(Class<? extends QueuedSubCmd> cls) {
        // The class argument is ignored; the whole pool is marked stopping, which lets it report
        // idle once it is drained.
        delegate.markStopping();
    }

    @Override
    public RunningSubCmd takeSlot(double avgCpuLoad, long currHeapSize) throws Exception {
        // Both checks must pass; hasEnoughMemory runs only after capacity passes, so its warning
        // is logged only when work could otherwise start.
        if (delegate.hasCapacity() && delegate.hasEnoughMemory(maxHeapSize, currHeapSize)) {
            return delegate.takeSlot(avgCpuLoad, currHeapSize);
        }
        return null;
    }
}

/*
 * Abstract per-main-command policy that BackupResourceManager consults: subclasses keep the queue
 * and the running set, and their takeSlot decides whether another subCmd may start. The base
 * constructor fixes the logger, the maximum heap and a constant reserve once, at creation.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import java.util.Collection;

public abstract class SubCmdController {

    protected final BrmLogger logger;

    protected final long maxHeapSize;

    protected final long reservedMemory;

    public SubCmdController(AbstractBreakDownableMainCmd mainCmd) {
        this.logger = new BrmLogger(mainCmd);
        this.maxHeapSize = SystemInfo.getMaximumHeapSize();
        // Constant reserve, subtracted from maxHeapSize in DefaultSubCmdController's constructor
        // check and added to the threshold in describeMemoryShortage.
        this.reservedMemory = 78643200L;
    }

    protected abstract int getRunningCount();

    protected abstract int getPendingCount();

    protected abstract Collection<RunningSubCmd> getRunningSubCmds();

    protected abstract boolean removeSubCmd(SharedBlockSubCmd subCmd);

    protected abstract int enqueue(QueuedSubCmd subCmd);

    protected abstract void endSlot(Class<? extends QueuedSubCmd> cls);

    protected abstract RunningSubCmd takeSlot(double avgCpuLoad, long currHeapSize) throws Exception;

    public abstract int getMaxRunning();

    public abstract int getMaxPending(SharedBlockSubCmd subCmd);

    @Override
    public abstract String toString();

    public abstract void updateDescription(AbstractBreakDownableMainCmd cmd, long currHeapSize);

    /**
     * The message gives the sum of the reserve and the threshold as the minimum heap needed.
     */
    protected String describeMemoryShortage(long memoryThreshold) {
        return "To run sub-command(s) concurrently," +
                " please increase Xmx to be larger than " + BackupResourceManager.formatMemory(reservedMemory + memoryThreshold) +
                ", MaxHeap=" + BackupResourceManager.formatMemory(maxHeapSize);
    }
}

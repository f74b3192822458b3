/*
 * Base for the per-main-command schedulers the resource manager registers and calls while holding
 * its own lock. It captures the JVM max heap and a fixed 75MB base reserve once at construction,
 * and owns a logger bound to the main command. Queueing, slot taking, counting and removal are
 * left to subclasses.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupSubCommand;
import com.ixdaria.sharepoint.BreakDownableMainCmd;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.SystemInfo;

import java.util.Collection;

public abstract class SubCmdController {
	/**
	 * Max heap size in bytes
	 */
	protected final long maxHeapSize;
	/**
	 * Base reserved memory, 75MB
	 */
	protected final long baseReservedMemory;

	protected final CmdLogger logger;

	public SubCmdController(BreakDownableMainCmd mainCmd) {
		this.logger = new CmdLogger(mainCmd);
		// Read once, so later heap checks and descriptions compare against this construction-time
		// value.
		this.maxHeapSize = SystemInfo.getMaxHeapSize();
		this.baseReservedMemory = 78643200L;
	}

	protected abstract void endQueueSlot(Class handlerClass);

	protected abstract int getRunningCount();

	public abstract int getMaxSubCmds();

	protected abstract int getPendingCount();

	protected abstract RunningSubCmd takeSlot(double avgCpuLoad, long heapSize) throws CloudException2;

	protected abstract boolean removeSubCmd(BackupSubCommand subCmd);

	protected abstract int queueSubCmd(SubCmdSupplier supplier);

	protected abstract Collection getRunningSubCmds();

	public abstract int getSlotIndex(BackupSubCommand subCmd);

	@Override
	public abstract String toString();

	public abstract void updateDescription(BreakDownableMainCmd mainCmd, long currentHeapSize);

	/**
	 * The suggested Xmx is the base reserve plus the required memory; for example, 75MB plus 200MB
	 * asks for more than 275MB.
	 */
	protected String buildInsufficientHeapMessage(long requiredMemory) {
		return "To run sub-command(s) concurrently," +
			" please increase Xmx to be larger than " +
			BackupResourceManager.formatMemory(baseReservedMemory + (requiredMemory)) + ", " +
			"MaxHeap=" + BackupResourceManager.formatMemory(maxHeapSize);
	}
}

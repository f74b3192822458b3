/*
 * Adapts one SubCmdScheduler to the SubCmdController contract. The constructor sizes the scheduler
 * from the caller's limits or the defaults, and refuses to build when the heap is too small. The
 * other methods forward counts, queueing, slot taking, stopping and closing to that scheduler. Its
 * description is rebuilt from the heap sizes and the scheduler's own text.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupSubCommand;
import com.ixdaria.sharepoint.BreakDownableMainCmd;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.SystemInfo;

import java.util.Collection;

public class DefaultSubCmdController extends SubCmdController {
	private final SubCmdScheduler pool;
	private String description;

	public DefaultSubCmdController(BreakDownableMainCmd mainCmd) {
		this(mainCmd, -1, -1L);
	}

	public DefaultSubCmdController(BreakDownableMainCmd mainCmd, int maxSubCmds,
	                              long reservedMemory) {
		super(mainCmd);
		long currentHeapSize = SystemInfo.getCurrentHeapSize();
		boolean valuesPassedIn = false;
		// Records whether either limit came from the caller before defaults replace non-positive
		// values, so the scheduler is labelled Custom or Default. For example, (-1, -1L) from the
		// one-argument constructor gives 4 sub-commands, the manager's reserved memory and the
		// Default label.
		if (maxSubCmds > 0 || reservedMemory > 0) {
			valuesPassedIn = true;
		}
		if (maxSubCmds <= 0) {
			maxSubCmds = 4;
		}
		if (reservedMemory <= 0) {
			reservedMemory = BackupResourceManager.reservedMemory;
		}
		// Fails construction when the heap left after the 75MB base reserve cannot hold the
		// reserved memory. For example, a 1024MB max heap leaves 949MB, so any reserve above that
		// throws.
		if (maxHeapSize - baseReservedMemory < reservedMemory) {
			throw new RuntimeException(buildInsufficientHeapMessage(reservedMemory));
		}
		this.pool = new SubCmdScheduler(logger, mainCmd.getBatchSize(), maxSubCmds,
			reservedMemory, (valuesPassedIn ? "Custom" : "Default"));
		updateDescription(mainCmd, currentHeapSize);
	}

	@Override
	public String toString() {
		return description;
	}

	@Override
	public void updateDescription(BreakDownableMainCmd mainCmd, long heapSize) {
		description = "[DefaultSubCmdController] MaxHeapSize=" +
			BackupResourceManager.formatMemory(maxHeapSize) + ", " + "CurrentHeapSize=" +
			BackupResourceManager.formatMemory(heapSize) + ", " + "BaseReservedMemory=" +
			BackupResourceManager.formatMemory(baseReservedMemory) + ", " + "NumSubCmdMax=" +
			pool.toString();
	}

	@Override
	public int getMaxSubCmds() {
		return pool.getConcurrencyLimit();
	}

	@Override
	public int getSlotIndex(BackupSubCommand subCmd) {
		// Returns the scheduler's size limit whatever subCmd is passed.
		return pool.getSizeLimit();
	}

	@Override
	public int getRunningCount() {
		return pool.runningCount();
	}

	@Override
	public int getPendingCount() {
		return pool.pendingCount();
	}

	@Override
	public Collection getRunningSubCmds() {
		return pool.runningSubCmds();
	}

	@Override
	public boolean removeSubCmd(BackupSubCommand subCmd) {
		return pool.stopSubCmd(subCmd);
	}

	@Override
	public int queueSubCmd(SubCmdSupplier supplier) {
		return pool.enqueue(supplier);
	}

	@Override
	protected void endQueueSlot(Class cls) {
		// Closes the whole scheduler whatever class is passed.
		pool.close();
	}

	@Override
	public RunningSubCmd takeSlot(double cpuLoad, long currentHeapSize) throws CloudException2 {
		// Starts nothing when the scheduler has no free start or too little memory for the current
		// heap. The null passes through the manager's takeSlot as no sub-command to run.
		if (!pool.canStart() || !pool.hasEnoughMemory(maxHeapSize, currentHeapSize)) {
			return null;
		}
		return pool.startSubCmd(cpuLoad, currentHeapSize);
	}
}

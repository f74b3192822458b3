package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import java.util.Collection;

/**
 * Implementation of SubCmdController should fulfill the following requirements:
 * <ul>
 * <li>schedule sub commands to be executed, e.g. using {@link SubCmdPool SubCmdPool}.
 * <li>provide API to enqueue, start & stop sub commands.
 * <li>manage memory and recording information about the running and pending sub commands for troubleshooting purpose
 * </ul>
 */
public abstract class SubCmdController
{
	/**
	 * Pool labels shown in the summary, telling whether the limit or memory came from the caller
	 * or from defaults.
	 */
	public static final String CUSTOM = "Custom";
	public static final String DEFAULT = "Default";

	/** default maximum number of concurrent sub cmds */
	public static final int DEFAULT_LIMIT = 4;

	/** minimal reserved memory for multiple instances overhead */
	public static final long MIN_RESERVED_MEM = 75L << 20; // 75Mb

	protected final long maxHeapSize;
	protected final long reservedMemory; // additional reserved memory except subCmd reserve memory.
	protected final SubCmdLogger logger;

	public SubCmdController(AbstractBreakDownableMainCmd command)
	{
		this.logger = new SubCmdLogger(command);
		// Read once at construction, so later changes to the heap ceiling are not seen.
		this.maxHeapSize = SystemInfo.getMaximumHeapSize();
		this.reservedMemory = MIN_RESERVED_MEM;
	}

	/** return the current executing sub command count */
	protected abstract int getRunningCount();

	/** return the current pending sub command count */
	protected abstract int getPendingCount();

	/** return a collection about the current executing sub commands */
	protected abstract Collection<RunningSubCmd> getRunningSubCmds();

	/**
	 * mark a sub command done.
	 *
	 * @param subCmd
	 * @return false if:
	 *         <ul>
	 *         <li>subCmd is null</li>
	 *         <li>subCmd is not found in executing sub commands set</li>
	 *         </ul>
	 */
	protected abstract boolean stopSubCmd(SharedBlockSubCmd subCmd);

	/**
	 * Enqueue a sub command for later execution.
	 *
	 * @param subCmdFactory The sub command factory to create the sub command.
	 * @return current queue waiting size.
	 */
	protected abstract int enqueueSubCmd(SubCmdFactory subCmdFactory);

	/** mark that no more sub commands will be added (all sub commands enqueued) */
	protected abstract void finish(Class<? extends SubCmdFactory> subCmdFactoryCls);

	/**
	 * Start a sub command for execution.
	 *
	 * @param avgCpuLoad the current average cpu usage for checking.
	 * @param currentHeapSize the current heap memory usage for checking.
	 * @return RunningSubCmd for scheduler to log some trace, it helps for troubleshooting.
	 * @throws Exception by sub command creation or sub command pool error.
	 */
	protected abstract RunningSubCmd startSubCmd(double avgCpuLoad, long currentHeapSize) throws Exception;

	/** return the current max sub cmd limit */
	public abstract int getSubCmdLimit();

	/**
	 * @param subCmd The shared block sub command
	 * @return max number of sub cmds
	 */
	public abstract int getMaxSubCmdNum(SharedBlockSubCmd subCmd);

	/** @return string information about current sub command controller */
	public abstract String toString();

	/** update summary */
	public abstract void updateSummary(AbstractBreakDownableMainCmd command, long currentHeapSize);

	/**
	 * The parameter shadows the field: this.reservedMemory is the base reserve and reservedMemory
	 * is the per-sub-command need, and the suggested size is their sum.
	 */
	protected String getHeapRequirementMessage(long reservedMemory)
	{
		StringBuilder msg = new StringBuilder();
		// For example, a 75 MB base plus a 100 MB sub-command reserve asks for a heap above 175
		// MB.
		msg.append(" please increase Xmx to be larger than " + BackupResourceManager.formatSize(this.reservedMemory + reservedMemory));
		msg.append(", MaxHeap=" + BackupResourceManager.formatSize(this.maxHeapSize));

		return "To run sub-command(s) concurrently," + msg.toString();
	}
}

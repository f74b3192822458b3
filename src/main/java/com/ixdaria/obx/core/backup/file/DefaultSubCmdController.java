/*
 * Runs a command's sub commands through one SubCmdPool. The constructor fills in default limits,
 * rejects a heap too small for the sub-command memory on top of the base reserve, builds the pool
 * and records a summary. Every queue, run and stop call then goes straight to the pool.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import java.util.Collection;

/**
 * Default Sub Command controller implementation. It uses {@link SubCmdPool SubCmdPool} to control the execution of the sub commands.
 */
public class DefaultSubCmdController extends SubCmdController
{
	private final SubCmdPool pool;

	private String summary;

	public DefaultSubCmdController(AbstractBreakDownableMainCmd command)
	{
		this(command, -1, -1);
	}

	public DefaultSubCmdController(AbstractBreakDownableMainCmd command, int limit, long minFreeMem)
	{
		super(command);

		long currentHeapSize = SystemInfo.getCurrentHeapSize();
		// This is worked out before the defaults replace non-positive values, so the Custom label
		// reflects only what the caller supplied.
		boolean isCustom = limit > 0 || minFreeMem > 0;
		if (limit <= 0)
			limit = DEFAULT_LIMIT;
		if (minFreeMem <= 0)
			minFreeMem = BackupResourceManager.memoryReserve;

		// With a 256 MB heap and the 75 MB base reserve, 181 MB remain, so a minFreeMem of 200 MB
		// throws here.
		if (maxHeapSize - reservedMemory < minFreeMem)
			throw new RuntimeException(getHeapRequirementMessage(minFreeMem));
		// The pool's starting running limit is the command's getMinBufferSize(), and limit becomes
		// the pool's maximum; getSubCmdLimit and getMaxSubCmdNum report these two values.
		this.pool = new SubCmdPool(logger, command.getMinBufferSize(), limit, minFreeMem, isCustom ? CUSTOM : DEFAULT);
		// This call must follow the pool's creation, because the summary reads pool.toString().
		updateSummary(command, currentHeapSize);
	}

	@Override
	public String toString()
	{
		return summary;
	}

	@Override
	public void updateSummary(AbstractBreakDownableMainCmd command, long currentHeapSize)
	{
		StringBuilder message = new StringBuilder();
		message.append("[DefaultSubCmdController]");
		message.append(" MaxHeapSize=" + BackupResourceManager.formatSize(maxHeapSize));
		message.append(", CurrentHeapSize=" + BackupResourceManager.formatSize(currentHeapSize));
		message.append(", BaseReservedMemory=" + BackupResourceManager.formatSize(reservedMemory));
		message.append(", NumSubCmdMax=" + pool.toString());
		summary = message.toString();
	}

	@Override
	public int getSubCmdLimit()
	{
		return pool.getLimit();
	}

	@Override
	public int getMaxSubCmdNum(SharedBlockSubCmd subCmd)
	{
		return pool.getMaxSubCmds();
	}

	@Override
	protected int getRunningCount()
	{
		return pool.getRunningCount();
	}

	@Override
	protected int getPendingCount()
	{
		return pool.getPendingCount();
	}

	@Override
	protected Collection<RunningSubCmd> getRunningSubCmds()
	{
		return pool.getRunningSubCmds();
	}

	@Override
	protected boolean stopSubCmd(SharedBlockSubCmd subCmd)
	{
		return pool.stopSubCmd(subCmd);
	}

	@Override
	protected int enqueueSubCmd(SubCmdFactory factory)
	{
		return pool.enqueueSubCmd(factory);
	}

	@Override
	protected void finish(Class<? extends SubCmdFactory> factoryCls)
	{
		pool.finish();
	}

	@Override
	protected RunningSubCmd startSubCmd(double avgCpuLoad, long currentHeapSize) throws Exception
	{
		// canStart runs first, so the memory check and its warning log happen only when pending
		// work and a free slot exist; null means nothing was started.
		if (pool.canStart() && pool.hasEnoughMemory(maxHeapSize, currentHeapSize))
			return pool.startSubCmd(avgCpuLoad, currentHeapSize);
		else
			return null;
	}
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import java.util.Collection;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single unit to control the execution of the sub commands.
 */
public class SubCmdPool
{
	/** maximum number of sub cmds that this pool can use */
	private final int maxSubCmds;

	/** running sub commands information for trouble shooting */
	private final Map<SharedBlockSubCmd, RunningSubCmd> runningSubCmds;

	/** queue for pending sub commands */
	private final Queue<SubCmdFactory> pendingQueue;

	/** minimum free memory needed for running one sub command */
	private final long minFreeMemory;

	/**
	 * Starts true so the first low-memory check logs; it is then cleared so repeated failures log
	 * once, and set again once memory is enough.
	 */
	private boolean memWarningShown = true;

	/** logger */
	private final SubCmdLogger logger;

	/** number of sub cmds currently allowed to run */
	private int limit;

	private String label;

	/**
	 * Volatile so isDone can read it outside the lock.
	 */
	private volatile boolean finished = false;

	/** set once onAllDone has been triggered, so it runs only once */
	private final AtomicBoolean allDoneCalled = new AtomicBoolean(false);

	public SubCmdPool(SubCmdLogger logger, int initialLimit, int maxSubCmds, long minFreeMemory, String label)
	{
		this.runningSubCmds = new ConcurrentHashMap<SharedBlockSubCmd, RunningSubCmd>();
		this.pendingQueue = new ConcurrentLinkedQueue<SubCmdFactory>();
		this.logger = logger;
		this.limit = initialLimit;
		this.maxSubCmds = maxSubCmds;
		this.minFreeMemory = minFreeMemory;
		this.label = label;
	}

	/**
	 * @return string information to represent this pool for report purpose
	 */
	public String toString()
	{
		return label + " (" + getLimit() + "/" + getMaxSubCmds() + " @" + BackupResourceManager.formatSize(minFreeMemory) + ")";
	}

	public long getMinFreeMemory()
	{
		return this.minFreeMemory;
	}

	public synchronized int getRunningCount()
	{
		return runningSubCmds.size();
	}

	public synchronized int getPendingCount()
	{
		return pendingQueue.size();
	}

	public Collection<RunningSubCmd> getRunningSubCmds()
	{
		// A live view of the concurrent map, not a snapshot; it can change while being iterated.
		return runningSubCmds.values();
	}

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
	public boolean stopSubCmd(SharedBlockSubCmd subCmd)
	{
		if (subCmd == null)
			return false;
		// Removal works by key, so a given sub command stops only once; a second call returns
		// false.
		RunningSubCmd rSubCmd = runningSubCmds.remove(subCmd);
		if (rSubCmd == null)
			return false;
		logger.log("Stop subCmd : " + rSubCmd.subCmd + " (P=" + pendingQueue.size() + ", R=" + runningSubCmds.size() + ", @" + (System.currentTimeMillis() - rSubCmd.startTime) + "ms)");
		// Stopping the last running sub command after finish() triggers onAllDone.
		if (isDone() && allDoneCalled.compareAndSet(false, true))
			onAllDone();
		return true;
	}

	/**
	 * Enqueue a sub command for later execution.
	 *
	 * @param factory
	 * @return current queue waiting size
	 */
	public int enqueueSubCmd(SubCmdFactory factory)
	{
		pendingQueue.add(factory);
		return pendingQueue.size();
	}

	/** mark that no more sub commands will be added (all sub commands enqueued) */
	public void finish()
	{
		this.finished = true;
		// Covers the case where every sub command had already ended before finish() was called.
		if (isDone() && allDoneCalled.compareAndSet(false, true))
			onAllDone();
	}

	/**
	 * Start a sub command for execution.
	 *
	 * @param avgCpuLoad the current average cpu usage for logging.
	 * @param currentHeapSize the current heap memory usage for logging.
	 * @return RunningSubCmd for scheduler to log some trace.
	 * @throws Exception when dequeue and run sub command.
	 */
	public RunningSubCmd startSubCmd(double avgCpuLoad, long currentHeapSize) throws Exception
	{
		RunningSubCmd rSubCmd;
		synchronized (this)
		{
			// Poll, create and register happen under one lock so canStart and the counts never see
			// a sub command that is dequeued but not yet counted as running.
			SubCmdFactory factory = pendingQueue.poll();
			if (factory == null)
				return null;
			// The factory is consumed even if creation throws or returns null, so that entry is
			// lost from the queue.
			rSubCmd = new RunningSubCmd(factory.createSubCmd());
			if (rSubCmd.subCmd != null)
				runningSubCmds.put(rSubCmd.subCmd, rSubCmd);
		}
		// A factory that yields no sub command may have been the last one after finish().
		if (rSubCmd.subCmd == null)
		{
			if (isDone() && allDoneCalled.compareAndSet(false, true))
				onAllDone();
			return null;
		}
		// Set after the entry is visible in the map, so a stop racing with start may measure from
		// 0.
		rSubCmd.startTime = System.currentTimeMillis();
		logger.log("Start subCmd : " + rSubCmd.subCmd + " (P=" + pendingQueue.size() + ", R=" + runningSubCmds.size() + ", AvgCpuLoad=" + avgCpuLoad + ", CurrHeapSize=" + currentHeapSize + ")");
		return rSubCmd;
	}

	/**
	 * Called by DefaultSubCmdController.
	 *
	 * @return true if the pendingQueue is not empty and the number of running sub commands is less than the current limit.
	 */
	public synchronized boolean canStart()
	{
		return this.getPendingCount() > 0 && this.getRunningCount() < this.limit;
	}

	/**
	 * Called by DefaultSubCmdController.
	 *
	 * @return true if there is enough memory to start a new sub command
	 */
	public boolean hasEnoughMemory(long maxHeapSize, long currentHeapSize)
	{
		// When BackupResourceManager.checkMemory is off, this always returns true.
		if (BackupResourceManager.checkMemory && (maxHeapSize - currentHeapSize) < this.minFreeMemory)
		{
			if (this.memWarningShown)
			{
				logger.log("Not enough mem to run a new subCmd (MaxHeapSize=" + maxHeapSize + ", CurrHeapSize=" + currentHeapSize + ")");
				this.memWarningShown = false;
			}
			return false;
		}
		else
		{
			this.memWarningShown = true;
			return true;
		}
	}

	public int getLimit()
	{
		return this.limit;
	}

	public int getMaxSubCmds()
	{
		return maxSubCmds;
	}

	/**
	 * The argument is added to the limit, and a negative value lowers it.
	 */
	public synchronized void adjustLimit(int workspaceLimit)
	{
		this.limit += workspaceLimit;
		this.logger.command.updateMemoryStrategy();
	}

	public int getActiveCount()
	{
		return getRunningCount();
	}

	public boolean isDone()
	{
		if (!finished)
			return false;
		synchronized (this)
		{
			// Only true after finish(); an empty queue with nothing running is not done before
			// then.
			boolean result = getPendingCount() + getRunningCount() <= 0;
			return result;
		}
	}

	/**
	 * Empty hook; subclasses may override it to react once all work ends.
	 */
	public void onAllDone()
	{
	}

} // end of SubCmdPool

/*
 * Admits the sub-commands of registered main commands to run under shared limits. Each main
 * command is registered once with its own SubCmdController, providers are queued through it, and
 * callers poll takeSlot. takeSlot refuses while the averaged CPU load is at or above the
 * configured ceiling, and otherwise leaves the slot and memory checks to the controller. Queuing
 * starts a single background ApprovalTask on a one-thread daemon executor, and removing the last
 * main command with nothing pending or running stops it. All mutating and counting methods
 * synchronize on the one shared instance, and the limits come from system properties read once at
 * class load.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ByteSizeUtil;
import com.ixdaria.sharepoint.AbstractResourceManager;
import com.ixdaria.sharepoint.AbstractSharedPoolCommand;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BlockDB;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.MainCommand;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.obx.core.backup.hotUpload.GoodList;

import lombok.SneakyThrows;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * BackupResourceManager is a manager that controls the execution of multiple SubCmds that runs in its
 * own thread(s).
 */
public class BackupResourceManager extends AbstractResourceManager
{
	/**
	 * log and printConfig write to standard output only when this property is "true" in any letter
	 * case; it is read once at class load.
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("obx.core.backup.file.BackupResourceManager.debug"));

	/**
	 * Raw property strings; the static block at the end parses them and falls back to defaults
	 * when they are absent or not integers.
	 */
	private static final String maxConcurrentSubCmdProperty = System.getProperty("obx.core.backup.file.BackupResourceManager.maxConcurrentSubCmd");
	private static final String maxCpuUsageProperty = System.getProperty("obx.core.backup.file.BackupResourceManager.maxCpuUsagePercentage");

	private static final int defaultMaxConcurrentSubCmd = 50;
	/**
	 * Fraction of 1 that takeSlot compares the averaged CPU load against; the static block may
	 * replace it with the property value divided by 100.
	 */
	private static double maxCpuLoad = .8; /* default: 80% of system load */

	/**
	 * Both switches stay true unless their property is set to a non-empty value other than "true"
	 * in any letter case, so "yes" turns a check off; takeSlot consults checkCpu.
	 */
	private static boolean checkCpu = true;
	static boolean checkMemory = true;

	// optional multiplier for the concurrent subCmd setting, read from the property
	// obx.core.backup.file.BackupResourceManager.concurrentSubCmd.multiplier
	private static final String concurrentSubCmdMultiplierProperty = System.getProperty("obx.core.backup.file.BackupResourceManager.concurrentSubCmd.multiplier");
	/**
	 * Stays 1.0 unless the multiplier property parses to a value above zero; it is exposed through
	 * getConcurrentSubCmdMultiplier.
	 */
	private static double concurrentSubCmdMultiplier = 1.0d;

	// max concurrent subCmd, capped at the default
	public static final int maxConcurrentSubCmd;
	
	// base memory to reserve: max block size, cache and good list
	static final long baseReservedMemory;

	/**
	 * Maps each MainCommand to its SubCmdController. A main command must be registered here before
	 * it can queue, take or end slots, and the running and pending totals are summed over these
	 * values.
	 */
	private final ConcurrentHashMap mainCmdQueues = new ConcurrentHashMap(4, 0.75f, 2); // Map<MainCommand, SubCmdController>
	
	private static BackupResourceManager instance;
	
	static final ThreadGroup threadGroup = new ThreadGroup("[BackupResourceManager]");

	/**
	 * Single thread, so at most one ApprovalTask runs at a time; approvalFuture is non-null from
	 * submission until stopApprovalTask cancels it.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(1, new BackupResourceThreadFactory(this)); 
	private Future approvalFuture;

	private BackupResourceManager(boolean mip)
	{
		printConfig();
	}
	
	/**
	 * The first call creates the instance and later calls return that same instance whatever their
	 * argument; synchronizing on the class keeps two first calls from creating two instances.
	 */
	public static synchronized BackupResourceManager getInstance(boolean mip)
	{
		if(instance == null)
		{
			instance = new BackupResourceManager(mip);
		}
		return instance;
	}

	@Override
	public int getQueueLimit()
	{
		return 128; /* subcommand queue limit */
	}

	void log(String msg)
	{
		if(debugEnabled)
		{
			System.out.println("[BackupResourceManager] " + msg);
		}
	}
	
	
	public void printConfig()
	{
		if(debugEnabled)
		{
			System.out.println("Current config: " +
							"\nCheck CPU: " + checkCpu +
							"\nCheck Memory: " + checkMemory +
							"\nMax Cpu Usage: " + maxCpuLoad +
							"\nDebug revise per tick: " + getRevisePerTick() +
							"\nNum of cores: " + SystemInfo.getCoreCount()
							);
		}
	}

	@SneakyThrows
	public synchronized void registerMainCmd(MainCommand mainCmd, SubCmdController subCmdQueueManager) {
		if(mainCmdQueues.get(mainCmd) != null) throw new Exception("Target mainCmd already defined in BackupResourceManager");
		
		mainCmdQueues.put(mainCmd, subCmdQueueManager);
	}
	
	/**
	 * Fails with an undeclared Exception if the main command was never registered. Otherwise the
	 * controller queues the provider, the count it returns is logged as the queue size, and the
	 * approval task is started if none is running.
	 */
	@SneakyThrows
	public synchronized void queueSubCmd(MainCommand mainCmd, SubCmdProvider provider) {
		SubCmdController subCmdController = (SubCmdController)mainCmdQueues.get(mainCmd); 

		if(subCmdController == null) throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
		
		int maxQueueSize = subCmdController.queue(provider);

		log("mainCmd " + mainCmd.getName() + " queued subCmd , current queue size = " + maxQueueSize);
		
		startApprovalTask();
	}
	
	/**
	 * The class is passed on to the controller, which decides what releasing the slot means; an
	 * unregistered main command raises an undeclared Exception.
	 */
	@SneakyThrows
	public synchronized void endQueueSlot(MainCommand mainCmd, Class clazz) {
		SubCmdController subCmdController = (SubCmdController)mainCmdQueues.get(mainCmd); 

		if(subCmdController == null) throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
		
		subCmdController.endSlot(clazz);

		log("mainCmd " + mainCmd.getName() + " end queue slot " + clazz.getSimpleName());		
	}
	
	
	/**
	 * check if there are pending subCmd in the SubCmdController of the mainCmd
	 */
	public synchronized boolean hasPendingSubCmd(MainCommand mainCmd)
	{
		SubCmdController subCmdController = (SubCmdController)mainCmdQueues.get(mainCmd); 

		if(subCmdController != null && subCmdController.getPendingCount() > 0)
		{
			return true;
		}	
		return false;	
	}
	
	public synchronized boolean isMainCmdPending(MainCommand mainCmd)
	{
		// same as hasPendingSubCmd
		return hasPendingSubCmd(mainCmd);
	}

	/**
	 * Returns the next sub-command to run, or null when the caller must wait. An unregistered main
	 * command or an empty queue throws before any sampling. Otherwise the inherited tick and CPU
	 * average run; with checkCpu on, a load at or above maxCpuLoad returns null (0.85 against the
	 * default 0.8, for example), and if not, the controller's own check decides. Any failure
	 * during sampling or in the controller is wrapped in BackupException2.
	 */
	public synchronized AbstractSharedPoolCommand takeSlot(MainCommand mainCmd) throws BackupException2
	{
		SubCmdController subCmdController = (SubCmdController)mainCmdQueues.get(mainCmd); 

		if(subCmdController == null || subCmdController.getPendingCount() == 0)
		{
			throw new BackupException2("[BackupResourceManager.takeSlot] no pending subCmd to take");
		}
		
		 try
		 {
			 tick();
				
			 double currentCpuLoad = getAverageCpuLoad();
			 long currentHeapSize = SystemInfo.getCurrentHeapSize();
			 
			 if(checkCpu && currentCpuLoad >= maxCpuLoad)
			 {
				 // CPU loading >= max setting, so command has to wait until the CPU loading back
				 // to below the limit
				 subCmdController.resourceLogger.log("Too busy to run a new subCmd (MaxCpuLoad=" + maxCpuLoad + ", AvgCpuLoad=" + currentCpuLoad + ", CurrentHeapSize=" + currentHeapSize + ")");
				 return null;
			 }
			 
			 SlotResult slotResult = subCmdController.takeSlot(currentCpuLoad, currentHeapSize);
			 if(slotResult == null) return null; // no slot available
				
			 log("mainCmd " + mainCmd.getName() + " toke slot");
			 return slotResult.subCmd;
		 }
		 catch(Throwable e)
		 {
			 throw new BackupException2("[BackupResourceManager.takeSlot] Fail to get subCmd to run", e);
		 }
	}

	/**
	 * Sums the running counts of every registered controller; removeMainCmd pairs it with
	 * countPendingSubCmds to decide whether the approval task can stop.
	 */
	private synchronized int countRunningSubCmds()
	{
		int result = 0;

		Iterator iterator = mainCmdQueues.values().iterator();
		while(iterator.hasNext())
		{
			SubCmdController subCmdController = (SubCmdController)iterator.next();
			result += subCmdController.getRunningCount();
		}
		return result;
	}

	private synchronized int countPendingSubCmds()
	{
		int result = 0;
		
		Iterator iterator = mainCmdQueues.values().iterator();
		while(iterator.hasNext())
		{
			SubCmdController subCmdController = (SubCmdController)iterator.next();
			result += subCmdController.getPendingCount();
		}
		return result;
	}
	
	
	/**
	 * A null subCmd is rejected outright, while an unregistered main command is silently ignored;
	 * the log line appears only when the controller reports that it removed something.
	 */
	public synchronized void removeSubCmd(MainCommand mainCmd, AbstractSharedPoolCommand subCmd)
	{
		if(subCmd == null) throw new IllegalArgumentException("[BackupResourceManager.removeSubCmd] SubCmd cannot be null");
		
		SubCmdController subCmdController = (SubCmdController)mainCmdQueues.get(mainCmd); 
		if(subCmdController != null)
		{
			if(subCmdController.remove(subCmd)) log("subCmd removed : " + subCmd);
		}
	}
	
	/**
	 * The main command is removed before counting, so its own sub-commands no longer count. With
	 * zero pending and zero running across the rest, the approval task is cancelled, and a later
	 * queueSubCmd submits a new one.
	 */
	public synchronized void removeMainCmd(MainCommand mainCmd)
	{
		mainCmdQueues.remove(mainCmd);
		int runningSubCmdCount = countRunningSubCmds();
		int pendingSubCmdCount = countPendingSubCmds();
		log("mainCmd (" + mainCmd.getName() + ") removed , mainCmd count in RunningSubThreads = " + runningSubCmdCount + "; PendingSubThreads size = " + pendingSubCmdCount);
		if(pendingSubCmdCount == 0 && runningSubCmdCount == 0)
		{
			// no more Pending and Running subCmd, the manager can stop its auto approval thread
			stopIfIdle();
		}
	}
	
	private synchronized void stopIfIdle()
	{
		stopApprovalTask();
	}

	private synchronized void startApprovalTask()
	{
		// if the task has already started, no need to start again
		if(approvalFuture!= null) return;
		
		ApprovalTask task = new ApprovalTask(this);
		approvalFuture = executor.submit(task);
	}

	/**
	 * cancel(true) interrupts the approval thread's sleep, which ApprovalTask treats as its signal
	 * to end; clearing the future lets startApprovalTask submit a fresh task later.
	 */
	private synchronized void stopApprovalTask()
	{
		if(approvalFuture!= null)
		{
			// interrupt the approvalFuture
			approvalFuture.cancel(true);
			approvalFuture = null;
		}
	}
	
	public static double getConcurrentSubCmdMultiplier()
	{
		return concurrentSubCmdMultiplier;
	}

	/**
	 * Gives the raw byte count followed by a ByteSizeUtil form in parentheses, for log and error
	 * text.
	 */
	public static String formatHeapSize(long heapSize)
	{
		return heapSize + " (" + ByteSizeUtil.format(heapSize, 1) + ")";
	}
	
	/**
	 * Runs after the field initializers above, so maxCpuLoad still holds its 0.8 default when it
	 * serves as the fallback. A concurrency property of 80 gives 50, 10 gives 10, and 0, a
	 * negative value or a non-number gives 50. A CPU property of 90 gives 0.9, while 0 or 150
	 * keeps 0.8.
	 */
	static
	{
		int _maxConcurrentSubCmd = 0; // 0 means default
		int _maxCpuUsage = 0;
		
		if(maxConcurrentSubCmdProperty != null)
		{
			try
			{
				_maxConcurrentSubCmd = Integer.parseInt(maxConcurrentSubCmdProperty);
			}
			catch(NumberFormatException e)
			{
				// use default
			}
		}		

		if(maxCpuUsageProperty != null)
		{
			try
			{
				_maxCpuUsage = Integer.parseInt(maxCpuUsageProperty);
			}
			catch(NumberFormatException e)
			{
				// use default
			}
		}		
		
	    String property = System.getProperty("obx.core.backup.file.BackupResourceManager.checkCPU");
	    if (property != null && !"".equals(property))
	    {
	    	checkCpu = "true".equalsIgnoreCase(property);
	    }
	    property = System.getProperty("obx.core.backup.file.BackupResourceManager.checkMemory");
	    if (property != null && !"".equals(property))
	    {
	    	checkMemory = "true".equalsIgnoreCase(property);
	    }
	    // defined values
		maxConcurrentSubCmd = _maxConcurrentSubCmd > 0 ? Math.min(_maxConcurrentSubCmd, defaultMaxConcurrentSubCmd) : defaultMaxConcurrentSubCmd;
		maxCpuLoad = _maxCpuUsage > 0 && _maxCpuUsage <= 100 ? (double)_maxCpuUsage / 100 :  maxCpuLoad;
		
		if(concurrentSubCmdMultiplierProperty != null)
		{
			try
			{
				double dp = Double.parseDouble(concurrentSubCmdMultiplierProperty);
				if(dp > 0) concurrentSubCmdMultiplier = dp;
			}
			catch(NumberFormatException e)
			{
				// use default
			}
		}		
		
		// Fixed at class load as the largest block size plus the cache-file and GoodList
		// reservations; DefaultSubCmdController uses it as its reservation when none is given.
		baseReservedMemory = BlockDB.getMaxBlockSize(true) + CacheFileFactory.getReservedMemory() + GoodList.getReservedMemory();
	}
	
}

/*
 * Process-wide gatekeeper that decides when sub commands of registered main commands may start.
 * Each main command registers a SubCmdController. queueSubCmd hands factories to that controller
 * and submits an ApprovalTask built with this manager to a one-thread daemon executor. takeSlot
 * checks CPU load before asking the controller to start one sub command. Limits come from system
 * properties read once in the static block. Public registry methods are synchronized on the single
 * instance. Unregistering a main command cancels the scheduled task when no running or pending sub
 * commands remain.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.backup.cmd.CpuUsageMonitor;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.hotUpload.GoodList;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backup Resource Management object. It is responsible to queue up all incoming {@link SharedBlockSubCmd} and use system resource judgement to initiate sub command.
 * <br>
 * It also track all the running {@link RunningSubCmd} and resource group that is being used by such sub command
 *
 */
public class BackupResourceManager extends CpuUsageMonitor
{
	/**
	 * Output from log, printConfig and printStatus appears on stdout only when this property is
	 * "true", case ignored.
	 */
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("obx.core.backup.file.BackupResourceManager.debug"));
	
	/**
	 * Raw property strings; the static block parses them and keeps the defaults when the text does
	 * not parse.
	 */
	private static final String maxConcurrentSubCmdProperty = System.getProperty("obx.core.backup.file.BackupResourceManager.maxConcurrentSubCmd");
	private static final String maxCpuUsageProperty         = System.getProperty("obx.core.backup.file.BackupResourceManager.maxCpuUsagePercentage");
	/**
	 * Fraction of full load; replaced by the property percent divided by 100 only for integers 1
	 * to 100, so 90 gives 0.9 while 150 or 0 keeps 0.8.
	 */
	private static double maxCpuUsage = 0.8;
	
	// if checkCpu == true and the average cpu load reaches maxCpuUsage, no new subCmd is started
	private static boolean checkCpu = true;
	
	/**
	 * Set from its property like checkCpu: any non-empty value other than "true", case ignored,
	 * turns it off, so "yes" gives false.
	 */
	static boolean checkMemory = true;
	
	private static final String concurrentMultiplierProperty = System.getProperty("obx.core.backup.file.BackupResourceManager.concurrentSubCmd.multiplier");
	private static double concurrentMultiplier = 1.0;
	
	/**
	 * The property value is capped at 50; a missing, unparsable, zero or negative value gives 50,
	 * so "80" yields 50 and "20" yields 20.
	 */
	public static final int maxSubCmdCount;
	
    /**
     * Sum of three maximum sizes, taken once at class load from BlockDB, TempDatabase and
     * GoodList.
     */
    public static final long memoryReserve = BlockDB.getMaxChunkSize(true) + com.ixdaria.afc.db.tmp.TempDatabase.getMaxMemorySize() + GoodList.getMaxSize();
	
	/**
	 * Maps each registered main command to its controller; initial capacity 4, concurrency level
	 * 2.
	 */
	private final ConcurrentHashMap<AbstractBreakDownableMainCmd, SubCmdController> runningSubCmds = new ConcurrentHashMap<AbstractBreakDownableMainCmd, SubCmdController>(4, 0.75F, 2);
	
	private static BackupResourceManager instance;
	
	static final ThreadGroup threadGroup = new ThreadGroup("[BackupResourceManager]");
	
    private final ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory()
    {
    	private final AtomicInteger threadNumber = new AtomicInteger(1);
    	
		@Override
		public Thread newThread(Runnable r)
		{
			// Threads are named BackupResourceManager-1, -2 and so on. A stack size of 0 leaves
			// the size to the JVM, and daemon status keeps them from holding the process open.
			Thread t = new Thread(threadGroup, r, "BackupResourceManager-" + threadNumber.getAndIncrement(), 0L);
			t.setDaemon(true);
			return t;
		}
    });
    
    /**
     * Handle of the submitted ApprovalTask; while it is non-null no further task is submitted,
     * until cancelScheduler clears it.
     */
    private Future scheduledTask;
    
	static
	{
		int max = 0;
		int cpuUsage = 0;
		
		if (maxConcurrentSubCmdProperty != null)
		{
			try
			{
				max = Integer.parseInt(maxConcurrentSubCmdProperty);
			}
			catch (NumberFormatException nfe)
			{
				// nothing to do
			}
		}
		
		if (maxCpuUsageProperty != null)
		{
			try
			{
				cpuUsage = Integer.parseInt(maxCpuUsageProperty);
			}
			catch (NumberFormatException nfe)
			{
				// nothing to do
			}
		}
		
		String propValue = System.getProperty("obx.core.backup.file.BackupResourceManager.checkCPU");
		if (propValue != null && !"".equals(propValue))
		{
			checkCpu = "true".equalsIgnoreCase(propValue);
		}
		
		propValue = System.getProperty("obx.core.backup.file.BackupResourceManager.checkMemory");
		if (propValue != null && !"".equals(propValue))
		{
			checkMemory = "true".equalsIgnoreCase(propValue);
		}
		
		maxSubCmdCount = max > 0
				       ? Math.min(max, 50)
				       : 50;
		
		maxCpuUsage = cpuUsage > 0 && cpuUsage <= 100
				    ? (cpuUsage / 100.0) 
				    : maxCpuUsage;
		
		if (concurrentMultiplierProperty != null)
		{
			try
			{
				double value = Double.parseDouble(concurrentMultiplierProperty);
				// Only a positive multiplier replaces 1.0, and getConcurrentMultiplier exposes the
				// result.
				if (value > 0)
				{
					concurrentMultiplier = value;
				}
			}
			catch (NumberFormatException nfe)
			{
				// nothing to do
			}
		}
	}
	
	private BackupResourceManager(boolean mustSucc)
	{
		printConfig();
	}
	
	/**
	 * Lazily creates the single instance; the argument reaches the constructor only on the first
	 * call, and later calls return the existing instance.
	 */
	public static synchronized BackupResourceManager getInstance(boolean mustSucc)
	{
		if (instance == null)
		{
			instance = new BackupResourceManager(mustSucc);
		}
		
		return instance;
	}
	
	public int getMaxSubCmdLimit()
	{
		return 128;
	}
	
	void log(String msg)
	{
		if (debug)
		{
			System.out.println("[BackupResourceManager] " + msg);
		}
	}
	
	public void printConfig()
	{
		if (debug)
		{
			StringBuffer buf = new StringBuffer();
			buf.append("Current config: ");
			buf.append("\nCheck CPU: ").append(checkCpu);
			buf.append("\nCheck Memory: ").append(checkMemory);
			buf.append("\nMax Cpu Usage: ").append(maxCpuUsage);
			buf.append("\nDebug revise per tick: ").append(getRevisePerTick());
			buf.append("\nNum of cores: ").append(SystemInfo.getNumberOfProcessors());
			
			System.out.println(buf.toString());
		}
	}
	
	/**
	 * Makes two passes over the registry: running counts with each sub command's pool status, then
	 * pending counts per main command.
	 */
	public synchronized void printStatus()
	{
		if (debug)
		{
			System.out.println("[BackupResourceManager] " + "Total Running subCmd = " + countRunningSubCmds());
			System.out.println("[BackupResourceManager] " + "Total Running RG = " + getRunningResourceCount());
			System.out.println("[BackupResourceManager] " + "RunningSubCmd : ");
			for (Iterator<Map.Entry<AbstractBreakDownableMainCmd, SubCmdController>> it = runningSubCmds.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry<AbstractBreakDownableMainCmd, SubCmdController> entry = it.next();
				System.out.println(entry.getKey().getCmdName() + " - " + entry.getValue().getRunningCount());
				for (RunningSubCmd runningSubCmd : entry.getValue().getRunningSubCmds())
				{
					SharedBlockSubCmd subCmd = runningSubCmd.subCmd;
					System.out.println("[" + subCmd.getSubCmdLabel() + "] " + subCmd.getPoolStatus());
				}
			}
			
			System.out.println("[BackupResourceManager] " + "PendingSubCmd : ");
			for (Iterator<Map.Entry<AbstractBreakDownableMainCmd, SubCmdController>> it = runningSubCmds.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry<AbstractBreakDownableMainCmd, SubCmdController> entry = it.next();
				System.out.println(entry.getKey().getCmdName() + " - " + entry.getValue().getPendingCount());
			}
		}
	}
	
	/**
	 * Register the main {@link AbstractBreakDownableMainCmd} into resource management for initialize
	 * @param mainCmd the main command to register
	 * @param subCmdController the controller of its sub commands
	 * @throws Exception if the main command is already registered
	 */
	public synchronized void registerMainCmd(AbstractBreakDownableMainCmd mainCmd, SubCmdController subCmdController) throws Exception
	{
		// Registering the same main command a second time throws instead of replacing its
		// controller.
		SubCmdController mainController = runningSubCmds.get(mainCmd);
		if (mainController != null)
		{
			throw new Exception("Target mainCmd already defined in BackupResourceManager");
		}
		runningSubCmds.put(mainCmd, subCmdController);
	}
	
	public synchronized void queueSubCmd(AbstractBreakDownableMainCmd mainCmd, SubCmdFactory factory) throws Exception
	{
		SubCmdController mainController = runningSubCmds.get(mainCmd);
		if (mainController == null)
		{
			throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
		}
		
		// The controller owns the queue; the returned size is only logged.
		int size = mainController.enqueueSubCmd(factory);
		log("mainCmd " + mainCmd.getCmdName() + " queued subCmd , current queue size = " + size);
		
		// schedule the re-run
		startScheduler();
	}
	
	public synchronized void endQueueSlot(AbstractBreakDownableMainCmd mainCmd, Class<? extends SubCmdFactory> factoryClass) throws Exception
	{
		SubCmdController mainController = runningSubCmds.get(mainCmd);
		if (mainController == null)
		{
			throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
		}
		
		// Delegates to the controller's finish for this factory class; an unregistered main
		// command throws first.
		mainController.finish(factoryClass);
		log("mainCmd " + mainCmd.getCmdName() + " end queue slot " + factoryClass.getSimpleName());
	}
	
	public synchronized boolean hasRunningSubCmd(AbstractBreakDownableMainCmd mainCmd)
	{
		SubCmdController runningSubCmds = this.runningSubCmds.get(mainCmd);
		// True only for a registered main command whose controller reports pending sub commands;
		// the running count is not consulted.
		return runningSubCmds != null && runningSubCmds.getPendingCount() > 0;
	}
	
	public synchronized boolean isRunning(AbstractBreakDownableMainCmd mainCmd)
	{
		return hasRunningSubCmd(mainCmd);
	}
	
	public synchronized SharedBlockSubCmd takeSlot(AbstractBreakDownableMainCmd mainCmd) throws com.ixdaria.afc.cloud.CloudException
	{
		SharedBlockSubCmd subCmd = null;
		SubCmdController mainController = runningSubCmds.get(mainCmd);
		// An unregistered command or an empty pending queue throws CloudException, whereas a busy
		// CPU or a declining controller returns null.
		if (mainController != null && mainController.getPendingCount() != 0)
		{
			try
			{
				// Refreshes the inherited CpuUsageMonitor state before the average load is read.
				refresh();
				double curCpuUsage = getAverageCpuLoad();
				long freeMem = SystemInfo.getCurrentHeapSize();
				
				if (checkCpu)
				{
					// With maxCpuUsage 0.8, an average load of 0.85 logs through the controller's
					// logger and returns null.
					if (curCpuUsage >= maxCpuUsage)
					{
						mainController.logger.log("Too busy to run a new subCmd (MaxCpuLoad=" + maxCpuUsage + ", AvgCpuLoad=" + curCpuUsage + ", CurrentHeapSize=" + freeMem + ")");
						return null;
					}
				}
				
				// The controller receives the measured load and heap size and may decline with
				// null, which is passed back as is.
				RunningSubCmd runningSubCmd = mainController.startSubCmd(curCpuUsage, freeMem); 

				if (runningSubCmd == null)
				{
					return null;
				}
				
				subCmd = runningSubCmd.subCmd;
				log("mainCmd " + mainCmd.getCmdName() + " toke slot");
			}
			catch (Throwable t)
			{
				// Any failure in refresh, in measurement or in the controller is wrapped in
				// CloudException, runtime errors included.
				throw new com.ixdaria.afc.cloud.CloudException("[BackupResourceManager.takeSlot] Fail to get subCmd to run", t);
			}
		}	
		else
		{
			throw new com.ixdaria.afc.cloud.CloudException("[BackupResourceManager.takeSlot] no pending subCmd to take");
		}
		
		return subCmd;
	}
	
	private synchronized int countRunningSubCmds()
	{
		int count = 0;
        Iterator<SubCmdController> iter = runningSubCmds.values().iterator();
		while (iter.hasNext())
		{
			SubCmdController runningSubCmds = iter.next();
			count += runningSubCmds.getRunningCount();
		}
		
		return count;
	}
	
	private synchronized int countPendingSubCmds()
	{
		int count = 0;
        Iterator<SubCmdController> iter = runningSubCmds.values().iterator();
		while (iter.hasNext())
		{
			SubCmdController runningSubCmds = iter.next();
			count += runningSubCmds.getPendingCount();
		}
		
		return count;
	}
	
	public synchronized int getRunningResourceCount()
	{
		int count = 0;
		Iterator<SubCmdController> it = runningSubCmds.values().iterator();
		while (it.hasNext())
		{
			SubCmdController subCmdController = it.next();
			for (RunningSubCmd runningSubCmd : subCmdController.getRunningSubCmds())
			{
				if (runningSubCmd.subCmd != null)
				{
					count += runningSubCmd.subCmd.getBufferCount();
				}
			}
		}
		
		return count;
	}
	
	public synchronized void removeSubCmd(AbstractBreakDownableMainCmd mainCmd, SharedBlockSubCmd subCmd)
	{
		// A null sub command is rejected, while an unregistered main command is silently ignored.
		if (subCmd == null)
		{
			throw new IllegalArgumentException("[BackupResourceManager.removeSubCmd] SubCmd cannot be null");
		}
		
		SubCmdController subCmdController = runningSubCmds.get(mainCmd);
		if (subCmdController == null)
		{
			return;
		}
		
		// Logs only when the controller reports that it stopped this sub command.
		if (subCmdController.stopSubCmd(subCmd))
		{
			log("subCmd removed : " + subCmd);
		}
	}
	
	public synchronized void unregisterMainCmd(AbstractBreakDownableMainCmd mainCmd)
	{
		// Removing first means the counts below cover only the remaining main commands.
		runningSubCmds.remove(mainCmd);
		
		int count = countRunningSubCmds();
		int pendingCount = countPendingSubCmds();
		log("mainCmd (" + mainCmd.getCmdName() + ") removed , mainCmd count in RunningSubThreads = " + count + "; PendingSubThreads size = " + pendingCount);
		
		// With no running and no pending sub commands left, the scheduled task is cancelled with
		// interruption.
		if (pendingCount == 0 && count == 0)
		{
			stopSchedulerIfIdle();
		}
	}
	
	private synchronized void stopSchedulerIfIdle()
	{
		cancelScheduler();
	}
	
	private synchronized void startScheduler()
	{
		if (scheduledTask != null)
		{
			return;
		}
		
		ApprovalTask task = new ApprovalTask(this);
        scheduledTask = executor.submit(task);
	}
	
	private synchronized void cancelScheduler()
	{
		if (scheduledTask != null)
		{
			// Passing true interrupts the task if it is running; clearing the handle lets the next
			// queueSubCmd submit a fresh one.
			scheduledTask.cancel(true);
			scheduledTask = null;
		}
	}
	
	public static double getConcurrentMultiplier() 
	{
		return concurrentMultiplier;
	}
	
	public static String formatSize(long size)
	{
		StringBuilder sb = new StringBuilder();
		// For size 1048576, the result is "1048576 (", then the SizeFormatter text for argument 1,
		// then ")".
		sb.append(size).append(" (")
		  .append(SizeFormatter.format(size, 1))
		  .append(")");
		return sb.toString();
	}
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.sharepoint.BackupSubCommand;
import com.ixdaria.sharepoint.BlockDB2;
import com.ixdaria.sharepoint.BreakDownableMainCmd;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.CpuUsageSampler;
import com.ixdaria.sharepoint.SQLiteStore;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.obx.core.backup.hotUpload.GoodList;

import lombok.SneakyThrows;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * It manages:
 * <p>
 * 1. The CPU Usage by hard level
 * <p>
 * 2. To store the running BRM status
 */
public class BackupResourceManager extends CpuUsageSampler {
	/**
	 * A debug flag, default is false
	 */
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("obx.core.backup.file.BackupResourceManager.debug"));

	/**
	 * The maximum number of sub-commands that can run at the same time.
	 * <p>
	 * If the value is not positive, {@link #maxSubCmds} defaults to 50; it is never more than 50.
	 */
	private static final String maxConcurrentSubCmdSetting = System.getProperty("obx.core.backup.file.BackupResourceManager.maxConcurrentSubCmd");

	/**
	 * The max CPU Usage, default is 80.
	 * <p>
	 * It can be set as 1~100
	 */
	private static final String maxCpuUsageSetting = System.getProperty("obx.core.backup.file.BackupResourceManager.maxCpuUsagePercentage");

	/**
	 * default is 80%.
	 */
	private static double maxCpuLoad = 0.8;

	/**
	 * Should it check the CPU usage, default is true
	 */
	private static boolean checkCpu = true;

	/**
	 * Should it check the RAM, default is true
	 */
	static boolean checkMemory = true;

	/**
	 * The setting string for getting the multiplier number. It should be a positive double value.
	 */
	private static final String multiplierSetting = System.getProperty("obx.core.backup.file.BackupResourceManager.concurrentSubCmd.multiplier");

	/**
	 * The multiplier for setting the concurrency to multiply by. The default value is 1 if
	 * "obx.core.backup.file.BackupResourceManager.concurrentSubCmd.multiplier" is NOT defined or invalid.
	 */
	private static double multiplier = 1;

	/**
	 * Reserved memory for sub-commands to run, the sum of {@link BlockDB2#fixMissingJobsWhenOpenIndex(boolean)},
	 * {@link SQLiteStore#getCacheBytes()} and {@link GoodList#getMaxRows()}.
	 */
	public final static long reservedMemory = BlockDB2.fixMissingJobsWhenOpenIndex(true) +
			SQLiteStore.getCacheBytes() + GoodList.getMaxRows();

	/**
	 * The number of sub-commands that can run at the same time, taken from the maxConcurrentSubCmd setting and
	 * limited to 50.
	 */
	public static final int maxSubCmds;

	/**
	 * Keyed by main command, one controller each. Every read and write here happens inside a
	 * synchronized method, so the lock on this object, not the concurrent map, keeps
	 * check-then-put in registerMainCmd atomic.
	 */
	private final ConcurrentHashMap controllers = new ConcurrentHashMap(4, .75f, 2);

	/**
	 * Created on the first getInstance call and never reset, so only the argument of that first
	 * call reaches the constructor.
	 */
	private static BackupResourceManager instance;

	/**
	 * The thread group of the backup resource manager threads.
	 */
	static final ThreadGroup threadGroup = new ThreadGroup("[BackupResourceManager]");

	/**
	 * The monitor thread executor, always one thread at fixed pool to run the {@link MonitorTask}
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(1, new ResourceThreadFactory(this));

	/**
	 * Keep the monitor future, null if monitor task stopped
	 */
	private Future monitorFuture;

	// private constructor
	private BackupResourceManager(boolean processHasSubCmdWithSMB) {
		logConfig();
	}

	static {
		// Static initializers run in textual order, so the field defaults above (0.8, true) are
		// already set when this block overrides them. Moving those fields below this block would
		// overwrite the parsed settings. Zero stands for "not set", and an unparsable value also
		// stays 0 and falls back below.
		int numMax = 0;
		int maxCpu = 0;
		if (maxConcurrentSubCmdSetting != null) {
			try {
				numMax = Integer.parseInt(maxConcurrentSubCmdSetting);
			} catch (NumberFormatException ex) {
				// No need to handle the invalid value setting
			}
		}
		if (maxCpuUsageSetting != null) {
			try {
				maxCpu = Integer.parseInt(maxCpuUsageSetting);
			} catch (NumberFormatException ex) {
				// No need to handle the invalid value setting
			}
		}
		// A missing or empty value keeps the default true. Any other text except "true"
		// (case-insensitive) turns the check off, e.g. "yes" disables it.
		String checkCPUSetting = System.getProperty("obx.core.backup.file.BackupResourceManager.checkCPU");
		if (checkCPUSetting != null && !"".equals(checkCPUSetting)) {
			checkCpu = "true".equalsIgnoreCase(checkCPUSetting);
		}
		String checkMemorySetting = System.getProperty("obx.core.backup.file.BackupResourceManager.checkMemory");
		if (checkMemorySetting != null && !"".equals(checkMemorySetting)) {
			checkMemory = "true".equalsIgnoreCase(checkMemorySetting);
		}

		// e.g. 8 gives 8, 120 gives 50, and 0, -3 or an unparsable value give 50.
		maxSubCmds = numMax > 0 ? Math.min(numMax, 50) : 50;
		// e.g. 65 gives 0.65. A value of 0, 101 or an unparsable value keeps 0.8; values above 100
		// are ignored, not capped.
		maxCpuLoad = maxCpu > 0 && maxCpu <= 100 ? ((double)maxCpu)/100 : maxCpuLoad;
		// e.g. "1.5" gives 1.5. Zero, negative or unparsable values keep 1.
		if (multiplierSetting != null)
		{
			try
			{
				double dMultiplier = Double.parseDouble(multiplierSetting);
				if (dMultiplier > 0)
				{
					multiplier = dMultiplier;
				}
			} catch (NumberFormatException ex)
			{
				// No need to handle the invalid value setting
			}
		}
	}

	/**
	 * Returns the shared instance, creating it on the first call
	 *
	 * @return the BackupResourceManager instance
	 */
	public static synchronized BackupResourceManager getInstance(boolean processHasSubCmdWithSMB) {
		if (instance == null) {
			instance = new BackupResourceManager(processHasSubCmdWithSMB);
		}
		return instance;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int readCpuUsage() {
		return 128;
	}

	/**
	 * Print to console when debug is enable
	 * 
	 * @param str log value
	 */
	private void log(String str) {
		if (debugEnabled) {
			System.out.println("[BackupResourceManager] " + str);
		}
	}

	public void logConfig() {
		if (debugEnabled) {
			System.out.println("Current config: \nCheck CPU: " + checkCpu + "\nCheck Memory: " + checkMemory 
					+ "\nMax Cpu Usage: " + maxCpuLoad + "\nDebug revise per tick: " + getMaxSamples()
					+ "\nNum of cores: " + SystemInfo.getNumOfCores());
		}
	}

	/**
	 * If debug is enable, print the index and description of all current running sub cmds
	 * under every main cmd
	 */
	public synchronized void logStatus() {
		if (debugEnabled) {
			System.out.println("[BackupResourceManager] Total Running subCmd = " + countRunningSubCmds());
			System.out.println("[BackupResourceManager] Total Running RG = " + countRunningRg());
			System.out.println("[BackupResourceManager] RunningSubCmd : ");
			// All changes to controllers happen under this lock, so the lists printed here do not
			// shift while they are printed.
			for (Iterator ite = controllers.entrySet().iterator(); ite.hasNext();) {
				Map.Entry e = (Map.Entry)ite.next();
				System.out.println(((BreakDownableMainCmd)e.getKey()).getId() + " - " + ((SubCmdController)e.getValue()).getRunningCount());
				for (Iterator itor = ((SubCmdController)e.getValue()).getRunningSubCmds().iterator(); itor.hasNext();) {
					RunningSubCmd subCmdRt = (RunningSubCmd)itor.next();
					BackupSubCommand subCmd = subCmdRt.key;
					System.out.println("[" + subCmd.getIndex() + "] " + subCmd.getDescription());
				}
			}
			System.out.println("[BackupResourceManager] PendingSubCmd : ");
			for (Iterator ite = controllers.entrySet().iterator(); ite.hasNext();) {
				Map.Entry e = (Map.Entry)ite.next();
				System.out.println(((BreakDownableMainCmd)e.getKey()).getId() + " - " + ((SubCmdController)e.getValue()).getPendingCount());
			}
		}
	}

	@SneakyThrows
	public synchronized void registerMainCmd(BreakDownableMainCmd mainCmd,
	    SubCmdController controller) {
		if (controllers.get(mainCmd) != null)
			throw new Exception("Target mainCmd already defined in BackupResourceManager");
		else {
			controllers.put(mainCmd, controller);
		}
	}

	/**
	 * Queue a subCmd of the mainCmd to its controller, then start the MonitorTask
	 * 
	 * @param mainCmd
	 *            the BreakdownableMainCmd which own the subCmd
	 * @param supplier
	 *            the supplier of the subCmd
	 */
	@SneakyThrows
	public synchronized void queueSubCmd(BreakDownableMainCmd mainCmd, SubCmdSupplier supplier) {
		SubCmdController controller = (SubCmdController)controllers.get(mainCmd);
		if (controller == null)
			throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
		else {
			int queueSize = controller.queueSubCmd(supplier);
			log("mainCmd " + mainCmd.getId() + " queued subCmd , current queue size = " + queueSize);
			// Called on every queue; startMonitor does nothing while a monitor task is already
			// running.
			startMonitor();// Start MonitorTask for checking queue
		}
	}

	/**
	 * End the queue slot of the mainCmd's controller
	 * 
	 * @param mainCmd
	 *            the BreakdownableMainCmd which own the subCmd
	 * @param cls
	 *            the class of the ended queue slot
	 */
	@SneakyThrows
	public synchronized void endQueueSlot(
	    BreakDownableMainCmd mainCmd, Class cls) {
		SubCmdController controller = (SubCmdController)controllers.get(mainCmd);
		if (controller == null)
			throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
		else {
			controller.endQueueSlot(cls);
			log("mainCmd " + mainCmd.getId() + " end queue slot " + cls.getSimpleName());
		}
	}

	/**
	 * Check if the target mainCmd has pendingSubCmd
	 * 
	 * @param mainCmd
	 *            the BreakdownableMainCmd, make sure it's defined in BackupResourceManager (already queued subCmd)
	 * @return true if has pending subCmd, false if PendingSubThreads for this mainCmd is null, or size = 0
	 */
	public synchronized boolean hasPendingSubCmd(
	    BreakDownableMainCmd mainCmd) {
		SubCmdController controller = (SubCmdController)controllers.get(mainCmd);
		return (controller != null && controller.getPendingCount() > 0);
	}

	/**
	 * To check if the target mainCmd has subCmd to take slot
	 * 
	 * @param mainCmd
	 *            the BreakDownableMainCmd for checking pending subCmd
	 * @return true - if need one slot to put subCmd into running queue, false - no need to get slot
	 */
	public synchronized boolean canTakeSlot(
	    BreakDownableMainCmd mainCmd) {
		return hasPendingSubCmd(mainCmd);
	}

	/**
	 * Take a pending subCmd of the target mainCmd to run, if the CPU load and the controller allow it
	 * 
	 * @param mainCmd
	 *            existed mainCmd need to take slot for put subCmd Descriptor to
	 *            RunningSubThreads
	 * @return the subCmd to run, or null if it is too busy or no slot is available
	 * @throws CloudException2
	 *             if the mainCmd has no pending subCmd, or getting the subCmd fails
	 */
	public synchronized BackupSubCommand takeSlot(BreakDownableMainCmd mainCmd) throws CloudException2 {
		final SubCmdController controller = (SubCmdController)controllers.get(mainCmd);
		// Throws instead of returning null, so a null return always means "retry later": too busy,
		// no slot or not enough memory.
		if (controller == null || controller.getPendingCount() == 0) {
			// This throw is outside the try below, so it is not wrapped a second time.
			throw new CloudException2(
			    "[BackupResourceManager.takeSlot] no pending subCmd to take");
		}
		try {
			// Sampling happens on every call, even when checkCpu is off, because the load is also
			// passed to the controller.
			sample();
			double cpuLoad = average();
			long currentHeapSize = SystemInfo.getCurrentHeapSize();
			// Check CPU
			if (checkCpu && cpuLoad >= maxCpuLoad) {
				controller.logger
				    .logToMainCmd("Too" + " busy to run a new subCmd (" +
					    "MaxCpuLoad=" + maxCpuLoad + ", AvgCpuLoad=" + cpuLoad + ", " +
					    "CurrentHeapSize=" + currentHeapSize +
					    ")");
				// The pending subCmd stays queued for a later call.
				return null;
			}

			// Take slot.
			final RunningSubCmd subCmdRt = controller.takeSlot(cpuLoad, currentHeapSize);
			if (subCmdRt == null)
				return null;

			log("mainCmd " + mainCmd.getId() + " toke slot");
			return subCmdRt.key;
		} catch (Throwable ex) {
			throw new CloudException2(
			    "[BackupResourceManager.takeSlot] Fail to get subCmd to run",
			    ex);
		}
	}

	/**
	 * Count the running subCmd.
	 * 
	 * @return the number of running subCmd in all controllers.
	 */
	private synchronized int countRunningSubCmds() {
		int count = 0;
		for (Iterator it = controllers.values().iterator(); it.hasNext();) {
			SubCmdController controller = (SubCmdController)it.next();
			count += controller.getRunningCount();
		}
		return count;
	}

	/**
	 * Count the waiting subCmd.
	 * 
	 * @return the number of pending subCmd in all controllers.
	 */
	private synchronized int countPendingSubCmds() {
		int count = 0;
		for (Iterator it = controllers.values().iterator(); it.hasNext();) {
			SubCmdController controller = (SubCmdController)it.next();
			count += controller.getPendingCount();
		}
		return count;
	}

	/**
	 * Total the RG count of all running subCmds.
	 * 
	 * @return the total RG count of the running subCmds.
	 */
	public synchronized int countRunningRg() {
		int count = 0;
		for (Iterator it = controllers.values().iterator(); it.hasNext();) {
			SubCmdController controller = (SubCmdController)it.next();
			Collection subCmdResourceList = controller.getRunningSubCmds();
			for (Iterator it2 = subCmdResourceList.iterator(); it2.hasNext();) {
				RunningSubCmd subCmdRt = (RunningSubCmd)it2.next();
				// Running entries with no key add nothing to the total.
				if (subCmdRt.key != null) {
					count += subCmdRt.key.getRgCount();
				}
			}
		}
		return count;
	}

	/**
	 * Remove the target subCmd from RunningSubThreads NOT PendingSubThreads
	 * 
	 * @param mainCmd
	 *            the target mainCmd
	 * @param subCmd
	 *            the subCmd to remove
	 */
	public synchronized void removeSubCmd(
	    BreakDownableMainCmd mainCmd, BackupSubCommand subCmd) {
		// Checked before the lookup; an unknown mainCmd is ignored without error.
		if (subCmd == null)
			throw new IllegalArgumentException(
			    "[BackupResourceManager.removeSubCmd] SubCmd cannot be null");
		SubCmdController controller = (SubCmdController)controllers.get(mainCmd);
		if (controller != null) {
			if (controller.removeSubCmd(subCmd)) {
				log("subCmd removed : " + subCmd);
			}
		}
	}

	/**
	 * Remove mainCmd from RunningSubThreads and PendingSubThreads if exsist
	 * 
	 * @param mainCmd
	 *            {@link BreakDownableMainCmd}
	 */
	public synchronized void removeMainCmd(BreakDownableMainCmd mainCmd) {
		// Removed first so that the counts below exclude this main command. The monitor stops only
		// when no main command has anything running or pending.
		controllers.remove(mainCmd);
		int runningCount = countRunningSubCmds();
		int pendingCount = countPendingSubCmds();
		log("mainCmd (" + mainCmd.getId() + ") removed , mainCmd count in" +
			" RunningSubThreads = " + runningCount +
			"; PendingSubThreads size = " + pendingCount);
		if (pendingCount == 0 && runningCount == 0)
			onIdle();
	}

	private synchronized void onIdle() {
		stopMonitor();
	}

	/**
	 * To start the MonitorTask if it's not started yet. Does nothing if it is already started.
	 */
	private synchronized void startMonitor() {
		if (monitorFuture != null) {
			return;
		}
		MonitorTask task = new MonitorTask(this);
		monitorFuture = executor.submit(task);
	}

	/**
	 * To stop the MonitorTask and reset the monitorFuture if It's Started
	 */
	private synchronized void stopMonitor() {
		if (monitorFuture != null) {
			// cancel(true) interrupts the monitor thread. The future is cleared so that the next
			// queueSubCmd submits a new task.
			monitorFuture.cancel(true);
			monitorFuture = null;
		}
	}

	public static double getMultiplier() {
		return multiplier;
	}

	public static String formatMemory(long memory) {
		return memory + " (" + SizeFormatter.format(memory, 1) + ")";
	}
}

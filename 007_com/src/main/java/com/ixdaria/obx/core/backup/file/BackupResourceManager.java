/*
 * Limits how many backup sub-commands run at once across all registered main commands, using one
 * shared instance. Each main command registers a SubCmdController, queues work through
 * enqueueSubCmd, gets its next runnable sub-command from takeSlot, and reports completion with
 * removeSubCmd. removeController drops a controller and cancels the scheduler once no controller
 * has anything pending or running. takeSlot turns work away while the average CPU load is at or
 * above the configured limit, and otherwise leaves the heap and concurrency limits to the
 * controller. The limits come from system properties read once at class initialisation, and every
 * method that reads or changes controllers is synchronized on the instance.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.CpuLoadMonitor;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.hotUpload.GoodList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BackupResourceManager extends CpuLoadMonitor
{
    /**
     * Only the exact text true, in any letter case, turns debug output on; a missing or different
     * value keeps log, printConfig and printStatus silent.
     */
    private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("obx.core.backup.file.BackupResourceManager.debug"));

    /**
     * Raw property text, parsed in the static block at the end of the class, where it decides
     * maxSubCmd.
     */
    private static final String maxConcurrentSubCmdOption = System.getProperty("obx.core.backup.file.BackupResourceManager.maxConcurrentSubCmd");

    /**
     * Expected to hold a whole percentage from 1 to 100, which the static block turns into a
     * fraction; any other value keeps the default maxCpuLoad.
     */
    private static final String maxCpuUsageOption = System.getProperty("obx.core.backup.file.BackupResourceManager.maxCpuUsagePercentage");

    /**
     * Fraction of CPU with a default of 0.8; takeSlot turns new work away once the average load
     * reaches it. The static block may replace it, and because that block comes later in the class
     * it runs after this initialiser.
     */
    private static double maxCpuLoad = 0.8;

    /**
     * When false, takeSlot skips the CPU check entirely.
     */
    private static boolean checkCpu = true;

    /**
     * Package-visible so SubCmdPool.hasEnoughMemory can skip its heap check when this is false.
     */
    static boolean checkMemory = true;

    /**
     * Parsed as a double in the static block; only values above zero replace the default of 1.
     */
    private static final String concurrentMultiplierOption = System.getProperty("obx.core.backup.file.BackupResourceManager.concurrentSubCmd.multiplier");

    /**
     * Default 1; other classes read it through getConcurrentMultiplier.
     */
    private static double concurrentSubCmdMultiplier = 1;

    /**
     * Final and assigned only in the static block: the property value when it is positive, capped
     * at 50, and otherwise 50.
     */
    public static final int maxSubCmd;

    /**
     * One controller per main command, with initial capacity 4, load factor 0.75 and concurrency
     * level 2. Keys depend on the main command's own equals and hashCode.
     */
    private final ConcurrentHashMap<AbstractBreakDownableMainCmd<?, ?>, SubCmdController> controllers = new ConcurrentHashMap<>(4, 0.75f, 2);

    /**
     * Created lazily by getInstance and never replaced after that.
     */
    private static BackupResourceManager instance = null;

    static final ThreadGroup threadGroup = new ThreadGroup("[BackupResourceManager]");

    /**
     * Has a single thread, so at most one SchedulerTask runs at a time.
     */
    private final ExecutorService executor;

    // scheduler task currently submitted, null when none is running
    private Future<?> queueTask;

    /**
     * Sum of three fixed reservations, computed once at class load; DefaultSubCmdController uses
     * it as its default free-heap threshold for starting a subCmd.
     */
    public static final long baseReservedMemory = BlockDB.getReservedMemory(true) + TempDatabase.getReservedMemory() + GoodList.getReservedMemory();

    /**
     * Private, so instances come only from getInstance; it prints the configuration when debug is
     * on.
     */
    private BackupResourceManager(boolean isLatestOrLiveBackup) {
        this.executor = Executors.newFixedThreadPool(1, new ResourceThreadFactory(this));
        printConfig();
    }

    /**
     * Synchronized on the class so two first callers cannot create two instances; after the first
     * call, every caller gets the same object whatever flag it passes.
     */
    public synchronized static BackupResourceManager getInstance(boolean isLatestOrLiveBackup) {
        if (instance == null) {
            instance = new BackupResourceManager(isLatestOrLiveBackup);
        }
        return instance;
    }

    /**
     * Fixed value that does not depend on any configured limit.
     */
    public int getMaxThreads() {
        return 128;
    }

    private void log(String s) {
        if (debug) {
            System.out.println("[BackupResourceManager] " + s);
        }
    }

    public void printConfig() {
        if (debug) {
            System.out.println("Current config: \nCheck CPU: " + checkCpu + "\nCheck Memory: " + checkMemory + "\nMax Cpu Usage: " + maxCpuLoad + "\nDebug revise per tick: " + getRevisePerTick()
                + "\nNum of cores: " + SystemInfo.getNumberOfProcessors()
            );
        }
    }

    /**
     * Synchronized with the registration methods, so the dump shows one consistent set of
     * controllers; running entries appear with their id and status, pending ones only as counts.
     */
    public synchronized void printStatus() {
        if (debug) {
            System.out.println("[BackupResourceManager] Total Running subCmd = " + countRunningSubCmd());
            System.out.println("[BackupResourceManager] Total Running RG = " + countRunningResourceGroups());
            System.out.println("[BackupResourceManager] RunningSubCmd : ");
            for (Map.Entry<AbstractBreakDownableMainCmd<?, ?>, SubCmdController> entry : controllers.entrySet()) {
                System.out.println(entry.getKey().getCmdName() + " - " + entry.getValue().getRunningCount());
                for (RunningSubCmd runningSubCmd : entry.getValue().getRunningSubCmds()) {
                    SharedBlockSubCmd subCmd = runningSubCmd.subCmd;
                    System.out.println("[" + subCmd.getSubCmdId() + "] " + subCmd.getStatusInfo());
                }
            }
            System.out.println("[BackupResourceManager] PendingSubCmd : ");
            for (Map.Entry<AbstractBreakDownableMainCmd<?, ?>, SubCmdController> entry : controllers.entrySet()) {
                System.out.println(entry.getKey().getCmdName() + " - " + entry.getValue().getPendingCount());
            }
        }
    }

    /**
     * The lookup and the put happen under the instance lock, so two registrations for the same
     * main command cannot both succeed; the second one throws and the first controller stays in
     * place.
     */
    public synchronized void registerController(AbstractBreakDownableMainCmd<?, ?> mainCmd, SubCmdController newController) throws Exception {
        SubCmdController controller = controllers.get(mainCmd);
        if (controller != null) {
            throw new Exception("Target mainCmd already defined in BackupResourceManager");
        } else {
            controllers.put(mainCmd, newController);
        }
    }

    /**
     * Queues the subCmd on its main command's controller and then makes sure a scheduler task is
     * submitted. An unregistered main command throws before anything is queued or scheduled.
     */
    public synchronized void enqueueSubCmd(AbstractBreakDownableMainCmd<?, ?> mainCmd, QueuedSubCmd subCmd) throws Exception {
        SubCmdController controller = controllers.get(mainCmd);
        if (controller == null) {
            throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
        } else {
            int numEnqueued = controller.enqueue(subCmd);
            log("mainCmd " + mainCmd.getCmdName() + " queued subCmd , current queue size = " + numEnqueued);
        }
        // Runs after every successful enqueue; startScheduler does nothing when a task is already
        // submitted.
        startScheduler();
    }

    /**
     * Passes the class on to the controller; DefaultSubCmdController ignores it and marks its
     * whole pool as stopping.
     */
    public synchronized void endQueueSlot(AbstractBreakDownableMainCmd<?, ?> mainCmd, Class<? extends QueuedSubCmd> cls) throws Exception {
        SubCmdController controller = controllers.get(mainCmd);
        if (controller == null) {
            throw new Exception("Target mainCmd is NOT defined in BackupResourceManager");
        } else {
            controller.endSlot(cls);
            log("mainCmd " + mainCmd.getCmdName() + " end queue slot " + cls.getSimpleName());
        }
    }

    public synchronized boolean hasPendingSubCmd(AbstractBreakDownableMainCmd<?, ?> mainCmd) {
        SubCmdController controller = controllers.get(mainCmd);
        return controller != null && controller.getPendingCount() > 0;
    }

    public synchronized boolean hasQueuedSubCmd(AbstractBreakDownableMainCmd<?, ?> mainCmd) {
        return hasPendingSubCmd(mainCmd);
    }

    /**
     * Returns the next subCmd to run for this main command, or null when it has to wait. The main
     * command must be registered and have a pending entry, otherwise CloudException is thrown.
     * Example: with maxCpuLoad 0.8 and an average load of 0.85 it returns null without touching
     * the queue; at 0.5 the controller decides, based on concurrency and heap.
     */
    public synchronized SharedBlockSubCmd takeSlot(AbstractBreakDownableMainCmd<?, ?> mainCmd) throws CloudException {
        SubCmdController controller = controllers.get(mainCmd);
        if (controller == null || controller.getPendingCount() == 0) {
            throw new CloudException("[BackupResourceManager.takeSlot] no pending subCmd to take");
        }
        RunningSubCmd subCmd;
        try {
            updateCpuLoad();
            double avgCpuLoad = getAverageCpuLoad();
            long currHeapSize = SystemInfo.getCurrentHeapSize();
            if (checkCpu && avgCpuLoad >= maxCpuLoad) {
                // Logged through the controller's logger, so the message goes to that main
                // command's event handler instead of standard output.
                controller.logger.log("Too busy to run a new subCmd (MaxCpuLoad=" + maxCpuLoad + ", AvgCpuLoad=" + avgCpuLoad + ", CurrentHeapSize=" + currHeapSize + ")");
                return null;
            }
            // The controller applies its own concurrency and memory checks; null means it declined
            // to start anything.
            subCmd = controller.takeSlot(avgCpuLoad, currHeapSize);
            if (subCmd == null) {
                return null;
            }
            log("mainCmd " + mainCmd.getCmdName() + " toke slot");
        } catch (Throwable e) {
            throw new CloudException("[BackupResourceManager.takeSlot] Fail to get subCmd to run", e);
        }
        return subCmd.subCmd;
    }

    private synchronized int countRunningSubCmd() {
        int n = 0;
        for (SubCmdController controller : controllers.values()) {
            n += controller.getRunningCount();
        }
        return n;
    }

    private synchronized int countPendingSubCmd() {
        int n = 0;
        for (SubCmdController controller : controllers.values()) {
            n += controller.getPendingCount();
        }
        return n;
    }

    /**
     * Adds up getTaskIndex of every running subCmd across all controllers, skipping entries whose
     * subCmd is null.
     */
    public synchronized int countRunningResourceGroups() {
        int n = 0;
        for (SubCmdController controller : controllers.values()) {
            for (RunningSubCmd subCmd : controller.getRunningSubCmds()) {
                if (subCmd.subCmd != null) {
                    n += subCmd.subCmd.getTaskIndex();
                }
            }
        }
        return n;
    }

    /**
     * Null is rejected outright; an unknown main command, or a subCmd that is not currently
     * running, is silently ignored.
     */
    public synchronized void removeSubCmd(AbstractBreakDownableMainCmd<?, ?> mainCmd, SharedBlockSubCmd subCmd) {
        if (subCmd == null) {
            throw new IllegalArgumentException("[BackupResourceManager.removeSubCmd] SubCmd cannot be null");
        }
        SubCmdController controller = controllers.get(mainCmd);
        if (controller != null && controller.removeSubCmd(subCmd)) {
            log("subCmd removed : " + subCmd);
        }
    }

    /**
     * Removes first, so the counts below cover only the remaining controllers; the scheduler is
     * cancelled only when none of them has anything pending or running.
     */
    public synchronized void removeController(AbstractBreakDownableMainCmd<?, ?> cmd) {
        controllers.remove(cmd);

        int countRunningSubThreads = countRunningSubCmd();
        int countPendingSubThreads = countPendingSubCmd();
        log("mainCmd (" + cmd.getCmdName() + ") removed , mainCmd count in RunningSubThreads = " + countRunningSubThreads + "; PendingSubThreads size = " + countPendingSubThreads);

        if (countPendingSubThreads == 0 && countRunningSubThreads == 0) {
            stopIfIdle();
        }
    }

    private synchronized void stopIfIdle() {
        cancelScheduler();
    }

    /**
     * queueTask serves as the running flag: a new task is submitted only when the field is null.
     */
    private synchronized void startScheduler() {
        if (queueTask == null) {
            SchedulerTask schedulerTask = new SchedulerTask(this);
            queueTask = executor.submit(schedulerTask);
        }
    }

    private synchronized void cancelScheduler() {
        if (queueTask != null) {
            // Cancels with interruption, so a running scheduler thread is interrupted, then clears
            // the field so the next enqueue can submit a fresh task.
            queueTask.cancel(true);
            queueTask = null;
        }
    }

    public static double getConcurrentMultiplier() {
        return concurrentSubCmdMultiplier;
    }

    /**
     * Gives the raw byte count followed by the SizeFormatter form in parentheses.
     */
    public static String formatMemory(long memSize) {
        return memSize + " (" + SizeFormatter.format(memSize, 1) + ")";
    }

    static {
        // Zero means not set; a parse failure also leaves zero, which selects the default of 50
        // below.
        int maxConcurrentSubCmdData = 0;
        if (maxConcurrentSubCmdOption != null) {
            try {
                maxConcurrentSubCmdData = Integer.parseInt(maxConcurrentSubCmdOption);
            } catch (NumberFormatException nfe) {
                // do nothing
            }
        }

        // Zero, whether the property is missing or fails to parse, keeps the default CPU limit
        // below.
        int maxCpuLoadInPercentage = 0;
        if (maxCpuUsageOption != null) {
            try {
                maxCpuLoadInPercentage = Integer.parseInt(maxCpuUsageOption);
            } catch (NumberFormatException nfe) {
                // do nothing
            }
        }

        final String checkCpuOption = System.getProperty("obx.core.backup.file.BackupResourceManager.checkCPU");
        // An empty value keeps the default; any other text except true, in any letter case, turns
        // the check off.
        if (checkCpuOption != null && !"".equals(checkCpuOption)) {
            checkCpu = "true".equalsIgnoreCase(checkCpuOption);
        }

        final String checkMemoryOption = System.getProperty("obx.core.backup.file.BackupResourceManager.checkMemory");
        if (checkMemoryOption != null && !"".equals(checkMemoryOption)) {
            checkMemory = "true".equalsIgnoreCase(checkMemoryOption);
        }

        // Example: a property of 80 gives 50, a property of 10 gives 10, and 0, -5 or non-numeric
        // text give 50.
        maxSubCmd = (maxConcurrentSubCmdData > 0) ? Math.min(maxConcurrentSubCmdData, 50) : 50;

        // Example: 75 gives 0.75, while 0 or 150 keep 0.8.
        maxCpuLoad = (maxCpuLoadInPercentage > 0 && maxCpuLoadInPercentage <= 100) ? (double)maxCpuLoadInPercentage / 100 : maxCpuLoad;

        if (concurrentMultiplierOption != null) {
            try {
                double multiplier = Double.parseDouble(concurrentMultiplierOption);
                // Zero and negative values are ignored, so the multiplier always stays positive.
                if (multiplier > 0) {
                    concurrentSubCmdMultiplier = multiplier;
                }
            } catch (NumberFormatException nfe) {
                // do nothing
            }
        }
    }
}

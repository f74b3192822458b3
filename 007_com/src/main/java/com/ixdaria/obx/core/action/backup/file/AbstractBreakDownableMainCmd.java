/*
 * Base for backup commands that split their sources into groups and size their memory use by a
 * JVM-wide strategy. A static block picks the strategy once, from a system property or from the
 * heap size. The constructor registers the command with a shared resource manager, builds a
 * scheduler from the limits of its controller, and unregisters again if the heap is too small for
 * the strategy. doBackupWithBreakDown flattens the grouped sources into one selector and attaches
 * it to the upload task. It then waits for request generation to finish before handing the groups
 * to the subclass's backupSources. It also holds helpers for pruning a source selection, deciding
 * when a data synchronization check is due, and deriving request and thread counts from the
 * strategy.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.BreakDownDeltaTracker;
import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.DeltaTracker;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadBaseTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSelector;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AbstractBreakDownableMainCmd<C extends AbstractCommandInfo, AM extends AbstractCloudBackupMgr<?, ?>>
        extends AbstractBackupFileCmd<C, AM>
{
    /**
     * Optional strategy ordinal; when set, it overrides the heap-based choice for every command in
     * the JVM.
     */
    private static final String strategyProperty = System.getProperty("obx.core.action.AbstractBreakDownableMainCmd.backupStrategy");

    /**
     * Shared by all instances and read when sizing buffers, the CPU factor and the log line.
     */
    public static AbstractBreakDownableMainCmd$BackupStrategy strategy;

    static
    {
        if (strategyProperty != null)
        {
            // A non-numeric value fails in parseInt, and an ordinal of 3 or more fails in
            // getInstance, either one during class initialization.
            strategy = AbstractBreakDownableMainCmd$BackupStrategy.getInstance(Integer.parseInt(strategyProperty));
        }
        else
        {
            // MINIMAL if the heap size is at most 1GB, otherwise NORMAL
            strategy = (maxMemory <= 1073741824L
                    // MINIMAL: memoryForBuffering = 256MB
                    ? AbstractBreakDownableMainCmd$BackupStrategy.MINIMAL
                    // NORMAL: memoryForBuffering = 768MB
                    : AbstractBreakDownableMainCmd$BackupStrategy.NORMAL
            );
        }

        if (DEBUG)
        {
            System.out.println("[AbstractBreakDownableMainCmd] Backup Strategy: " + strategy);
        }
    }

    public BackupSetEventDispatcher settings = null;
    public final BackupResourceManager fileHandler;
    public final ReplicateScheduler resourceMonitor;

    protected final SubCmdController memoryManager;

    /**
     * The steps are ordered: the controller must exist before it is registered, and the scheduler
     * takes its sizes from the controller's maximum running count and the resource manager's
     * thread limit.
     */
    protected AbstractBreakDownableMainCmd(C commandInfo, BackupSet backupSet, String actionLabel,
            String description, BackupSetEventDispatcher settings, String prefixCloudFolder,
            BackupOptions<?> backupOptions, AbstractDestination destination) throws Exception
    {
        super(commandInfo, backupSet, actionLabel, description, settings, prefixCloudFolder, backupOptions,
                destination);

        this.settings = settings.copy();

        // The resource manager instance is chosen by whether the command info reports a CBS run.
        fileHandler = BackupResourceManager.getInstance(commandInfo.isCbs());
        memoryManager = createMemoryManager();
        fileHandler.registerController(this, memoryManager);
        resourceMonitor = new ReplicateScheduler(memoryManager.getMaxRunning(), fileHandler.getMaxThreads());

        long minimalXmxRequired = strategy.getMinimalXmxRequired();
        // Allows 20% slack on the heap: NORMAL needs 2147483648 bytes, so a 1.8 GiB heap passes
        // (2.16 GiB) and a 1.6 GiB heap fails (1.92 GiB).
        if (maxMemory * 1.2 < minimalXmxRequired)
        {
            // The registration and scheduler from a few lines above are undone before throwing, so
            // a failed construction does not stay registered.
            fileHandler.removeController(this);
            stopResourceMonitor();
            throw new RuntimeException("Backup Strategy " + strategy + " cannot be applied with heap size "
                    + ByteSizeFormat.format(maxMemory) + ". Minimal heap size=" + ByteSizeFormat.format(minimalXmxRequired));
        }
    }

    protected SubCmdController createMemoryManager()
    {
        return new DefaultSubCmdController(this);
    }

    @Override
    protected void releaseResources()
    {
        try
        {
            super.releaseResources();
        }
        finally
        {
            fileHandler.removeController(this);
        }
    }

    @Override
    protected DeltaTracker createFileTask(AbstractCommandInfo commandInfo, BackupSetEventDispatcher settings, BackupSet backupSet,
            String remoteHome)
    {
        return new BreakDownDeltaTracker(commandInfo, settings, backupSet, remoteHome);
    }

    @Override
    protected String getDownloadStartMessage()
    {
        String strLogTag = getLogTag();
        // The log tag is added in parentheses only when it is non-null and non-empty.
        return MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", userContext.getLocale(),
                new Object[] { MessageBundle.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", userContext.getLocale())
                        + ((strLogTag != null && !"".equals(strLogTag)) ? " (" + strLogTag + ")" : "") });
    }

    @Override
    protected String getExtraTag()
    {
        // In debug mode every line is prefixed with the bracketed log tag instead of the inherited
        // extra tag.
        return DEBUG ? "[" + getLogTag() + "] " : super.getExtraTag();
    }

    @Override
    protected abstract String getLogTag();

    @Override
    protected abstract HotUploadScanner createUploadTask(HotUploadContext filter);

    /**
     * Precondition: the request generator must eventually report complete or the command must be
     * stopped, or this loop never ends.
     */
    protected void doBackupWithBreakDown(HotUploadContext filter, LinkedHashMap<String, ArrayList<SelectedSource>> srcs)
            throws Exception
    {
        backupReporter.fireRawEvent("[" + getLogTag() + "] breakdown sources: " + srcs);
        ArrayList<String> dirs = new ArrayList<String>();
        ArrayList<SelectedSource> objs = new ArrayList<SelectedSource>();

        // Paths and source objects are collected in parallel lists, in the map's insertion order,
        // with groups flattened one after another.
        Iterator<ArrayList<SelectedSource>> it = srcs.values().iterator();
        while (it.hasNext())
        {
            ArrayList<SelectedSource> list = it.next();
            for (SelectedSource ss : list)
            {
                dirs.add(ss.getPath());
                objs.add(ss);
            }
        }

        // The count is the number of groups, not of sources: three keys give 3 and break-down on;
        // one key with many sources gives 1 and off.
        if (backupStats instanceof BreakDownDeltaTracker)
        {
            ((BreakDownDeltaTracker) backupStats).setBreakDownCount(srcs.size());
            ((BreakDownDeltaTracker) backupStats).setBreakDown(srcs.size() > 1);
        }

        HotUploadSelector selector = new HotUploadSelector(dirs, objs, userContext, filter,
                backupSet.isFollowLink(), ((AbstractCloudBackupMgr<?, ?>) activeCmd).getTmpDB());

        // set the delta selector to local file watcher.
        Object uploadTask = createUploadTask(filter);
        // The selector can only be attached to a HotUploadBaseTask, so any other task type stops
        // the backup here.
        if (!(uploadTask instanceof HotUploadBaseTask))
        {
            throw new RuntimeException("[AbstractBreakDownableCmd.doBackupWithBreakDownSelectedSource]"
                    + " localFileWatcher is expected to be OnShallUpload_Watcher_BreakDownable.");
        }

        HotUploadBaseTask localFileWatcher = (HotUploadBaseTask) uploadTask;

        localFileWatcher.begin();
        try
        {
            localFileWatcher.setSelector(backupSet, selector);

            // wait for requestGenerator to be completed.
            while (!requestGenerator.isComplete())
            {
                if (isStopped())
                {
                    return;
                }
                Thread.sleep(500L);
            }

            // The hook runs only after every request has been generated and before any group is
            // backed up.
            onBreakDownComplete();

            backupSources(srcs);
        }
        finally
        {
            // The watcher is ended and the selector's good list closed on every exit, including
            // exceptions and early stop.
            localFileWatcher.end();
            selector.closeGoodList();
        }
    }

    protected abstract void backupSources(LinkedHashMap<String, ArrayList<SelectedSource>> srcs)
            throws Exception;

    // -- Static methods --//
    public static void removeSourceSelection(BackupSet oldBackupSet, BackupSet backupSet, String source,
            List<String> breakDownList)
    {
        // A source that is itself deselected loses that deselection and any matching selection.
        if (backupSet.getDeselectedSourceList().contains(source))
        {
            backupSet.removeDeselectedSource(source);
            if (backupSet.getSelectedSourceList().contains(source))
            {
                backupSet.removeSelectedSource(source);
            }
        }

        // Keeps only deselections inside the source, using the old set's separator: for source
        // "/data" with "/", "/data/tmp" stays while "/other" is dropped.
        for (String deselectedSource : backupSet.getDeselectedSourceList())
        {
            if (!deselectedSource.startsWith(source + oldBackupSet.getBackupSeparator())
                    && !deselectedSource.equals(source))
            {
                backupSet.removeDeselectedSource(deselectedSource);
            }
        }

        // Break-down sources are removed from both lists, since they are backed up as their own
        // groups.
        for (String breakDownSource : breakDownList)
        {
            backupSet.removeSelectedSource(breakDownSource);
            backupSet.removeDeselectedSource(breakDownSource);
        }

        boolean isSelected = oldBackupSet.isSelected(new Filterable$BasicDirectory(source));
        // A source the old set did not select outright but covered partly is dropped from the
        // selected list.
        if ((!isSelected) && oldBackupSet.isPartial(source))
        {
            backupSet.removeSelectedSource(source);
        }
    }

    public void stopResourceMonitor()
    {
        // Null-safe, so the constructor's failure path can call it.
        if (resourceMonitor != null)
        {
            resourceMonitor.stop(true, false);
        }
    }

    @Override
    protected void beforeBackup()
    {

    }

    /*
     * Update destination settings if have changes
     */
    @Override
    protected void saveDestinationSettings()
    {
        User owner = userContext.getUser();
        // Writes the settings only when updating reports a change; with no destination settings,
        // null settings are passed in.
        if (remoteBdb != null && owner != null && owner.updateDestinationSettings(userContext, remoteBdb,
                destinationSettings != null ? destinationSettings.getSettings() : null, destinationSettings))
        {
            owner.writeDestinationSettings(userContext, backupSet.getID(), destination.getID(), true, true, false,
                    false, false, false, false, false);
        }
    }

    protected void finishTask()
    {
        if (backupStats instanceof BreakDownDeltaTracker)
        {
            ((BreakDownDeltaTracker) backupStats).finish();
        }
    }

    public boolean isBreakDownSupported()
    {
        return false;
    }

    /**
     * Returns false when the check should run and true when it should be skipped.
     */
    protected boolean checkDataSynchronization(String jobLabel, int dsc_interval, long dsc_lastrun,
            String dsc_currentrun, BackupSetEventDispatcher settings)
    {
        // false if the data synchronization check should run
        boolean run = true;
        // Used only in the raw log line; empty when there was no previous run.
        String last = dsc_lastrun > 0 ? DateUtil.format(new Date(dsc_lastrun), "yyyy-MM-dd-HH-mm-ss") : "";
        StringBuffer buffer = new StringBuffer();

        // A negative interval disables the check, zero runs it every job, and a positive interval
        // counts days since the last run.
        if (dsc_interval < 0) // disabled
        {
            buffer.append(MessageBundle.getMessage("DATA_SYNCHRONIZATION_CHECK_DISABLED", jobLabel))
                    .append(" (iDscInterval = ")
                    .append(dsc_interval).append(")");

            settings.fireLogInfoIfChanged(buffer.toString());
        }
        else if (dsc_interval == 0) // every job
        {
            run = false;
            buffer.append(MessageBundle.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", jobLabel))
                    .append(" (iDscInterval = ")
                    .append(dsc_interval).append(")");

            settings.fireLogInfoIfChanged(buffer.toString());
        }
        else
        {
            if (dsc_lastrun <= 0) // first time backup
            {
                run = false;
                buffer.append(MessageBundle.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", jobLabel))
                        .append(" (1st time)");

                settings.fireLogInfoIfChanged(buffer.toString());
            }
            else
            {
                // Stays -1 if the current run time cannot be parsed, so with a positive interval
                // the check is skipped and the remaining days are reported as interval + 1.
                long diffDay = -1;

                try
                {
                    // Whole days, truncated: 6 days 23 hours count as 6.
                    diffDay = TimeUnit.DAYS.convert(DateUtil.parse(dsc_currentrun, "yyyy-MM-dd-HH-mm-ss").getTime() - dsc_lastrun, TimeUnit.MILLISECONDS);
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }

                settings.fireRawEvent(jobLabel + " Data Synchronization Check Record: "
                        + "Last Job=" + last + ", " + "Current=" + dsc_currentrun + ", "
                        + "Diff=" + diffDay);

                String interval = "";
                // With interval 7, a gap of 10 days runs the check, while a gap of 3 reports 4
                // days remaining.
                if (diffDay >= dsc_interval)
                {
                    run = false;
                    interval = MessageBundle.getMessage("RUN_DATA_SYNCHRONIZATION_CHECK", jobLabel);
                }
                else
                {
                    interval = MessageBundle.getMessage("NEXT_DATA_SYNCHRONIZATION_CHECK", jobLabel, Long.toString(dsc_interval - diffDay));
                }

                settings.fireLogInfoIfChanged(interval);
            }
        }

        return run;
    }

    @Override
    protected void setupBlockCount()
    {
        // Dividing by the dedupe factor and truncating: 8 requests with factor 2.0 give 4 blocks.
        cloudBasic.setBlockCount((int) (requestCount / getDedupeFactor()), true);
        if (backupReporter != null && memoryManager != null)
        {
            backupReporter.fireRawEvent(memoryManager.toString());
        }
    }

    @Override
    protected void initRequestCount()
    {
        // Multi-host sets keep the inherited count; others size concurrency from the strategy's
        // buffer budget, 805306368 bytes for NORMAL.
        if (backupSet.isMultipleHostBackupSet())
        {
            super.initRequestCount();
        }
        else
        {
            calculateConcurrency(strategy.getMemoryForBuffering());
        }
    }

    @Override
    protected String getExtraLogInfo()
    {
        return "Strategy: " + strategy;
    }

    @Override
    protected double getCpuFactor()
    {
        return strategy.getFactor();
    }

    public int getRequestCount()
    {
        return requestCount;
    }

    public int getReducedThreads()
    {
        // Three quarters of the request count, rounded down, but never below 2: 8 gives 6, 2 gives
        // 2.
        return Math.max(2, requestCount * 3 / 4);
    }

    protected void onBreakDownComplete()
    {

    }

    /**
     * Updates the controller with the current heap size and logs its state, only once both the
     * reporter and the controller exist.
     */
    public void refreshMemoryManager()
    {
        if (backupReporter != null && memoryManager != null)
        {
            memoryManager.updateDescription(this, SystemInfo.getCurrentHeapSize());
            backupReporter.fireRawEvent(memoryManager.toString());
        }
    }

}

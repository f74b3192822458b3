/*
 * Runs a Google Workspace backup by rewriting the backup set's selection into per-user app paths
 * and shared-drive paths, breaking them down into per-source slots, and running each slot as a
 * sub-command. resolveSources rewrites the selected and deselected lists. breakDownAndBackup
 * builds and applies the breakdown. queueBreakdown then starts one GwsScanWorker on a
 * single-thread executor, adds a PendingSubThreadSlot to the scheduler for each non-empty entry,
 * and waits. The volatile flags allSourcesQueued and allSubCmdsDone are the handshake between the
 * job thread and the scan thread. The data synchronization check decision is computed once, cached
 * in dscDue, and shared with every sub-command through isDscDue.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.obx.core.backup.file.FileStoreException;
import com.ixdaria.obx.core.backup.file.FileStoreStopException;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.BackupSelection;
import com.ixdaria.obx.core.backup.hotUpload.GwsHotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SyncTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.GoogleService;
import com.ixdaria.obx.cxp.cloud.GoogleServiceFlags;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;

import lombok.SneakyThrows;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class BackupGwsCmd extends BackupCmd implements GwsBackupMgrApi
{
    /**
     * Raw value of the GWS.DSCInterval system property; it is null when the property is not set,
     * and it is logged as is next to the effective interval.
     */
    private static final String dscIntervalOption = System.getProperty("GWS.DSCInterval");

    /**
     * Check interval in seconds, parsed from the property, with 60 passed to toInt as the fallback
     * value.
     */
    private static final int dscIntervalSeconds = NumberUtil.toInt(dscIntervalOption, 60);

    /**
     * Root source paths handed to BackupCmd.initSelection whenever a PendingSubThreadSlot builds a
     * sub-command.
     */
    static final List defaultSources = new GwsDefaultSources();

    /**
     * One group shared by the scan threads of every BackupGwsCmd instance.
     */
    private static final ThreadGroup threadGroup = new ThreadGroup("[BackupGwsCmd]");

    /**
     * Runs only the scan worker; it is shut down when runBackup ends.
     */
    private final ExecutorService executor;

    /**
     * Non-null once the scanner has been submitted; startScanner uses it so the worker is
     * submitted at most once per command.
     */
    private Future scanFuture;

    /**
     * Set by the job thread after the queueing loop ends, including when it stops early on cancel;
     * the scan worker keeps polling until this is true and nothing is pending.
     */
    volatile boolean allSourcesQueued = false;

    /**
     * Set by the scan worker as its last step; queueBreakdown sleeps until it becomes true.
     */
    volatile boolean allSubCmdsDone = false;

    /**
     * Null until the first isDscDue call; after that it holds the decision for the whole job.
     */
    private Boolean dscDue = null;

    public BackupGwsCmd(AbstractCommandInfo context, BackupSet backupSet, String timestamp, String jobName, JobLogger logger, String backupDir,
                        ResourceSet resources, AbstractDestination destination)
    {
        super(context, backupSet, timestamp, jobName, logger, backupDir, resources, destination);

        // The factory names the thread after the user, backup set and job timestamp so it can be
        // found in thread dumps. A stack size of 0 lets the platform choose, and the daemon flag
        // keeps a stuck scanner from holding the JVM open.
        this.executor = Executors.newFixedThreadPool(1, r -> {
            User user = context.getUser();
            Thread t = new Thread(threadGroup, r, "BackupGwsCmd-" + user.getName() + "-" + backupSet.getName() + "-" + timestamp, 0L);
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Intentionally empty: this command needs no per-set preparation before the backup.
     */
    @Override
    protected void prepareSet(BackupSet backupSet)
    {
    }

    @Override
    protected void initFileComparator(boolean forVerifyOnly) {
        fileComparator = new GwsFileComparator(context, backupSet, sourceFilter, logger, forVerifyOnly, fileBackup,
                settings);
    }

    /**
     * Returns null when the inherited handler is not a GwsSourceHandler; syncSources checks for
     * that null.
     */
    protected GwsSourceHandler getSourceHandler()
    {
        if (sourceHandler instanceof GwsSourceHandler)
        {
            return (GwsSourceHandler) sourceHandler;
        }
        return null;
    }

    @Override
    protected BackupResult execute() throws BackupException
    {
        BackupResult result = super.execute();
        if (!result.success)
        {
            return result;
        }
        // afterSuccess runs only when the base execution reports success; a failed result is
        // returned unchanged.
        afterSuccess();
        return result;
    }

    @Override
    protected void onFinish()
    {
        super.onFinish();

        User user = context.getUser();
        // The last check time is written only when the job completed, with or without warnings,
        // and isDscDue returns false.
        if ((getStatus().status == BackupStatus.COMPLETED ||
                getStatus().status == BackupStatus.COMPLETED_WITH_WARNING) && !isDscDue())
        {
            String destinationId = destination.getID();

            // Update statistic
            Statistics statistics = destination.getStatistics();
            // The job timestamp has the form yyyy-MM-dd-HH-mm-ss and is turned into epoch
            // milliseconds.
            long timestampLong = DateUtil.parse(timestamp, "yyyy-MM-dd-HH-mm-ss").getTime();

            // Updates this command's own destination object first. The copy found in the user's
            // stored backup set is updated below, and that copy is the one that gets written.
            statistics.setLastOffice365DSCTime(timestampLong);

            String backupSetId = backupSet.getID();
            BackupSet set = user.getBackupSet(backupSetId);
            // If the set or the destination is no longer present in the user's configuration,
            // nothing is persisted.
            AbstractDestination dest = set != null ? set.getDestination(destinationId) : null;

            if (dest != null)
            {
                statistics = dest.getStatistics();
                statistics.setLastOffice365DSCTime(timestampLong);
                try
                {
                    user.writeDestinationOffice365DSCStatus(context, backupSetId, destinationId);
                    logger.info("Updated GWS data synchronization check statistics");
                }
                catch (Throwable t)
                {
                    // A write failure is only logged at info level and does not change the job
                    // status.
                    logger.info("Failed to update GWS data synchronization check statistics (Reason: " + t.getMessage() + ")");
                }
            }
        }
    }

    @Override
    protected void runBackup()
            throws BackupException, FileStoreException, FileStoreStopException, IOException, InterruptedException,
            InvalidAlgorithmParameterException
    {
        try
        {
            super.runBackup();
        }
        finally
        {
            // The finally block stops the scan executor even when the backup throws, waiting up to
            // 60 seconds.
            shutdownExecutor(60L, TimeUnit.SECONDS);
        }
    }

    /**
     * Graceful shutdown first, then shutdownNow on timeout. If the wait is interrupted, it also
     * forces shutdown and rethrows so the caller sees the interruption.
     */
    private void shutdownExecutor(long timeout, TimeUnit unit) throws InterruptedException
    {
        executor.shutdown();
        try
        {
            if (!executor.awaitTermination(timeout, unit))
            {
                executor.shutdownNow();
            }
        }
        catch (InterruptedException e)
        {
            executor.shutdownNow();
            throw e;
        }
    }

    @Override
    protected String getDisabledMessage()
    {
        return Messages.instance.getMessage("BS_GWS_MODULE_NOT_ENABLED", context.getLocale());
    }

    @Override
    protected boolean isModuleEnabled()
    {
        return context.getUser().isGoogleWorkspaceEnabled();
    }

    @Override
    protected String getModuleName()
    {
        return "Google Workspace";
    }

    @Override
    protected SyncTask createHotUploadTask(BackupSelection selection)
        throws HotUploadException
    {
        return new GwsHotUploadTask(context, fileComparator, selection, logger, getModuleName());
    }

    /**
     * Synchronized because sub-commands on worker threads call it through parentCmd as well as the
     * job thread. The first call logs the interval and compares the destination's last check time
     * with this job's timestamp.
     */
    @Override
    public synchronized boolean isDscDue()
    {
        if (dscDue == null)
        {
            logger.info("Google Workspace Data Synchronization Check Interval: Effective = \"" + dscIntervalSeconds + "\"; Debug Option = \"" + dscIntervalOption + "\"");
            long lastDscTimestamp = destination.getStatistics().getLastOffice365DSCTime();
            dscDue = checkDscDue("Google Workspace", dscIntervalSeconds, lastDscTimestamp, timestamp, logger);
        }
        return dscDue;
    }

    @Override
    @SneakyThrows
    protected void breakDownAndBackup(SyncTask task, List destLogList)
    {
        if (isCancelled())
        {
            return;
        }

        // Forces the check decision to be computed and logged before any sub-command asks for it.
        isDscDue();

        GwsBackupMgr backupMgr = (GwsBackupMgr) this.backupMgr;
        LinkedHashMap installationSource = backupMgr.buildBreakdown(backupSet);
        if (installationSource == null)
        {
            // A null breakdown fails the whole backup instead of backing up nothing.
            throw new Exception("Cannot break down selected source");
        }

        backupMgr.applyBreakdown(installationSource);

        // Queue selection
        queueSelection(task.getSelection(), installationSource);
    }

    /**
     * Builds a two-level message: SKIP_BACKUP filled with the localized reason and the item text,
     * then MSG_WITH_REASON wrapping that with the detail.
     */
    private static String skipMessage(String reason, Locale locale, String message, String detail)
    {
        message = Messages.instance.getMessage("SKIP_BACKUP", locale, new Object[]{
                Messages.instance.getMessage(reason, locale), message
        });
        return Messages.instance.getMessage("MSG_WITH_REASON", locale, new Object[]{
                message, detail
        });
    }

    @Override
    protected void queueBreakdown(LinkedHashMap installationSource) throws InterruptedException
    {
        // The scanner must be running before slots are added, so it can start draining while the
        // loop below is still queueing.
        startScanner();

        for (Map.Entry entry : (Set<Map.Entry>) installationSource.entrySet())
        {
            if (isCancelled())
            {
                break;
            }
            
            String userKey = (String) entry.getKey();
            try
            {
                // Entries whose value list is null or empty are skipped without a slot.
                ArrayList values = (ArrayList) entry.getValue();
                if (values != null && !values.isEmpty())
                {
                    PendingSubThreadSlot slot = new PendingSubThreadSlot(this, userKey, values);
                    scheduler.add(this, slot);
                }
            }
            catch (Exception ex)
            {
                // A failure on one entry is logged, and the loop goes on with the next user key.
                logSubCmdFailure(userKey, "doBackupWithBreakDownSelectedSource", ex);
            }
        }

        // Set even after a cancel break, so the worker can see the end of queueing and exit.
        allSourcesQueued = true;
        // wait until the scanner has run all queued sub commands
        while (!allSubCmdsDone)
        {
            // Polls every second; this returns only after the scan worker has released the pool
            // and set allSubCmdsDone.
            Thread.sleep(1000L);
        }
    }

    /**
     * Called from PendingSubThreadSlot.createSubCmd. True means a sub-command should be built. An
     * inaccessible source is logged as skipped and marked skipped. On cancel it returns false
     * without marking a skip.
     */
    final boolean backupSource(String userKey)
    {
        if (!tryAddSource(userKey, backupSet))
        {
            markSkipped();
            return false;
        }

        if (isCancelled())
        {
            return false;
        }

        recordUserInfo(userKey);
        return true;
    }
    
    /**
     * Logs one line with the formatted exception and a compact trace of class.method pairs for
     * each frame; a null exception logs nothing.
     */
    private void logSubCmdFailure(String userKey, String caller, Exception ex)
    {
        if (ex == null)
        {
            return;
        }

        StringBuilder stackTraceBuilder = new StringBuilder(" class = " + ex.getClass());
        StackTraceElement[] stackTraceElementArr = ex.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElementArr)
        {
            String stackTrace = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
            stackTraceBuilder.append(", ").append(stackTrace);
        }
        
        String message = "[BackupGwsCmd." + caller + "] Failed to get backupCmd '" + userKey + "' , reason = " + 
                ExceptionFormatter.format(ex, BackupGwsCmd.debugMode) + ", stack trace = " + stackTraceBuilder;
        logger.error(message);
    }

    private boolean tryAddSource(String sourcePath, BackupSet backupSet)
    {
        GwsBackupMgr backupMgr = (GwsBackupMgr) this.backupMgr;
        try {
            // Any exception from checkAccessible counts as inaccessible. The skip reason key
            // depends on whether the path is a shared drive or a user app.
            backupMgr.checkAccessible(sourcePath);
            return true;
        } catch (Exception ex) {
            String message = skipMessage(
                    GwsPathUtil.isSharedDrive(sourcePath) ? "GWS_SKIP_BACKUP_SHARED_DRIVE_ITEM_TYPE" : "GWS_SKIP_BACKUP_USER_APP_ITEM_TYPE",
                    context.getLocale(),
                    backupMgr.toDisplayPath(sourcePath, null),
                    ex.getMessage());
            logSkip(message);
            return false;
        }
    }

    private void startScanner()
    {
        GwsScanWorker worker;
        // Idempotent: a second call while a scan future exists does nothing.
        if (scanFuture != null)
        {
            return;
        }
        worker = new GwsScanWorker(this);
        scanFuture = executor.submit(worker);
    }
    
    /**
     * Replaces the selection with one path per selected Google service for each accessible,
     * non-suspended user, plus the shared-drive entries already selected. For example, 3 users
     * with 1 suspended and 2 services flagged give 4 user app paths. Every failure, including the
     * two empty cases, is rethrown wrapped in the localized
     * FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH message.
     */
    @Override
    @SneakyThrows
    protected boolean resolveSources()
    {
        try
        {
            GwsBackupMgr backupMgr = (GwsBackupMgr) this.backupMgr;
            List users = backupMgr.getAccessibleUsers(backupSet);
            if (users.isEmpty())
            {
                String message = "No effectively selected user.";
                logError(message, (Throwable) null);
                throw new Exception(message);
            }
            // The stored user info is synced against the full accessible user list before
            // suspended users are filtered out.
            syncSources(users);
            List revisedSources = new ArrayList();
            List revisedDeselectedSources = new ArrayList();
            GoogleServiceFlags aggregator = backupSet.getGwsShortcutSettings();
            GoogleService[] googleServiceArr = GoogleService.getAll();
            List flagSet = new LinkedList();
            for (GoogleService googleService : googleServiceArr)
            {
                if (aggregator.isFlagSet(googleService))
                {
                    flagSet.add(googleService);
                }
            }
            for (com.google.api.services.directory.model.User user : (List<com.google.api.services.directory.model.User>) users)
            {
                // A null suspended flag counts as not suspended.
                Boolean suspended = user.getSuspended();
                if (suspended != null && suspended)
                {
                    String suspendReason = Messages.instance.getMessage("GWS_USER_SUSPENDED", context.getLocale());
                    String reason = user.getSuspensionReason();
                    if (reason != null && !reason.isEmpty())
                    {
                        suspendReason = suspendReason + " (" + reason + ")";
                    }
                    // A suspended user gets one skip message for the user path, with the
                    // suspension reason appended when the directory gives one.
                    logSkip(skipMessage(
                            "GWS_SKIP_BACKUP_USER_ITEM_TYPE",
                            context.getLocale(),
                            backupMgr.toDisplayPath(GwsPathUtil.buildUserPath(user.getId()), null),
                            suspendReason));
                } else {
                    for (GoogleService googleService : (List<GoogleService>) flagSet)
                    {
                        revisedSources.add(GwsPathUtil.buildUserAppPath(user.getId(), googleService.label));
                    }
                }
            }
            // Shared-drive entries from the original selection and deselection are kept as they
            // stand; other deselected entries are dropped.
            backupSet.getSelectedSourceList().stream()
                .filter(GwsPathUtil::isSharedDrivesRootOrDescendant)
                .forEach(revisedSources::add);
            backupSet.getDeselectedSourceList().stream()
                .filter(GwsPathUtil::isSharedDrivesRootOrDescendant)
                .forEach(revisedDeselectedSources::add);
            if (revisedSources.isEmpty())
            {
                String message = "No selected source after revision.";
                logError(message, (Throwable) null);
                throw new Exception(message);
            }
            // Overwrites the backup set's lists in place, so later breakdown steps see only the
            // revised sources.
            backupSet.setSelectedSourceList(revisedSources);
            backupSet.setDeselectedSourceList(revisedDeselectedSources);
            return true;
        }
        catch (Throwable e)
        {
            if (debugMode)
            {
                e.printStackTrace();
            }
            String exception = ExceptionFormatter.format(e, debugMode);
            String message = Messages.instance.getMessage(
                            "FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH",
                            context.getLocale(), new Object[]{e.getMessage()}) + 
                    " " + exception;
            throw new Exception(message, e);
        }
    }

    @Override
    protected List getSourceKeys(BackupSet backupSet)
    {
        // A new empty list on every call, so no source keys come from this override.
        return new LinkedList();
    }

    private void syncSources(List users)
    {
        GwsSourceHandler sourceHandler = getSourceHandler();
        // Holds the resources lock and syncs only when the handler is a GWS handler and resources
        // are available; otherwise nothing is synced.
        synchronized (resources)
        {
            if (sourceHandler != null && resources.isAvailable())
            {
                sourceHandler.sync((List) users.stream().map(sourceHandler::toUserInfo).collect(Collectors.toList()), new LinkedList());
            }
        }
    }

    private void recordUserInfo(String sourcePath)
    {
        if (sourceHandler == null)
        {
            return;
        }

        // Only user paths or their descendants record user info; shared-drive paths are ignored.
        if (GwsPathUtil.isUserOrDescendant(sourcePath))
        {
            com.google.api.services.directory.model.User user =
                    ((GwsBackupMgr) backupMgr).getGoogleService().getUserById(GwsPathUtil.getUserId(sourcePath));
            try
            {
                // Failures to convert or save are swallowed, so a missing record never fails the
                // source.
                UserInfoRecord vo = ((GwsSourceHandler) sourceHandler).toUserInfo(user);
                sourceHandler.saveUserInfo(destination, vo);
            }
            catch (Exception ex)
            {
                // user info is optional, failures are ignored
            }
        }
    }

    @Override
    public synchronized void stop()
    {
        // Cancels the run before the base stop, so the queueing loop and the scan worker see
        // isCancelled and wind down.
        cancelRun();
        super.stop();
    }

    @Override
    protected SubCmdController createFileScheduler()
    {
        // The scheduler used by queueBreakdown and the scan worker is the GWS-specific controller.
        return new GwsSubCmdController(this);
    }
}

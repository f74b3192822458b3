/*
 * Runs a Google Workspace backup job as a main command that splits the selection into per-source
 * sub commands. isSaveSourceKeys first rewrites the backup set's selection into concrete user-app,
 * shared-drive and Chats paths. runSubCommands then submits a QueueWorker once to a single-thread
 * daemon executor and queues one PendingSubThreadSlot per target to the backup file manager. Chat
 * sources are queued last and in stages gated by pendingCount, which queued Chat sources raise and
 * finished GwsSourceBackupCmd instances lower. The data synchronization check result is computed
 * once and cached, and after a completed, non-resumable run the check time is written back to the
 * destination statistics.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ClosableIterator;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.ani.util.TypedPath;
import com.ixdaria.obx.core.backup.file.CountingBackupStatistics;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.FileBackupStateException;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.LimitedScanTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.GwsService;
import com.ixdaria.obx.cxp.cloud.GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;

import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class BackupGwsCmd
    extends BreakDownableMainCmd
    implements SubCmdMarker
{
    /**
     * Raw value of the GWS.DSCInterval system property, kept only for the log line in isResumable;
     * null when the property is not set.
     */
    private static final String dscIntervalOption =
                                                  System.getProperty("GWS.DSCInterval");

    /**
     * Check interval in seconds parsed from the property, with 60 passed as the fallback value.
     */
    private static final int dscIntervalSeconds =
                                                LongByteConverter.toInt(dscIntervalOption, 60);

    /**
     * Statically built list of the three Google Workspace root paths from GwsDefaultSources.
     */
    static final List<String> defaultSources = new GwsDefaultSources();

    /**
     * Multi-thread related field.
     */
    private static final ThreadGroup daemonThreadGroup = new ThreadGroup("[BackupGwsCmd]");

    /**
     * Single-thread pool that runs the producer task; created per command and shut down in
     * cleanupBackup.
     */
    private final ExecutorService executor;

    /**
     * Non-null once startProducer has run, which is what keeps a second call from submitting
     * another worker.
     */
    private Future syncTask; // producer task, submitted once

    /**
     * Volatile, so a thread other than the one running runSubCommands sees the write without
     * locking.
     */
    volatile boolean sourcesQueued = false; // set once all sources are queued

    /**
     * runSubCommands polls it once a second and does not return until it becomes true; being
     * volatile, a write from another thread is seen.
     */
    volatile boolean sourcesDone = false; // the main thread waits until this is set

    /**
     * Null means not yet computed; isResumable fills it once, and both the read and the write
     * happen inside that synchronized method.
     */
    private Boolean dscDue = null; // cached result of the data synchronization check

    /**
     * Count of queued Chat sources not yet finished: raised for each Chat app path in
     * runSubCommands and in enqueueSource, lowered in GwsSourceBackupCmd.onBackupDone;
     * waitForPending blocks while it is above zero.
     */
    final AtomicInteger pendingCount = new AtomicInteger(0);

    public BackupGwsCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet,
                        String backupTypeName, String bsetFolderName,
                        BackupTimestamp ts, String bsetClientJobDir,
                        BackupSetRunner runner, AbstractDestination destination)
    {
        super(cmdInfo, backupSet, backupTypeName, bsetFolderName, ts,
              bsetClientJobDir, runner, destination);
        // Each pool thread is a daemon in the shared thread group, named after the user, backup
        // set and backup type, so it does not keep the JVM running and can be told apart; a stack
        // size of 0 means the JVM default.
        executor = Executors.newFixedThreadPool(1, (Runnable r) -> {
            Thread th;
            User user = cmdInfo.getUser();
            th = new Thread(daemonThreadGroup, r, "BackupGwsCmd-"
                    + user.getName() + "-" + backupSet.getName() + "-"
                    + backupTypeName, 0L);
            th.setDaemon(true);
            return th;
        });

    }

    // no preparation needed for this module
    @Override
    protected void prepareBackupSet(BackupSet backupSet)
    {}

    @Override
    protected void initFileMatcher(boolean delta)
    {
        fileMatcher = new DriveItemMatcher(cmdInfo, backupSet, backupFileSet,
                                 statusLogger, delta, requestGenerator,
                                 tempFolder);
    }

    /**
     * Returns the sync command only when it is a UserBackupManager and null otherwise, so every
     * caller must check for null.
     */
    protected UserBackupManager getSyncCmd()
    {
        return syncCmd instanceof UserBackupManager
            ? (UserBackupManager) syncCmd
            : null;
    }

    @Override
    protected BackupFileContext prepareBackupContext() throws BackupJobException
    {
        BackupFileContext ctx = super.prepareBackupContext();
        // When the parent context is not ready, setUpBackup is not called and the unready context
        // is returned unchanged.
        if (!ctx.ready)
        {
            return ctx;
        }
        setUpBackup();
        return ctx;
    }

    @Override
    protected void onBackupFinished()
    {
        super.onBackupFinished();
        // Update the last DSC time.
        User user = cmdInfo.getUser();
        // The && binds first: the update is skipped when the status is neither COMPLETED nor
        // COMPLETED_WITH_WARNING, or whenever isResumable returns true, whatever the status.
        if (getResult().status != BackupStatus.COMPLETED
                && getResult().status != BackupStatus.COMPLETED_WITH_WARNING
                || isResumable())
        {
            return;
        }

        String destId = destination.getID();
        Statistics destStats = destination.getStatistics();
        // The check time is this job's start, parsed from the backup set folder name with the
        // pattern yyyy-MM-dd-HH-mm-ss and taken as epoch milliseconds.
        long n = LogPrefixProvider.parseDate(bsetFolderName,
                                             "yyyy-MM-dd-HH-mm-ss").getTime();
        destStats.setLastOffice365DSCTime(n);
        String backupSetId = backupSet.getID();
        // The same time is set on the destination found through the user's backup set before the
        // status is written; when that set or destination no longer exists, nothing is written.
        BackupSet backupSet1 = user.getBackupSet(backupSetId);
        AbstractDestination destination1 = backupSet1 != null
            ? backupSet1.getDestination(destId)
            : null;
        if (destination1 != null)
        {
            destination1.getStatistics().setLastOffice365DSCTime(n);
            try
            {
                user.writeDestinationOffice365DSCStatus(cmdInfo, backupSetId,
                                                        destId);
                statusLogger
                        .info("Updated GWS data synchronization check statistics");
            }
            catch (Throwable e)
            {
                // A failed write is only logged at info level and not rethrown, so
                // onBackupFinished completes normally.
                statusLogger.info("Failed to update GWS data synchronization check"
                        + " statistics (Reason: " + e.getMessage() + ")");
            }
        }
    }

    @Override
    protected void cleanupBackup() throws BackupJobException, FileBackupException, FileBackupStateException,
            IOException, InterruptedException
    {
        try
        {
            super.cleanupBackup();
        }
        finally
        {
            // Shutting down in finally stops the worker thread even when the parent cleanup
            // throws.
            shutdownExecutor(60L, TimeUnit.SECONDS);
        }
    }

    /**
     * Requests an orderly shutdown, waits up to the timeout, then forces it; if the wait is
     * interrupted it forces the shutdown and rethrows, so the caller still sees the interrupt.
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

    // ================================================================================
    // Backup Module specific methods
    // ================================================================================

    @Override
    protected String getModuleDisabledMessage()
    {
        return ObxResources.messages.getMessage("BS_GWS_MODULE_NOT_ENABLED",
                                                cmdInfo.getLocale());
    }

    @Override
    protected boolean isModuleEnabled()
    {
        return cmdInfo.getUser().isGoogleWorkspaceEnabled();
    }

    @Override
    protected String getModuleName()
    {
        return "Google Workspace";
    }

    @Override
    protected HotUploadWatcher createHotUploader(
                                                 UploadHandler handler)
                                                                        throws BackupException4
    {
        return new LimitedScanTask(cmdInfo, fileMatcher,
                                   handler, statusLogger, getModuleName());
    }

    @Override
    public synchronized boolean isResumable()
    {
        // The check runs at most once per command, so the interval is judged against the
        // statistics as they were at the first call, before onBackupFinished changes them.
        if (dscDue == null)
        {
            statusLogger.info("Google Workspace Data Synchronization Check"
                + " Interval: Effective = \"" + dscIntervalSeconds + "\";"
                + " Debug Option = \"" + dscIntervalOption + "\"");
            long lastUpdated =
                    destination.getStatistics().getLastOffice365DSCTime();
            // The decision comes from checkDscInterval, given the interval, the last recorded
            // check time and this job's folder name.
            dscDue = checkDscInterval("Google Workspace", dscIntervalSeconds,
                                   lastUpdated, bsetFolderName,
                                   statusLogger);
        }
        return dscDue;
    }

    @Override
    @SneakyThrows
    protected void sendBackupFiles(HotUploadWatcher hotLogListener,
                                   List list)
    {
        if (isInterrupted())
        {
            return;
        }
        // Called for its side effect: it computes, logs and caches the check result before the
        // sources are broken down.
        isResumable();
        GwsBackupMgr backupMgr =
                (GwsBackupMgr) this.backupMgr;
        LinkedHashMap userToDriveMap = backupMgr.breakDownSelectedSource(backupSet);
        // A null breakdown stops the job with an exception that @SneakyThrows lets escape without
        // a throws clause.
        if (userToDriveMap == null)
        {
            throw new Exception("Cannot break down selected source");
        }
        backupMgr.setBreakDownMap(userToDriveMap);

        // Set-up and start the back-up tasks
        doBackupWithBreakDown(hotLogListener.getFileSource(),
                              userToDriveMap);
    }

    /**
     * Builds a localized skip line by nesting three lookups: the item type key becomes a type
     * name, SKIP_BACKUP formats that name with the path, and MSG_WITH_REASON wraps the result with
     * the reason text.
     */
    private static String buildSkipMessage(String itemTypeKey,
                                           Locale locale, String path,
                                           String reason)
    {
        return ObxResources.messages
                .getMessage("MSG_WITH_REASON",
                            locale,
                            new Object[] {ObxResources.messages.getMessage("SKIP_BACKUP",
                                                    locale,
                                                    new Object[] {ObxResources.messages.getMessage(itemTypeKey,
                                                                            locale),
                                                    path}),
                            reason});
    }

    @Override
    protected void runSubCommands(LinkedHashMap subCmdTargetMap)
                                                                 throws InterruptedException
    {
        // The producer is started before any slot is queued; startProducer ignores repeat calls.
        startProducer();
        boolean hasUnqueuedSources = false;
        Iterator itr = subCmdTargetMap.entrySet().iterator();
        String cmdTarget = null;

        while (itr.hasNext())
        {
            if (isInterrupted())
            {
                break;
            }

            Map.Entry entry = (Map.Entry) itr.next();
            cmdTarget = (String) entry.getKey();

            try
            {
                ArrayList subTarget = (ArrayList) entry.getValue();
                // Targets with a null or empty sub-target list are passed over without queuing
                // anything.
                if (subTarget == null || subTarget.isEmpty())
                {
                    continue;
                }

                // Chat sources are queued after the regular ones
                if (GwsPath.isChatsPath(cmdTarget))
                {
                    // The Chats root entries are not queued here; the flag defers them to
                    // enqueueChatSources, which builds its own slots.
                    hasUnqueuedSources = true;
                    continue;
                }

                if (GwsPath.isChatAppPath(cmdTarget))
                {
                    // Each Chat app source counts as pending until its sub command finishes, and
                    // enqueueChatSources waits for these before queuing the Chats root.
                    pendingCount.incrementAndGet();
                }

                PendingSubThreadSlot task = new PendingSubThreadSlot(this,
                                                                     cmdTarget,
                                                                     subTarget);
                backupFileManager.queue(this, task);
            }
            catch (Exception ex)
            {
                // A failure on one target is logged with its stack and the loop moves on to the
                // next target.
                logFailure(cmdTarget, "doBackupWithBreakDownSelectedSource", ex);
            }
        }

        // Queue Chat-related items after regular sources
        if (hasUnqueuedSources)
        {
            enqueueChatSources();
        }

        // Set after the loop and any Chat queuing end, including when the loop broke on an
        // interruption.
        sourcesQueued = true;

        // wait until the queued sources are done
        while (!sourcesDone)
        {
            // This wait does not check isInterrupted; it ends when sourcesDone is set or when
            // Thread.sleep throws InterruptedException.
            Thread.sleep(1000L);
        }
    }

    /**
     * Queues Chat work in three stages: wait for the Chat app sources to drain, queue the Chats
     * root and wait for it, then queue one source per chat name from the Chat manager. Each wait
     * ends early on interruption, and the chat loop then stops queuing.
     */
    private void enqueueChatSources() throws InterruptedException
    {
        waitForPending();

        final String chatRootPath = "Google Workspace/Chats";
        enqueueSource(chatRootPath);

        waitForPending();  // wait for the root to be done before queuing its chats

        ChatBackupMgr chatMgr = (ChatBackupMgr) ((GwsBackupMgr)
                backupMgr).getBackupMgr("Chat");
        // Before each chat is queued, CountingBackupStatistics gets a chance to log its progress.
        for (String chatName : (Set<String>) chatMgr.getChats().keySet())
        {
            if (isInterrupted())
            {
                break;
            }
            if (backupStatistics instanceof CountingBackupStatistics)
            {
                ((CountingBackupStatistics) backupStatistics).logIfDue();
            }

            enqueueSource(chatRootPath + "/" + chatName);
        }
    }

    /**
     * Polls once a second until no pending source remains; an interruption ends the wait early
     * without throwing, so callers check isInterrupted themselves.
     */
    private void waitForPending() throws InterruptedException
    {
        while (pendingCount.get() > 0)
        {
            Thread.sleep(1000L);
            if (isInterrupted())
            {
                break;
            }
        }
    }

    /**
     * Wraps the path in a single-element, modifiable list as the slot target, and raises
     * pendingCount before queuing so the count is already up by the time the sub command can
     * finish.
     */
    private void enqueueSource(String sourcePath)
    {
        PendingSubThreadSlot slot = new PendingSubThreadSlot(this, sourcePath,
                new ArrayList<>(
                        Collections.singletonList(new SelectedSource(sourcePath))));
        pendingCount.incrementAndGet();
        backupFileManager.queue(this, slot);
    }

    /**
     * Returns null when the source should not be backed up; otherwise cmdTarget is passed both as
     * target and as source name, and this command as both owner and parent.
     */
    protected BackupGwsSubCmd createSubCmd(BackupSet backupSet,
                                                BackupTimestamp ts,
                                                String cmdTarget,
                                                SingleInstanceBackupMgr sibMgr)
    {
        if (!shouldBackupSource(cmdTarget))
        {
            return null;
        }
        else
        {
            return new GwsSourceBackupCmd(this, cmdInfo, backupSet,
                                          bsetFolderName, backupTypeName, ts,
                                          bsetClientJobDir, sourceKeyStore,
                                          destination, cmdTarget, this, sibMgr,
                                          cmdTarget);
        }
    }

    /**
     * status holds the source id. Unavailable sources reset statistics and are refused; on
     * interruption the source is refused without a reset; an accepted source first has its user's
     * quota recorded by saveUserEntry.
     */
    final boolean shouldBackupSource(String status)
    {
        if (!isSourceAvailable(status, backupSet))
        {
            resetStatistics();
            return false;
        }

        if (isInterrupted())
        {
            return false;
        }

        saveUserEntry(status);

        return true;
    }

    /**
     * Logs one error line with the exception class, the DebugLog description and every stack frame
     * as Class.method, comma separated; a null exception logs nothing.
     */
    private void logFailure(String status, String source, Exception ex)
    {
        if (ex == null)
        {
            return;
        }
        StringBuilder sb = new StringBuilder(" class = " + ex.getClass());
        StackTraceElement[] trace = ex.getStackTrace();
        for (StackTraceElement frame : trace)
        {
            String ele = frame.getClassName() + "." + frame.getMethodName();
            sb.append(", ").append(ele);
        }
        String msg = "[BackupGwsCmd." + source + "] Failed to get "
                + "backupCmd '" + status + "' , reason = "
                + DebugLog.describe(ex, DEBUG)
                + ", stack trace = " + sb;
        statusLogger.error(msg);
    }

    private boolean isSourceAvailable(String id,
                                      BackupSet backupSet)
    {
        GwsBackupMgr backupMgr = (GwsBackupMgr) this.backupMgr;

        // For user paths, a user the sync command marks as skipped for this destination is
        // unavailable; any failure in that check is ignored and the accessibility check still
        // runs.
        if (GwsPath.isUserPath(id))
        {
            try
            {
                UserBackupManager syncCmd = getSyncCmd();
                if (syncCmd != null
                    && syncCmd.isUserSkipped(destination.getID(), GwsPath.getUserId(id)))
                {
                    return false;
                }
            }
            catch (Exception e) // on failure, go on with the backup
            {}
        }

        try
        {
            // throws if the source is not accessible
            backupMgr.checkAccessible(id);
            return true;
        }
        catch (Exception exp)
        {
            // An inaccessible source is logged as skipped: the item type is shared drive or user
            // app by path, and the reason is a fixed message for the two service-disabled
            // exceptions or the exception's own message otherwise.
            String msg = null;
            String itemType =
                            GwsPath.isSharedDrivePath(id)
                                ? "GWS_SKIP_BACKUP_SHARED_DRIVE_ITEM_TYPE"
                                : "GWS_SKIP_BACKUP_USER_APP_ITEM_TYPE";
            if (exp instanceof UserServiceDisabledException)
            {
                msg = "GWS_USER_DRIVE_SERVICE_OR_SDK_DISABLED";
            }
            else if (exp instanceof AllManagersServiceDisabledException)
            {
                msg = "GWS_ALL_MANAGERS_DRIVE_SERVICE_OR_SDK_DISABLED";
            }
            logSkipped(buildSkipMessage(itemType,
                                                       cmdInfo.getLocale(),
                                                       backupMgr.resolvePath(id,
                                                                             null),
                                                       msg == null
                                                                   ? exp.getMessage()
                                                                   : ObxResources.messages.getMessage(msg)));
        }

        return false;
    }

    private void startProducer()
    {
        if (syncTask != null)
        {
            return;
        }
        QueueWorker worker = new QueueWorker(this);
        syncTask = executor.submit(worker);
    }

    /**
     * Rewrites the backup set's selected and deselected lists into concrete paths and returns
     * true; any failure, including the checks below, is rethrown as one Exception carrying the
     * localized FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH text.
     */
    @Override
    @SneakyThrows
    protected boolean isSaveSourceKeys()
    {
        try
        {
            GwsBackupMgr backupMgr = (GwsBackupMgr) this.backupMgr;
            List<com.google.api.services.directory.model.User> users =
                                                                     backupMgr.getIncludedUsers(backupSet);

            // An empty user list is reported and thrown at once; the throw is caught below and
            // wrapped like any other failure.
            if (users.isEmpty())
            {
                String msg = "No effectively selected user.";
                reportError(msg, (Throwable) null);
                throw new Exception(msg);
            }

            listDriveLetters(users);
            boolean hasSkip = false;

            List selSrc = new ArrayList();
            ArrayList deselSrc = new ArrayList();

            GwsShortcutSettings settings = backupSet
                    .getGwsShortcutSettings();

            List<GwsService> serviceList =
                                                               new LinkedList<>();
            // Builds the per-user service list: CHAT is left out when the session has chat
            // disabled, enabled services are kept if supported, and an enabled but unsupported
            // service marks the run as having skipped something.
            for (GwsService service : GwsService
                    .values())
            {
                if (service == GwsService.CHAT
                        && !((CloudSession2) backupMgr
                                .getSession()).isChatEnabled())
                {
                    continue;
                }

                if (settings.isEnabled(service))
                {
                    if (isServiceSupported(service))
                    {
                        serviceList.add(service);
                    }
                    else
                    {
                        hasSkip = true;
                    }
                }
            }

            for (com.google.api.services.directory.model.User user : users)
            {
                Boolean suspended = user.getSuspended();
                // A suspended user gets no sources, only a skip line whose reason appends the
                // suspension reason in parentheses when one is given.
                if (suspended != null && suspended)
                {
                    String msg = ObxResources.messages.getMessage("GWS_USER_SUSPENDED",
                                                         cmdInfo.getLocale());
                    String suspensionReason = user.getSuspensionReason();
                    if (suspensionReason != null && !suspensionReason.isEmpty())
                    {
                        msg += " (" + suspensionReason + ")";
                    }
                    logSkipped(buildSkipMessage("GWS_SKIP_BACKUP_USER_ITEM_TYPE",
                                                               cmdInfo.getLocale(),
                                                               backupMgr.resolvePath(GwsPath
                                                                                       .getUserPath(user.getId()),
                                                                                     null),
                                                               msg));
                    hasSkip = true;
                    continue;
                }

                // Each active user gets one path per kept service; for example, 2 active users and
                // 3 kept services give 6 user app paths, while a suspended third user adds none.
                for (GwsService service : serviceList)
                {
                    selSrc.add(GwsPath.getUserAppPath(user
                            .getId(), service.pathName));
                }
            }
            // direct file selection handling
            List<GwsFilter> filterList = backupSet.getGwsFilterList();
            // Shared drives are listed only when the set relates to the Shared Drives root or an
            // include filter targets SHARED_DRIVES.
            if (backupSet.isRelated(new TypedPath("Google Workspace/Shared Drives",
                                                                  "SHARED_DRIVES")) ||
                                                       (filterList != null
                                                               && filterList
                                                                       .stream()
                                                                       .anyMatch((GwsFilter f) -> f
                                                                               .isInclude()
                                                                               && "SHARED_DRIVES"
                                                                                       .equals(f
                                                                                               .getTargetType()))))
            {
                try
                {
                    // called for its side effects only
                    backupMgr.getAppSingleInstanceBackupMgr("Google Workspace/Shared Drives");

                    Iterator itr = backupMgr
                            .listItems("Google Workspace/Shared Drives", null, null);
                    try
                    {
                        while (itr.hasNext())
                        {
                            CloudFileObject entry =
                                                  (CloudFileObject) itr
                                                          .next();
                            if (backupSet.isSelected(entry))
                            {
                                selSrc.add(entry.getPath());
                            }
                        }
                    }
                    finally
                    {
                        // Released in finally so the listing is freed even if reading an entry
                        // throws.
                        if (itr instanceof ClosableIterator)
                        {
                            ((ClosableIterator) itr).release();
                        }
                    }
                    // Only deselections under Shared Drives are carried over; every other
                    // deselection is dropped from the rewritten list.
                    backupSet.getDeselectedSourceList().stream()
                            .filter(GwsPath::isUnderSharedDrives)
                            .forEach(deselSrc::add);
                }
                catch (GwsFetchException e)
                {
                    // A failed shared drive listing skips all shared drives but leaves the user
                    // sources in place.
                    logSkipped(buildSkipMessage("GWS_SKIP_BACKUP_SHARED_DRIVES_ITEM_TYPE",
                                                               cmdInfo.getLocale(),
                                                               "Google Workspace/Shared Drives",
                                                               e.getMessage()));
                    hasSkip = true;
                }
            }

            // The Chats root is added once, separately from the per-user Chat paths.
            if (settings.isEnabled(GwsService.CHAT))
            {
                if (isServiceSupported(GwsService.CHAT))
                {
                    selSrc.add("Google Workspace/Chats");
                }
                else
                {
                    hasSkip = true;
                }
            }

            // An empty list is an error only when nothing was skipped; if a user, service or the
            // shared drive listing was skipped, the job continues with an empty selection.
            if (!hasSkip && selSrc.isEmpty())
            {
                String msg = "No selected source after revision.";
                reportError(msg, (Throwable) null);
                throw new Exception(msg);
            }

            // Removes a path when its entry cannot be resolved or calculateFilStatus returns 1;
            // only resolvable paths with any other status are kept.
            for (Iterator itr = selSrc.iterator(); itr.hasNext();)
            {
                CloudFileObject entry = backupMgr.getEntry((String) itr
                        .next());
                if (entry != null && backupSet
                        .calculateFilStatus(entry) != 1)
                {
                    continue;
                }
                itr.remove();
            }

            backupSet.setSelectedSourceList(selSrc);
            backupSet.setDeselectedSourceList(deselSrc);

            return true;
        }
        catch (Throwable e)
        {
            if (DEBUG)
            {
                e.printStackTrace();
            }
            String s = DebugLog
                    .describe(e, DEBUG);
            // The localized message is followed by the DebugLog description, and the original
            // throwable is kept as the cause.
            s = ObxResources.messages
                    .getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH",
                                cmdInfo.getLocale(), new Object[] {e.getMessage()})
                    + " " + s;
            throw new Exception(s, e);
        }
    }

    /**
     * Accepts every service here; a subclass can override it, and isSaveSourceKeys counts an
     * unsupported enabled service as skipped.
     */
    protected boolean isServiceSupported(GwsService service)
    {
        return true;
    }

    @Override
    protected List collectBackupSources(BackupSet backupSet)
    {
        // Always returns a new, empty list.
        return new LinkedList();
    }

    // passes the users' quota items to the user backup manager
    private void listDriveLetters(List<com.google.api.services.directory.model.User> users)
    {
        UserBackupManager uMgr = getSyncCmd();

        // Done under the sourceKeyStore lock and only on a full update, passing one quota item per
        // user and an empty second list.
        synchronized (sourceKeyStore)
        {
            if (uMgr != null && sourceKeyStore.isFullUpdate())
            {
                uMgr.updateQuotas(users.stream().map(uMgr::createQuotaItem).collect(Collectors.toList()), new LinkedList<QuotaItem>());
            }
        }
    }

    private void saveUserEntry(String id)
    {
        // Records the quota of the user behind a user path with the sync command for this
        // destination; other paths and a null sync command do nothing.
        if (syncCmd == null)
        {
            return;
        }
        if (GwsPath.isUserPath(id)) // collect user last quota
        {
            com.google.api.services.directory.model.User user =
                                                              ((CloudSession2) ((GwsBackupMgr) backupMgr)
                                                                      .getSession())
                                                                              .getUser(GwsPath
                                                                                      .getUserId(id));

            try
            {
                QuotaItem qItem = ((UserBackupManager) syncCmd)
                        .createQuotaItem(user);
                syncCmd.addQuota(destination, qItem);
            }
            catch (Exception e)
            {
                // ignore and continue backup
            }
        }
    }

    @Override
    public synchronized void finish()
    {
        // Statistics are flushed before the parent finish runs; the method shares this command's
        // lock with isResumable.
        flushStats();
        super.finish();
    }

    @Override
    protected SubCmdController createSubCmdController()
    {
        return new GwsSubCmdController(this);
    }
}

/*
 * Runs a Microsoft 365 backup job for one backup set. It first revises the selected sources into
 * concrete user, site collection and group paths, and checks the credentials and app permissions.
 * It then splits the work into breakdown slots queued on the shared expressionFactory. Business
 * accounts get an Exchange generator thread, a SharePoint generator thread and a Teams slot, while
 * personal accounts get one slot per breakdown entry; in both cases the job thread waits until
 * breakDownFinished is set. Access-check results are cached per source path and shared by
 * handleBreakDownRoot and createUserDriveCmd. A one-thread executor runs the data synchronization
 * check (DSC), whose due flag is computed once and reused when the job completes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Group;
import com.ixdaria.afc.cloud.microsoft.graph.resource.PasswordCredential;
import com.ixdaria.afc.cloud.office365.AuthenticationException;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.InvalidCredentialException;
import com.ixdaria.afc.cloud.office365.MailboxNotFoundException;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.Office365LocalizedException;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.Office365WrappedException;
import com.ixdaria.afc.cloud.office365.SiteCollectionNotFoundException;
import com.ixdaria.afc.cloud.office365.SkipBackupException;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ListAllUsersStatus;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.SiteType;
import com.ixdaria.afc.cloud.office365.sharepoint.DefaultFolderNotFoundException;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.cloud.office365.teams.TeamsService;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SettingsCheckResult;
import com.ixdaria.obx.core.backup.file.CloudBackupMgr;
import com.ixdaria.obx.core.backup.file.PersonalSubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.Office365HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.Office365HotUploadScanner;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365SourceInfo;
import com.ixdaria.obx.core.backup.office365.ShortcutSettingsHelper;
import com.ixdaria.obx.core.backup.office365.SiteCollectionInfo;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$Office365ShortcutSettings;
import com.ixdaria.obx.cxp.cloud.M365Filter;
import com.ixdaria.obx.cxp.cloud.M365Filter$VirtualDirType;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.renronor.exchange.ExchangeServiceException;
import com.renronor.share.ShareServiceException;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import com.ixdaria.sharepoint.ErrorFormatter;

/**
 * The second type argument makes the inherited backupMgr an Office365BackupMgr. That is why its
 * Exchange, SharePoint, OneDrive, Teams and Outlook mail managers are fetched below without casts.
 */
public class BackupJob2 extends AbstractBreakDownableMainCmd<AbstractCommandInfo, Office365BackupMgr>
    implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IOffice365Constants
{
    // Sync check interval in minutes
    private static final String dscIntervalOption = System.getProperty("Office365.DSCInterval");
    /**
     * Effective DSC interval in minutes, fixed once by the first static block and passed to
     * isSyncCheckDue in isDscDue.
     */
    private static final int dscIntervalMinutes;

    // Debug option for maximum # of concurrent SharePoint backup command instance
    private static final String maxSharePointSubCmdOption = System.getProperty("obx.core.action.backup.BackupOffice365Cmd.maxSharePointSubCmd");
    /**
     * Package-visible cap on concurrent SharePoint sub-commands; the second static block
     * guarantees it is always at least 1.
     */
    static final int maxSharePointSubCmd;

    static
    {
        int interval;
        try
        {
            // An unset or empty property gives 60. Any integer that parses is kept as given, so
            // "30" yields 30 and "0" yields 0, because this block has no range check.
            interval = dscIntervalOption == null || "".equals(dscIntervalOption) ? 60 : Integer.parseInt(dscIntervalOption);
        }
        catch (Throwable t)
        {
            // Catching Throwable turns a NumberFormatException from a value such as "abc" into the
            // 60-minute default, so a bad system property cannot fail class initialisation.
            interval = 60;
        }
        dscIntervalMinutes = interval;
    }

    static
    {
        int max;
        try
        {
            // Parses the same way as the interval, with a default of 2 for an unset or empty
            // property.
            max = maxSharePointSubCmdOption == null || "".equals(maxSharePointSubCmdOption)
                  ? 2
                  : Integer.parseInt(maxSharePointSubCmdOption);
        }
        catch (Throwable t)
        {
            // An unparsable value falls back to 2, just like a missing one.
            max = 2;
        }
        // Non-positive results are replaced: "5" gives 5, while "0" or "-3" both give 2, so at
        // least one SharePoint sub-command is always allowed.
        maxSharePointSubCmd = max > 0 ? max : 2;
    }

    // Cache of each backup source's access status.
    private final ConcurrentHashMap<String, TaskStatus2> accessCheckResults;

    /**
     * Handed to prepareSubBackupSet for every SharePoint, mailbox and Teams sub backup set.
     * Double-brace initialisation makes this an anonymous ArrayList subclass that stays mutable.
     */
    static final List<String> excludedPaths = new ArrayList<String>()
    {
        {
            this.add("/Users/Athena");
            this.add("/Users/Apollo");
        }
    };

    /**
     * Shared by all instances; the SharePoint and Exchange generator threads created in
     * backupSources are placed in this group.
     */
    static final ThreadGroup backupThreadGroup = new ThreadGroup("[BackupOffice365Cmd]");
    /**
     * Holds exactly one worker thread, so at most one DSC task runs at a time. It is shut down in
     * releaseResources.
     */
    private final ExecutorService cmdExecutor;
    /**
     * Null until startDscTask first submits the worker. After that it acts as the guard that keeps
     * the DSC task from being submitted a second time.
     */
    private Future<?> dscTaskFuture;

    /**
     * Set to true once all slots are enqueued. A generator thread that starts after that returns
     * without enqueuing. It is volatile so the lambdas on other threads see the write.
     */
    volatile boolean breakDownQueued = false;
    /**
     * Polled once a second by backupSources and doPersonalBackup. It is volatile so that a write
     * from another thread ends their wait loop.
     */
    volatile boolean breakDownFinished = false;
    /**
     * Null means not yet evaluated. isDscDue fills it once under the object lock, and every later
     * call returns the cached answer.
     */
    private Boolean dscDue = null;

    /**
     * Lower-cased mail addresses of licensed users not related to the backup set, falling back to
     * the UPN when a user has no mail, plus the names of deselected user paths. Built with
     * newKeySet so concurrent access is allowed.
     */
    final Set<String> mailAddresses;
    /**
     * Lower-cased user principal names, collected alongside mailAddresses by
     * collectUserIdentifiers.
     */
    final Set<String> userPrincipalNames;
    /**
     * Graph ids of licensed users not related to the backup set. The same set instance is passed
     * to each BackupOffice365Teams built by createTeamsCmd.
     */
    private final Set<String> userIds;

    /**
     * Lazily cached answer of backupSet.hasIncludeShortcuts(). reviseSelectedSources also sets it
     * directly to true after a legacy migration.
     */
    private volatile Boolean hasShortcuts;

    // Are we backing up a personal free account or a business account
    private boolean personalAccount;


    /**
     * Listener for the Exchange manager. It logs bandwidth sharing when a request is added, and
     * passes each completed request to the report so the report can account for it.
     */
    private CloudEventListener exchangeListener = new CloudEventListener()
    {
        @Override
        public void onAddRequest(CloudEvent e)
        {
            logBandwidthSharing("Exchange Manager", e.getRequest());
        }

        @Override
        public void onCompleteRequest(CloudEvent e)
        {
            logger.logInfo("[BackupOffice365Cmd.getExchangeListener] Completed request: " + e.getRequest());
            // Forwarding to the report is the only effect of this callback besides the log line.
            report.completeRequest(e.getRequest());
        }
    };

    /**
     * Same pattern as the Exchange listener, tagged as the SharePoint manager in the bandwidth
     * log.
     */
    private CloudEventListener sharePointListener = new CloudEventListener()
    {
        @Override
        public void onAddRequest(CloudEvent e)
        {
            logBandwidthSharing("SharePoint Manager", e.getRequest());
        }

        @Override
        public void onCompleteRequest(CloudEvent e)
        {
            logger.logInfo("[BackupOffice365Cmd.getSharePointListener] Completed request: " + e.getRequest());
            report.completeRequest(e.getRequest());
        }
    };

    /**
     * Same pattern as the Exchange listener, tagged as the OneDrive manager in the bandwidth log.
     */
    private CloudEventListener oneDriveListener = new CloudEventListener()
    {

        @Override
        public void onAddRequest(CloudEvent e)
        {
            logBandwidthSharing("OneDrive Manager", e.getRequest());
        }

        @Override
        public void onCompleteRequest(CloudEvent e)
        {
            logger.logInfo("[BackupOffice365Cmd.getOneDriveListener] Completed request: " + e.getRequest());
            report.completeRequest(e.getRequest());
        }
    };

    public BackupJob2(
        AbstractCommandInfo info, BackupSet backupSet, String backupJobName, String backupType, EventDispatcher dispatcherFactory,
        String jobMode, SnapshotContext<?> snapshotContext, AbstractDestination dest)
        throws Exception
    {
        super(info, backupSet, backupJobName, backupType, dispatcherFactory, jobMode, snapshotContext, dest);
        // Access-check cache keyed by source path, with initial capacity 4, load factor 0.75 and
        // concurrency level 2. Its values are the TaskStatus2 objects that drive skip and deselect
        // decisions.
        this.accessCheckResults = new ConcurrentHashMap<>(4, 0.75f, 2);
        // The three identifier sets are concurrent key sets, so they can be filled and read from
        // different threads without extra locking.
        this.mailAddresses = ConcurrentHashMap.newKeySet();
        this.userPrincipalNames = ConcurrentHashMap.newKeySet();
        this.userIds = ConcurrentHashMap.newKeySet();
        // Single dedicated thread for the data synchronization check task
        this.cmdExecutor = Executors.newFixedThreadPool(
            1, new VirtualMachineThreadFactory(info, backupSet, backupJobName)
            {

                // Overrides the thread name prefix so the single DSC worker thread can be picked
                // out in thread dumps and logs.
                @Override
                protected String getNamePrefix()
                {
                    return "[MS365_CTRL_THREAD] ";
                }
            }
        );
    }

    /**
     * Synchronized lazy read: the backup set is queried only on the first call, and the cached
     * Boolean is unboxed on every return.
     */
    private synchronized boolean hasIncludeShortcuts()
    {
        if (hasShortcuts == null)
        {
            hasShortcuts = backupSet.hasIncludeShortcuts();
        }
        return hasShortcuts;
    }

    /**
     * Overridden with an empty body, so no filter normalisation runs for this job type; the M365
     * filters are handled per sub backup set instead.
     */
    @Override
    protected void normalizeFilters(BackupSet backupSet)
    {
    }

    /**
     * Attaches a listener to each Exchange, OneDrive and SharePoint backup manager that exists and
     * skips any that are null. The SharePoint manager also gets a site-skip callback, so sites it
     * skips appear in the job log.
     */
    @Override
    protected void registerListeners()
    {
        if (backupMgr != null)
        {
            CloudBackupMgr exBackupMgr = backupMgr.getExchangeBackupMgr();
            if (exBackupMgr != null)
            {
                exBackupMgr.getCloudManager().getNotifier().addListener(getExchangeListener());
            }

            CloudBackupMgr oneDriveBackupMgr = backupMgr.getOneDriveBackupMgr();
            if (oneDriveBackupMgr != null)
            {
                oneDriveBackupMgr.getCloudManager().getNotifier().addListener(getOneDriveListener());
            }

            CloudBackupMgr spBackupMgr = backupMgr.getSharePointBackupMgr();
            if (spBackupMgr != null)
            {
                spBackupMgr.getCloudManager().getNotifier().addListener(getSharePointListener());
                // A new notifier is built on every call and bound to this job instance, so its
                // messages use this job's locale and logDetail.
                BackupJob2.SiteSkipNotifiable notifiable = new BackupJob2.SiteSkipNotifiable();
                ((SharePointOnlineManager) spBackupMgr.getCloudManager()).setSiteSkipNotifiable(notifiable);
            }
        }
    }

    /**
     * Mirrors registerListeners. Before each removal it checks the cloud manager, its notifier and
     * the listener for null, so it can run after a partly failed setup.
     */
    @Override
    public void unregisterListeners()
    {
        if (backupMgr != null)
        {
            CloudBackupMgr exBackupMgr = backupMgr.getExchangeBackupMgr();
            if (exBackupMgr != null)
            {
                CloudStorage ex = exBackupMgr.getCloudManager();
                if ((ex != null) && (ex.getNotifier() != null) && getExchangeListener() != null)
                {
                    exBackupMgr.getCloudManager().getNotifier().removeListener(getExchangeListener());
                }
            }

            CloudBackupMgr oneDriveBackupMgr = backupMgr.getOneDriveBackupMgr();
            if (oneDriveBackupMgr != null)
            {
                CloudStorage od = oneDriveBackupMgr.getCloudManager();
                if ((od != null) && (od.getNotifier() != null) && getOneDriveListener() != null)
                {
                    oneDriveBackupMgr.getCloudManager().getNotifier().removeListener(getOneDriveListener());
                }
            }

            CloudBackupMgr spBackupMgr = backupMgr.getSharePointBackupMgr();
            if (spBackupMgr != null)
            {
                CloudStorage sp = spBackupMgr.getCloudManager();
                if ((sp != null) && (sp.getNotifier() != null) && getSharePointListener() != null)
                {
                    spBackupMgr.getCloudManager().getNotifier().removeListener(getSharePointListener());
                }
            }
        }
    }

    @Override
    protected void createBackupFileChangeTable(boolean hotWrite)
    {
        // The tracker is built with the Exchange backup manager and with the Office 365 profile
        // handler, which is null when the handler is of another type. The hotWrite argument is not
        // passed on.
        tracker = new Office365FileChangeTracker(
            info, backupSet, jobContext, logger, report, backupMgr.getExchangeBackupMgr(), getProfileHandler(),
            destination, settings);
    }

    /**
     * Returns null when profileHandler is null or is not an Office365ProfileHandler. The callers
     * in handleBreakDownRoot and updateProfileSources check for null.
     */
    protected Office365ProfileHandler getProfileHandler()
    {
        if (profileHandler instanceof Office365ProfileHandler)
        {
            return (Office365ProfileHandler) profileHandler;
        }
        return null;
    }

    @Override
    protected SettingsCheckResult prepareSettings()
    {
        SettingsCheckResult checkResult = super.prepareSettings();
        // initDestinationSettings runs only after the base checks pass. A failed result is
        // returned unchanged, so destination settings are never initialised for a rejected job.
        if (!checkResult.passed) return checkResult;

        initDestinationSettings();
        return checkResult;
    }

    /**
     * Clears the stored DSC time when the previous job is unknown or from an incompatible client
     * version, and runs the base completion. It then persists any newly learned list-all-users and
     * list-all-sites statuses, and records the DSC time for a successful job when the check was
     * not due.
     */
    @Override
    protected void onBackupComplete()
    {
        // Reset the sync check time if the latest job is unknown or ran on an incompatible version
        if (latestJob == null)
        {
            // With no previous job, -1L is stored as the last DSC time on the job's destination
            // statistics.
            destination.getStatistics().setLastOffice365DSCTime(-1L);
        }
        else if ((!info.isObmClient() || VersionUtil.isCompatible(latestJob.getVersion(), "8.5.0.72")) && (!info.isMobileClient() || VersionUtil.isCompatible(latestJob.getVersion(), "4.4.0.5")))
        {
            // No action required
        }
        else
        {
            destination.getStatistics().setLastOffice365DSCTime(-1L);
        }

        // Logged on every completed job, whatever sources were selected.
        logMessage(MessageBundle.getMessage("OFFICE365_BACKUP_SURVEY_LIST_SETTINGS_NOT_SUPPORT_ALLOW_MULTIPLE_MSG", info.getLocale()));

        // Base completion runs after the DSC time reset above and before the status updates below.
        super.onBackupComplete();

        User ownerUser = info.getUser();
        // Status changes are applied to the destination of the owner user's backup set found by
        // id, the same id later given to the write call.
        Office365ExchangeOnlineDestination ms365Dest = ownerUser.getBackupSet(backupSet.getID()).
            getOffice365ExchangeOnlineDestination();
        Office365BackupMgr backupMgr = this.backupMgr;
        boolean modified = false;

        // Only a NOT_SET stored status is filled in. An existing ALLOW or DENY is never
        // overwritten here, and a manager that also reports NOT_SET leaves it unchanged.
        if (ms365Dest.getListAllUsersStatus() == ListAllUsersStatus.NOT_SET)
        {
            ListAllUsersStatus listAllUsersStatus = backupMgr.getExchangeBackupMgr().getManager().getListAllUsersStatus();
            if (listAllUsersStatus != ListAllUsersStatus.NOT_SET)
            {
                ms365Dest.setListAllUsersStatus(listAllUsersStatus);
                modified = true;
            }
        }

        if (ms365Dest.getListAllSitesStatus() == ListAllSitesStatus.NOT_SET)
        {
            // The SharePoint backup manager may be null, in which case the site status stays
            // NOT_SET.
            Office365SharePointOnlineBackupMgr spBackupMgr = backupMgr.getSharePointBackupMgr();
            if (spBackupMgr != null)
            {
                ListAllSitesStatus listAllSitesStatus = spBackupMgr.getManager().getListAllSitesStatus();
                if (listAllSitesStatus != ListAllSitesStatus.NOT_SET)
                {
                    ms365Dest.setListAllSitesStatus(listAllSitesStatus);
                    modified = true;
                }
            }
        }

        // One write covers both statuses, and only when at least one changed. A failure is logged
        // at info level so completion carries on.
        if (modified)
        {
            try
            {
                ownerUser.writeDestinationOffice365ListAllUsersAndSitesStatus(info, backupSet.getID());
                logger.logInfo("Updated Office365 ListAllUsersStatus and ListAllSitseStatus");
            }
            catch (Throwable e)
            {
                logger.logInfo("Failed to update ListAllUsersStatus and ListAllSitesStatus (Reason: " + e.getMessage() + ")");
            }
        }

        // A DSC time is recorded only for a job whose report status is COMPLETED or
        // COMPLETED_WITH_WARNING.
        if (getReport().status == Status.COMPLETED || getReport().status == Status.COMPLETED_WITH_WARNING)
        {
            // Uses the value cached at job start, so it matches the decision made before backup.
            // The time is stored only when that cached flag is false.
            if (!isDscDue())
            {
                String selectedDestId = destination.getID();
                Statistics stats = destination.getStatistics();

                // The sync check time is taken from the job name
                Long lastSyncMSTime = DateUtil.parse(backupJobName, "yyyy-MM-dd-HH-mm-ss").getTime();
                // The timestamp comes from parsing backupJobName with the pattern
                // yyyy-MM-dd-HH-mm-ss, so the job name must follow that layout.
                stats.setLastOffice365DSCTime(lastSyncMSTime);

                String backupSetID = this.backupSet.getID();
                BackupSet clientBackupSet = ownerUser.getBackupSet(backupSetID);
                // If the owner has no backup set with this id, or that set lacks the destination,
                // only the job's own statistics change and nothing is written.
                AbstractDestination clientDest = clientBackupSet != null ? clientBackupSet.getDestination(selectedDestId) : null;
                if (clientDest != null)
                {
                    clientDest.getStatistics().setLastOffice365DSCTime(lastSyncMSTime);
                    try
                    {
                        // Persists the DSC statistics for this backup set and destination. A
                        // failure only produces an info log.
                        ownerUser.writeDestinationOffice365DSCStatus(info, backupSetID, selectedDestId);
                        logger.logInfo("Updated Office365 data synchronization check statistics");
                    }
                    catch (Throwable t)
                    {
                        logger.logInfo("Failed to update Office365 data synchronization check statistics (Reason: " + t.getMessage() + ")");
                    }
                }
            }
        }
    }

    @Override
    protected void releaseResources()
    {
        try
        {
            // The executor shutdown sits in finally, so the DSC thread is stopped even when the
            // base release throws.
            super.releaseResources();
        }
        finally
        {
            shutdownExecutor(60, TimeUnit.SECONDS);
        }
    }

    /**
     * Lombok's SneakyThrows lets this method rethrow the checked InterruptedException without
     * declaring it. The shutdown is graceful first, then forced.
     */
    @SneakyThrows
    private void shutdownExecutor(long duration, TimeUnit unit)
    {
        cmdExecutor.shutdown();
        try
        {
            // Waits up to the given time, which is 60 seconds from releaseResources. A false
            // return means tasks are still running, so shutdownNow interrupts them.
            if (!cmdExecutor.awaitTermination(duration, unit))
            {
                cmdExecutor.shutdownNow(); // Cancel currently executing tasks
            }
        }
        catch (InterruptedException e)
        {
            // (Re-) Cancel if current thread also interrupted
            cmdExecutor.shutdownNow();
            // After forcing shutdown, the interruption is passed on to the caller instead of being
            // swallowed.
            throw e;
        }
    }

    @Override
    protected String getDisabledMessage()
    {
        return MessageBundle.getMessage("BS_OFFICE365_MODULE_NOT_ENABLED", info.getLocale());
    }

    @Override
    protected boolean isModuleEnabled()
    {
        User ownerUser = info.getUser();
        // The module counts as enabled only when the owner user has the Office 365 mail feature
        // enabled.
        return ownerUser.isOffice365MailEnabled();
    }

    @Override
    protected String getBackupTypeName()
    {
        return "Office 365";
    }

    @Override
    protected HotUploadScanner createHotUploadScanner(HotUploadContext hotUploadContext) {
        // The scanner uses the tracker field, so createBackupFileChangeTable must have run before
        // this call. It is also given the Exchange manager used for the scan.
        return new Office365HotUploadScanner(info, tracker, hotUploadContext, logger, this.getBackupTypeName(), backupMgr.getExchangeBackupMgr().getManager(), false);
    }

    @Override
    protected HotUploadContext createHotUploadContext()
    {
        // backupMgr is cast to CloudBackupMgr here, and the context gets the cached shortcut flag
        // from hasIncludeShortcuts.
        return new Office365HotUploadContext(
            info, (CloudBackupMgr) backupMgr, backupSet, logger, settings, false, tracker, hasIncludeShortcuts());
    }

    /**
     * Synchronized so concurrent first calls evaluate the check only once. Later calls, including
     * the one in onBackupComplete, reuse the cached Boolean.
     */
    @Override
    public synchronized boolean isDscDue()
    {
        if (dscDue == null)
        {
            // Logs both the effective interval and the raw property. With the property unset this
            // shows 60 and null.
            logger.logInfo("Microsoft 365 Data Synchronization Check Interval: Effective = \"" + dscIntervalMinutes +
                "\"; Debug Option = \"" + dscIntervalOption + "\"");

            String dataSrcName = "Office 365";
            Statistics stats = destination.getStatistics();
            // Reads the last DSC time from the destination statistics; it may be -1 after a reset
            // in onBackupComplete.
            long lastSyncMSTime = stats.getLastOffice365DSCTime();
            dscDue = isSyncCheckDue(dataSrcName, dscIntervalMinutes, lastSyncMSTime, backupJobName, logger);
        }
        return dscDue;
    }

    @Override
    protected void onPostBackup()
    {
        super.onPostBackup();

        // The extra checks run after the base post-backup step has finished.
        runPostBackupChecks();
    }

    /**
     * Each check that info approves calls the base onPostBackup once more. With both checks
     * approved, the base step runs three times in total, counting the call in onPostBackup.
     */
    protected void runPostBackupChecks()
    {
        // Destination contents check
        if (info.shouldRunDestinationCheck(jobContext, logger, settings, false))
        {
            super.onPostBackup();
        }

        // Destination contents sync check
        if (info.shouldRunSyncCheck(jobContext, logger, false))
        {
            super.onPostBackup();
        }
    }

    @Override
    protected void uploadBackupList(HotUploadScanner scanner, List<String> deleteList) throws Exception
    {
        // A stopped job or a failed access-info check ends the upload before any source listing or
        // DSC evaluation.
        if (isStopped())
        {
            return;
        }

        if (!canPerformBackup())
        {
            return;
        }

        // Evaluate and cache whether the data synchronization check is due
        isDscDue();

        // isDscDue was evaluated just above, so the due flag is fixed before any sub-command
        // starts.
        Office365BackupMgr office365BackupMgr = backupMgr;

        // Get list of source to backup
        LinkedHashMap<String, ArrayList<SelectedSource>> breakDownMap = office365BackupMgr.getBreakDownMap(backupSet);

        // Sorting happens in place and decides the order in which entries reach backupSources.
        office365BackupMgr.sortBreakDownMap(breakDownMap);

        if (breakDownMap != null)
        {
            // With a breakdown map, the work is split into slots. Without one, the scanner backs
            // up the whole set in a single pass.
            doBackupWithBreakDown(scanner.getUploader(), breakDownMap);
        }
        else
        {
            scanner.scan(backupSet, deleteList, getEventListener());
        }
    }

    /**
     * Get the source type of the backup source from its path.
     * @param backupSource The backup source path.
     * @return The source type as string.
     */
    private static String getSourceTypeFromPath(String backupSource)
    {
        // Splits on "/", so "Office 365/Users/x" gives the segments "Office 365", "Users" and "x",
        // and the second segment picks the type.
        String[] pathArr = StringUtil.split(backupSource, "/");

        if (pathArr.length < 2)
        {
            // A path with fewer than two segments gets the generic OFFICE365 key.
            return "OFFICE365";
        }

        if ("Users".equals(pathArr[1]))
        {
            return "MAILBOX";
        }
        else if ("Site Collections".equals(pathArr[1]))
        {
            return "SITE_COLLECTION";
        }
        else if ("Public Folders".equals(pathArr[1]))
        {
            return "PUBLIC_FOLDERS";
        }
        else
        {
            // An unknown second segment is returned as is, and buildSkipMessage then uses it as a
            // message key.
            return pathArr[1];
        }
    }

    /**
     * Build a skip message for the given message key and source using [MessageBundle.getMessage] method.
     *
     * @param sourceTypeMsgKey The message key for the source type.
     * @param skippedMsgLocale The locale of "Skipping" message. Pass the user's locale.
     * @param backupSource The backup source path.
     * @param reason The reason for skipping.
     * @return The skip message.
     */
    private static String buildSkipMessage(String sourceTypeMsgKey, Locale skippedMsgLocale, String backupSource, String reason)
    {
        // Built in two steps: SKIP_BACKUP is filled with the localized source-type name and the
        // path, then MSG_WITH_REASON appends the reason.
        String skipMsg = MessageBundle.getMessage("SKIP_BACKUP", skippedMsgLocale,
            new Object[]{MessageBundle.getMessage(sourceTypeMsgKey, skippedMsgLocale), backupSource});

        return MessageBundle.getMessage("MSG_WITH_REASON", skippedMsgLocale, new Object[]{skipMsg, reason});
    }

    /**
     * Business flow: start the DSC task, gather the Teams sources, then run the Exchange and
     * SharePoint generator threads concurrently. Each thread enqueues one slot. The method joins
     * them, queues a Teams slot, and waits until breakDownFinished is set.
     */
    @Override
    protected void backupSources(LinkedHashMap<String, ArrayList<SelectedSource>> breakDownMap) throws Exception
    {
        // personalAccount is set in createSubCmdController, so that method must run before this
        // one for the personal flow to be chosen.
        if (personalAccount)
        {
            doPersonalBackup(breakDownMap);
            return;
        }

        final String method = "doBackupWithBreakDownSelectedSource";
        Office365BackupMgr office365BackupMgr = this.backupMgr;

        // Visible users are listed once here and handed to the Exchange slot through
        // finalVisibleUserList.
        final ArrayList<Office365SourceInfo> visibleUserList = office365BackupMgr.listVisibleUsers(backupSet, false);

        // start the dsc checking depends on global setting
        startDscTask();

        // Collect the sources of groups which may have Teams chats
        final ArrayList<SelectedSource> groupWithTeamsChatSourceList = new ArrayList<>();
        // Only group chat, channel and deleted-group entries are considered. canBackupSource runs
        // before the deleted-group test, so deleted-group entries still get the root check and its
        // side effects but are never collected.
        for (Map.Entry<String, ArrayList<SelectedSource>> breakdownEntry : breakDownMap.entrySet())
        {
            // -----------------------------------------------------------
            // check if the backup job is stopped or not
            // ----------------------------------------------------------
            if (isStopped())
            {
                // Breaking out only stops the collection. The generator threads below still start
                // with the sources gathered so far.
                break;
            }

            String backupSource = breakdownEntry.getKey();

            if (TeamsBackupMgr.isGroupChatPath(backupSource) || TeamsBackupMgr.isChannelPath(backupSource)
                || TeamsBackupMgr.isDeletedGroupPath(backupSource))
            {
                if (canBackupSource(backupSource) && !TeamsBackupMgr.isDeletedGroupPath(backupSource))
                {
                    groupWithTeamsChatSourceList.addAll(breakdownEntry.getValue());
                }
            }
        }

        // -----------------------------------------------------------
        // start SharePoint background thread
        // -----------------------------------------------------------
        Thread sharePointThread = null;
        Office365SharePointOnlineBackupMgr spMgr = office365BackupMgr.getSharePointBackupMgr();
        if (spMgr != null)
        {
            // The SharePoint generator thread runs inside backupThreadGroup and enqueues a single
            // slot built from the whole breakdown map.
            sharePointThread = new Thread(backupThreadGroup, (Runnable)() -> {
                // If breakdown is already marked queued, the thread returns without enqueuing
                // anything.
                if (breakDownQueued == true)
                {
                    return;
                }
                try
                {
                    SharePointBreakDownSlot sharePointPoolGeneratorSlot = new SharePointBreakDownSlot(this, breakDownMap, spMgr);

                    expressionFactory.enqueue(this, sharePointPoolGeneratorSlot);
                }
                catch (Exception ex)
                {
                    // An enqueue failure is logged and the thread ends normally, so the join below
                    // still returns.
                    logBackupFailure("Office 365", method, ex);
                }
            });
            sharePointThread.setName("SharePoint thread GeneratorSlot");
        }

        // -----------------------------------------------------------
        // start BOTH MAILBOX and ONEDRIVE BRT
        // -----------------------------------------------------------
        final ArrayList<Office365SourceInfo> finalVisibleUserList = visibleUserList;
        // The Exchange generator thread, covering both mailbox and OneDrive work through one
        // ExchangeBreakDownSlot.
        Thread exchangeOnlineThread = new Thread(backupThreadGroup, (Runnable) () -> {

            if (breakDownQueued == true)
            {
                return;
            }
            try
            {
                ExchangeBreakDownSlot ofB = new ExchangeBreakDownSlot(this, finalVisibleUserList, breakDownMap, backupMgr);

                expressionFactory.enqueue(this, ofB);
            }
            catch (Exception ex)
            {
                logBackupFailure("Office 365", method, ex);
            }
        });
        exchangeOnlineThread.setName("Exchange thread GeneratorSlot");
        // Exchange starts first, then SharePoint; from then on the two threads run concurrently.
        exchangeOnlineThread.start();  // Stat Exchange
        if (sharePointThread != null)
        {
            sharePointThread.start();
        }

        if (sharePointThread != null)
        {
            // The SharePoint join and its endSlot come first. endSlot for the SharePoint slot type
            // is called even when no SharePoint thread was created.
            sharePointThread.join();
        }
        expressionFactory.endSlot(this, SharePointBreakDownSlot.class);

        // wait for exchange online done
        exchangeOnlineThread.join();
        // endSlot comes after the join, so no ExchangeBreakDownSlot can be enqueued after its end
        // mark.
        expressionFactory.endSlot(this, ExchangeBreakDownSlot.class);

        // A Teams slot is queued only when chat or channel sources were collected and a Teams
        // manager exists. Its endSlot below is called in every case.
        if (groupWithTeamsChatSourceList.size() > 0)
        {
            TeamsBackupMgr groupCloudBackupMgr = backupMgr.getTeamsBackupMgr();
            if (groupCloudBackupMgr != null)
            {
                try
                {
                    expressionFactory.enqueue(this, new TeamsBreakDownSlot(this, "Office 365", groupWithTeamsChatSourceList, groupCloudBackupMgr, false, false));
                }
                catch (Exception e)
                {
                    logBackupFailure("Office 365", method, e);
                }
            }
        }
        expressionFactory.endSlot(this, TeamsBreakDownSlot.class);

        // From here on, any generator thread that has not yet started returns at once.
        breakDownQueued = true;

        // poll every second until breakDownFinished is set
        while (!breakDownFinished)
        {
            // One-second polling. The method returns only once breakDownFinished is true, or
            // throws when the sleep is interrupted.
            Thread.sleep(1000l);
        }
    }

    /**
     * Personal flow: starts the DSC task, queues one PersonalBreakDownSlot per breakdown entry in
     * map order, marks the breakdown as queued and waits for breakDownFinished.
     */
    protected void doPersonalBackup(LinkedHashMap<String, ArrayList<SelectedSource>> breakDownMap) throws InterruptedException
    {
        final String format = "doPersonalBackupWithBreakDownSelectedSource";
        Office365BackupMgr office365BackupMgr = this.backupMgr;

        // start the dsc checking depends on global setting
        startDscTask();

        // for each breakdown entry, create BackupCmd for each entry

        for (Map.Entry<String, ArrayList<SelectedSource>> breakdownEntry : breakDownMap.entrySet())
        {
            // -----------------------------------------------------------
            // check if the backup job is stopped or not
            // ----------------------------------------------------------
            if (isStopped())
            {
                break;
            }

            String backupSource = breakdownEntry.getKey();

            try
            {
                ArrayList<SelectedSource> selectedSources = breakdownEntry.getValue();

                // Each entry gets its own slot. An exception for one entry is logged with that
                // entry's path, and the loop moves on to the next.
                PersonalBreakDownSlot slot = new PersonalBreakDownSlot(this, backupSource, selectedSources,office365BackupMgr);
                expressionFactory.enqueue(this, slot);
            }
            catch (Exception ex)
            {
                logBackupFailure(backupSource, format, ex);
            }
        }

        // Set even when the loop broke early on a stop, so the wait below can begin.
        breakDownQueued = true;

        // poll every second until breakDownFinished is set
        while (!breakDownFinished)
        {
            Thread.sleep(1000L);
        }
    }

    /**
     * Check backup source is deleted or no auth for accessing the site /mailbox.
     * also Log the reason in skip message; or Log the error message if unexpected error occurs.
     *
     * @param backupSource the backup source to be checked
     * @return true if the backup source can be backup-ed.
     */
    final boolean canBackupSource(String backupSource)
    {
        // finishTask is called only when the root check rejects the source. A stop detected
        // afterwards returns false without calling it.
        if (!handleBreakDownRoot(backupSource, backupSet))
        {
            finishTask();
            return false;
        }

        // -----------------------------------------------------------
        // check if the backup job is stopped or not
        // ----------------------------------------------------------
        if (isStopped())
        {
            return false;
        }

        // Update user profile with information from the backup source
        registerUserProfile(backupSource);

        // On success the user profile has already been registered for mailbox paths.
        return true;
    }

    private void logBackupFailure(String backupSource, String format, Exception ex)
    {
        if (ex == null)
        {
            // A null exception produces no log entry.
            return;
        }

        // The trace is compact. For example, it reads as "class = class java.io.IOException,
        // a.B.m, c.D.n", one class.method pair per frame.
        StringBuilder stack = new StringBuilder(" class = " + String.valueOf(ex.getClass()));
        StackTraceElement[] array = ex.getStackTrace();
        for (StackTraceElement ste : array)
        {
            String methodName = ste.getClassName() + "." + ste.getMethodName();
            stack.append(", ").append(methodName);
        }

        // ErrorFormatter gets the debug flag, so the reason text depends on whether debug is on.
        String errMsg = "[BackupOffice365Cmd." + format + "] Failed to get backupCmd '" + backupSource + "' , reason = "
            + ErrorFormatter.format(ex, debug)
            + ", stack trace = " + stack;
        logger.logError(errMsg);
    }

    /**
     * Check the root path, and associate with proper API, to check if the path is still visible.
     * Logs the reason and returns false if the source cannot be backed up.
     *
     * @param backupSource backup source
     * @param ms365BackupSet Backup Set context with MS365 customized methods
     */
    @SneakyThrows
    private boolean handleBreakDownRoot(String backupSource, BackupSet ms365BackupSet)
    {
        final String method = "handleBreakDownRoot";
        String prefix = "[BackupOffice365Cmd." + method + "] ";

        // For user paths, the third segment is checked against the profile handler's skip list for
        // the current destination. For example, "Office 365/Users/x" checks "x".
        if (Office365BackupMgr.isUserPath(backupSource))
        {
            String[] pathItems = StringUtil.split(backupSource, "/");
            Office365ProfileHandler profileHandler = getProfileHandler();

            if (profileHandler != null && profileHandler.isUserSkipped(destination.getID(), pathItems[2]))
            {
                return false;
            }
        }

        // ------------------------------------------------------------------------------------------------------------
        // Step 1: check the source root path exists
        // ------------------------------------------------------------------------------------------------------------
        Office365BackupMgr office365BackupMgr = this.backupMgr;
        // Any of these managers may be null; existsPath receives all five and picks the one that
        // matches the path.
        ExchangeBackupMgr exOnlineBackupMgr = office365BackupMgr.getExchangeBackupMgr();
        Office365SharePointOnlineBackupMgr spOnlineBackupMgr = office365BackupMgr.getSharePointBackupMgr();
        TeamsBackupMgr groupCloudBackupMgr = office365BackupMgr.getTeamsBackupMgr();
        OneDriveBackupMgr oneDriveCloudBackupMgr = office365BackupMgr.getOneDriveBackupMgr();
        OutlookMailBackupMgr oLOnlineMailMgr = office365BackupMgr.getOutlookMailMgr();

        boolean exists;
        try
        {
            exists = Office365BackupMgr.existsPath(exOnlineBackupMgr, spOnlineBackupMgr, groupCloudBackupMgr, oneDriveCloudBackupMgr, oLOnlineMailMgr, backupSource);
        }
        catch (Office365WrappedException w)
        {
            // Sites that count as skippable are reported only to stdout in debug mode. Any other
            // wrapped failure becomes a localized warning. Both cases return false.
            if (Office365SharePointOnlineBackupMgr.isSkippableSite(backupSource))
            {
                if (debug)
                {
                    System.out.println(prefix + "Skipped site due to no access: " + backupSource + "error = " +
                        w.getMessage());
                }
            }
            else
            {
                String msg = MessageBundle.getMessage(
                    "MSG_WITH_REASON", info.getLocale(),
                    new Object[]{MessageBundle.getMessage("FAILED_TO_BACKUP", info.getLocale(), new Object[]{backupSource}),
                    w.getMessage()});
                logger.logWarning(msg);
            }

            return false;
        }
        catch (SiteCollectionNotFoundException mtEx)
        {
            // A missing site collection becomes a detail-level skip message with the exception
            // text as reason.
            logDetail(
                buildSkipMessage("SITE_COLLECTION", info.getLocale(), backupSource, mtEx.getMessage()));
            return false;
        }
        catch (DefaultFolderNotFoundException mbEx)
        {
            // Site collection default folder not found
            exists = false;
        }
        catch (Exception e)
        {
            // Searches the cause chain for REST, Exchange service or Share service exceptions. Any
            // other exception is rethrown through SneakyThrows and propagates out of
            // canBackupSource.
            if (CloudStorage.findCause(e, new Class[] {
                RestClientException.class,
                ExchangeServiceException.class, ShareServiceException.class}) == null)
            {
                throw e;
            }
            // The source type for the message comes from the path. For example, "Office 365/Public
            // Folders/f" yields PUBLIC_FOLDERS.
            final String srcType = getSourceTypeFromPath(backupSource);
            logDetail(buildSkipMessage(srcType, info.getLocale(), backupSource, e.getMessage()));
            return false;
        }

        if (!exists)
        {
            // When the path is missing, the message depends on existsMailbox: true selects the
            // does-not-exist-or-no-access text, anything else selects the plain does-not-exist
            // text.
            if (exOnlineBackupMgr != null && exOnlineBackupMgr.existsMailbox(backupSource, false))
            {
                // Skip backup as the mailbox does not exist or no access
                logDetail(MessageBundle.getMessage(
                    "BS_SRC_PATH_DOES_NOT_EXIST_OR_NO_ACCESS", info.getLocale(), new Object[]{backupSource}));
            }
            else
            {
                // Skip backup as the path can't be found
                logDetail(MessageBundle.getMessage(
                    "BS_SRC_PATH_DOES_NOT_EXIST", info.getLocale(), new Object[]{backupSource}));
            }

            return false;
        }

        // --------------------------------------------------------------------------------------------------------
        // Step 2 : Check different backup source type
        // --------------------------------------------------------------------------------------------------------
        // Check for site collection access
        if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(backupSource))
        {
            // A site collection that exists but cannot be accessed is skipped and stays in the
            // set.
            if (!Office365BackupMgr.canAccessSite(spOnlineBackupMgr, backupSource))
            {
                logDetail(
                    buildSkipMessage("SITE_COLLECTION", info.getLocale(), backupSource, "Cannot access site"));
                return false;
            }
        }
        // Check for public folders access
        else if (exOnlineBackupMgr != null && Office365BackupMgr.isPublicFolderPath(backupSource))
        {
            // Access to public folders is probed by listing folders under the path.
            Iterator iterator = exOnlineBackupMgr.listFolders(backupSource, null, "");

            TaskStatus2 taskStatus = new TaskStatus2();
            try
            {
                // skipped is set to true when at least one folder is listed, so for this check the
                // flag means the public folders are accessible.
                taskStatus.setSkipped(iterator != null && iterator.hasNext());
            }
            finally
            {
                // Refreshing in finally releases the iterator even if hasNext throws.
                if (iterator instanceof Refreshable)
                {
                    ((Refreshable) iterator).refresh();
                }
            }
            // The result is cached before it is evaluated, so later look-ups for this path reuse
            // it.
            accessCheckResults.put(backupSource, taskStatus);

            // With no folders listed, the path and its children are removed from the set, and a
            // skip message is logged.
            if (taskStatus.skipped == false)
            {
                // Cannot access public folder
                ms365BackupSet.removeChildSelectedSource(backupSource, true);
                logMessage(buildSkipMessage("PUBLIC_FOLDERS", info.getLocale(), backupSource,
                    "Cannot access public folder"));
                return false;
            }
        }
        // check for mailbox access
        else if (Office365BackupMgr.isUserPath(backupSource))
        {
            // Retrieve task status if available else fetch it.
            TaskStatus2 taskStatus = accessCheckResults.get(backupSource);
            // Reuses a cached status when there is one. Otherwise checkAccess runs and its result
            // is stored for createUserDriveCmd.
            if (taskStatus == null)
            {
                taskStatus = office365BackupMgr.checkAccess(backupSource, ms365BackupSet);
                accessCheckResults.put(backupSource, taskStatus);
            }

            // For user paths each flag stands for one part, matching how createUserDriveCmd reads
            // them: skipped for Outlook, cancelled for Outlook (Archive), failed for Teams Chat.
            // false means that part has no access.
            if (taskStatus.skipped == false)
            {
                String outlookErrorMsg = null;
                // Log why Mailbox was skipped if available.
                String key = backupSource + "/Outlook";
                // Part errors are keyed by the user path plus the part suffix, for example "<user
                // path>/Outlook".
                Throwable throwable = (Throwable) taskStatus.getErrors().get(key);
                if (throwable != null)
                {
                    // The generic text includes the reason. A MailboxNotFoundException replaces it
                    // below with the same text without the reason.
                    outlookErrorMsg = "Mailbox does not exist / user has no Exchange Online license"
                        + " / logged in user does not have ApplicationImpersonation permission. Reason = " +
                        throwable.getMessage();
                }
                if (throwable instanceof Office365LocalizedException)
                {
                    // A localized exception is also written to the job report as a localized
                    // error, in addition to the skip message.
                    logLocalizedError(info.getLocale(), throwable.getMessage(),
                        null, jobReport);
                }

                if (throwable instanceof MailboxNotFoundException)
                {
                    outlookErrorMsg =
                        "Mailbox does not exist / user has no Exchange Online license"
                            + " / logged in user does not have ApplicationImpersonation permission.";
                }

                if (outlookErrorMsg != null)
                {
                    // A skip message appears only when an error was recorded for the part. A part
                    // with no access and no recorded error is deselected silently.
                    logMessage(buildSkipMessage("MAIL", info.getLocale(), key, outlookErrorMsg));
                }
            }

            if (taskStatus.cancelled == false)
            {
                String archiveErrorMsg = null;
                // Log why Mailbox Archive was skipped if available.
                String key = backupSource + "/Outlook (Archive)";
                Throwable throwable = (Throwable) taskStatus.getErrors().get(key);
                if (throwable != null)
                {
                    archiveErrorMsg = "Mailbox does not exist / user has no Exchange Online license"
                        + " / logged in user does not have ApplicationImpersonation permission. Reason = " +
                        throwable.getMessage();
                }
                if (throwable instanceof Office365LocalizedException)
                {
                    logLocalizedError(info.getLocale(), throwable.getMessage(),
                        null, jobReport);
                }

                if (throwable instanceof MailboxNotFoundException)
                {
                    archiveErrorMsg =
                        "Mailbox does not exist / user has no Exchange Online license"
                            + " / logged in user does not have ApplicationImpersonation permission.";
                }

                if (archiveErrorMsg != null)
                {
                    logMessage(buildSkipMessage("MAIL_ARCHIVE", info.getLocale(), key, archiveErrorMsg));
                }
            }

            if (taskStatus.failed == false)
            {
                // Log why Teams Chat was skipped if available.
                String key = backupSource + "/Teams Chat";
                Throwable throwable = (Throwable) taskStatus.getErrors().get(key);
                if (throwable != null)
                {
                    // The Teams Chat message uses toString, so the exception class name appears
                    // with its text.
                    logMessage(buildSkipMessage("MS365_TEAMS_CHAT", info.getLocale(), key, throwable.toString()));
                }
            }

            // When all four flags are false, the user path and its children are removed. For
            // example, Outlook, archive and Teams Chat all without access and completed false.
            if (!(taskStatus.skipped || taskStatus.cancelled || taskStatus.completed || taskStatus.failed))
            {
                // Skip backing up mailbox as no source has access
                ms365BackupSet.removeChildSelectedSource(backupSource, true);
                // The mailbox message names only the last path segment and uses the status's own
                // reason.
                logMessage(buildSkipMessage("MAILBOX", info.getLocale(), FileUtil.getName(backupSource),
                    taskStatus.getReason()));
                return false;
            }
        }
        // check for M365 Groups email access
        else if (Office365BackupMgr.isGroupMailPath(backupSource))
        {
            if (exOnlineBackupMgr == null)
            {
                // Group mail cannot be checked without the Exchange manager. The exception
                // propagates through SneakyThrows.
                throw new Exception(prefix + "exoBackupMgr is required for handling " + backupSource);
            }

            String failureMsg = null;
            Iterator iterator = null;
            try
            {
                iterator = exOnlineBackupMgr.listFolders(backupSource, null, "");
                // An empty listing is treated the same as a missing mailbox.
                if (iterator != null && iterator.hasNext())
                {
                    // Good, we have enough entries from list
                }
                else
                {
                    failureMsg = "Mailbox does not exist / user has no Exchange Online license"
                        + " / logged in user does not have ApplicationImpersonation permission.";
                }
            }
            catch (Exception e)
            {
                // Any listing exception becomes the failure text instead of aborting the check.
                failureMsg = e.getMessage();
            }
            finally
            {
                if (iterator instanceof Refreshable)
                {
                    ((Refreshable) iterator).refresh();
                }
            }

            if (failureMsg != null)
            {
                ms365BackupSet.removeChildSelectedSource(backupSource, true);
                // The message names the parent of the group mail path, the group itself.
                logMessage(buildSkipMessage("MS365_GROUP_MAIL", info.getLocale(), FileUtil.getParent(backupSource), failureMsg));
                return false;
            }
        }
        // Paths not matched by any branch above pass once they exist.
        return true;
    }

    /**
     * Function to create a new SharePoint command
     *
     * @param selectedSources selected ArrayList source to backup
     * @param date the backup source path
     * @param spMgr Office365SharePointOnlineBackupMgr object for holding the sharepoint backup mgr object
     * @param mslShortcuts set passed to the SharePoint command
     * @return SharePoint backup command object
     */
    private SiteCollectionBackup createSharePointCmd(
        ArrayList<SelectedSource> selectedSources, String date, Office365SharePointOnlineBackupMgr spMgr,
        Set<String> mslShortcuts, boolean isLatestBackup)
    {
        // Each sub-command gets its own event dispatcher from the factory.
        EventDispatcher sharepointDispatcherFactory = dispatcherFactory.createEventDispatcher();

        // The clone is narrowed to this entry's sources, and the main set's selection stays
        // untouched.
        BackupSet sharepointBackupSet = backupSet.clone();
        sharepointBackupSet.setSelectedSourceKeyList(selectedSources);

        prepareSubBackupSet(backupSet, sharepointBackupSet, date, excludedPaths);
        // Each filter drops directories unrelated to this source, so the sub-command only sees
        // rules for its own site.
        removeUnrelatedM365Filters(sharepointBackupSet, date);

        // The job passes itself as the last argument, together with the SharePoint manager and the
        // shortcut set.
        return new SiteCollectionBackup(
            info, sharepointBackupSet, backupJobName, backupType, sharepointDispatcherFactory,
            jobMode, sourceSelection, destination, spMgr.getManager(), mslShortcuts, date, isLatestBackup, this);
    }

    /**
     * Create Exchange backup command
     *
     * @param mailboxSrcList  selected sources of the mailbox
     * @param date            the backup source path
     * @param userList        A ArrayList of user objects
     * @param processThreadName set passed to the mailbox command
     * @return a ExchangeOnlineMailboxBackup cmd object to be put into backup thread
     */
    private ExchangeOnlineMailboxBackup createUserDriveCmd(
        ArrayList<SelectedSource> mailboxSrcList, String date, ArrayList<Office365SourceInfo> userList, Set<String> processThreadName,
        boolean isLatestBackup)
    {
        // Builds a mailbox sub-command. It maps the source's group site, or its personal site and
        // OneDrive, to resolved targets, and deselects the parts whose cached access check failed.
        EventDispatcher userDriveDispatcherFactory = dispatcherFactory.createEventDispatcher();

        BackupSet userDriveBackupSet = backupSet.clone();
        userDriveBackupSet.setSelectedSourceKeyList(mailboxSrcList);

        prepareSubBackupSet(backupSet, userDriveBackupSet, date, excludedPaths);
        removeUnrelatedM365Filters(userDriveBackupSet, date);
        ExchangeBackupMgr exoBackupMgr = backupMgr.getExchangeBackupMgr();
        ExchangeOnlineManager exoManager = exoBackupMgr.getManager();

        Map<String, String> groupSitePathMap = new HashMap<>();

        // A group source maps only "<source>/Group Site". A user source tries both the personal
        // site and OneDrive.
        if (Office365BackupMgr.isGroupPath(date))
        {
            String groupSitePath = exoBackupMgr.resolveGroupSitePath(date);
            groupSitePathMap.put(date + "/Group Site", groupSitePath);
        }
        else
        {
            try
            {
                String personalSitePath = backupMgr.resolvePersonalSitePath(date);

                if (debug)
                {
                    System.out.println(
                        "[BackupOffice365Cmd.doBackupWithBreakDownSelectedSource] Resolved personal site target path = " +
                            personalSitePath);
                }

                groupSitePathMap.put(date + "/Personal Site", personalSitePath);
            }
            catch (CloudException e)
            {
                // A failed personal site lookup is logged and leaves the entry out; OneDrive
                // resolution still runs.
                logger.logInfo("Cannot find the personal site for the user " + date + ", Reason=" + e.getMessage());
            }

            try
            {
                String oneDrivePath = backupMgr.resolveOneDrivePath(date);
                // A null OneDrive path is left out of the map without a log line.
                if (oneDrivePath != null)
                {
                    if (debug)
                    {
                        System.out.println(
                            "[BackupOffice365Cmd.doBackupWithBreakDownSelectedSource] Resolved onedrive target path = " +
                                oneDrivePath);
                    }

                    groupSitePathMap.put(date + "/OneDrive", oneDrivePath);
                }
            }
            catch (CloudException e)
            {
                logger.logInfo("Cannot find the One Drive for the user " + date + ", Reason=" + e.getMessage());
            }
        }

        // When Exchange does not exist for the source, the user list is replaced with an empty
        // list and no access check runs.
        boolean isExchExists = exoBackupMgr.existsExchange(date, true);
        userList = isExchExists ? userList : new ArrayList<>(0);

        if (isExchExists)
        {
            String oldDate = date;

            String m365MailPath = oldDate + "/Outlook";
            String m365MailArchivePath = oldDate + "/Outlook (Archive)";
            String teamsChatsPath = oldDate + "/Teams Chat";
            // Each status is 1 when the part is already deselected in the sub set and 0 otherwise.
            int outlookMailDeselectStatus = userDriveBackupSet.getDeselectedSource(m365MailPath) != null ? 1 : 0;
            int outlookMailArchiveDeselectStatus = userDriveBackupSet.getDeselectedSource(m365MailArchivePath) != null
                ? 1 : 0;
            int teamsChatDeselectStatus = userDriveBackupSet.getDeselectedSource(teamsChatsPath) != null ? 1 : 0;

            // When all three parts are already deselected, no access check is needed.
            if (outlookMailDeselectStatus == 1 && outlookMailArchiveDeselectStatus == 1 && teamsChatDeselectStatus == 1)
            {
                // All deselected, no permission check needed
            }
            else
            {
                // Reuses the status cached by handleBreakDownRoot when present, so a mailbox
                // already checked there is not checked again.
                TaskStatus2 taskStatus = accessCheckResults.get(oldDate);
                if (taskStatus == null)
                {
                    taskStatus = backupMgr.checkAccess(oldDate, backupSet);
                    accessCheckResults.put(oldDate, taskStatus);
                }

                // Deselect the parts without access
                if (outlookMailDeselectStatus == 0)
                {
                    // With the skipped flag false, Outlook is removed and deselected in the sub
                    // set only.
                    if (!taskStatus.isSkipped())
                    {
                        userDriveBackupSet.removeChildSelectedSource(m365MailPath, true);
                        userDriveBackupSet.addDeselectedSource(m365MailPath);
                    }
                }

                if (outlookMailArchiveDeselectStatus == 0)
                {
                    // With the cancelled flag false, the archive is removed and deselected in the
                    // sub set only.
                    if (!taskStatus.isCancelled())
                    {
                        userDriveBackupSet.removeChildSelectedSource(m365MailArchivePath, true);
                        userDriveBackupSet.addDeselectedSource(m365MailArchivePath);
                    }
                }
                if (teamsChatDeselectStatus == 0)
                {
                    if (!taskStatus.isFailed())
                    {
                        userDriveBackupSet.removeChildSelectedSource(teamsChatsPath, true);
                        // Teams Chat is also deselected on the main backupSet. Sub sets cloned
                        // later, and the main set itself, then see it deselected.
                        userDriveBackupSet.addDeselectedSource(teamsChatsPath);

                        // Also deselect it on the main backup set
                        backupSet.removeChildSelectedSource(teamsChatsPath, true);
                        backupSet.addDeselectedSource(teamsChatsPath);
                    }
                }
            }
        }

        // The command receives the map of resolved targets, the possibly emptied user list and the
        // cached shortcut flag.
        return new ExchangeOnlineMailboxBackup(
            info, userDriveBackupSet, backupJobName, backupType, userDriveDispatcherFactory,
            jobMode, sourceSelection, destination, exoManager, groupSitePathMap,
            userList, processThreadName, hasIncludeShortcuts(), date, isLatestBackup, this);
    }

    /**
     * A function to Create the BackupOffice365Teams object
     *
     * @param selectedSources ArrayList of selected selectedSources
     * @param date the backup source path
     * @param tcCloudBackupMgr the object for invoking the backup function
     */
    private BackupOffice365Teams createTeamsCmd(
        ArrayList<SelectedSource> selectedSources, String date, TeamsBackupMgr tcCloudBackupMgr, boolean isLatestBackup)
    {
        EventDispatcher groupDispatcher = dispatcherFactory.createEventDispatcher();

        BackupSet groupBackupSet = backupSet.clone();
        groupBackupSet.setSelectedSourceKeyList(selectedSources);

        prepareSubBackupSet(backupSet, groupBackupSet, date, excludedPaths);
        // All M365 filters are removed from the Teams sub set instead of being narrowed as for the
        // other sub-commands.
        groupBackupSet.removeM365FilterList();
        ExchangeOnlineManager exoBackupMgr = this.backupMgr.getExchangeBackupMgr().getManager();
        TeamsService teamsBackupMgr = tcCloudBackupMgr.getTeamsService();

        // Iterates the main set's selected list, not the narrowed Teams sub set.
        List<String> selectedPaths = backupSet.getSelectedSourceList();

        for (String sourcePath : selectedPaths)
        {
            if (TeamsBackupMgr.isUserChatsPath(sourcePath))
            {
                // The third "/" segment of a user chats path is used as the mail address for the
                // Graph user look-up.
                String userMail = StringUtil.split(sourcePath, "/")[2];
                com.ixdaria.afc.cloud.microsoft.graph.resource.User u = exoBackupMgr.getUser(userMail);
                if (u != null)
                {
                    // Ids accumulate on the shared TeamsService. A user the look-up cannot find is
                    // skipped.
                    teamsBackupMgr.addUserId(u.getId());
                }
            }
        }
        // userIds is the set built by collectUserIdentifiers, and it is empty when that method did
        // not run.
        return new BackupOffice365Teams(
            info, groupBackupSet, backupJobName, backupType, groupDispatcher, jobMode,
            sourceSelection, destination, teamsBackupMgr, userIds, date, isLatestBackup, this);
    }

    private void removeUnrelatedM365Filters(BackupSet subBackupSet, String date)
    {
        // A null filter list means there is nothing to narrow.
        List<M365Filter> m365Filters = subBackupSet.getM365FilterList();
        if (m365Filters == null)
        {
            return;
        }

        for (M365Filter m365Filter : m365Filters)
        {
            m365Filter.removeUnrelatedDirs(date);
        }
    }

    /**
     * Starts the data synchronization check task once.
     */
    private void startDscTask()
    {
        // Runs at most one submission per job once dscTaskFuture is set. The guard itself is not
        // synchronized; both callers run on the job thread.
        if (dscTaskFuture != null)
        {
            return;
        }
        BackupWorker dscWorker = new BackupWorker(this);
        // The worker runs on the single executor thread. Its future is kept only as the guard.
        dscTaskFuture = cmdExecutor.submit(dscWorker);
    }

    // Collect ids and mail addresses of users that are not related to the selected sources
    private void collectUserIdentifiers()
    {
        // For each licensed user, the candidate path is built from the UPN, for example "Office
        // 365/Users/<upn>".
        for (com.ixdaria.afc.cloud.microsoft.graph.resource.User user : backupMgr.getExchangeBackupMgr().getManager().listLicensedUsers())
        {
            String path = "Office 365/Users/" + user.getUserPrincipalName();
            // Only users the backup set is not related to are collected.
            if (!backupSet.isRelated(new BasicDirectory(path, Office365DummyFolder.MAILBOX.name())))
            {
                String mail = user.getMail();
                String upn = user.getUserPrincipalName();
                // A null mail falls back to the UPN, so each collected user adds one lower-cased
                // entry to mailAddresses.
                mailAddresses.add(mail != null ? mail.toLowerCase() : upn.toLowerCase());
                userPrincipalNames.add(upn.toLowerCase());
                userIds.add(user.getId());
            }
        }

        // Also collect the names of deselected user paths
        List<String> deselectList = backupSet.getDeselectedSourceList();
        // Deselected user paths that the set is still not related to add their last segment,
        // lower-cased, to both name sets; no id is known for them.
        for (String deselectedPath : deselectList)
        {
            if (Office365BackupMgr.isUserPath(deselectedPath))
            {
                if (!backupSet.isRelated(new BasicDirectory(deselectedPath, Office365DummyFolder.MAILBOX.name())))
                {
                    String upn = FileUtil.getName(deselectedPath);
                    mailAddresses.add(upn.toLowerCase());
                    userPrincipalNames.add(upn.toLowerCase());
                }
            }
        }
    }

    /**
     * Rewrites the selection. It migrates legacy sources to shortcuts, resolves personal site,
     * OneDrive and group site targets, checks the user tree and app permissions, and replaces the
     * selected and deselected lists. Any failure is rethrown as one Exception carrying a localized
     * message.
     */
    @Override
    @SneakyThrows
    protected boolean reviseSelectedSources()
    {
        try
        {
            boolean isUserSharePointGroupShortcut = hasIncludeShortcuts();
            // Migration runs only for sets without shortcuts. The before and after selections are
            // logged together.
            if (!isUserSharePointGroupShortcut)
            {
                StringBuilder logSB = new StringBuilder();
                logSB.append("Migrated M365 sources From {Selected=").
                    append(backupSet.getSelectedSourceList()).append(", Deselected="). append(backupSet.getDeselectedSourceList()).append("}");

                migrateLegacySources();
                // should have IncludeShortcuts now
                if (!backupSet.hasIncludeShortcuts())
                {
                    // The set must have shortcuts after migration, or revision fails.
                    throw new Exception("No shortcut selected after migration");
                }
                isUserSharePointGroupShortcut = true;
                // The cache is set directly, because hasIncludeShortcuts cached false before the
                // migration.
                hasShortcuts = true;

                logSB.append(" to {Selected=").append(backupSet.getSelectedSourceList()).append(", Deselected=").
                    append(backupSet.getDeselectedSourceList()).append("}");
                logger.logInfo(logSB.toString());

                // Save the migrated selected sources
                User ownerUser = info.getUser();
                BackupSet clientOwnerUserSet = ownerUser.getBackupSet(backupSet.getID());
                // The migrated lists are copied to the owner user's stored set and written with
                // the settings call below.
                clientOwnerUserSet.setSelectedSourceKeyList(backupSet.getSelectedSourceKeyList());
                clientOwnerUserSet.setDeselectedSourceKeyList(backupSet.getDeselectedSourceKeyList());

                ownerUser.writeBackupSetSettings(
                    info, backupSet.getID(), false, false, false, false, true, false, false, false, false,
                    false);
                logger.logInfo("Saved migrated M365 Selected Sources");
            }

            if (isUserSharePointGroupShortcut)
            {
                // With shortcuts, the selected user group, site collection and public folder paths
                // are revised through backupMgr before any resolving.
                backupSet.reviseSelectedUserGroupsPath(backupMgr);
                backupSet.reviseSelectedSiteCollectionsPath(backupMgr);
                backupSet.reviseSelectedPublicFoldersPath(backupMgr);
            }

            // Check the user selection tree.
            if (isUserSharePointGroupShortcut)
            {
                // A shortcut set must still be related to the Users node, or the job fails with a
                // logged error.
                if (!backupSet.isRelated(new BasicDirectory(
                    "Office 365/Users", Office365DummyFolder.USERS.name())))
                {
                    String errMsg =
                        "[BackupOffice365Cmd.reviseSelectedSrc] No user selection has been found in the selected source, please check the backup set settings.";
                    RuntimeException e = new RuntimeException(errMsg);
                    logError(errMsg, e);
                    throw e;
                }
            }

            updateProfileSources();

            // Only collect the user data by the listAlluser permission
            if (ShortcutSettingsHelper.isChatsIncluded(backupSet.getIncludeShortcuts())
                || ShortcutSettingsHelper.isTeamsIncluded(backupSet.getIncludeShortcuts()))
            {
                // Identifiers are collected only when chats or Teams are included and the Exchange
                // manager reports ALLOW for listing all users.
                if (backupMgr.getExchangeBackupMgr().getManager().getListAllUsersStatus() == ListAllUsersStatus.ALLOW)
                {
                    collectUserIdentifiers();
                }
            }

            // Can throw. That aborts revision and reaches the catch below.
            verifyAppPermissions();

            BackupSetHandler.syncShortcuts(backupSet, backupMgr, info.getLocale());

            // ------------------------------------------------------------------------
            // Process user selected source
            // ------------------------------------------------------------------------
            List<String> finalSrcList = new ArrayList<>();

            if (isUserSharePointGroupShortcut)
            {
                List<String> shortcutBackupPartition = new ArrayList<>();
                // Adds "Office 365/Chats" when chats are included, and nothing otherwise.
                getPartitionsWithType(shortcutBackupPartition);
                finalSrcList.addAll(shortcutBackupPartition);
            }

            List<String> targetDetailPathList = new ArrayList<>();
            List<String> spSiteCollectionExcludePathList = new ArrayList<>();
            // Fills the target list with sites to back up and the exclude list with resolved sites
            // to skip.
            findTargetSources(targetDetailPathList, spSiteCollectionExcludePathList);

            // Selected sources become the chats partition plus the resolved selected paths.
            // Deselected paths are resolved separately, with their own keep rule.
            finalSrcList.addAll(resolveSourcePaths(backupSet.getSelectedSourceList(), targetDetailPathList, true));
            List<String> finalDestList = resolveSourcePaths(backupSet.getDeselectedSourceList(), spSiteCollectionExcludePathList, false);

            backupSet.setSelectedSourceList(finalSrcList);
            backupSet.setDeselectedSourceList(finalDestList);

            // Runs after the new lists are set, because it reads and extends the revised
            // selection.
            reviseSiteCollectionSelection(targetDetailPathList, spSiteCollectionExcludePathList);

            // An empty key list after revision is an error.
            if (backupSet.getSelectedSourceKeyList().isEmpty())
            {
                RuntimeException e = new RuntimeException(
                    "[BackupOffice365Cmd.reviseSelectedSrc] No selected source found after revised!");
                logError(e.getMessage(), e);
                throw e;
            }

            return true;
        }
        catch (Throwable t)
        {
            // Catches every Throwable. The stack frames are concatenated without separators after
            // the localized message, and the original is kept as the cause.
            if (debug)
            {
                t.printStackTrace();
            }
            String failedToResolveShortCutPathMsg = "";
            for (StackTraceElement ste : t.getStackTrace())
            {
                failedToResolveShortCutPathMsg = failedToResolveShortCutPathMsg + ste.toString();
            }
            failedToResolveShortCutPathMsg = MessageBundle.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH",
                info.getLocale(), new Object[]{t.getMessage()})
                + " " + failedToResolveShortCutPathMsg;
            throw new Exception(failedToResolveShortCutPathMsg, t);
        }
    }

    /**
     * Migrate the legacy selected sources to the shortcut syntax, after adjusting the
     * list-all-users and list-all-sites status of the destination.
     */
    private void migrateLegacySources()
    {
        // Shortcuts count as enabled when either the groups module or the OneDrive module is
        // enabled.
        boolean isEnableShortcuts = info.isOffice365GroupEnabled() || info.isOffice365OneDriveEnabled();
        Office365BackupMgr backupMgr = this.backupMgr;
        Office365ExchangeOnlineDestination ms365Dest = backupSet.getOffice365ExchangeOnlineDestination();
        ListAllUsersStatus listAllUsersStatus;
        ListAllSitesStatus listAllSitesStatus;

        // A stored ALLOW is refreshed from the live Exchange manager and may become something
        // else.
        if (ms365Dest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW)
        {
            listAllUsersStatus = backupMgr.getExchangeBackupMgr().getManager().getListAllUsersStatus();
            ms365Dest.setListAllUsersStatus(listAllUsersStatus);
        }
        if (!isEnableShortcuts)
        {
            // With both modules disabled, both statuses are forced to DENY, whatever the refresh
            // above set.
            ms365Dest.setListAllUsersStatus(ListAllUsersStatus.DENY);
        }

        if (ms365Dest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW)
        {
            Office365SharePointOnlineBackupMgr spBackupMgr = backupMgr.getSharePointBackupMgr();
            // With no SharePoint manager, a stored ALLOW for sites becomes DENY.
            listAllSitesStatus = spBackupMgr != null ? spBackupMgr.getManager().getListAllSitesStatus() : ListAllSitesStatus.DENY;
            ms365Dest.setListAllSitesStatus(listAllSitesStatus);
        }
        if (!isEnableShortcuts)
        {
            ms365Dest.setListAllSitesStatus(ListAllSitesStatus.DENY);
        }

        // false only when both statuses are ALLOW. For example, users ALLOW and sites DENY gives
        // true.
        boolean isShortcut = ms365Dest.getListAllUsersStatus() == ListAllUsersStatus.ALLOW && ms365Dest.getListAllSitesStatus() == ListAllSitesStatus.ALLOW ? false : true;
        // The migration flag is true when shortcuts are disabled or when the two statuses are not
        // both ALLOW.
        backupSet.migrateMS365V92Source(backupMgr, isEnableShortcuts == false || isShortcut);
    }

    /**
     * For each user the backup set is related to, it resolves the personal site and OneDrive paths
     * into concrete site targets, selected or excluded, and records virtual directories on the
     * filters. With shortcuts and a related Groups node, it does the same for group sites and
     * private channel sites.
     */
    private void findTargetSources(
        List<String> targetDetailPathList, List<String> siteCollectionDestPathList)
    {
        List<String> selectedPaths = backupSet.getSelectedSourceKeyList();
        // An empty selection leaves both output lists unchanged.
        if (selectedPaths.isEmpty())
        {
            return;
        }

        Office365BackupMgr backupMgr = this.backupMgr;
        ExchangeBackupMgr clientExOnlineBackupMgr = backupMgr.getExchangeBackupMgr();

        List<String> dsrcList = backupSet.getDeselectedSourceList();
        List<M365Filter> m365FilterList = backupSet.getM365FilterList();

        for (Office365SourceInfo cloudMailBoxInfo : clientExOnlineBackupMgr.listUsers())
        {
            String userPath = cloudMailBoxInfo.getPath();
            // Users the set is not related to are skipped entirely.
            if (!backupSet.isRelated(cloudMailBoxInfo))
            {
                continue;
            }

            // scenario 1: "Personal Site" is de-selected or selected
            String invisibleUserPersonalSitePath = userPath + "/Personal Site";
            if (dsrcList.contains(invisibleUserPersonalSitePath))
            {
                // A deselected personal site resolves to a target that is added to the exclude
                // list. An unresolved target skips this user's remaining scenarios.
                String pTargetPath = backupMgr.resolvePersonalSitePath(userPath);
                if (pTargetPath == null || "".equals(pTargetPath))
                {
                    continue;
                }

                siteCollectionDestPathList.add(pTargetPath);
                applyVirtualDir(m365FilterList, invisibleUserPersonalSitePath, pTargetPath, M365Filter$VirtualDirType.PERSONAL_SITE);
            }
            else if (backupSet.isSelected(new BasicDirectory(invisibleUserPersonalSitePath, Office365DummyFolder.PERSONAL_SITE.name())))
            {
                // A selected personal site resolves to a target to back up, and an unresolved one
                // skips the user.
                String personalSiteTargetPath = backupMgr.getPersonalSitePath(userPath, true);
                if (personalSiteTargetPath == null || "".equals(personalSiteTargetPath))
                {
                    continue;
                }

                targetDetailPathList.add(personalSiteTargetPath);
                applyVirtualDir(m365FilterList, invisibleUserPersonalSitePath, personalSiteTargetPath, M365Filter$VirtualDirType.PERSONAL_SITE);
            }

            // scenario 2: "OneDrive" is selected
            String invisibleUserOneDrivePath = userPath + "/OneDrive";
            if (!dsrcList.contains(invisibleUserOneDrivePath)
                && backupSet.isSelected(new BasicDirectory(invisibleUserOneDrivePath, Office365DummyFolder.ONEDRIVE.name())))
            {
                if (backupSet.isSelected(new BasicDirectory(invisibleUserOneDrivePath, Office365DummyFolder.ONEDRIVE.name())))
                {
                    // The flag is true when the personal site is selected. In that case OneDrive
                    // is processed only if some filter's top directory equals the personal site
                    // path.
                    boolean personalDisabled = backupSet.isSelected(
                        new BasicDirectory(invisibleUserPersonalSitePath, Office365DummyFolder.PERSONAL_SITE.name()));
                    if (personalDisabled && !matchesTopDir(m365FilterList, invisibleUserPersonalSitePath))
                    {
                        continue;
                    }

                    String onedrivePath = backupMgr.getOneDrivePath(userPath, true);
                    if (onedrivePath != null && !"".equals(onedrivePath))
                    {
                        applyVirtualDir(m365FilterList, invisibleUserOneDrivePath, onedrivePath, M365Filter$VirtualDirType.ONEDRIVE);

                        // The OneDrive target is added to the target list only when the personal
                        // site is not selected. The virtual directory is recorded either way.
                        if (!personalDisabled)
                        {
                            targetDetailPathList.add(onedrivePath); // OneDrive path select
                        }
                    }
                }
                // A selected OneDrive always ends this user's iteration, so scenario 3 never runs
                // for it.
                continue;
            }

            // scenario 3: "OneDrive" is deselected or not selected
            String pTargetPath = backupMgr.resolveOneDrivePath(userPath);
            if (pTargetPath != null && !"".equals(pTargetPath))
            {
                // An unselected OneDrive with a resolved target is excluded.
                siteCollectionDestPathList.add(pTargetPath); // OneDrive path unselect
                applyVirtualDir(m365FilterList, invisibleUserOneDrivePath, pTargetPath, M365Filter$VirtualDirType.ONEDRIVE);
            }
        }

        // Group sites are resolved only for sets with shortcuts.
        if (!hasIncludeShortcuts())
        {
            return;
        }

        if (!backupSet.isRelated(new BasicDirectory("Office 365/Groups", Office365DummyFolder.GROUPS.name())))
        {
            // No GROUP is selected
            return;
        }

        List<Office365SourceInfo> groupInfoList;
        try
        {
            // If listing the groups fails, a detail message is logged and group resolving stops,
            // while the user results are kept.
            groupInfoList = clientExOnlineBackupMgr.listGroups();
        }
        catch (CloudException e)
        {
            logDetail("[BackupOffice365Cmd.findTargetSiteCollectionList]" + " Failed to list Groups for resolving GroupSites. " +
                e.getMessage());
            return;
        }

        for (Office365SourceInfo groupInfo : groupInfoList)
        {
            String path = groupInfo.getPath();

            String invisibleGroupSitesPath = path + "/Group Site";

            // A group site that is neither deselected nor selected skips the whole group, channels
            // included.
            boolean isGroupDesectd = dsrcList.contains(invisibleGroupSitesPath);
            if (!isGroupDesectd && !backupSet.isSelected(
                new BasicDirectory(invisibleGroupSitesPath, Office365DummyFolder.GROUP_SITE.name())))
            {
                continue;
            }

            String siteCollectionTargetPath = backupMgr.getGroupSitePath(path, true);
            if (siteCollectionTargetPath != null && !"".equals(siteCollectionTargetPath))
            {
                applyVirtualDir(m365FilterList, invisibleGroupSitesPath, siteCollectionTargetPath, M365Filter$VirtualDirType.GROUP_SITE);
                // The resolved site is recorded on the Exchange manager under the group site path
                // as well as on the filters.
                clientExOnlineBackupMgr.setSitePath(invisibleGroupSitesPath, siteCollectionTargetPath);

                if (isGroupDesectd)
                {
                    siteCollectionDestPathList.add(siteCollectionTargetPath); // unselect
                }
                else
                {
                    targetDetailPathList.add(siteCollectionTargetPath); // select
                }
            }
            else
            {
                // A missing group site is only logged, and the group's channels are still
                // processed.
                logMessage("Skip backup '" + invisibleGroupSitesPath + "' as target site collection is not found");
            }

            String path2 = path + "/Channels";
            if (!backupSet.isSelected(new BasicDirectory(path2, Office365DummyFolder.CHANNELS.name())))
            {
                continue;
            }

            try
            {
                // A failure listing private channels is logged and skips only this group's
                // channels.
                Map<String, String> privateChannelSiteMap = backupMgr.getPrivateChannelSites(path, true);
                for (Map.Entry<String, String> entry : privateChannelSiteMap.entrySet())
                {
                    String pvtChannelDisplayName = entry.getKey();
                    String pvtChannelSiteUrl = entry.getValue();
                    // Entries with a missing name or URL are ignored.
                    if (pvtChannelDisplayName == null || pvtChannelDisplayName.isEmpty() || pvtChannelSiteUrl == null || pvtChannelSiteUrl.isEmpty())
                    {
                        continue;
                    }

                    // For example, a channel named c in group path g becomes "g/Private Channel
                    // Sites/c".
                    String pvtChannelPath = path + "/Private Channel Sites/" + pvtChannelDisplayName;
                    clientExOnlineBackupMgr.setSitePath(pvtChannelPath, pvtChannelSiteUrl);

                    if (isGroupDesectd)
                    {
                        siteCollectionDestPathList.add(pvtChannelSiteUrl); // unselect
                    }
                    else
                    {
                        // For a selected group, the channel path is also added as a selected
                        // source on the main set.
                        backupSet.addSelectedSource(pvtChannelPath);
                        targetDetailPathList.add(pvtChannelSiteUrl); // select
                    }

                    // Record private channel path
                    applyVirtualDir(m365FilterList, pvtChannelPath, pvtChannelSiteUrl, M365Filter$VirtualDirType.GROUP_PRIVATE_CHANNEL_SITE);
                }
            }
            catch (CloudException e)
            {
                logDetail("[BackupOffice365Cmd.findTargetSiteCollectionList]" + " Failed to list private channel sites of group '" +
                    path + "'. " + e.getMessage());
            }
        }
    }

    /**
     * Basic auth skips all checks. Otherwise it makes sure app credentials exist, fetching them
     * from the app registration when only SharePoint is needed. It checks the required permissions
     * and, when they are missing, patches the app and always fails with an admin-consent URL. With
     * the sites read check it also verifies SharePoint read privileges and the app certificate.
     */
    @SneakyThrows
    private void verifyAppPermissions()
    {
        BackupSet$Office365ShortcutSettings shortcutSettings = backupSet.getIncludeShortcuts();

        ExchangeOnlineManager exchangeOnlineManager = backupMgr.getExchangeBackupMgr().getManager();
        AccessInfo credentials = exchangeOnlineManager.getAccessInfo();

        if (credentials.isBasicAuth())
        {
            return;
        }

        // The UPN resolved from the login name is used for app look-ups and for the consent URL.
        String userPrincipalName = Office365Helper.resolveUser(credentials.getLoginName(), info.isObmClient(), 0).userPrincipalName;
        // The SharePoint app is needed only when SharePoint is enabled in the access info and site
        // collections, OneDrive or group sites are included.
        boolean needSharePointApp = credentials.isSharePointEnabled()
            && (ShortcutSettingsHelper.isSiteCollectionsIncluded(shortcutSettings)
            || ShortcutSettingsHelper.isOneDriveIncluded(shortcutSettings)
            || ShortcutSettingsHelper.isGroupSitesIncluded(shortcutSettings));

        // Without chats or Teams, there is nothing to check unless SharePoint is needed.
        if (!(ShortcutSettingsHelper.isChatsIncluded(shortcutSettings)
            || ShortcutSettingsHelper.isTeamsIncluded(shortcutSettings)))
        {
            if (!needSharePointApp)
            {
                return;
            }

            if (!credentials.hasAppCredentials())
            {
                String earlyPermissionCheckErrMsg = "Failed to check and get app registration.";
                Application application = BackupSetHandler.getAppRegistration(exchangeOnlineManager.getGraphClient(), credentials, BackupSetHandler.appName, userPrincipalName);
                if (application == null || application.getPasswordCredentials() == null ||
                    application.getPasswordCredentials().isEmpty())
                {
                    Exception e = new Exception(earlyPermissionCheckErrMsg);
                    logError(earlyPermissionCheckErrMsg, e);
                    throw e;
                }

                // The first password credential of the registration supplies the secret set on the
                // access info.
                PasswordCredential passwordCredential = (PasswordCredential) application.getPasswordCredentials().get(0);
                credentials.setAppId(application.getAppId());
                credentials.setAppSecret(passwordCredential.getSecretText());
            }
        }

        // From this point app credentials are required, whichever path led here.
        if (!credentials.hasAppCredentials())
        {
            String unsupportedAppMsg =
                "Access info does not support app.";
            Exception e = new Exception(unsupportedAppMsg);
            logError(unsupportedAppMsg, e);
            throw e;
        }

        // The sites read check applies only when all sites are listed and Teams is included.
        boolean hasListAllSitesPermission = ShortcutSettingsHelper.isAllSitesListed(shortcutSettings)
            && ShortcutSettingsHelper.isTeamsIncluded(shortcutSettings);
        boolean shouldCheckSitesReadPrivileges = hasListAllSitesPermission;

        boolean hasPermission = Office365Helper.hasRequiredPermissions(credentials, needSharePointApp, shouldCheckSitesReadPrivileges);

        if (!hasPermission)
        {
            Application application = exchangeOnlineManager.getGraphClient().getApplication(credentials.getAppId());
            if (application == null)
            {
                String spErrMsg = "Failed to get app '" + credentials.getAppId() + "'.";
                Exception e = new Exception(spErrMsg);
                logError(spErrMsg, e);
                throw e;
            }

            // The sites read check patches toward the standard permission set; otherwise the
            // initial set is used.
            List permissionsForPatch =
                shouldCheckSitesReadPrivileges
                    ? Application.STANDARD_PERMISSIONS
                    : Application.INITIAL_PERMISSIONS;

            // The app is patched only when its permissions differ from the chosen set. A REST
            // failure is logged and rethrown.
            if (!application.arePermissionsMatched(permissionsForPatch))
            {
                try
                {
                    exchangeOnlineManager.getGraphClient().patchApplication(
                        application.getId(), application.getPermissionsForPatch(permissionsForPatch));
                }
                catch (RestClientException e)
                {
                    String patchFailedErrMsg = "Failed to update app API permissions. Reason=" + e;
                    logError(patchFailedErrMsg, e);
                    throw e;
                }
            }

            // After refreshing the cached access info, the method still throws, so this run stops
            // until consent is granted.
            Office365Helper.refreshAccessInfo(credentials.getCacheKey(), credentials);

            String errMessage =
                "App for backing up Teams does not have all permissions granted. Please grant the permissions by accessing the following URL: "
                    + Office365Helper.getAdminConsentUrl(credentials.getAppId(), userPrincipalName);
            Exception e = new Exception(errMessage);
            logError(errMessage, e);
            throw e;
        }
        else if (shouldCheckSitesReadPrivileges)
        {
            Office365SharePointOnlineBackupMgr spoMgr = this.backupMgr.getSharePointBackupMgr();
            SharePointOnlineManager spManager = spoMgr != null ? spoMgr.getManager() : null;
            if (spManager == null)
            {
                String spNotExistErrMsg = "SharePointOnlineManager was not initialized.";
                Exception e = new Exception(spNotExistErrMsg);
                logError(spNotExistErrMsg, e);
                throw e;
            }

            // Only runs when the permissions are already present, and only when the sites read
            // check applies.
            spManager.checkSitesReadPrivileges();

            Application application = BackupSetHandler.findAppWithCert(
                exchangeOnlineManager.getGraphClient(), credentials, BackupSetHandler.appName, userPrincipalName);
            // The app must be found with a matching certificate, or the job fails with a hint to
            // refresh it.
            if (application == null)
            {
                String notFoundAppErrMsg =
                    "Failed to find app with matching cert or patch cert. Please go to edit backup set > Source to refresh Team's app info.";
                Exception e = new Exception(notFoundAppErrMsg);
                logError(notFoundAppErrMsg, e);
                throw e;
            }
        }
    }

    private void getPartitionsWithType(List<String> backupSourceList)
    {
        BackupSet$Office365ShortcutSettings shortcutSettings =
            backupSet.getIncludeShortcuts();
        // Chats is the only partition added here.
        if (!ShortcutSettingsHelper.isChatsIncluded(shortcutSettings))
        {
            return;
        }

        backupSourceList.add("Office 365/Chats");
    }

    private void applyVirtualDir(List<M365Filter> m365FilterList, String userGroupSitePath, String detailsPath, M365Filter$VirtualDirType virtualDirType)
    {
        // Does nothing when there are no filters. Otherwise each filter records the mapping from
        // the virtual path to the resolved path of the given type.
        if (m365FilterList == null)
        {
            return;
        }

        for (M365Filter m365Filter : m365FilterList)
        {
            m365Filter.processVirtualDir(userGroupSitePath, detailsPath, virtualDirType);
        }
    }

    private boolean matchesTopDir(List<M365Filter> m365FilterList, String keyPath)
    {
        if (m365FilterList == null)
        {
            return false;
        }
        // Only personal site folder paths can match. Any other key, or a null filter list, returns
        // false.
        if (!Office365BackupMgr.isPersonalSiteFolder(keyPath))
        {
            return false;
        }

        for (M365Filter m365Filter : m365FilterList)
        {
            if (keyPath.equals(m365Filter.getTopDir()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolve <code>pathList</code> that contains currently visible selected paths
     *
     * @param pathList a list of relative paths (includes selected & deselected paths)
     * @param destinationPathList destination paths
     * @param isSelected true if this is selected Paths, false if this is deselected Paths.
     * @return return a list of resolved paths.
     */
    private List<String> resolveSourcePaths(
        List<String> pathList, List<String> destinationPathList, boolean isSelected)
    {
        // Paths under a personal site or OneDrive are turned into their source folder and resolved
        // target. Any other path is kept unchanged.
        List<String> selectedSourceList = new ArrayList<>();
        Office365BackupMgr backupMgr = this.backupMgr;
        for (String currentPath : pathList)
        {
            String sourcePath;
            String destPath;
            // Covers paths below a personal site, but not the personal site folder itself.
            if (!Office365BackupMgr.isPersonalSiteFolder(currentPath)
                && Office365BackupMgr.isUnderPersonalSite(currentPath))
            {
                sourcePath = Office365BackupMgr.toPersonalSiteSource(currentPath);
                // The second argument is true only for selected paths that contain the default
                // domain.
                destPath = backupMgr.getPersonalSitePath(currentPath, isSelected && currentPath.contains(getDefaultDomain()));
            }
            else
            {
                // The OneDrive folder itself, and paths not under OneDrive, are copied as is.
                if (Office365BackupMgr.isOneDriveFolder(currentPath)
                    || !Office365BackupMgr.isUnderOneDrive(currentPath))
                {
                    selectedSourceList.add(currentPath);
                    continue;
                }
                sourcePath = Office365BackupMgr.toOneDriveSource(currentPath);
                destPath = backupMgr.resolveOneDrivePath(currentPath);
            }

            // Selected paths always keep their source folder. A deselected one keeps it only when
            // the set reports that folder as not partial.
            if (isSelected || !backupSet.isPartial(sourcePath))
            {
                selectedSourceList.add(sourcePath);
            }

            // With no resolved target, only the source folder is kept.
            if (destPath == null || "".equals(destPath))
            {
                continue;
            }

            // Append the sub path below the user folder to the resolved target path
            String[] pathStrArray = StringUtil.split(currentPath, "/");
            // Keeps the segments from index 4 on. For example, "Office 365/Users/x/Personal
            // Site/Docs/a" gives "Docs/a", which is appended to the resolved target.
            String subUserPath = StringUtil.merge(pathStrArray, "/", 4, pathStrArray.length);

            String targetPath = destPath + "/" + subUserPath;
            destinationPathList.add(targetPath);
        }

        return selectedSourceList;
    }

    /**
     * Revise the site collection selection with the resolved target paths.
     *
     * @param targetDetailPathList list of sites to be backed up
     * @param siteCollectionDestPathList list of sites not to be backed up
     */
    private void reviseSiteCollectionSelection(
        List<String> targetDetailPathList, List<String> siteCollectionDestPathList)
    {
        // An empty selection leaves the set unchanged.
        List<String> selectedPaths = backupSet.getSelectedSourceKeyList();
        if (selectedPaths.isEmpty())
        {
            return;
        }

        Office365BackupMgr backupMgr = this.backupMgr;
        String siteCollectionSelectPath = "Office 365/Site Collections";
        // Trimming happens only when the whole Site Collections node is selected.
        if (backupSet.isSelected(new BasicDirectory(siteCollectionSelectPath, Office365DummyFolder.SITE_COLLECTIONS.name())))
        {
            if (backupMgr.isSiteListAllowed())
            {
                Office365SharePointOnlineBackupMgr spBackupMgr = backupMgr.getSharePointBackupMgr();
                // When site listing is allowed, every personal site not in the target list is
                // deselected.
                ArrayList<SiteCollectionInfo> listOfSites = spBackupMgr != null ? spBackupMgr.listSites(SiteType.PERSONAL) : null;
                if (listOfSites != null)
                {
                    for (SiteCollectionInfo sci : listOfSites)
                    {
                        String path = sci.getPath();
                        if (!targetDetailPathList.contains(path))
                        {
                            backupSet.deselectAll(sci, this.backupMgr, false);
                        }
                    }
                }

                // With shortcuts, the sites of Teams groups not in the target list are deselected
                // too.
                if (hasIncludeShortcuts())
                {
                    List<String> groupIdList = new ArrayList<>();
                    try
                    {
                        Iterator groupIterator = backupMgr.listTeamsGroups();
                        if (groupIterator != null)
                        {
                            try
                            {
                                while (groupIterator.hasNext())
                                {
                                    Group groupEntry = (Group) groupIterator.next();
                                    String groupId = groupEntry.getId();
                                    groupIdList.add(groupId);
                                }

                                // Group sites are looked up for every collected Teams group id at
                                // once.
                                ArrayList<SiteCollectionInfo> teamSiteList = spBackupMgr != null ? spBackupMgr.listGroupSites(groupIdList) : null;

                                if (teamSiteList != null)
                                {
                                    for (SiteCollectionInfo tsci : teamSiteList)
                                    {
                                        String path = tsci.getPath();
                                        if (!targetDetailPathList.contains(path))
                                        {
                                            backupSet.deselectAll(tsci, this.backupMgr, false);
                                        }
                                    }
                                }
                            }
                            finally
                            {
                                // The group iterator is refreshed in finally even when listing
                                // fails.
                                if (groupIterator instanceof Refreshable)
                                {
                                    ((Refreshable) groupIterator).refresh();
                                }
                            }
                        }
                    }
                    catch (RestClientException rce)
                    {
                        // A REST failure while listing Teams groups is logged, and the group sites
                        // stay selected.
                        logDetail("Unable to list Teams groups with reason: " + rce.getMessage());
                    }
                }
            }
            else
            {
                // When listing is not allowed, the whole Site Collections node is deselected.
                backupSet.deselectAll(new BasicDirectory(siteCollectionSelectPath, Office365DummyFolder.SITE_COLLECTIONS.name()),
                    this.backupMgr, false);
            }
        }

        // Every target found by findTargetSources becomes a selected source.
        for (String path : targetDetailPathList)
        {
            backupSet.addSelectedSource(path);
        }

        List<String> deselectList = backupSet.getDeselectedSourceList();
        // An exclude path becomes deselected only if it is not already deselected and is currently
        // selected as a site collection.
        for (String path : siteCollectionDestPathList)
        {
            if (!deselectList.contains(path))
            {
                if (backupSet.isSelected(new BasicDirectory(path, FolderType.SITE_COLLECTION.name())))
                {
                    backupSet.addDeselectedSource(path);
                }
            }
        }
    }

    @Override
    protected List<String> getSourceList(BackupSet backupSet)
    {
        // Always empty; the sources come from the breakdown map built in uploadBackupList.
        return new LinkedList<>();
    }

    /**
     * Helper function to check whether there is a need to proceed with the data backup.
     *
     * @return <code>true</code> if it is okay to proceed,
     *         <code>false</code> if the access info check fails.
     */
    private boolean canPerformBackup()
    {
        // Checks the stored access info. Skip errors, password errors and unexpected errors stop
        // the backup, while an MFA case may only warn.
        final String method = "[BackupOffice365Cmd.canPerformBackup] ";
        AccessInfo clientAccessInfo = null;
        try
        {
            BackupSet backupSet = this.backupSet;
            clientAccessInfo =
                (AccessInfo) backupSet.getAccessInfo(backupSet.getOffice365ExchangeOnlineDestination());
            BackupSetHandler.checkAccessInfo(clientAccessInfo, info.getLocale(), info.getClientType());

        }
        catch (SkipBackupException e)
        {
            logger.logError(method + e.getMessage());
            return false;
        }
        catch (AuthenticationException e)
        {
            // An invalid credential with a non-empty password stops the backup.
            if (e instanceof InvalidCredentialException && clientAccessInfo != null && clientAccessInfo.getPassword() != null && !"".equals(
                clientAccessInfo.getPassword()))
            {
                logger.logError(method + e.getMessage());
                return false;
            }
            else if (clientAccessInfo != null && !"".equals(clientAccessInfo.getPassword()))
            {
                // Reached when the access info exists and its password is not "". A null password
                // also ends here, so the backup stops.
                logger.logError(method + e.getMessage());
                return false;
            }
            else
            {
                // MFA detected or need MFA
                if (AuthenticationException.isMfaRequired(e))
                {
                    // When MFA is required, the sources decide: MFA-dependent selections stop the
                    // job, others continue.
                    if (requiresAdditionalAuth())
                    {
                        logger.logError(MessageBundle.getMessage("OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET",
                            info.getLocale()) + " " + MessageBundle.getMessage("OFFICE_365_MFA_BLOCK_PROCESS_RUN",
                            info.getLocale()));
                        return false;
                    }
                    else
                    {
                        // Only warns. Other authentication errors in this branch also fall through
                        // to the return true below.
                        logger.logWarning(MessageBundle.getMessage("OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET",
                            info.getLocale()) + " " + MessageBundle.getMessage("OFFICE_365_MFA_PROCESS_RUN_SLOWER",
                            info.getLocale()));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any other exception is logged in full and stops the backup.
            logger.logError(method + ErrorFormatter.format(e, true));
            return false;
        }

        return true;
    }

    /**
     * True when the shortcut settings, or the legacy Exchange settings for sets without shortcuts,
     * require MFA, or when any selected path is a site collection, OneDrive, personal site, group
     * or user path.
     */
    private boolean requiresAdditionalAuth()
    {
        List<String> selectedSources = backupSet.getSelectedSourceList();
        if (hasIncludeShortcuts())
        {
            BackupSet$Office365ShortcutSettings shortcutSettings =
                backupSet.getIncludeShortcuts();

            if (ShortcutSettingsHelper.requiresMfa(shortcutSettings))
            {
                return true;
            }
        }
        else
        {
            Office365ExchangeOnlineSettings exchangeOnlineSettings =
                (Office365ExchangeOnlineSettings) this.backupSet.getApplicationSettings();

            if (ShortcutSettingsHelper.requiresMfaForSettings(exchangeOnlineSettings))
            {
                return true;
            }
        }

        for (String backupSource : selectedSources)
        {
            if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(backupSource)
                || Office365BackupMgr.isUnderOneDrive(backupSource)
                || Office365BackupMgr.isUnderPersonalSite(backupSource)
                || Office365BackupMgr.isGroupSourcePath(backupSource)
                || Office365BackupMgr.isUserPath(backupSource))
            {
                return true;
            }
        }

        return false;
    }

    private void updateProfileSources()
    {
        Office365ProfileHandler profileHandler = getProfileHandler();
        // Runs under the sourceSelection lock, because isSelective and the source list update must
        // match.
        synchronized (sourceSelection)
        {
            // Update sourcePath only if a selective source list
            if (profileHandler != null && sourceSelection.isSelective())
            {
                // The directory list comes from the selected users, and the advanced settings list
                // is always empty.
                List directories = new LinkedList<>();
                List advancedSettings = new LinkedList<>();
                for (Office365SourceInfo cloudMailBoxInfo : backupMgr.listSelectedUsers(backupSet))
                {
                    directories.add(profileHandler.toDirectory(cloudMailBoxInfo));
                }
                profileHandler.updateSourceList(directories, advancedSettings);
            }
        }
    }

    /**
     * Register user profile with the new profile info.
     *
     * @param backupSource UID or path
     */
    final void registerUserProfile(String backupSource)
    {
        // Without a profile handler, nothing is registered.
        if (profileHandler == null)
        {
            return;
        }

        // If we're dealing with an mbox path, register user profile entry
        Office365Path pInfo =
            new Office365Path(backupSource);
        ExchangeOnlineManager exOnlineMgr = backupMgr.getExchangeBackupMgr().getManager();

        // Only paths of exactly three parts that the Exchange manager accepts as a mailbox path
        // are registered.
        if (pInfo.parts.length == 3 && exOnlineMgr.isMailboxPath(pInfo, false))
        {
            try
            {
                Office365ProfileHandler handler = (Office365ProfileHandler) profileHandler;
                // The profile key is the upper-cased third part, and the display value keeps its
                // original case.
                ProfileItem item = handler.createProfileItem(
                    pInfo.parts[2].toUpperCase(), pInfo.parts[2]);

                profileHandler.registerProfileItem(destination, item);
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * @return the default domain from accessInfo
     */
    private String getDefaultDomain()
    {
        // Read from the Exchange access info, and used by resolveSourcePaths to decide the
        // personal site look-up flag.
        return this.backupMgr.getExchangeBackupMgr().getManager().getAccessInfo().getDefaultDomain();
    }

    @Override
    public CloudEventListener getCallback()
    {
        // Returns null because events come through the per-manager listeners registered in
        // registerListeners.
        return null;
    }

    public CloudEventListener getExchangeListener()
    {
        return exchangeListener;
    }

    public CloudEventListener getSharePointListener()
    {
        return sharePointListener;
    }

    public CloudEventListener getOneDriveListener()
    {
        return oneDriveListener;
    }

    @Override
    public synchronized void interrupt()
    {
        // Stop resource monitoring
        stopResourceMonitor();

        // Resource monitoring is stopped before the base interrupt runs.
        super.interrupt();
    }

    @Override
    protected void saveBackupSetSettings()
    {
        User ownerUser = info.getUser();

        if (ownerUser != null)
        {
            // Settings are pushed to the server only when updateApplicationSettings reports a
            // change.
            if (ownerUser.updateApplicationSettings(
                backupSet.getID(), backupMgr.getExchangeBackupMgr().getManager()))
            {
                ownerUser.updateIncludeBackupSetSettingsToServer(
                    sourceSelection.serverInfo, backupSet, destination, false, false, false, true, false, false,
                    false, false, false, false);
            }
        }
    }

    @Override
    protected SubCmdController createSubCmdController()
    {
        // The destination decides the flag, and backupSources reads it later to choose the
        // personal or business flow.
        personalAccount = backupSet.getOffice365ExchangeOnlineDestination().isPersonalAccount();
        if (personalAccount)
        {
            return new PersonalSubCmdController(this);
        }
        else
        {
            return new BusinessSubCmdController(this);
        }
    }

    @Override
    protected void cleanupSharePoint()
    {
        Office365SharePointOnlineBackupMgr sharePointMgr = backupMgr.getSharePointBackupMgr();
        if (sharePointMgr != null)
        {
            // Clears the SharePoint manager's cache when a SharePoint backup manager exists.
            sharePointMgr.getManager().clearCache();
        }
    }

    /**
     * Logs a detail message for each site the SharePoint manager skips, using this job's locale.
     */
    private class SiteSkipNotifiable implements com.ixdaria.obx.core.backup.office365.sharepoint.SiteSkipNotifiable
    {

        @Override
        public void onSkip(String siteWebUrl, Throwable error)
        {
            // A REST error selects the does-not-exist-or-no-access text; any other error selects
            // the plain does-not-exist text. The error message is appended as the reason.
            String key = "BS_SRC_PATH_DOES_NOT_EXIST";

            if (error instanceof RestClientException)
            {
                key = "BS_SRC_PATH_DOES_NOT_EXIST_OR_NO_ACCESS";
            }
            logDetail(MessageBundle.getMessage("MSG_WITH_REASON", info.getLocale(),
                new Object[]{MessageBundle.getMessage(key, info.getLocale(), new Object[]{siteWebUrl}),
                error.getMessage()}));

        }
    }
}

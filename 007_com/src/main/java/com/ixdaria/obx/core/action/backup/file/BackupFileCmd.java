/*
 * Runs the backup of one backup set to one destination, while several such commands share a
 * session cache keyed by destination ID. Most shared steps take the sessionCache lock and run only
 * for the command the cache reports as first or last; the other commands reuse the cached results.
 * Cloud work begins in fetchRemoteFileList and getRemoteBDB, which open the remote index and pass
 * it to initCloud. initCloud sets cloudBasic, may force a full database backup, sizes the block
 * queue from requestCount, clears leftover block folders and creates the job record on a first
 * run. Retention, the integrity check and releaseResources then finish the job, and executeCommand
 * always releases this destination's session entries.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.cloud.ChunkConstants;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.db.sqlite.BlockDB;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.BackupJobLogger;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.CloudBackupIpcThread;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.DestinationHolder;
import com.ixdaria.cbs.DestinationSettings;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.cbs.EnableStatusUtil;
import com.ixdaria.cbs.HostStatusResult;
import com.ixdaria.cbs.LogEventListener2;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.NetShareAccessInfo;
import com.ixdaria.cbs.Pausable;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.RequiredVersionResult;
import com.ixdaria.cbs.SpaceFreeUpManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.backup.file.ConcurrencyLimits;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractDestination$DataMigrationStatus;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.ObsDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport$Status;
import com.ixdaria.obx.rpt.BackupReport;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckOption;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckResult;
import com.ixdaria.obx.util.integritycheck.IntegrityStats;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareUnsupportedException;
import com.ixdaria.obx.util.restoredrill.RestoreDrill;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public abstract class BackupFileCmd<C extends AbstractCommandInfo, AM extends BackupPathResolver> extends BackupSetCmd<C>
{
    /**
     * Each of these flags is read once at class load. It is true only when its system property
     * equals "true" in any letter case, so an absent property or any other value leaves it false.
     */
    public static final boolean pdicDisabled = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.disable"));
    public static final boolean forcePdic = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.force.pdic"));
    /**
     * When true, runIntegrityCheck asks the integrity manager to rebuild the index and turns
     * report generation off for that run.
     */
    private static boolean pdicForceRebuild = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupFileCmd.pdic.forceRebuild"));
    
    /**
     * Raw text of the chunk buffer size property. The static block below parses it, and a positive
     * integer replaces the heap-based maxConcurrentRequest.
     */
    private static final String chunkBufferSizeProperty = System.getProperty("obx.core.action.BackupFileCmd.chunkBufferSize");
    public static final long maxMemory = Runtime.getRuntime().maxMemory();
    
    /**
     * Tiered by heap ceiling: up to 1 GiB gives 4, up to 1.5 GiB gives 8, and anything above gives
     * 16, so a 2 GiB heap gives 16. This value becomes requestCount only when the property
     * override is set; otherwise the constructor uses initRequestCount, whose tiers are 4, 6 and
     * 8.
     */
    public static int maxConcurrentRequest = (maxMemory <= 1024 * 1024 * 1024) ? 4 : (maxMemory <= 1024 * 1024 * 1024 * 1.5) ? 8 : 16;
    
    /**
     * Number of concurrent transfer requests for this command. setupBlockCount divides it by
     * getDedupeFactor to size the cloud block queue, and calculateConcurrency can overwrite it.
     */
    protected int requestCount;
    protected CloudBackupFileSystem cloudBasic;
    protected ReportManager2 statsManager;    
    protected SpaceFreeUpManager retentionPolicy;    
    protected IntegrityCheckManager integrityManager;
    protected DestinationSettings destinationSettings = null;    
    /**
     * Event hub handed to the transfer tasks, the remote index and net-share disconnects;
     * registerListener attaches progressListener to it.
     */
    protected CloudEvent listeners = new CloudEvent();
    protected CloudBackupIpcThread hostCoordinator = null;
    /**
     * backupJob is the job record for backupJobName, found or created in initCloud and completed
     * by finalizeBackupJob. latestJob is set only when initCloud has to create a new job.
     */
    protected JobAttributes backupJob = null;
    protected JobAttributes latestJob = null;
    /**
     * Shared by the session: the first command for a destination creates it and the others reuse
     * the cached instance. It is volatile, so a value written by one thread is visible to the
     * others.
     */
    public volatile AM activeCmd = null;
    protected TempDatabase tempDb = null;
    /**
     * Transfer and secondary tasks are created lazily in fetchRemoteFileList and finished in
     * releaseResources if still active. While either task is active, the remote index download is
     * skipped.
     */
    protected Pausable restoreDrill = null;
    protected Pausable secondaryRestoreDrill = null;
    /**
     * Becomes true once the remote index has been loaded, handled by the secondary task or rebuilt
     * by the integrity check. Later openRemoteBDB calls then skip the download; nothing in this
     * class sets it back to false.
     */
    protected boolean remoteBackupDone = false;
    /**
     * Set only by the static block, when the buffer size property holds a positive integer. The
     * constructor then takes maxConcurrentRequest as requestCount instead of calling
     * initRequestCount.
     */
    protected static boolean concurrentRequestOverride = false;
    
    static
    {
        // A value of "12" sets maxConcurrentRequest to 12 and enables the override. A value of
        // "abc" throws NumberFormatException, which is swallowed and printed only in debug mode. A
        // value of "0" fails the positive test. In both of those cases the heap-based tier stays
        // in force.
        if (chunkBufferSizeProperty != null)
        {
            try
            {
                int bufferSize = Integer.parseInt(chunkBufferSizeProperty);
                if(bufferSize > 0)
                {
                    maxConcurrentRequest = bufferSize;
                    concurrentRequestOverride = true;
                }
            }
            catch (NumberFormatException nfe)
            {
                if (DEBUG)
                {
                    nfe.printStackTrace();
                }
            }            
        }
        if(DEBUG)
        {
            System.out.println("[BackupFileCmd] MAX_CONCURRENT_REQUEST: " + maxConcurrentRequest);
        }
    }

    /**
     * Forwards cloud transfer events to progressReporter, always with a null last argument.
     * transferProgress passes the source path in both path positions and does not use dest.
     */
    protected CloudEventListener progressListener = new CloudEventListener()
    {
        @Override
        public void totalSubFiles(int count)
        {
            progressReporter.totalBackupSubFiles(count, null);
        }

        @Override
        public void transferProgress(String src, String dest, ProgressInfo pi)
        {
            progressReporter.backingupProgress(src, src, pi, null);
        }

        @Override
        public void handleSubDirectories(long totalSize)
        {
            progressReporter.handleBackupSubDirectories(totalSize, null);
        }

        @Override
        public void handleSubFiles(long totalSize, String path, int count)
        {
            progressReporter.handleBackupSubFiles(totalSize, path, count, null);            
        }

        @Override
        public void totalSubDirectories(int count)
        {
            progressReporter.totalBackupSubDirectories(count, null);
        }
        
    };

    /**
     * Log listener built from the shared session cache around backupReporter; runRetentionPolicy
     * passes it to the retention manager.
     */
    protected LogEventListener2 backupSession = sessionCache.createLogListener(backupReporter);

    public BackupFileCmd(C cmdInfo, BackupSet backupSet, String backupJobName, String jobMode, BackupSetEventDispatcher backupReporter, String tempFolderPath, BackupOptions<?> options, AbstractDestination destination)
    {
        super(cmdInfo, backupSet, options, backupJobName, jobMode, backupReporter, tempFolderPath, destination);
        this.statsManager = cmdInfo.getStatsManager();
        // requestCount comes from the property override when one was given and from the heap tiers
        // otherwise; calculateConcurrency may replace it later.
        if (concurrentRequestOverride)
        {
            this.requestCount = maxConcurrentRequest;
        }
        else
        {
            initRequestCount();
        }
    }
    
    @Override
    protected BackupFileSetting createCheckResult()
    {
        // The lock makes the needs-new-session test and the store or reuse of the setting one
        // atomic step, so concurrent commands cannot both run the full check for a new session.
        synchronized (sessionCache)
        {
            BackupFileSetting setting;
            // The first command of a session runs checkBackupSettings and caches the result. A
            // second command for the same session reuses it, and if the cached setting records an
            // interruption, the second command is interrupted with the same reason.
            if (sessionCache.needsNewSession(destination.getID()))
            {
            	setting = super.checkBackupSettings(new LocationOption());
            	sessionCache.addSetting(setting);
            }
            else
            {
            	setting = sessionCache.currentSetting();
            	if (setting.interrupted)
            	{
            		interruptWithReason(setting.reason);
            	}
            }

            // An invalid shared setting is returned as is, so no destination check is made for
            // this command.
            if (!setting.valid)
            {
            	return setting;
            }

            // The shared setting is copied before valid is overwritten. This command's destination
            // result therefore never changes the cached setting that other commands read.
            BackupFileSetting result = setting.duplicate();
            result.valid = validateDestinations();
            return result;
        }
    }

    @Override
    protected boolean isBackupAllowed(boolean reqFull, LocationOption usage)
    {
    	// A request that is not full drops the cached setting, so the next createCheckResult runs
    	// a fresh check.
    	if (!reqFull)
    	{
    		sessionCache.clearSetting();
    	}    	
    	
    	// The operation is registered before any other check. If registering fails, the error has
    	// already been reported and the backup is refused.
    	if (!startBackupOperation())
    	{
    		return false;
    	}
    	
        boolean result = true;
        // Remote products check the server once per session. CBK runs check backup set access,
        // upload the encryption key when the user profile asks for it, and refuse when the host
        // count exceeds the quota; a quota of 3 with 4 hosts stops the backup with a quota error.
        if (cmdInfo.isRemoteProduct())
        {
            result = executeJob();
            if (!result)
            {
                return false;
            }
        }
        else if (cmdInfo.isCbk())
        {
            User user = cmdInfo.getUser();
            result = checkWorkingDir();
            if (!result)
            {
                return false;
            }

            if (user.isUploadEncryptionKey())
            {
                cmdInfo.uploadEncryptionKey(backupSet, backupReporter);
            }

            ServerSettings ss = user.getServerSettings();
            if (user.isHostQuotaEnabled())
            {
                int hostCount = user.getHostCount(ss.getROSOwner());
                if (hostCount > user.getHostQuota())
                {
                    backupReporter.notifyError(ObxMessages.BUNDLE.getMessage("CLIENT_HOST_QUOTA_EXCEEDED", cmdInfo.getLocale()));
                    return false;
                }
            }
        }
        // The superclass checks run only after the product-specific checks have passed.
        result = super.isBackupAllowed(reqFull, usage);
        if (!result)
        {
            return false;
        }
        
        return result;
    }
    
    /**
     * Any throwable from startOperation becomes a display item with code -1 and an error
     * notification, and the method returns false instead of propagating it.
     */
    protected boolean startBackupOperation()
    {
    	try
		{
			cmdInfo.startOperation(backupSet, ProgressInfo$Operation.BACKUP);
    		return true;
		}
		catch (Throwable t)
		{
			String msg = t.getMessage();
			DisplayItem log = new DisplayItem();
			log.message = msg;
			log.detail = "";
			log.code = -1;
			backupReporter.addDisplayItem(log);
			backupReporter.notifyError(msg);
			return false;
		}	
    }

    /**
     * Uses the same error handling as startBackupOperation, applied to the backup set access
     * check.
     */
    private boolean checkWorkingDir()
    {
        try
        {
            cmdInfo.checkBackupSetAccess(backupSet);
            return true;
        }
        catch (Throwable t)
        {
            String msg = t.getMessage();
            DisplayItem log = new DisplayItem();
            log.message = msg;
            log.detail = "";
            log.code = -1;
            backupReporter.addDisplayItem(log);
            backupReporter.notifyError(msg);
            return false;
        }
    }    

    private boolean executeJob()
    {
        // The flag is set in the finally block, so the server is contacted at most once per
        // session, even when that check returns false or throws. Every later caller returns true
        // without contacting the server.
        synchronized (sessionCache.checked)
        {
            if (sessionCache.checked)
            {
                return true;
            }
        
            try
            {
                return cmdInfo.checkServer(backupReporter);
            }
            finally
            {
                sessionCache.checked = true;
            }
        }
    }
    
    /**
     * For a pooled destination, members are checked in list order, and the first failing member
     * ends the scan with an error that names both it and the pool. Any other destination is
     * checked directly.
     */
    private boolean validateDestinations()
    {
        if (destination instanceof PooledDestination)
        {
            List<AbstractDestination> destList = ((PooledDestination<?>) destination).getDestinationList();
            for (AbstractDestination dest : destList)
            {
                if (!checkDestination(dest))
                {
                    String m = ObxMessages.BUNDLE.getMessage("ERROR_FOUND_FOR_DEST_IN_DESTINATION_POOL", cmdInfo.getLocale(), new Object[] { dest.getName(), destination.getName() });
                    backupReporter.logError(m);
                    return false;
                }
            }
            return true;
        }        
        
        return checkDestination(destination);
    }
    
    /**
     * Only LocalDestination is inspected; every other destination type passes unchecked.
     */
    private boolean checkDestination(AbstractDestination dest)
    {
        String m = null;            
        if (dest instanceof LocalDestination)
        {
            IAccessInfo info;
            try
            {
                // A net share is connected when needed. If the share type is unsupported, the
                // plain access info is used and only a warning is logged.
                info = cmdInfo.connectNetShare(backupSet, dest.getAccessInfo("", null), new DefaultNetShareWorkDir(tempFolderPath));
            }
            catch (NetShareUnsupportedException nsue)
            {
                info = dest.getAccessInfo("", null);
                backupReporter.logWarning(nsue.getMessage());
            }
            
            try
            {
                String path = info.getTopDir();
                File topDir = new File(path);
                // A predefined destination that is not under a network drive needs an existing
                // absolute ancestor. For D:\backup\set where only D:\ exists, the walk stops at
                // D:\ and the check passes; when no ancestor exists, or the one found is relative,
                // it fails.
                if (dest.isSystemDestination())
                {
                    if (!hasNetworkDriveAncestor(path))
                    {
                        // walk up to the nearest existing ancestor of the top directory
                        String existingPath = path;
                        boolean destinationExists = FileUtil.exists(new File(existingPath));
                        while (!destinationExists && FileUtil.getParent(existingPath) != null)
                        {
                            existingPath = FileUtil.getParent(existingPath);
                            destinationExists = FileUtil.exists(new File(existingPath));
                        }
                        if (!destinationExists || FileUtil.isRelativePath(existingPath))
                        {
                            m = ObxMessages.BUNDLE.getMessage("PATH_DOES_NOT_EXIST_FOR_PREDEFINED_DESTINATION", cmdInfo.getLocale(), new Object[] {path, dest.getName()});
                            backupReporter.logError(m);
                            return false;
                        }
                    }
                }
                // The top directory itself must exist and be writable; both failures report the
                // same access-denied message.
                if (!BackupSet.isDirExist(topDir))
                {
                    m = ObxMessages.BUNDLE.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[] {path, dest.getName()});
                    backupReporter.logError(m);
                    return false;
                }
                if(!BackupSet.checkWritable(topDir))
                {
                    m = ObxMessages.BUNDLE.getMessage("DEST_TOP_DIR_ACCESS_DENIED", cmdInfo.getLocale(), new Object[] {path, dest.getName()});
                    backupReporter.logError(m);
                    return false;
                }
            }
            finally
            {
                // close net use
                if (info instanceof NetShareAccessInfo)
                {
                    ((NetShareAccessInfo)info).disconnect(listeners);
                }                
            }
        }
        return true;
    }
  
    /**
     * Checks the path itself, then each parent in turn until getParent returns null, and returns
     * true at the first network drive it finds.
     */
    private boolean hasNetworkDriveAncestor(String path)
    {
        do
        {
            if (FileUtil.isNetworkDrive(path))
            {
                return true;
            }
        }
        while ((path = FileUtil.getParent(path)) != null);
        return false;
    }

    @Override
    protected void interruptCloud()
    {
        // Stops the integrity and retention managers, if they were started, before the superclass
        // interrupts cloud work, so that neither keeps running after an interrupt.
        if (integrityManager != null)
        {
            integrityManager.stop();
        }
        if (retentionPolicy != null)
        {
            retentionPolicy.stop();
        }
        super.interruptCloud();
    }
    
    @Override
    @SneakyThrows
    protected void logStartBackupInfo()
    {
        // If the last recorded statistics job sorts after the current job name, the start info and
        // report are still logged and then an invalid-time error is thrown. @SneakyThrows lets
        // that checked Exception leave without a throws clause.
        boolean deletedBackupJob = false;
        if (this.statsManager != null)
        {
            String jobName;
            // The last job is the stored timestamp formatted in the backup set's time zone, or the
            // stored job name when there is no timestamp (-1).
            long timestamp = this.statsManager.getLastTimestamp("BACKUP_STATISTICS", backupSet.getID());
            if (timestamp != -1)
            {
                jobName = DateUtil.format(timestamp, backupSet.getTimeZone());
            }
            else
            {
                jobName = this.statsManager.getLastJobName("BACKUP_STATISTICS", backupSet.getID());
            }
            if (jobName != null && !"".equals(jobName))
            {
                // Job names are compared as plain strings. For example, a recorded name that sorts
                // after backupSet.getBackupJobName() marks the current run as earlier than a job
                // already recorded.
                int b = jobName.compareTo(backupSet.getBackupJobName());
                if (b > 0)
                {
                    deletedBackupJob = true;
                }
            }
        }        
        
        super.logStartBackupInfo();
        logBackupReport();

        if (deletedBackupJob)
        {
            throw new Exception(ObxMessages.BUNDLE.getMessage("INVALID_TIME_MSG", cmdInfo.getLocale()));
        }
    }

    @Override
    protected void logStartInfo()
    {
    	synchronized (sessionCache)
    	{
            String info = getDownloadStartMessage();

            // The start info is passed to logBackupError only by the first command of the session
            // for this destination; every command logs the start event.
            if (sessionCache.isFirstLogStart(destination.getID()))
            {
                logBackupError(info);
            }

            logStartEvent(info);
    	}
    }

    @Override
    protected void logReport()
    {
        // The end event, the status report and the statistics all use the one status snapshot
        // taken here.
        CommandStatus status = getCurrentStatus();
        logEndEvent(status);        
        writeStatusReport(status);
        logBackupStatistics();
    }

    @Override
    public void applyNetShares()
    {
        synchronized (sessionCache)
        {
            // Net shares are applied under the session lock, and only when the session cache says
            // so, so concurrent commands do not each apply them.
            if (sessionCache.shouldApplyNetShares())
            {
                super.applyNetShares();
            }
        }
    }

    @Override
    public void registerListener()
    {
        // The listening guard keeps progressListener from being added twice, or removed when it
        // was never added.
        if (!listening)
        {
            listeners.addListener(progressListener);
            super.registerListener();
        }
    }

    @Override
    public void unregisterListener()
    {
        if (listening)
        {
            listeners.removeListener(progressListener);
            super.unregisterListener();
        }
    }
    
    @Override
    protected void runPreCommandHooks()
    {
        synchronized (sessionCache)
        {
            // Pre-command hooks run only when the session reports the first pre-command for this
            // destination; the other commands skip them under the same lock.
            if (sessionCache.isFirstPreCommand(destination.getID()))
            {
                super.runPreCommandHooks();
            }
        }
    }

    @Override
    protected void runPostCommandHooks()
    {
        synchronized (sessionCache)
        {
            // Post-command hooks run only for the command the session reports as the last one for
            // this destination.
            if (sessionCache.isLastPostCommand(destination.getID()))
            {
                super.runPostCommandHooks();
            }
        }
    }    

    /**
     * Takes the shadow copy that the first command stored in the session.
     */
    protected void restoreShadowCopy()
    {
        shadowCopy = sessionCache.getShadowCopy();
    }

    /**
     * Runs the superclass shadow copy initialisation and publishes the resulting shadow copy in
     * the session, so that later commands can take it through restoreShadowCopy.
     */
    protected void releaseShadowCopyState()
    {
        super.initShadowCopy();
        sessionCache.setShadowCopy(shadowCopy);
    }

    protected void releaseShadowCopyRef()
    {
        super.releaseShadowCopy();
    }

    @Override
    protected void initShadowCopy()
    {
        synchronized (sessionCache)
        {
            if (sessionCache.isFirstShadowCopy(destination.getID()))
            {
                // The first command creates and publishes the shadow copy, and it alone writes the
                // CDP marker file below.
                releaseShadowCopyState();

                // For a FILE set with CDP enabled and a backup type other than CDP, the
                // cdp-empty-queue file in the block DB folder is deleted and recreated empty. An
                // IOException here is logged as an error, not thrown.
                if ("FILE".equals(backupSet.getType()) && cmdInfo.isCdpEnabled(backupSet) && !"CDP".equals(backupType))
                {
                    try
                    {
                        File blockDBFolder = cmdInfo.getBlockDbFolder(backupSet.getID());
                        File emptyQueueFile = new File(blockDBFolder, "cdp-empty-queue");
                        emptyQueueFile.delete();
                        FileUtil.createFile(emptyQueueFile);
                    }
                    catch (IOException e)
                    {
                        backupReporter.logError(ObxMessages.BUNDLE.getMessage("FAILED_CREATE_EMPTY_CDP_QUENE_FILE", cmdInfo.getLocale(), new Object[] {e.getMessage()}));
                    }
                }
            }
            else
            {
                // The other commands take the shared shadow copy and initialise COM on their own
                // thread; releaseShadowCopy undoes this with CoUninitialize.
                restoreShadowCopy();
                if (comHelper != null)
                {
                    // initialize COM in current thread
                    comHelper.CoInitializeEx(0);
                }
            }
        }
    }
    
    @Override
    protected void releaseShadowCopy()
    {
        synchronized (sessionCache)
        {
            // The last command releases the shared shadow copy; the other commands only undo the
            // COM initialisation they made in initShadowCopy.
            if (sessionCache.isLastShadowCopy(destination.getID()))
            {
                releaseShadowCopyRef();
            }
            else if (comHelper != null)
            {
                comHelper.CoUninitialize();
            }
        }
    }
    
    @Override
    protected void fetchRemoteFileList()
    {
        // Both tasks are created once per command and then kept. Whether they are active decides
        // whether getRemoteBDB skips the index download.
        String did = destination.getID();     	
    	ProgressInfo itemPi = cmdInfo.createProgressInfo(backupReporter, backupSet.getID(), did, backupJobName, "backup");
    	
	    if (restoreDrill == null)
	    {
	        restoreDrill = cmdInfo.createTransferTask(backupSet, did, backupReporter, backupJobName, "backup", listeners, itemPi, tempFolderPath, this, sessionCache.getSharedStore());
	    }

        if (secondaryRestoreDrill == null)
        {
        	secondaryRestoreDrill = cmdInfo.createSecondaryTask(backupSet, did, backupReporter, backupJobName, "backup", listeners, itemPi, tempFolderPath, this);
        	// The flag is only ever raised here, never cleared; an active secondary task marks the
        	// index as already handled.
        	remoteBackupDone = remoteBackupDone || (secondaryRestoreDrill != null && secondaryRestoreDrill.isActive());
        }
        
        super.fetchRemoteFileList();
    }
    
    @Override
    protected void fetchRemoteFiles(String did)
    {
        getRemoteBDB(null, null, did, backupReporter, listeners, tempFolderPath);
    }
    
    protected void getRemoteBDB(RemoteBDB$Cloud rbdb, String workDir, String did, BackupSetEventDispatcher backupReporter, CloudEvent listeners, String tempFolderPath)
    {
        // The debug listener is attached only while the index is opened and is removed in finally,
        // even when opening or initCloud throws.
        RecordReader debugListener = new RecordReader(this, "[BackupFileCmd.getRemoteBDB]", "Backup", cmdInfo.getLogManager());
        backupReporter.addListener(debugListener);
        try
        {
            // The final openRemoteBDB argument skips the download when this command already loaded
            // the index, the transfer task is active, or the passed index asks to skip. The index
            // is opened at BASIC validation and prefers the local index.
            ProgressInfo progressInfo = cmdInfo.createProgressInfo(backupReporter, backupSet.getID(), destination.getID(), backupJobName, "backup"); 
            // if there is a valid local cache, then we do not need to download the full set of remote files
            initCloud(cmdInfo.openRemoteBDB(rbdb, workDir, backupSet, destination, tempFolderPath, backupReporter, backupJobName, "backup", did, listeners, progressInfo, RemoteBDB$Cloud$ValidationLevel.BASIC, false, true, useLocalIndex(true), false, false, remoteBackupDone || ((restoreDrill != null) && restoreDrill.isActive()) || ((rbdb != null) && rbdb.isSkipDownload())));
            
            // Set only after initCloud returns, so a failure leaves a later call free to download
            // again.
            remoteBackupDone = true;
        }
        finally
        {
            backupReporter.removeListener(debugListener);
        }
    }
    
    /**
     * remoteBdb and cloudBasic are set first because every following step reads them. An
     * IOException while looking up the job is rethrown as a RuntimeException.
     */
    protected void initCloud(RemoteBDB$Cloud remoteBDB)
    {
        this.remoteBdb = remoteBDB;
        this.cloudBasic = remoteBdb.getCloudBasic();
        
        // Can switch backupType to DATABASE and prepare the snapshot before the block queue, the
        // backup info database or the job record are touched.
        checkForcedDatabaseFullBackup(remoteBdb);

        // The queue size is read from requestCount now, so a later calculateConcurrency call does
        // not change the queue unless setupBlockCount runs again.
        setupBlockCount();

        remoteBdb.createBackupInfoDB();
        
        // Leftover block folders for this job name are removed from each cloud before the job
        // record is looked up.
        cleanupCloudBlockDirs();

        JobAttributes ja = null;
        try
        {
            // A null result means no job with this name exists yet, which makes this the first
            // backup job; an IOException from the lookup aborts initCloud with a RuntimeException.
            ja = cloudBasic.findJobAttributes(backupJobName, true);
        }
        catch (IOException ioe)
        {
            throw new RuntimeException("[BackupFileCmd.initCloud] Failed to find job attributes. Reason=" + ioe, ioe);
        }

        boolean isFirstBackupJob = false;
        if (ja == null)
        {
            isFirstBackupJob = true;
        }

        if (isFirstBackupJob)
        {
            // For a new job, the attributes are created from the product and backup set details,
            // the job row is inserted into the remote index, and the job is read back by
            // permission into latestJob.
            ja = cloudBasic.createJobAttributes(backupJobName, cmdInfo.getProductInfo().getProductName(), cmdInfo.getProductInfo().getFullVersion(), backupSet.getID(), backupSet.getName(), backupSet.getType(),
                    backupSet.getApplicationVersion(), remoteBdb.getDestination().isRunDirectEnabled(), backupSet.isOpenDirectEnabled());

            remoteBdb.insertBackupJob(backupJobName, IConstant.BackupJobType.BACKUP, cmdInfo.getComputerName(), cmdInfo.getLoginName(), false);
            latestJob = cloudBasic.findJobAttributesByPermission(backupJobName, ja);
        }
        backupJob = ja;

        // Checking existence of blocks/files specified in RemoteBDB
        if (isFirstBackupJob)
        {
            // Restore drills run only when the job record was newly created; a rerun with an
            // existing job skips them.
            removeCorruptedFilesFoundInRestoreDrill();
        }
    }
    
    protected void checkForcedDatabaseFullBackup(RemoteBDB$Cloud remoteBDB)
    {
        // Applies only to backup sets that support several database backup types, when the backup
        // is not already DATABASE and the index is a parent rather than a child.
        if (backupSet.isSupportMultipleDatabaseBackupTypes() && !"DATABASE".equals(backupType) && (remoteBDB != null) && !remoteBDB.isChild())
        {
            List<RemoteBDB$Cloud> rbdbList = new LinkedList<>();
            // Multi-host sets check only the child indexes; single-host sets also check the parent
            // index itself.
            if (!backupSet.isMultipleHostBackupSet())
            {
                rbdbList.add(remoteBDB);
            }
            remoteBDB.openAllChild(false);
            rbdbList.addAll(remoteBDB.getAllChildList().values());

            // When there is no index to inspect, a full database backup is forced and logged with
            // "EMPTY".
            if (rbdbList.isEmpty())
            {
                enforceDatabaseFullBackup();
                backupReporter.logInfo(ObxMessages.BUNDLE.getMessage("FORCE_FULL_DATABASE_BACKUP", cmdInfo.getLocale(), new Object[] { "EMPTY" }));
            }
            else
            {
                boolean forceDatabaseFullBackup = false;

                Iterator<RemoteBDB$Cloud> iter = rbdbList.iterator();
                while (iter.hasNext())
                {
                    RemoteBDB$Cloud rbdb = iter.next();
                    boolean isEmpty = rbdb.isEmpty(true);
                    long lastDatabaseFullBackupTime = rbdb.getCloudBasic().getLastDatabaseFullBackupTime();
                    // The first index that is empty, or has no full database backup time (-1),
                    // forces the full backup and stops the scan. An empty index with time -1 logs
                    // "E-N/A (key)", and a non-empty one with time -1 logs "N/A (key)".
                    if (isEmpty || (lastDatabaseFullBackupTime == -1))
                    {
                        enforceDatabaseFullBackup();
                        String backupTimeStr = (isEmpty?"E-":"") + ((lastDatabaseFullBackupTime>0L)?CalendarUtil.format(lastDatabaseFullBackupTime):"N/A");
                        String displayKey = backupTimeStr + " (" + rbdb.getDisplayIndexKey() + ")"; 
                        backupReporter.logInfo(ObxMessages.BUNDLE.getMessage("FORCE_FULL_DATABASE_BACKUP", cmdInfo.getLocale(), new Object[] { displayKey }));
                        forceDatabaseFullBackup = true;
                        break;
                    }
                }
                
                // When a full backup is forced, every index's last full time, latest job and cache
                // path are logged at debug level.
                if (forceDatabaseFullBackup)
                {
                    iter = rbdbList.iterator();
                    while (iter.hasNext())
                    {
                        RemoteBDB$Cloud rbdb = iter.next();
                        long lastDatabaseFullBackupTime = rbdb.getCloudBasic().getLastDatabaseFullBackupTime();
                        String latestDBBackupJob = rbdb.getCloudBasic().getLatestJobBackupByJob();
                        backupReporter.logInfo("[DEBUG][checkForcedDatabaseFullBackup][" + rbdb.getDisplayIndexKey() + "] lLastDatabaseFullBackupTime=" + lastDatabaseFullBackupTime +
                            " latestJob=" + latestDBBackupJob + " dir=" + rbdb.getIndexCachedPath());
                    }
                }
            }
        }
    }
    
    protected void enforceDatabaseFullBackup()
    {
        // prepareSnapshot runs after backupType has been switched. Any exception is rethrown
        // unchecked, which ends initCloud and its caller.
        backupType = "DATABASE";
        try
        {
            prepareSnapshot();
        }
        catch (Exception e)
        {
            throw new RuntimeException("[BackupFileCmd.enforceDatabaseFullBackup] Force full database backup but DB_BACKUP_DATABASE is invalid. Reason=" + e, e);
        }
    }
    
    protected void removeCorruptedFilesFoundInRestoreDrill()
    {
        // Requires initCloud to have set remoteBdb; otherwise the method fails at once.
        if (remoteBdb == null)
        {
            throw new RuntimeException("[BackupFileCmd.removeCorruptedFilesFoundInRestoreDrill] rbdb is null!");
        }

        List<RemoteBDB$Cloud> rbdbList = new LinkedList<RemoteBDB$Cloud>();
        rbdbList.add(remoteBdb);
        // For multi-type sets on a parent index, the child indexes are added after the parent.
        if (backupSet.isSupportMultipleDatabaseBackupTypes() && !remoteBdb.isChild())
        {
            remoteBdb.openAllChild(false);
            rbdbList.addAll(remoteBdb.getAllChildList().values());
        }
        
        Iterator<RemoteBDB$Cloud> iter = rbdbList.iterator();
        while (iter.hasNext())
        {
            RemoteBDB$Cloud rbdb = iter.next();
            // The first empty index ends the whole method: later indexes get no drill, and the
            // re-check of the forced full database backup below is skipped.
            if (rbdb.isEmpty(false))
            {
                return;
            }

            RestoreDrill restoreDrill = createRestoreDrill(rbdb);
            restoreDrill.run();
        }
        
        // The forced full database backup decision is made again once every index has been
        // drilled.
        checkForcedDatabaseFullBackup(remoteBdb);
    }
    
    protected RestoreDrill createRestoreDrill(RemoteBDB$Cloud rbdb)
    {
        // FILE sets get a drill built with this command as well as the index and job name; other
        // types get a plain RestoreDrill.
        if ("FILE".equals(backupSet.getType()))
        {
            return new BackupFileCmd$2(this, rbdb, backupJobName);
        }
        else
        {
            return new RestoreDrill(rbdb, backupJobName);
        }
    }
        
    @Override
    protected void runRecycleBinRetentionPolicy() throws CloudException
    {
        // Requires remoteBdb from initCloud; recycled files whose retention period has passed are
        // deleted from that index.
        if (remoteBdb == null)
        {
            throw new RuntimeException("[BackupFileCmd.runRecycleBinRetentionPolicy] rbdb is null!");
        }

        remoteBdb.deleteOutOfRetentionPeriodRecycledFiles();
    }

    @Override
    public void interrupt()
    {
       	// A session already marked interrupted reuses its recorded reason, so every command stops
       	// with the same cause; otherwise the normal interrupt runs.
       	BackupFileSetting setting = sessionCache.currentSetting();
    	if (setting.interrupted)
    	{
       		interruptWithReason(setting.reason);
    	}
    	else
    	{
    		super.interrupt();
    	}
    }
     
    @Override
    protected void startProgressReporters()
    {
    	synchronized (sessionCache)
    	{
	    	// The first command registers its own reporters in the session and starts them; a
	    	// start failure is logged as a backup error instead of propagating. Later commands
	    	// replace their reporters with the shared pair, so all progress goes through one pair.
	    	if (sessionCache.isFirstProgressStart(destination.getID()))
	    	{
		    	sessionCache.setProgressReporter(progressReporter);
		    	sessionCache.setSideProgressReporter(sideProgressReporter);
		    	
		    	sessionCache.initReporters();
				try
		    	{
		    		sessionCache.startProgress();
		    		sessionCache.startSideProgress();
		    	}
		    	catch (Throwable t)
		    	{
		    		if (DEBUG)
		            {
		    			System.out.println(DateUtil.getLogTime() + DebugLog2.getPrefix() + "[BackupSetCmd.execute] Error: " + t.getMessage());
		                t.printStackTrace(System.err);
		            }
		
		            // log start error
		    		String m = DebugLog2.getErrorMessage(t);
		            backupReporter.logError(m);
		    	}
	    	}
	    	else
    		{
	    		progressReporter = sessionCache.getProgressReporter();
	    		sideProgressReporter = sessionCache.getSideProgressReporter();
    		}
    	}
    }
    
    @Override
    protected void stopProgressReporters()
    {
    	synchronized (sessionCache)
    	{
	    	// Only the last command stops the shared reporters, and only when the session setting
	    	// is valid.
	    	if (sessionCache.isLastProgressStop(destination.getID()))
	    	{
		        BackupFileSetting setting = sessionCache.currentSetting();
		    	if (setting.valid)
		    	{
			    	sessionCache.stopProgress();
			    	sessionCache.stopSideProgress();	    		
		    	}    		
	    	}
    	}
    }
    
    @Override
    protected BackupJobLogger createJobLogger()
    {
    	// Every command returns the session's single job logger instead of creating its own.
    	return sessionCache.getJobLogger();
    }
    
    @Override
    protected void sendStartPipe()
    {
    	synchronized (sessionCache)
    	{
    		// The first command sends the start pipe and records the backup job in the session;
    		// getLastBackupJob later reads that record.
    		if (sessionCache.isFirstStartPipe(destination.getID()))
    		{
    			super.sendStartPipe();
    			recordBackupJob();
    		}
    	}
    }
    
    @Override
    protected void sendFinishPipe()
    {
    	// The finally block always runs, so the job status is fired and cleanupJob runs even when
    	// the user is null and the method returns early.
    	try
    	{    		
    		synchronized (sessionCache)
        	{    			
    			// isActive marks the last command. It alone sends the finish pipe and uploads
    			// pending statistics, while every command with a user updates its destination
    			// statistics.
    			boolean isActive = sessionCache.isLastFinishPipe(destination.getID());
    			if (isActive)
    			{    			
    				super.sendFinishPipe();
    			}

                User user = cmdInfo.getUser();
                if (user == null)
                {
                    return;
                }
                user.updateDestinationStatistics(backupSet.getID(), destination.getID(), destination.getStatistics().getDedupeSaving());
                // Multi-host CBK sets with an error-checking cloud service send only the new file
                // count and size, and only from a parent index. All other cases set the
                // destination status through updateDestinationStatus.
                if (backupSet.isMultipleHostBackupSet() && cmdInfo.isCbk() && 
                    (cmdInfo.getCloudService() instanceof CloudErrorChecker))
                {
                    if ((remoteBdb != null) && !remoteBdb.isChild())
                    {
                        ((CloudErrorChecker)cmdInfo.getCloudService()).updateBackupStatistics(backupSet.getID(), destination.getID(),
                            "backup", 0L, 0L, 
                            0L, 0L, 0L, 0L, 
                            backupStats.getNewFileCount(), backupStats.getNewFileSize(), 
                            0L, 0L);
                    }
                }
                else
                {
                    cmdInfo.updateDestinationStatus(backupSet.getID(), destination.getID(), false, false, false, false, true, false, false, false);
                }
                if (isActive)
                {
                    // upload pending statistics from encoded block files.
                    if(!sessionCache.pendingEntries.isEmpty())
                    {
                        // Pending statistics are sent only when the session holds entries.
                        cmdInfo.uploadPendingStatistics(backupSet.getID(), sessionCache.pendingEntries);
                    }                    
                }
            }
    	}
    	finally
    	{
            if (cmdInfo.isCbk())
            {
                backupStats.setActive(false);
            }
    		cleanupJob();
            backupReporter.fireJobStatus(getCurrentStatus());
    	}
    }

    @Override
    protected void uploadFiles(BackupSet backupSet, BackupSetEventDispatcher reporter, List<File> files)
    {
    	synchronized (sessionCache)
    	{
	    	// Files are uploaded only by the last finishing command of the session.
	    	if (sessionCache.isLastFinishPipe(destination.getID()))
	    	{
	    		super.uploadFiles(backupSet, reporter, files);    		
	    	}
    	}    	
    }

    @Override
    protected void uploadJobLogs(BackupSet backupSet, String remoteDir, boolean compress)
    {
    	synchronized (sessionCache)
    	{
	    	if (sessionCache.isLastFinishPipe(destination.getID()))
	    	{
	            // Closes the session's shared job logger before its logs are uploaded; this
	            // happens only when the last command finishes.
	            if (jobLogger != null)
	            {
	                jobLogger.close();
	            }
	    		super.uploadJobLogs(backupSet, remoteDir, compress);
	    	}
    	}
    }
    
    @Override
    protected void releaseResources()
    {
        try
        {
        	// Settings are saved, the job is completed and the full-backup time is stamped, in
        	// that order. The superclass release and the finishing of the drills run in finally,
        	// even if one of these steps throws.
        	beforeBackup();
        	saveDestinationSettings();
        	finalizeBackupJob();
            updateLastDatabaseFullBackupTime();
        }
        finally
        {
            super.releaseResources();

            if (restoreDrill != null)
            {
                if (restoreDrill.isActive())
                {
                    restoreDrill.finish();
                }
            }
            if (secondaryRestoreDrill != null)
            {
                if (secondaryRestoreDrill.isActive())
                {
                	secondaryRestoreDrill.finish();
                }            	
            }
        }
    }

    /**
     * Hook for subclasses, empty here; releaseResources calls it first.
     */
    protected void beforeBackup()
    {
    	// extension
    }
    
    protected void saveDestinationSettings()
    {
        User user = cmdInfo.getUser();
        // Skipped when the index was never opened or there is no user. Settings are written only
        // when updateDestinationSettings reports a change.
        if ((remoteBdb != null) && (user != null))
        {
            if (user.updateDestinationSettings(cmdInfo, remoteBdb, destinationSettings))
            {
                user.writeDestinationSettings(cmdInfo, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false);
            }
        }
    }
    
    protected void recordBackupJob()
    {
        // Java monitors are reentrant, so this call from sendStartPipe, which already holds the
        // lock, does not block.
        synchronized (sessionCache)
        {
            sessionCache.recordBackupJob();
        }
    }

    protected String getLastBackupJob()
    {
        synchronized (sessionCache)
        {
            return sessionCache.getLastBackupJob();
        }
    }
    
    /**
     * Synchronized on this command. Any exception is printed and not thrown, so a reporting
     * failure never stops the backup; logStartBackupMsg runs first.
     */
    protected synchronized void logBackupReport()
    {
        try
        {
            logStartBackupMsg();            

            String cid = backupSet.getID();
            String cname = backupSet.getName();
            String ctype = backupSet.getType();
            String did = destination.getID();
            String dname = destination.getName();
            String dtype = destination.getDisplayType();

            // Backup file size summary report
            BackupReport orce = statsManager.createBackupFileReport(cid, cname, ctype, backupJobName, did, dname, dtype);

            // Backup monitor summary
            if (cmdInfo.isCbk() && !backupSet.isMultipleHostBackupSet())
            {
                // Only single-host CBK sets get the monitor summary. Its size is the compressed
                // data area plus the compressed retention area, each taken as 0 when missing: 10
                // GB of data and 2 GB of retention give 12 GB.
                Statistics stats = destination.getStatistics();
                long dataSize = 0L;
                StatisticsBean sb = stats.getDataArea();
                if (sb != null)
                {
                    dataSize = sb.getCompressedSize();
                }
                long retentionSize = 0L;
                sb = stats.getRetentionArea();
                if (sb != null)
                {
                    retentionSize = sb.getCompressedSize();
                }
                statsManager.createBackupMonitorSummary(cid, cname, ctype, backupJobName, did, dname, dtype, dataSize + retentionSize, "Backup");
            }

            // The destination snapshot is stored under the report time, formatted as an ID.
            String id = CalendarUtil.format(new Date(orce.getTime()));
            this.statsManager.updateDestination(id, destination);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The end message is logged in finally, so it appears even when writing the job report fails
     * with IOException.
     */
    protected synchronized void logBackupStatistics()
    {
        try
        {
            String cid = backupSet.getID();
            String cname = backupSet.getName();
            String ctype = backupSet.getType();
            String did = destination.getID();
            String dname = destination.getName();
            String dtype = destination.getDisplayType();            
            Date date = new Date();
            AbstractReport$Status status = getCurrentStatus().status;

            statsManager.createBackupJobReport(cid, cname, ctype, backupJobName, date.getTime(), status, did, dname, dtype);

            String id = CalendarUtil.format(date);
            this.statsManager.updateDestination(id, destination);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            logEndBackupMsg();
        }
    }
    
    @Override
    protected ReportManager2 getStatsManager()
    {
        return statsManager;
    }
    
    /**
     * Any throwable from the migration check counts as migration not completed.
     */
    protected boolean isDataMigrationCompleted()
    {
        try
        {
            cmdInfo.checkDataMigration(backupSet, destination, true);
        }
        catch (Throwable t)
        {
            return false;
        }
        
        return true;
    }

    @Override
    protected void runRetentionPolicy()
    {
        // Returns early when retention is disabled or data migration is unfinished;
        // checkRetentionPolicy has already reported the reason.
        boolean isContinuous = checkRetentionPolicy(backupReporter);
        if (!isContinuous)
        {
            return;
        }

        // Error and interrupted outcomes skip retention with a message. COMPLETED,
        // COMPLETED_WITH_WARNING and any other status go on.
        AbstractReport$Status status = getCurrentStatus().status;
        switch (status)
        {
            case COMPLETED_WITH_ERROR:
            case INTERRUPTED_WITH_ERROR:
            case INTERRUPTED:
            case INTERRUPTED_WITH_WARNING:
                {
                    if (backupReporter != null)
                    {
                        String msg = ObxMessages.BUNDLE.getMessage("SKIP_RETENTION_POLICY_BECAUSE_BACKUP_NOT_COMPLETED", cmdInfo.getLocale());
                        DisplayItem log = new DisplayItem();
                        log.message = msg;
                        log.detail = "";
                        log.code = -1;
                        backupReporter.addDisplayItem(log);
                        backupReporter.logInfo(msg);
                    }
                    return;
                }
        }
        
        // show retention policy start
        if (backupReporter != null)
        {
       		String msg = ObxMessages.BUNDLE.getMessage("BS_START_RETENTION_POLICY", cmdInfo.getLocale());
        	DisplayItem log = new DisplayItem();
            log.message = msg;
            log.detail = "";
            log.code = -1;
            backupReporter.addDisplayItem(log);            
        }
        // The backup session is finished and its resources released before the retention run
        // starts.
        finishBackupSession();
        releaseSessionResources();
        LogManager2 logManager = cmdInfo.getLogManager();
        retentionPolicy = new SpaceFreeUpManager(cmdInfo.getStatsManager(), logManager);
        try
        {
            boolean isEncode = cmdInfo.isEncodeEnabled(backupSet);
            retentionPolicy.run(cmdInfo, backupSet, destination, backupJobName, isEncode, null, backupSession, true, remoteBdb, destinationSettings);

            if (backupReporter != null)
       		{
       			String msg = ObxMessages.BUNDLE.getMessage("BS_END_RETENTION_POLICY", cmdInfo.getLocale());
    			DisplayItem log = new DisplayItem();
    			log.message = msg;
    			log.detail = "";
    			log.code = -1;
    			backupReporter.addDisplayItem(log);
       		}
        }
        finally
        {
            // The manager is unregistered from the log manager even if run throws. The
            // retentionPolicy field keeps its reference, so interruptCloud can still stop it.
            logManager.unregister(retentionPolicy);        	
        }
    }
    
    @Override
    protected void runIntegrityCheck() throws LoginException
    {
        // Each guard logs why the check is skipped; a NONE mode from determineIntegrityCheckMode
        // skips it silently.
        if (cmdInfo == null)
        {
            backupReporter.logDebug("Skip run Periodic DIC since cmdInfo == null.");
            return;
        }
        if (pdicDisabled)
        {
            backupReporter.logDebug("Skip run Periodic DIC since it is disabled by debug option.");
            return;
        }
        if (RemoteBDB.forceB2B)
        {
            backupReporter.logDebug("Skip run Periodic DIC since it is forced to use b2b index by debug option.");
            return;
        }
        User user = cmdInfo.getUser();
        if (user == null)
        {
            backupReporter.logDebug("Skip run Periodic DIC since user == null.");
            return;
        }
        BackupFileCmd$IntegrityCheckMode checkMode = determineIntegrityCheckMode();
        if (BackupFileCmd$IntegrityCheckMode.NONE == checkMode)
        {
            return;
        }

        LogManager2 logManager = cmdInfo.getLogManager();
        integrityManager = new IntegrityCheckManager(cmdInfo.getStatsManager(), logManager);
        try
        {
            // Only the PERIODIC mode finishes the backup session first; FULL runs the check
            // without that step.
            if (BackupFileCmd$IntegrityCheckMode.PERIODIC == checkMode)
            {
                String msg = ObxMessages.BUNDLE.getMessage("START_PERIODIC_DATA_INTEGRITY_CHECK", cmdInfo.getLocale(), new Object[] {backupSet.getName(), destination.getName()});
                backupReporter.logInfo(msg);
                finishBackupSession();
                releaseSessionResources();
            }
            
            // A forced rebuild turns report generation off, and the same flag is passed to the
            // option as its rebuild setting.
            boolean generateReport = !pdicForceRebuild;
            IntegrityCheckEventHandler handler = new IntegrityCheckEventHandler(backupReporter, generateReport);
            IntegrityCheckResult result = integrityManager.runCheck(cmdInfo, backupSet, destination, backupJobName, new IntegrityCheckOption(IntegrityCheck.Mode.QUICK, true, false, pdicForceRebuild, false), handler, user.getBackupSetIdList(), null, null);
            if (result != null)
            {
                Iterator<IntegrityStats> iter = result.getStatsList().iterator();
                while (iter.hasNext())
                {
                    IntegrityStats stats = iter.next();
                    // An index rebuilt for this destination counts as the remote index being
                    // handled, so later opens skip the download.
                    if (destination.getID().equals(stats.getDestinationId()) && stats.isIndexRebuilt())
                    {
                        remoteBackupDone = true;
                        break;
                    }
                }
            }
            else
            {
                // Per the log text, a null result means the check ran on another host. For
                // multi-host sets the profile is then reloaded, from the server for CBK and
                // locally otherwise; a server failure or an empty profile becomes a
                // LoginException.
                if (backupSet.isMultipleHostBackupSet())
                {
                    User refreshedUser;

                    if (cmdInfo.isCbk())
                    {
                        backupReporter.logDebug("Get updated profile from server since PDIC run successfully in another host");
                        try
                        {
                            refreshedUser = cmdInfo.reloadUser(null, BackupSetCmd.refreshProfileFlag, true);
                            if (refreshedUser == null)
                            {
                                throw new RuntimeException("[BackupFileCmd.runIntegrityCheck] User profile is invalid.");
                            }
                        }
                        catch (Throwable t)
                        {
                            throw new LoginException(ObxMessages.BUNDLE.getMessage("FAILED_TO_GET_USER_PROFILE_FROM_SERVER", cmdInfo.getLocale(), new Object[] {t.getMessage()}));
                        }
                    }
                    else
                    {
                        backupReporter.logDebug("Load updated profile since PDIC run successfully in another host");
                        cmdInfo.loadUser();
                        refreshedUser = cmdInfo.getUser();
                    }
                    
                    // If the reloaded profile still holds this backup set and destination, clone
                    // is called on each reloaded object with the in-memory one, syncing their
                    // details.
                    BackupSet reloadedBS = refreshedUser.getBackupSet(backupSet.getID());
                    if (reloadedBS != null)
                    {
                        // sync up backup set details
                        reloadedBS.clone(backupSet);
                        AbstractDestination reloadedDest = reloadedBS.getDestination(destination.getID());
                        if (reloadedDest!= null)
                        {
                            // sync up destination details
                            reloadedDest.clone(destination);                        
                        }
                    }
                }
            }
        }
        finally
        {
            // Unregistered even when the check throws; integrityManager stays set so
            // interruptCloud can stop it.
            logManager.unregister(integrityManager);
        }
    }

    @Override
    protected void logStartBackupPlaceholder()
    {
        super.logStartBackupPlaceholder();
    }

    /**
     * CBK reads the settings map and other products read the attribute cache, both with the same
     * key.
     */
    private static String getBlockDbValue(boolean multiServer, String id)
    {
        if (multiServer)
        {
            return BlockDB.settings.get(id);
        }
        else
        {
            return BlockDB.attributeCache.get(id);
        }
    }

    @Override
    protected void checkOtherHosts()
    {
        // Passes true, so a version mismatch that outlasts the retries fails the backup.
        waitForOtherHosts(true);
    }

    @SneakyThrows
    protected void waitForOtherHosts(boolean failOnTimeout)
    {
        // When the session yields no coordinator, nothing is waited for.
        hostCoordinator = sessionCache.createHostCoordinator(destination.getID());
        if (hostCoordinator != null)
        {
            String requiredVersion = getBlockDbValue(cmdInfo.isCbk(), "1000");
            ArrayList<String> computerNames = new ArrayList<>();
            // Host names from the schedule and CDP lists are merged, dropping null, blank and
            // duplicate names. Only multi-host sets contribute names, so other sets return at the
            // size test.
            if (backupSet.isMultipleHostBackupSet())
            {
                String[] scheduleComputerNames = backupSet.getScheduleComputerNames();
                for (int i = 0; scheduleComputerNames != null && i < scheduleComputerNames.length; i++)
                {
                    String name = scheduleComputerNames[i];
                    if (name != null && !"".equals(name) && !computerNames.contains(name))
                    {
                        computerNames.add(name);
                    }
                }
                String[] cdpComputerNames = backupSet.getCdpComputerNames();
                for (int i = 0; cdpComputerNames != null && i < cdpComputerNames.length; i++)
                {
                    String name = cdpComputerNames[i];
                    if (name != null && !"".equals(name) && !computerNames.contains(name))
                    {
                        computerNames.add(name);
                    }
                }
            }
            // With one host or none, there is no other host to wait for.
            if (computerNames.size() <= 1)
            {
                return;
            }
            // The first check comes after a 5 s pause.
            new IdleTask().sleep(5000L);

            // wait until all hosts run a compatible version
            int attempt;
            // Up to five version checks run, with pauses of 10, 20, 30 and 40 s after mismatches.
            // A mismatch that cannot be retried throws at once, and with failOnTimeout a mismatch
            // on attempt five throws. Without failOnTimeout, five mismatches leave attempt at 6.
            for (attempt = 1; attempt <= 5; attempt++)
            {
                RequiredVersionResult versionResult = hostCoordinator.checkRequiredVersion(computerNames, requiredVersion);
                if (!versionResult.isMismatch())
                {
                    break;
                }
                if (failOnTimeout && attempt > 4 || !versionResult.isRetryable())
                {
                    throw new IOException(ObxMessages.BUNDLE.getMessage("CLIENT_VERSION_INCOMPATIBLE", cmdInfo.getLocale(), new Object[] {versionResult.getComputerName(), versionResult.getVersion()}));
                }
                new IdleTask().sleep(attempt * 10000);
            }

            // wait until no other host is still running a backup
            int round = attempt;
            // The status phase starts at the round where the version phase stopped, so a longer
            // version wait leaves fewer status waits. If versions match on attempt 1, waiting
            // hosts get pauses of 10, 20, 30, 40 and 50 s over rounds 1 to 5, and round 6 no
            // longer waits.
            while (round <= 6)
            {
                HostStatusResult hostStatus = hostCoordinator.checkHostStatus(computerNames);
                if (hostStatus.isWaiting() && round < 6)
                {
                    new IdleTask().sleep(round * 10000);
                    round++;
                    continue;
                }
                // Returns once no host runs a backup. A host still running, whether at once or
                // after the last round, throws with that host's name.
                if (!hostStatus.isRunning())
                {
                    return;
                }
                throw new IOException(ObxMessages.BUNDLE.getMessage("WAIT_OTHER_HOST_BACKUP_FINISHED", cmdInfo.getLocale(), new Object[] {hostStatus.getHostName()}));
            }
        }
    }

    @Override
    protected void stopHostCheck()
    {
        // Shuts down, closes and clears the coordinator, so a second call does nothing.
        if (hostCoordinator != null)
        {
            hostCoordinator.shutdown();
            hostCoordinator.close();
            hostCoordinator = null;
        }
    }

    protected BackupFileCmd$IntegrityCheckMode determineIntegrityCheckMode()
    {
        String did = destination.getID();
        Statistics statistics = destination.getStatistics();
        long currentTimeMillis = System.currentTimeMillis();
        // A new destination that never had a periodic check is stamped as checked now, with the
        // current version, both in its statistics and in the user profile's copy; a failed write
        // is swallowed. elapsed is then 0, which falls under the 1-day skip below if that rule is
        // reached.
        if (isNewDestination(destination) && !statistics.isPDICRun())
        {
            String fullVersion = cmdInfo.getProductInfo().getFullVersion();
            statistics.setLastDICTime(currentTimeMillis);
            statistics.setLastDICVersion(fullVersion);
            statistics.setPDICRun(true);
            User user = cmdInfo.getUser();
            String cid = backupSet.getID();
            BackupSet profileBackupSet = user.getBackupSet(cid);
            AbstractDestination profileDest = profileBackupSet != null ? profileBackupSet.getDestination(did) : null;
            if (profileDest != null)
            {
                Statistics profileStatistics = profileDest.getStatistics();
                profileStatistics.setLastDICTime(currentTimeMillis);
                profileStatistics.setLastDICVersion(fullVersion);
                profileStatistics.setPDICRun(true);
                try
                {
                    user.writeDestinationDICStatus(cmdInfo, cid, did);
                }
                catch (Throwable t)
                {
                    if (IntegrityCheck.DEBUG)
                    {
                        t.printStackTrace();
                    }
                }
            }
        }
        // Read after the stamp above, so a freshly stamped destination sees the current version.
        String lastDICVersion = statistics.getLastDICVersion();
        RemoteBDB$Cloud rbdb = null;
        String indexVersion;
        try
        {
            // A separate index is opened here only for inspection, with no download-skip request,
            // and finally destroys it on every path.
            rbdb = cmdInfo.openRemoteBDB(null, null, backupSet, destination, tempFolderPath, backupReporter, backupJobName, "backup", "", new CloudEvent(),
                    cmdInfo.createProgressInfo(backupReporter, backupSet.getID(), did, backupJobName, "backup"), RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, useLocalIndex(true),
                    false, false, false);
            // An index not yet migrated from the b2b format always gets a FULL check.
            if (!rbdb.getCloudBasic().isB2bIndexMigrated())
            {
                backupReporter.logDebug("B2b index exists. Run DIC for index migration.");
                return BackupFileCmd$IntegrityCheckMode.FULL;
            }
            try
            {
                // A mismatch between the index's latest job and the last backup job returns
                // PERIODIC. The exception is CBK EWS Exchange mail with a recorded version older
                // than the first version string, which falls through to the version rule below
                // that returns FULL.
                rbdb.checkIndexFileLatestJobMatchWithLastBackupJob();
            }
            catch (Exception e)
            {
                boolean pendingFullCheck = false;
                if (!"".equals(lastDICVersion) && cmdInfo.isCbk() && "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType())
                        && "EWS".equals(backupSet.getExchangeServerMailMode())
                        && !VersionUtil.isCompatible(lastDICVersion, "8.3.2.62"))
                {
                    pendingFullCheck = true;
                }
                if (!pendingFullCheck)
                {
                    backupReporter.logDebug("Run Periodic DIC. Reason=" + e.getMessage());
                    return BackupFileCmd$IntegrityCheckMode.PERIODIC;
                }
            }
            // Empty data and retention areas leave nothing to check.
            if (rbdb.isEmpty(false))
            {
                backupReporter.logDebug("Skip run Periodic DIC since there are no files in both the data and retention areas.");
                return BackupFileCmd$IntegrityCheckMode.NONE;
            }
            // The index version is read before the index is closed.
            indexVersion = rbdb.getCloudBasic().getIndexVersion();
            rbdb.getCloudBasic().closeIndex();
        }
        finally
        {
            if (rbdb != null)
            {
                rbdb.destroy(false);
            }
        }
        // Destinations still waiting for data migration are skipped.
        if (!isRunnableDestination(destination))
        {
            backupReporter.logDebug("Skip run Periodic DIC since it is not runnable destination. (i.e. the V6 data have not been migrated yet.)");
            return BackupFileCmd$IntegrityCheckMode.NONE;
        }
        // Version rules apply only to CBK with a recorded version. EWS Exchange mail sets older
        // than the first version string get FULL, and any set older than the second gets PERIODIC.
        if (!"".equals(lastDICVersion) && cmdInfo.isCbk())
        {
            if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) && "EWS".equals(backupSet.getExchangeServerMailMode())
                    && !VersionUtil.isCompatible(lastDICVersion, "8.3.2.62"))
            {
                backupReporter.logDebug("Force run Full DIC by version upgraded for MSExchange Mail-level backup with EWS mode.");
                return BackupFileCmd$IntegrityCheckMode.FULL;
            }
            if (!VersionUtil.isCompatible(lastDICVersion, "8.3.2.86"))
            {
                backupReporter.logDebug("Force run Periodic DIC by version upgraded.");
                return BackupFileCmd$IntegrityCheckMode.PERIODIC;
            }
        }
        // The remaining rules apply only when the index version sorts at or after "1000" as a
        // string; otherwise PERIODIC is forced.
        if (indexVersion != null && indexVersion.compareTo("1000") >= 0)
        {
            // VMware sets on an affected application version and Windows virtualization sets get
            // PERIODIC while their index version sorts below "1100".
            if (("VMware Virtualization".equals(backupSet.getType()) && VMHost.isAffectedVersion(backupSet.getApplicationVersion())
                    || "Microsoft Windows Virtualization".equals(backupSet.getType())) && indexVersion.compareTo("1100") < 0)
            {
                backupReporter.logDebug("Force run Periodic DIC to fix wrong data generated by wrong bitmap.");
                return BackupFileCmd$IntegrityCheckMode.PERIODIC;
            }
            if (forcePdic)
            {
                backupReporter.logDebug("Force run Periodic DIC by debug option.");
                return BackupFileCmd$IntegrityCheckMode.PERIODIC;
            }
            // More than 7 days since the last check forces PERIODIC, and less than 1 day skips the
            // check. A check 3 days ago falls between the two and goes on to the weekday rule.
            long elapsed = currentTimeMillis - statistics.getLastDICTime();
            if (elapsed > 604800000L)
            {
                backupReporter.logDebug("Run Periodic DIC since the last run is over 7 days.");
                return BackupFileCmd$IntegrityCheckMode.PERIODIC;
            }
            if (elapsed < 86400000L)
            {
                backupReporter.logDebug("Skip run Periodic DIC since it already run within 1 day. Last DIC time in milliseconds: " + elapsed);
                return BackupFileCmd$IntegrityCheckMode.NONE;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(currentTimeMillis));
            // Calendar.DAY_OF_WEEK counts Sunday as 1, so checkDay maps the ID mod 5 onto Monday
            // (2) to Friday (6). ID 1234567 gives 1234567 % 5 = 2 and checkDay 4, Wednesday,
            // logged as weekday 3. The ID must parse as a long.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // spread the periodic check over weekdays by backup set ID
            int checkDay = (int) (Long.parseLong(backupSet.getID()) % 5L) + 2;
            if (checkDay == dayOfWeek)
            {
                backupReporter.logDebug("Run Periodic DIC on weekday " + (checkDay - 1));
                return BackupFileCmd$IntegrityCheckMode.PERIODIC;
            }
            backupReporter.logDebug("Skip run Periodic DIC. Last DIC time in milliseconds: " + elapsed);
            return BackupFileCmd$IntegrityCheckMode.NONE;
        }
        backupReporter.logDebug("Force run Periodic DIC to fix IFDv2 migration issue.");
        return BackupFileCmd$IntegrityCheckMode.PERIODIC;
    }

    public boolean isNewDestination(AbstractDestination dest)
    {
        String id = dest.getID();
        Statistics statistics = dest.getStatistics();
        // For CBK, any destination other than "101" is new when its data and retention areas hold
        // no files, with a missing area counting as 0. Otherwise, a remote product whose session
        // recorded an empty last job name counts as new; every other case returns false.
        if (cmdInfo.isCbk() && !"101".equals(id))
        {
            StatisticsBean dataArea = statistics.getDataArea();
            long fileCount = dataArea != null ? dataArea.getFileCount() : 0L;
            StatisticsBean retentionArea = statistics.getRetentionArea();
            if (fileCount + (retentionArea != null ? retentionArea.getFileCount() : 0L) == 0L)
            {
                return true;
            }
        }
        else if (cmdInfo.isRemoteProduct() && "".equals(getLastBackupJob()))
        {
            return true;
        }
        return false;
    }

    private boolean isRunnableDestination(AbstractDestination dest)
    {
        // OBS destinations need a VERIFIED data migration status, and local destinations must not
        // be waiting for V6 index migration; every other destination type is runnable.
        String dataMigrationStatus = dest.getDataMigrationStatus();
        return (!(dest instanceof ObsDestination)
                || AbstractDestination$DataMigrationStatus.VERIFIED.getValue().equals(dataMigrationStatus))
                && (!(dest instanceof LocalDestination) || !dest.isV6Index2Migrate());
    }

    @Override
    protected void notifyInfo(Object o)
    {
        backupReporter.notifyInfo(o);
    }

    @Override
    protected void notifyWarning(Object o)
    {
        backupReporter.notifyWarning(o);
    }

    @Override
    protected void notifyError(Object o)
    {
        backupReporter.notifyError(o);
    }

    @Override
    public void executeCommand()
    {
        try
        {
            // This destination's session entries are released even when the command throws.
            super.executeCommand();
        }
        finally
        {
            releaseSession();
        }
    }

    protected void releaseSession()
    {
        // All per-destination entries are released under one lock, so no other command sees a
        // partly released session.
        synchronized (sessionCache)
        {
            String did = destination.getID();
            sessionCache.releaseCheckResult(did);
            sessionCache.releaseNetShares(did);
            sessionCache.releaseProgressReporter(did);
            sessionCache.releaseFinishState(did);
            sessionCache.releasePreCommand(did);
            sessionCache.releaseShadowCopy(did);
            sessionCache.releaseStartPipe(did);
            sessionCache.releaseLogStart(did);
            sessionCache.releaseSettings(did);
        }
    }

    protected void logStartBackupMsg()
    {
        String message;
        String category;
        // Scheduled runs log under Services with the set and destination names and IDs. Manual
        // runs log under Backup and also include the backup mode and whether retention is enabled.
        if (scheduled)
        {
            message = ObxMessages.BUNDLE.getMessage("BACKUP_START_SCHEDULE_FILE_DEST", cmdInfo.getLocale(),
                    new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});
            category = "Services";
        }
        else
        {
            message = ObxMessages.BUNDLE.getMessage("BACKUP_START_MANUAL_FILE_DEST", cmdInfo.getLocale(),
                    new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
                    EnableStatusUtil.getText(backupSet.isRetentionPolicyEnabled())});
            category = "Backup";
        }
        cmdInfo.getLogManager().logInfo("BackupFileCmd.logStartBackupMsg", category, message);
    }

    protected void logEndBackupMsg()
    {
        AbstractReport$Status status = getCurrentStatus().status;
        // COMPLETED logs at info level, and COMPLETED_WITH_ERROR logs an error that includes
        // errorSummary. Every other status, including the interrupted ones, logs a warning.
        if (AbstractReport$Status.COMPLETED == status)
        {
            String message;
            String category;
            if (scheduled)
            {
                message = ObxMessages.BUNDLE.getMessage("BACKUP_END_SCHEDULE_DEST_SUCCESSFUL", cmdInfo.getLocale(),
                        new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});
                category = "Services";
            }
            else
            {
                message = ObxMessages.BUNDLE.getMessage("BACKUP_END_MANUAL_DEST_SUCCESSFUL", cmdInfo.getLocale(),
                        new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
                        EnableStatusUtil.getText(backupSet.isRetentionPolicyEnabled())});
                category = "Backup";
            }
            cmdInfo.getLogManager().logInfo("BackupFileCmd.logEndBackupMsg", category, message);
        }
        else if (AbstractReport$Status.COMPLETED_WITH_ERROR == status)
        {
            String message;
            String category;
            if (scheduled)
            {
                message = ObxMessages.BUNDLE.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_ERROR", cmdInfo.getLocale(),
                        new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), errorSummary});
                category = "Services";
            }
            else
            {
                message = ObxMessages.BUNDLE.getMessage("BACKUP_END_MANUAL_DEST_WITH_ERROR", cmdInfo.getLocale(),
                        new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
                        EnableStatusUtil.getText(backupSet.isRetentionPolicyEnabled()), errorSummary});
                category = "Backup";
            }
            cmdInfo.getLogManager().logError("BackupFileCmd.logEndBackupMsg", category, message);
        }
        else
        {
            String message;
            String category;
            if (scheduled)
            {
                message = ObxMessages.BUNDLE.getMessage("BACKUP_END_SCHEDULE_DEST_WITH_WARNING", cmdInfo.getLocale(),
                        new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});
                category = "Services";
            }
            else
            {
                message = ObxMessages.BUNDLE.getMessage("BACKUP_END_MANUAL_DEST_WITH_WARNING", cmdInfo.getLocale(),
                        new Object[] {backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode,
                        EnableStatusUtil.getText(backupSet.isRetentionPolicyEnabled())});
                category = "Backup";
            }
            cmdInfo.getLogManager().logWarning("BackupFileCmd.logEndBackupMsg", category, message);
        }
    }

    protected void loadDestinationSettings()
    {
        synchronized (sessionCache)
        {
            // The first loader builds settings for every destination held by the session and
            // shares them. Later loaders take the shared object, or null when it is not a
            // DestinationSettings.
            if (sessionCache.isFirstSettingsLoad(destination.getID()))
            {
                ArrayList destinations = new ArrayList<>();
                for (DestinationHolder holder : sessionCache.getDestinationHolders())
                {
                    destinations.add(holder.getDestination());
                }
                destinationSettings = cmdInfo.createDestinationSettings(backupSet, destinations, backupJobName);
                sessionCache.setDestinationSettings(destinationSettings);
            }
            else
            {
                Object settings = sessionCache.getDestinationSettings();
                if (settings instanceof DestinationSettings)
                {
                    destinationSettings = (DestinationSettings) settings;
                }
                else
                {
                    destinationSettings = null;
                }
            }
        }
    }

    @Override
    protected void applyDestinationSettings()
    {
        // Nothing is applied when settings were never loaded or the shared object was of another
        // type.
        if (destinationSettings != null)
        {
            destinationSettings.apply(destination, backupReporter);
        }
    }

    @Override
    protected void commitDestinationSettings()
    {
        synchronized (sessionCache)
        {
            // Only the last saver commits, and only when settings exist.
            if (sessionCache.isLastSettingsSave(destination.getID()) && destinationSettings != null)
            {
                destinationSettings.commit(backupReporter);
            }
        }
    }

    @Override
    protected void reportStatus(String status)
    {
        synchronized (sessionCache)
        {
            // The status is reported only when the session cache allows it, so concurrent commands
            // do not each report.
            if (sessionCache.shouldReportStatus())
            {
                super.reportStatus(status);
            }
        }
    }

    @Override
    protected void initActiveCmd()
    {
        synchronized (sessionCache)
        {
            // The first command for the destination creates the path resolver and stores it in the
            // session. The others reuse that instance, and only the last command closes it.
            if (sessionCache.isFirstActiveCmd(destination.getID()))
            {
                createActiveCmd();
            }
            else
            {
                reuseActiveCmd();
            }
        }
    }

    protected void reuseActiveCmd()
    {
        // Unchecked cast of the session's stored object to AM; it holds whatever createActiveCmd
        // stored.
        activeCmd = (AM) sessionCache.getActiveCmd();
    }

    @Override
    protected void releaseActiveCmd()
    {
        synchronized (sessionCache)
        {
            if (sessionCache.isLastActiveCmd(destination.getID()))
            {
                closeActiveCmd();
            }
        }
    }

    protected void createActiveCmd()
    {
        activeCmd = (AM) sessionCache.createActiveCmd("");
        sessionCache.setActiveCmd(activeCmd);
    }

    protected void closeActiveCmd()
    {
        if (activeCmd != null)
        {
            activeCmd.close();
        }
    }

    protected void finalizeBackupJob()
    {
        // A null cloudBasic means initCloud never ran, so there is no job to complete. Otherwise
        // the job is completed only on COMPLETED or COMPLETED_WITH_WARNING.
        if (cloudBasic == null)
        {
            return;
        }
        if (AbstractReport$Status.COMPLETED == getCurrentStatus().status || AbstractReport$Status.COMPLETED_WITH_WARNING == getCurrentStatus().status)
        {
            cloudBasic.completeJob(backupJob);
        }
    }

    protected void updateLastDatabaseFullBackupTime()
    {
        // Only DATABASE backups of multi-type sets update the time, and only on success. The new
        // time is parsed from the job name, and the old and new values are logged at debug level.
        if (cloudBasic != null && backupSet.isSupportMultipleDatabaseBackupTypes() && "DATABASE".equals(backupType))
        {
            long lastDatabaseFullBackupTime = cloudBasic.getLastDatabaseFullBackupTime();
            String latestJob = cloudBasic.getLatestJobBackupByJob();
            backupReporter.logDebug("[DEBUG][updateLastDatabaseFullBackupTime][" + cloudBasic.getIndexKey() + "] lastDatabaseFullBackupTime=" + lastDatabaseFullBackupTime
                    + " latestJob=" + latestJob);
            if (AbstractReport$Status.COMPLETED == getCurrentStatus().status || AbstractReport$Status.COMPLETED_WITH_WARNING == getCurrentStatus().status)
            {
                long time = CalendarUtil.parseJobName(backupJobName).getTime();
                backupReporter.logDebug("[DEBUG][updateLastDatabaseFullBackupTime][" + cloudBasic.getIndexKey() + "] newDatabaseFullBackupTime=" + time);
                cloudBasic.setLastDatabaseFullBackupTime(time);
            }
        }
    }

    protected boolean checkRetentionPolicy(BackupSetEventDispatcher reporter)
    {
        // Without cmdInfo, retention is skipped without a message.
        if (cmdInfo == null)
        {
            return false;
        }
        // Disabled retention adds a display item, logs it and stops; unfinished data migration is
        // reported the same way.
        if (!backupSet.isRetentionPolicyEnabled())
        {
            String msg = ObxMessages.BUNDLE.getMessage("SPACE3UP_SKIP_DISABLED_RETENTION_POLICY", cmdInfo.getLocale(),
                    new Object[] {backupSet.getName(), backupSet.getID()});
            DisplayItem log = new DisplayItem();
            log.message = msg;
            log.detail = "";
            log.code = -1;
            reporter.addDisplayItem(log);
            reporter.logInfo(msg);
            return false;
        }
        if (!isDataMigrationCompleted())
        {
            if (reporter != null)
            {
                String msg = ObxMessages.BUNDLE.getMessage("SKIP_RETENTION_POLICY_BECAUSE_DATA_MIGRATION_NOT_COMPLETED", cmdInfo.getLocale());
                DisplayItem log = new DisplayItem();
                log.message = msg;
                log.detail = "";
                log.code = -1;
                reporter.addDisplayItem(log);
                reporter.logInfo(msg);
            }
            return false;
        }
        return true;
    }

    protected void setupBlockCount()
    {
        // With requestCount 8 and the base dedupe factor 1.0, the queue is 8; a subclass factor of
        // 2.0 would give 4, and the int cast drops any fraction.
        cloudBasic.setQueueSize((int) (requestCount / getDedupeFactor()), false);
    }

    // divide max heap size by $chunkSize so that there is enough memory for one transfer thread per job
    protected void initRequestCount()
    {
        // Tiers by heap ceiling: up to 1 GiB gives 4, up to 1.5 GiB gives 6, and above that 8.
        requestCount = (maxMemory <= 1024 * 1024 * 1024) ? 4 : (maxMemory <= 1024 * 1024 * 1024 * 1.5) ? 6 : 8;
    }

    /**
     * The result is the smallest of the sub-command cap, the memory count (remote destinations
     * only) and the CPU count, never below 2. It is final, so subclasses cannot change this rule.
     */
    protected final void calculateConcurrency(long requestMemory)
    {
        // calculate how many request can be sent of depends on the max memory allocated and the dedupe factor
        final double dedupeFactor = getDedupeFactor();
        final double cpuFactor = getCpuFactor();
        // Memory count is dedupeFactor times requestMemory divided by the chunk size, truncated
        // toward zero.
        int countFromMemory = (int) ((dedupeFactor * requestMemory) / ChunkConstants.CHUNK_SIZE);

        // calculate how many request can be sent of depends on number of processor core
        String compressAlgo = backupSet.getCompressType();
        // Compression counts as off for an empty type or Snappy default; any other algorithm
        // lowers the per-core multiplier from 3 to 2.
        final boolean compress = !("".equals(compressAlgo) || "SnappyDefaultCompression".equals(compressAlgo));
        String model = ComputerInfo.getInstance().getCpuModel().toLowerCase();
        double factor = 1.0;
        // Only CPU models naming Intel together with Core or Xeon keep factor 1.0; all others use
        // 0.5. Eight processors on another model, with compression on, give floor(8 × 0.5 × 2 ×
        // 1.0) = 8.
        if (!model.contains("intel") || !(model.contains("core") || model.contains("xeon")))
        {
            factor = 0.5;
        }
        int concurrencyMultiplier = compress ? 2 : 3;
        int countFromCpu = (int)Math.floor(SystemInfo.getNumberOfProcessors() * factor * concurrencyMultiplier * cpuFactor);
        int concurrency = ConcurrencyLimits.maxConcurrentSubCmd;

        // select a minimal value
        if (!(destination instanceof LocalDestination))
        {
            // With a cap of 16, a memory count of 5 and a CPU count of 24, a remote destination
            // gets 5, while a local destination ignores memory and gets 16.
            concurrency = Math.min(concurrency, countFromMemory);
        }
        requestCount = Math.max(Math.min(concurrency, countFromCpu), 2);
    }

    /**
     * Overridable factor, 1.0 here; it scales both the memory count and the queue size in
     * setupBlockCount.
     */
    protected double getDedupeFactor()
    {
        return 1.0;
    }

    /**
     * Overridable factor, 1.0 here; it scales the CPU count in calculateConcurrency.
     */
    protected double getCpuFactor()
    {
        return 1.0;
    }
    
    @Override
    @SneakyThrows
    protected void saveBackupSetInfo(CloudBackupFileSystem cb)
    {
        // The first caller runs the superclass save and caches its outcome, including any
        // throwable. Every later caller in the session returns or rethrows that same throwable
        // without saving again; @SneakyThrows lets it leave undeclared.
        synchronized (sessionCache)
        {
            ThrowableHolder exceptionHolder = sessionCache.getSaveResult();
            if (exceptionHolder == null)
            {
                Throwable exception;
                try
                {
                    super.saveBackupSetInfo(cb);
                    
                    exception = null;
                }
                catch (Throwable t)
                {
                    exception = t;
                }                
                exceptionHolder = new ThrowableHolder(exception);
                sessionCache.setSaveResult(exceptionHolder);
            }
            if (exceptionHolder.error != null)
            {
                throw exceptionHolder.error;
            }            
        }    
    }
    
    protected void cleanupCloudBlockDirs()
    {
        // remove the job's block folder in every cloud of the destination
        CloudManagerRegistry dest2Cloud = remoteBdb.getDest2Cloud();
        // Managers are fetched by index until getManager throws IndexOutOfBoundsException, which
        // ends the loop normally; remoteBdb must already be set.
        int i = 0;
        try
        {
            while (true)
            {
                CloudStorage manager = dest2Cloud.getManager(i);
                String blocksHome = remoteBdb.getCloudBlocksHome(manager);
                String jobPath = manager.getBlocksPath(blocksHome, backupJobName);
                try
                {
                    // On non-Windows local disks the job folder is deleted recursively, and mode
                    // 777 is set on the parent of blocksHome: for /d/set/blocks, that is the call
                    // with "/d" and "set". Other managers get a non-recursive delete, and each
                    // manager's failure is ignored.
                    if (manager instanceof LocalDiskManager && !SystemInfo.IS_WINDOWS)
                    {
                        ((LocalDiskManager)manager).deleteRecursively(jobPath, true, true);
                        String parentOfBlocksHome = CloudStorage.getParentPath(blocksHome);
                        manager.setFileModes(CloudStorage.getParentPath(parentOfBlocksHome), CloudStorage.getBaseName(parentOfBlocksHome), "777");
                    }
                    else
                    {
                        manager.delete(jobPath, false);
                    }
                }
                catch (Exception e)
                {
                    // ignore it, just try to delete it
                }
                i++;
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            // no more elements, normal exit.
        }
    
    }

}

// Written for this build (the 007 file is missing while its closures BackupSetCmd$1..3 are here):
// the base of the backup set commands (BackupFileCmd), with the members its callers and closures call.
// The debug switches follow the other commands' form (read once from a system property, only "true"
// turns one on); their property names are this build's own, as no file gives them.
// It is a Task2 (the 008 BackupCmd runs its destination commands as Task2s in its pool) and a cbs.CommandBase (the
// kept form of the command base): the BackupFileCmd chain calls its
// report, restorePrivilegeHelper, isStopped, isReportInterrupted(CommandStatus), getReport, uploadFiles and
// uploadJobLogs, and SharedBlockSubCmd hands an AbstractBreakDownableMainCmd to initFrom(CommandBase).
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.backup.cmd.BackupJobLogger;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.SummaryRecord;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.CommandExecutor;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.ProcessOutputEvent;
import com.ixdaria.cbs.ProcessOutputListenerAdapter;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.TaskContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.IndexDownloadException;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.file.IndexUploadException;
import com.ixdaria.obx.core.backup.file.IndexValidationException;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.backup.file.StatsTracker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.DefaultNetShareWorkDir;
import com.ixdaria.obx.util.netshare.NetShareEntry;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareWorkDirAdapter;
import com.ixdaria.obx.rpt.AbstractReport;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class BackupSetCmd<C extends AbstractCommandInfo>
extends CommandBase<C>
implements Task2
{
    /** The kind of the running job (a client process runs the default kind); a job's progress record takes its getType(). */
    public static TaskContext jobType = TaskContext.DEFAULT;

    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupSetCmd.debug"));
    public static final boolean statisticsDebug = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupSetCmd.statistics.debug"));
    public static final boolean refreshProfileFlag = "true".equalsIgnoreCase(System.getProperty("obx.core.action.BackupSetCmd.refreshProfile"));
    /** Quiet mode: the backup set log listener prints nothing. */
    public static boolean cQuiet = false;
    /**
     * Command-line mode: the backup runs from a command start, with no GUI session of the user
     * (as cQuiet, set by the start that runs it). The MAPI Exchange handler opens its MAPI session
     * with the secondary logon flag only when this is off.
     */
    public static boolean isCmdMode = false;

    protected final C cmdInfo;
    /** Public: the 008 backup.cmd sub-command slots (PendingSubThreadSlot) clone the task's set. */
    public final BackupSet backupSet;
    protected final String backupJobName;
    protected final String jobMode;
    protected final BackupSetEventDispatcher backupReporter;
    protected final String tempFolderPath;
    protected final AbstractDestination destination;
    /** The job's BackupCmd, shared by the destinations of one backup job (the 008 BackupFileCmd's form; null in the other). */
    protected final BackupCmd coordinator;
    /** This destination's event (the 008 BackupFileCmd's form; null in the other); public, as the cloud event listener
     *  cbs.BackupCloudFileCmd$1 (a closure of the command in another package) logs through it. */
    public final BackupSetEvent backupEvent;
    /** The destination's remote index; the 008 BackupFileCmd sets it in setRemoteBDB. */
    protected RemoteBDB$Cloud rbdb = null;
    /** The set's volume shadow copy (010 BackupSetCmd2.shadowCopy): made by the destination that loads the plugins and
     *  shared through the coordinator (008 BackupFileCmd.loadPlugins; 007 BackupFileCmd.initShadowCopy shares it the
     *  same way; the 008 BackupLogListener reads it). */
    protected ShadowCopy shadowCopy = null;
    /** The job's log (010 BackupSetCmd2.jobLogger): set by createJobLogger in execute, flushed at its end. */
    protected BackupJobLogger jobLogger = null;
    /** The job's progress tracker (010 BackupSetCmd2.backupStats, a 10.1.2 BackupStatistics): the 008 BackupFileCmd
     *  makes it with createStatsTracker; the 008 BackupLogListener, the sub-commands and the request generators use it. */
    protected StatsTracker statsTracker = null;
    /** Turns a repeated registerListener into a no-op (010 BackupSetCmd2.listenerRegistered). */
    protected boolean listenerRegistered = false;
    /** The job's status listener on its destination's event (010 BackupSetCmd2.statusListener, a JobEventHandler): it
     *  writes the job's lines into the job log and sets the status from warnings, errors and stop events. */
    private final BackupLogListener statusListener = new BackupLogListener(this);
    /** Cancelled by the status listener on a stop event (010 BackupSetCmd2.fileHelper). */
    protected final Sleeper fileHelper = new Sleeper();
    /** The log-upload timer the status listener reads (010 BackupSetCmd2.jobMonitor). */
    protected final LogUploadThread jobMonitor = new LogUploadThread(this);
    /** The job's first error line, kept by the status listener (010 BackupSetCmd2.errorMessage). */
    protected String extraLabel = "";
    /** The job type the coordinator passes ("FILE", "DATABASE", ...; 010 BackupSetCmd2.backupType). */
    protected String backupType = null;
    /** The delta type of the job ("F", "D", "I"; 010 BackupSetCmd2.deltaType), shown in the start/end activity lines. */
    protected String backupMode = null;
    /** A scheduled run (010 BackupSetCmd2.isScheduled reads the same scheduler property as CommandBase.schedulerEnabled). */
    protected static final boolean scheduledBackup = CommandBase.schedulerEnabled;

    /** How the job was started: by the scheduler, else by hand (the file backup checks macOS disk access on a manual job). */
    protected com.ixdaria.afc.adt.IRequestConstant.BackupJobMode getBackupJobMode()
    {
        return scheduledBackup ? com.ixdaria.afc.adt.IRequestConstant.BackupJobMode.SCHEDULE : com.ixdaria.afc.adt.IRequestConstant.BackupJobMode.MANUAL;
    }

    protected BackupSetCmd(C cmdInfo, BackupSet backupSet, BackupOptions<?> options, String backupJobName, String jobMode, BackupSetEventDispatcher backupReporter, String tempFolderPath, AbstractDestination destination)
    {
        super(cmdInfo);
        this.cmdInfo = cmdInfo;
        this.backupSet = backupSet;
        this.backupJobName = backupJobName;
        this.jobMode = jobMode;
        this.backupReporter = backupReporter;
        this.tempFolderPath = tempFolderPath;
        this.destination = destination;
        this.coordinator = null;
        this.backupEvent = null;
    }

    /**
     * The constructor the 008 BackupFileCmd calls: the job's BackupCmd and the destination's event in place of options and
     * dispatcher. Argument order = 010 BackupSetCmd2(appContext, backupSet, backupCmd, jobTag, backupType, eventFirer,
     * deltaType), which is what the coordinator passes (008 BackupCmd.createBackupTask: jobId, jobType, event, deltaType).
     */
    protected BackupSetCmd(C cmdInfo, BackupSet backupSet, BackupCmd coordinator, String jobTag, String backupType, BackupSetEvent backupEvent, String deltaType, AbstractDestination destination)
    {
        super(cmdInfo);
        this.cmdInfo = cmdInfo;
        this.backupSet = backupSet;
        // 010: an empty tag falls back to the backup set's job name; a null tag stays null.
        this.backupJobName = "".equals(jobTag) ? backupSet.getBackupJobName() : jobTag;
        this.jobMode = null;
        this.backupReporter = null;
        // 010 AbstractDestinationBackupCmd: the destination's temp folder under the set's working dir
        // (backupSet.getRelativeTempFolder = the built AbstractCommandInfo.getRelativeTempPath).
        this.tempFolderPath = destination == null ? null : cmdInfo.getRelativeTempPath(backupSet, destination);
        this.destination = destination;
        this.coordinator = coordinator;
        this.backupEvent = backupEvent;
        this.backupType = backupType;

        // 010: init() runs before the delta type is assigned, so a subclass's init() still sees it null.
        init();

        this.backupMode = deltaType;
    }

    /** 010 BackupSetCmd2.init (abstract there): the subclass's own set-up, run from the constructor. */
    protected void init()
    {
    }

    /** 010 BackupSetCmd2.getBackupJobLogger: the job log of a backup set; the coordinator creates one per job. */
    public static BackupJobLogger getJobLogger(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupJob)
    {
        if (backupSet == null)
        {
            String errMsg = ObxResources.messages.getMessage("BSET_NULL", cmdInfo.getLocale());
            throw new IllegalArgumentException("[BackupSetCmd.getJobLogger] " + errMsg);
        }
        // A null or blank job name is rejected, and the name is trimmed before use.
        if (backupJob == null || "".equals(backupJob.trim()))
        {
            throw new IllegalArgumentException("[BackupSetCmd.getJobLogger] Invalid backup job: " + backupJob);
        }

        // The constructor prepares the log file (and its folder) under the command's log dir.
        return new BackupJobLogger(cmdInfo, backupSet.getID(), backupJob.trim());
    }

    // ------------------------------------------------------------------------------------------
    // The run (010 BackupSetCmd2.run/execute/executeJob). Hook order and its evidence, one line per group:
    // - registerListener / createJobLogger / sendStartPipe first, logger flush + sendFinishPipe + unregisterListener
    //   last (010 execute).
    // - onPreRun before anything of the destination's job (it refuses the run while other hosts back up, by throwing),
    //   onPostRun after it in a finally (it releases the IPC thread onPreRun took).
    // - logStartBackup (= 010 startLog, same timestamp check in AbstractDestinationBackupCmd/BackupFileCmd) first,
    //   then prepareContext (= 010 createPrecheck); a failed context ends the job.
    // - prepareBackupActionHolder right after a passed context (010 BackupOffice365ExchangeOnlineCmd.createPrecheck
    //   runs initFilter there; initFilter = prepareBackupActionHolder line for line).
    // - executeJob (= 010 startStatusTasks: same isRunBackup adopt/start) after the context, stopReporters
    //   (= 010 stopStatusTasks) in the outermost finally.
    // - prepareApplicationManager / closeApplicationManager nested inside the reporters (BackupCmd creates its
    //   appManagerFlags before the shadow-copy/backup/job flags), closed in a finally.
    // - downloadRemoteFileList (= 010 prepareRemoteData/prepareRemoteFiles) sets rbdb; onBackupFinish (retention,
    //   = 010 afterUpload, reads rbdb and the final status) and runRecycleBinRetentionPolicy (reads rbdb) after it;
    //   onBackupCleanup (periodic integrity check, which opens the set's index anew) once updateRemoteServer has
    //   released rbdb, when those steps ran through; the upload step between (010 uploadBackupFiles; the 008
    //   file layer's runBackup) is in no file of this chain.
    // - prepareNetShares before the start is logged (010 startBackup place; SharedBlockSubCmd.executeJob).
    // - loadPlugins after the download, unloadPlugins in a finally around the rest (010 prepareShadowCopy at the end of
    //   prepareRemoteData, releaseShadowCopy first in cleanupResources); postBackup last of the job (reads the final
    //   status); updateRemoteServer (releasing rbdb) then cleanupBackupFiles in the finally (007 releaseResources),
    //   runPostCommands then deleteTempFolder in the outer finally (010 executeJob: runPostCommands, cleanupTempFiles).
    // - startBackupAction, logFinalStatus, completeBackupAction in execute's finally (010 onBeforeComplete,
    //   reportBackupStatus, onAfterComplete: the 008 bodies match AbstractDestinationBackupCmd's there).
    // ------------------------------------------------------------------------------------------

    @Override
    public void run()
    {
        try
        {
            // Every Throwable is caught, so a failing job prints a trace instead of ending the thread.
            execute();
        }
        catch (Throwable t)
        {
            t.printStackTrace(System.err);
        }
    }

    public void execute()
    throws LotusExpt, IOException
    {
        if (DEBUG)
        {
            System.out.println(DebugLog.getThreadTag() + "[BackupSetCmd.execute] Start");
        }

        // The result starts as completed with the success message and stays so unless later steps set another status.
        updateStatus(AbstractReport.Status.COMPLETED, "BS_STOP_SUCCESS");

        registerListener();
        try
        {
            this.jobLogger = createJobLogger();
            sendStartPipe();
            try
            {
                try
                {
                    runJob();

                    if (DEBUG && !isStopped())
                    {
                        System.out.println(DebugLog.getThreadTag() + "[BackupSetCmd.execute] End");
                    }
                }
                catch (Throwable t)
                {
                    if (DEBUG)
                    {
                        System.out.println(DebugLog.getThreadTag() + "[BackupSetCmd.execute] Error: " + t.getMessage());
                        t.printStackTrace(System.err);
                    }
                    // Job errors are logged, not rethrown (010 execute).
                    logError(DebugLog.getExceptionDetail(t));
                }
                finally
                {
                    // runs even when the job was cancelled
                    startBackupAction();
                    logFinalStatus();
                    completeBackupAction();
                }
            }
            finally
            {
                if (jobLogger != null)
                {
                    jobLogger.flush();
                }
                sendFinishPipe();
            }
        }
        finally
        {
            // The listener is removed last, so events fired while finishing still reach it.
            unregisterListener();
        }
    }

    /** The destination's job (010 BackupSetCmd2.executeJob; the 008 name executeJob is the status-task hook). */
    private void runJob()
    throws Exception
    {
        onPreRun();
        try
        {
            // 010 executeJob starts the backup (startBackup) before the start is logged; SharedBlockSubCmd's job runs
            // prepareNetShares at that place, under the same condition.
            if (SystemInfo.isRunByLocalSystem() && backupSet.isRunOnClient())
            {
                prepareNetShares();
            }

            logStartBackup();

            // The precheck runs only after the start is logged.
            BackupFileSetting context = prepareContext();
            if (context == null || !context.enabled)
            {
                return;
            }

            prepareBackupActionHolder();

            executeJob();
            try
            {
                // 010 executeJob: onPrepare right after the status tasks start.
                onPrepare();

                prepareApplicationManager();
                try
                {
                    try
                    {
                        boolean uploaded = false;
                        try
                        {
                            // The cloud source session (cbs.BackupCloudFileCmd's source manager, activeCmd) is read by
                            // the download, the source list, the upload and updateRemoteServer, so it opens first.
                            openCloudSession();

                            prepareBackupFiles();

                            if (isStopped())
                            {
                                return;
                            }

                            // 010 prepareRemoteData ends with the shadow copy (initDestination) after the download,
                            // and cleanupResources releases it first.
                            loadPlugins();
                            try
                            {
                                // 010 executeJob: the upload between prepareRemoteData and cleanupResources, then
                                // afterUpload (= onBackupFinish).
                                runUploads();

                                onBackupFinish();
                                runRecycleBinRetentionPolicy();
                                uploaded = true;
                                postBackup();
                            }
                            finally
                            {
                                unloadPlugins();
                            }
                        }
                        finally
                        {
                            // 007 form: releaseResources (its steps skip on failure, the release always runs),
                            // then the shared cleanup, which fires the completed event.
                            try
                            {
                                updateRemoteServer();
                                // The periodic integrity check (onBackupCleanup) opens the set's index itself, so it
                                // runs once updateRemoteServer has released the job's index to the destination.
                                if (uploaded)
                                {
                                    onBackupCleanup();
                                }
                            }
                            finally
                            {
                                try
                                {
                                    cleanupBackupFiles();
                                }
                                finally
                                {
                                    closeCloudSession();
                                }
                            }
                        }
                    }
                    finally
                    {
                        // 010 executeJob: post commands, then the temp files, however the job ended.
                        try
                        {
                            runPostCommands();
                        }
                        finally
                        {
                            deleteTempFolder();
                        }
                    }
                }
                finally
                {
                    closeApplicationManager();
                }
            }
            finally
            {
                // Paired with executeJob above, however the job ends.
                stopReporters();
            }
        }
        finally
        {
            onPostRun();
        }
    }

    /** 010 BackupSetCmd2.registerListener: the flag turns repeated registration into a no-op; the job's status listener
     *  (the 008 BackupLogListener, 010 JobEventHandler) goes onto the destination's event; subclasses add theirs. */
    public void registerListener()
    {
        if (!listenerRegistered)
        {
            if (backupEvent != null) backupEvent.addListener(statusListener);
            listenerRegistered = true;
        }
    }

    public void unregisterListener()
    {
        if (listenerRegistered)
        {
            if (backupEvent != null) backupEvent.removeListener(statusListener);
            // reset the flag so the listeners can be registered again
            listenerRegistered = false;
        }
    }

    /** 010 BackupSetCmd2.createJobLogger. */
    protected BackupJobLogger createJobLogger()
    {
        return getJobLogger(cmdInfo, backupSet, backupJobName);
    }

    /** 010 BackupSetCmd2.sendStartPipe: the job log begins (its writer thread starts; 010 jobLogger.begin). This base
     *  has no message pipe to the GUI, so nothing is sent there. */
    protected void sendStartPipe()
    {
        if (jobLogger != null)
        {
            jobLogger.startLogThread();
        }
    }

    /** 010 BackupSetCmd2.sendFinishPipe: the job log ends (010 jobLogger.end; FileLogger.stop returns at once when
     *  already stopped). No message pipe here either. */
    protected void sendFinishPipe()
    {
        if (jobLogger != null)
        {
            jobLogger.stop();
        }
    }

    /** The shared cleanup: the job's logs go up to the server (the 008 BackupFileCmd gates this, uploadFiles and
     *  uploadJobLogs on the same shouldCleanup, and closes the job log before they go). */
    protected void cleanupBackupFiles()
    throws IOException
    {
        uploadJobLogs(backupSet, backupJobName, true);
    }

    // Hooks the 008 BackupFileCmd overrides and calls through super. prepareNetShares, loadPlugins, unloadPlugins,
    // runPostCommands and deleteTempFolder are built from the 010 BackupSetCmd2 steps of the same place on this
    // generation's members; updateRemoteServer's release of the index is 010 cleanupResources' step. postBackup and
    // cancelTasks have no base body in any copy (their twins' supers, 007 interruptCloud, 003 closeFileSet, 008
    // action.BackupFileCmd cancel, are in no file); they are hooks with no base step: the base owns nothing to run or
    // stop at their places (010's after-hooks afterUpload/onAfterComplete are empty too; 010 BackupSetCmd.cancel stops
    // its own pool, here the pools and checks are the subclasses', which stop them before calling super).

    /** 010 BackupSetCmd2.startBackup place: the network shares the set uses (its working dir, sources, filters and
     *  commands; BackupSet.getNetworkResourcePathInUseList) are mounted with the set's credentials before the job
     *  reads them (NetShareUtil.mountResource/mountEntry, as the source explorer mounts them), on the temp folder. */
    protected void prepareNetShares()
    throws NetShareException
    {
        NetShareUtil<? extends NetShareEntry<?>, ?> netShares = NetShareUtil.getInstance();
        for (NetworkResource resource : backupSet.getNetworkResourcePathInUseList())
        {
            NetShareTarget target = netShares.mountResource(backupSet, resource);
            if (target == null)
            {
                continue;
            }
            try
            {
                netShares.mountEntry(target, new NetShareMountControl(new NetShareWorkDirAdapter(new DefaultNetShareWorkDir(tempFolderPath)), cmdInfo.getValidateMode()), "BackupSetCmd.prepareNetShares");
            }
            catch (NetShareException e)
            {
                throw e;
            }
            catch (IOException e)
            {
                throw new NetShareException(target, e.getMessage(), e);
            }
        }
    }

    /** 010 BackupSetCmd2.prepareShadowCopy (the 010 AbstractDestinationBackupCmd.initDestination place) on the 007
     *  ShadowCopy: COM is set up first, before any early return (unloadPlugins pairs it), then the set's volume shadow
     *  copy over its source roots, when the OS has VSS and the set enables it. An unloaded library leaves it null. */
    /** 010 BackupSetCmd2.paidFeatureEnabled: whether the licence enables paid features (shadow copy). */
    protected boolean paidFeatureEnabled = false;

    protected void loadPlugins()
    throws Exception
    {
        if (restorePrivilegeHelper != null)
        {
            restorePrivilegeHelper.CoInitializeEx(0);
        }

        if (!SystemInfo.IS_VSS_OS || !backupSet.isShadowCopyEnabled())
        {
            return;
        }
        // 010 prepareShadowCopy: shadow copy is a paid feature. Nothing in this generation reports
        // it paid, so the flag keeps 010's default and the gate stays closed.
        if (!paidFeatureEnabled)
        {
            return;
        }

        shadowCopy = new ShadowCopy(cmdInfo, backupEvent);
        if (!ShadowCopy.libraryLoaded)
        {
            shadowCopy = null;
            return;
        }

        ArrayList<String> roots = new ArrayList<String>();
        for (String source : getSourceList(backupSet))
        {
            if (source == null || "".equals(source))
            {
                continue;
            }
            roots.add(source.endsWith(File.separator) ? source.substring(0, source.length() - 1) : source);
        }

        if (roots.isEmpty())
        {
            // nothing selected yet
            return;
        }

        shadowCopy.getVolumeShadowName(roots, DEBUG, false, backupEvent, "");
    }

    /** 010 BackupSetCmd2.releaseShadowCopy on the 007 ShadowCopy (its finish call, as the 008 VSS commands end it):
     *  COM is released even when the finish throws. */
    protected void unloadPlugins()
    throws IOException, InterruptedException
    {
        try
        {
            if (shadowCopy != null && shadowCopy.IsSnapShotCreated())
            {
                shadowCopy.SetBackupfinish(backupEvent, true);
            }
        }
        finally
        {
            if (restorePrivilegeHelper != null)
            {
                restorePrivilegeHelper.CoUninitialize();
            }
        }
    }

    /** 007 BackupFileCmd.releaseResources (same steps as the 008 override): index and settings back to the server. The
     *  subclasses write the settings and job attributes and complete their remote operations, then call this base,
     *  which releases the job's index (onCancel), as 010 BackupSetCmd2.cleanupResources closes its remoteBdb here. */
    protected void updateRemoteServer()
    throws LicenseException, IndexUploadException, IndexUpdateException, IOException, InterruptedException
    {
        onCancel();
    }

    /** Releases the job's index: closed, and put at the destination once the job wrote to it (RemoteBDB$Cloud.close).
     *  The 008 SharedBlockSubCmd, which borrows its main command's index (setRemoteBDB(mainCmd.rbdb)) and runs
     *  updateRemoteServer when it ends, overrides it to do nothing (as its twins 007 SharedBlockPoolSubCmd
     *  destroyRemoteCloud and 003 BackupSubCommand commitBackupFiles), so the main command releases it. */
    protected void onCancel()
    {
        if (rbdb != null)
        {
            rbdb.close();
        }
    }

    /** After the job (the 008 GoogleWorkspaceBackupTask override reads the final status). The base has no step of its
     *  own here (010 afterUpload/onAfterComplete, the after-hooks of the same run, are empty in the base as well). */
    protected void postBackup()
    {
    }

    /** Stops the command's running tasks on a stop event; called by the status listener (007 BackupFileEventHandler calls
     *  it interruptCloud, the 008 BackupLogListener closeRemote), not by the run.
     *  The base runs no task of its own (the integrity check, space freeing, pools and request generator are the
     *  subclasses', which stop them before calling super; 010 BackupSetCmd.cancel stops the pool its class owns). */
    protected void cancelTasks()
    {
    }

    /** The status listener's name for cancelTasks. */
    void closeRemote()
    {
        cancelTasks();
    }

    /** The label the status listener puts before each line, after the destination (none for a destination's job). */
    protected String getStatusLabel()
    {
        return "";
    }

    /** The status listener's progress line: the last message of the job's progress record (010 recordFileEntry place;
     *  the record BackupFileCmd.downloadRemoteFileList takes). */
    void recordProgress(String level, String message)
    {
        cmdInfo.getProgressInfo(backupReporter, backupSet.getID(), destination.getID(), backupJobName, "backup").setLastMessage(message);
    }

    /** A warning of the job in the system log, where the job's end is written (BackupCmd.logEndBackupMsg). */
    void logBackupWarn(String message, String destinationID)
    {
        cmdInfo.getEventContext().logWarn("BackupSetCmd.logBackupWarn", "Backup", "[" + destinationID + "] " + message);
    }

    /** An error of the job in the system log (as logBackupWarn). */
    void logBackupError(String message, String destinationID)
    {
        cmdInfo.getEventContext().logError("BackupSetCmd.logBackupError", "Backup", "[" + destinationID + "] " + message);
    }

    /** 010 BackupSetCmd2.runPostCommands: a stopped job runs none. */
    protected void runPostCommands()
    {
        if (isStopped())
        {
            return;
        }

        runPostCommandList(backupSet.getPostCommandList());
    }

    /** 010 BackupSetCmd2.executePostCommands under the 008 name (CDPFileBackupCmd and HyperVBackupCmd override it):
     *  each command runs in its working dir and waits; its output lines go to the job log, its error lines as warnings. */
    protected void runPostCommandList(List<Command> postCmdList)
    {
        if (postCmdList == null)
        {
            return;
        }

        for (Command command : postCmdList)
        {
            ProcessOutputEvent output = new ProcessOutputEvent();
            output.addListener(new ProcessOutputListenerAdapter()
            {
                @Override
                public void onOutput(ModelObject<?> model)
                {
                    logInfo(model.getObject());
                }

                @Override
                public void onError(ModelObject<?> model)
                {
                    logWarn(model.getObject());
                }
            });

            String workingDir = command.getWorkingDir();
            CommandExecutor.runCommandLine(command.getCommand(), null, (workingDir == null || "".equals(workingDir)) ? null : new File(workingDir), output);
        }
    }

    /** 010 BackupSetCmd2.cleanupTempFiles on this destination's temp folder: only when the set asks for it; the start
     *  is logged with the folder, then its entries go, except the CDP logs while CDP is on. */
    protected void deleteTempFolder()
    {
        if (tempFolderPath == null || !backupSet.isDeleteTempFile())
        {
            return;
        }

        String startMsg = ObxResources.messages.getMessage("BS_DELETE_TEMP_FILE", cmdInfo.getLocale());
        logInfo(ObxResources.messages.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] { startMsg, tempFolderPath }));

        boolean cdpEnabled = cmdInfo.isCdpEnabled(backupSet);
        File[] files = new File(tempFolderPath).listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            // don't clean the CDP log here if the module is enabled
            if (cdpEnabled && files[i].isFile() && files[i].getName().matches("cdp[\\da-fA-F]{6}\\.log"))
            {
                continue;
            }

            files[i].delete();
        }
    }

    /** 010 BackupSetCmd2.startLog: the job thread runs at the lowest priority, the preparing/header lines come first,
     *  and a stop request returns before the start is logged. */
    protected void logStartBackup()
    throws Exception
    {
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        logJobHeader();

        if (isStopped())
        {
            if (DEBUG)
            {
                System.out.println(DebugLog.getThreadTag() + "[BackupSetCmd.logStartBackup] Interrupted");
            }
        }
    }

    /** 010 BackupSetCmd2.logPreparing place; empty here: the 008 BackupFileCmd override (job and destination headers) is the whole job. */
    protected void logJobHeader()
    {
    }

    /** 010 BackupSetCmd2.createPrecheck: the check with the default option. */
    protected BackupFileSetting prepareContext()
    throws LotusExpt, LicenseException, IOException, SQLException
    {
        return createContext(new LocationOption());
    }

    /** 010 BackupSetCmd2.runPrecheck. This base runs no status task of its own (010 checkStatusTasks), so the check
     *  is made as not already running. */
    protected BackupFileSetting createContext(LocationOption option)
    {
        boolean running = false;
        boolean allowed = preprocess(running, option);
        return new BackupFileSetting(allowed, running, option != null ? option.getId() : null);
    }

    /** 010 BackupSetCmd2.checkBackupAllowed, with the checks this generation has members for; a refusal is logged as the
     *  008 BackupFileCmd logs its own (logError), and false stops the job. */
    protected boolean preprocess(boolean running, LocationOption option)
    {
        if (!isModuleEnabled())
        {
            logError(getModuleNotEnabledMessage());
            return false;
        }

        if (!checkSourceSelected())
        {
            return false;
        }

        // stop if a status task of this set is already running
        if (running)
        {
            return false;
        }

        // The working dir is checked last, after every refusal above.
        String workingDir = backupSet.getWorkingDir();
        if (!BackupSet.isDirExist(new File(workingDir)))
        {
            logError(ObxResources.messages.getMessage("TEMP_DIR_NOT_EXIST", cmdInfo.getLocale()) + " "
                    + ObxResources.messages.getMessage("TEMP_DIR", cmdInfo.getLocale()) + " = \"" + workingDir + "\"");
            return false;
        }
        if (!BackupSet.checkWritable(new File(workingDir)))
        {
            logError(ObxResources.messages.getMessage("TEMP_DIR_ACCESS_DENIED", cmdInfo.getLocale()) + " "
                    + ObxResources.messages.getMessage("TEMP_DIR", cmdInfo.getLocale()) + " = \"" + workingDir + "\"");
            return false;
        }

        return true;
    }

    /** The no-source check of the precheck: false (and logged) when the set has no selected source. The 008
     *  SharedBlockSubCmd (007 SharedBlockPoolSubCmd.hasBackupSource, 003 BackupSubCommand.hasSelectedSource) overrides it
     *  to only warn. */
    protected boolean checkSourceSelected()
    {
        if (backupSet.isNoBackupSourceSelected())
        {
            logError(ObxResources.messages.getMessage("NO_FILE_SELECTED_BACKUP", cmdInfo.getLocale()));
            return false;
        }
        return true;
    }

    /** 010 BackupSetCmd2.isModuleEnabled. */
    protected boolean isModuleEnabled()
    {
        return true;
    }

    /** 010 BackupSetCmd2.getDisabledMessage. */
    protected String getModuleNotEnabledMessage()
    {
        return "Module not enabled.";
    }

    /** 010 AbstractDestinationBackupCmd.initFilter place; empty here: the 008 BackupFileCmd form is the whole job. */
    protected void prepareBackupActionHolder()
    throws LicenseException
    {
    }

    /** 010 BackupSetCmd2.startStatusTasks; empty here: the status tasks are the 008 BackupFileCmd's (coordinator's). */
    protected void executeJob()
    {
    }

    /** 010 BackupSetCmd2.stopStatusTasks; empty here for the same reason. */
    protected void stopReporters()
    {
    }

    /** Empty: the 008 BackupFileCmd override (the shared application manager) is the whole job. */
    protected void prepareApplicationManager()
    throws Exception
    {
    }

    /** Empty: the 008 BackupFileCmd override is the whole job. */
    protected void closeApplicationManager()
    throws Exception
    {
    }

    /** 010 BackupSetCmd2.prepareRemoteFiles: the start and complete messages around the index download. */
    protected void downloadRemoteFileList()
    throws IndexDownloadException, IndexValidationException, IndexUpdateException, IOException, SQLException
    {
        if (isStopped())
        {
            return;
        }

        String startMsg = getDownloadStartMessage();
        fireProgress(startMsg);
        logInfo(startMsg);

        // The remote folder is the destination's own (the same "" the 008 BackupFileCmd passes to getRemoteBDB for its
        // integrity-check index).
        downloadFileList("");

        if (isStopped())
        {
            return;
        }

        String completeMsg = ObxResources.messages.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(),
                new Object[] { startMsg, ObxResources.messages.getMessage("BS_COMPLETE", cmdInfo.getLocale()) });
        fireProgress(completeMsg);
        logInfo(completeMsg);
    }

    /** 010 BackupSetCmd2.prepareRemoteFiles' start message. */
    protected String getDownloadStartMessage()
    {
        return ObxResources.messages.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(),
                new Object[] { ObxResources.messages.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", cmdInfo.getLocale()) });
    }

    /** 010 BackupSetCmd2.downloadRemoteFiles: opens the destination's remote index. */
    protected abstract void downloadFileList(String remoteFolder)
    throws IOException, SQLException;

    /** 010 BackupSetCmd2.onPrepare (empty there too): run once the status tasks are up. */
    protected void onPrepare()
    {
    }

    /** 010 BackupSetCmd2.createRequestGenerator (abstract there too): the job's request generator, after the remote files. */
    protected abstract void createRequestGenerator();

    /** 010 BackupSetCmd2.uploadBackupFiles: the upload step. The 010 body uploads local files through its FileReportSink
     *  (010 classes this generation lacks); the file-layer commands (cbs.BackupCloudFileCmd) give their own. */
    protected abstract void uploadBackupFiles();

    /** 010 BackupSetCmd2.getSourceFiles role: the sources the upload walks (010 body checks local paths and filter top
     *  dirs on 010 classes); cbs.BackupCloudFileCmd keeps the selected sources that exist in the cloud. Here: the set's
     *  selected sources, in a list of its own (the 008 FileBackupCmd sorts it and checks each path itself). */
    protected List<String> getSourceList(BackupSet backupSet)
    {
        return new ArrayList<String>(backupSet.getSelectedSourceList());
    }

    /** 010 BackupSetCmd2.prepareRemoteData (the name the 008 SharedBlockSubCmd's job calls at that step): the remote
     *  files, then, unless stopped, the request generator. */
    protected void prepareBackupFiles()
    throws IndexDownloadException, IndexValidationException, IndexUpdateException, IOException, SQLException
    {
        downloadRemoteFileList();

        if (!isStopped())
        {
            createRequestGenerator();
        }
    }

    /** 010 executeJob's upload step (the name the 008 SharedBlockSubCmd's job calls there). */
    protected void runUploads()
    {
        preUpload();
        uploadBackupFiles();
        postUpload();
    }

    /** Before and after the upload step (empty in cbs.BackupCloudFileCmd, the only form; called around uploadBackupFiles). */
    protected void preUpload()
    {
    }

    protected void postUpload()
    {
    }

    /** Opens / closes the set's source session (cbs.BackupCloudFileCmd: creates / finishes its cloud backup manager). */
    protected void openCloudSession()
    {
    }

    protected void closeCloudSession()
    {
    }

    /** 010 BackupSetCmd2.afterUpload (empty there too): the retention policy is the 008 BackupFileCmd's. */
    protected void onBackupFinish()
    throws Exception
    {
    }

    /** Empty: the 008 BackupFileCmd override (recycle bin retention on rbdb) is the whole job. */
    protected void runRecycleBinRetentionPolicy()
    throws Exception
    {
    }

    /** Empty: the 008 BackupFileCmd override (periodic data integrity check) is the whole job. */
    protected void onBackupCleanup()
    throws Exception
    {
    }

    /** Empty: the 008 BackupFileCmd override (other hosts' backups, over IPC) is the whole job. */
    protected void onPreRun()
    throws IOException
    {
    }

    /** Empty: the 008 BackupFileCmd override (release of onPreRun's IPC thread) is the whole job. */
    protected void onPostRun()
    {
    }

    /** Empty: the 008 BackupFileCmd override (first job only) is the only form; no copy holds a base body or a caller. */
    protected void updateServerStatus(String value)
    throws com.ixdaria.afc.cloud.obs.ObsBaseException
    {
    }

    /** Empty: the 008 BackupFileCmd override (run once for the first destination, shared outcome) is the only form. */
    protected void prepareBackupOptions(BackupOptions backupOptions)
    throws Throwable
    {
    }

    /** 010 BackupSetCmd2.onBeforeComplete (empty there too). */
    protected void startBackupAction()
    {
    }

    /** 010 BackupSetCmd2.onAfterComplete (empty there too). */
    protected void completeBackupAction()
    {
    }

    /** 010 BackupSetCmd2.reportBackupStatus place; empty here: the 008 BackupFileCmd override (report, send, record) is the whole job. */
    protected void logFinalStatus()
    {
    }

    /** 010 BackupSetCmd2.logBackupEnd: the job log's "end" record for this job (the 008 BackupFileCmd.logFinalStatus
     *  calls it between writeReport and recordBackupEnd, where 010 AbstractDestinationBackupCmd.reportBackupStatus calls
     *  logBackupEnd between reportBackupResult and writeBackupRecord); written with the 008 record types, as the 008
     *  restore.file.RestoreDestinationCmd.logEndEntry writes its own. */
    protected void sendReport(CommandStatus report)
    {
        if (backupEvent == null)
        {
            return;
        }
        SummaryRecord entry = new SummaryRecord("end");
        entry.setInfo(backupJobName, 0L, 0L, 0L);
        entry.setCounts(0L, 0L);
        backupEvent.fireLogInfoEvent(new InfoMessage(entry, false, true));
    }

    /** 010 BackupSetCmd2.reportBackupResult: the overall status text as a progress line, and in the log at the level of
     *  the status (the 008 BackupFileCmd.logFinalStatus calls it where 010 AbstractDestinationBackupCmd.reportBackupStatus
     *  calls reportBackupResult). */
    protected void writeReport(CommandStatus report)
    {
        String generalMsg = report.getLocalizedMessage();

        fireProgress(generalMsg);

        if (backupEvent == null)
        {
            return;
        }
        if (report.status == AbstractReport.Status.COMPLETED)
        {
            backupEvent.fireLogInfoEvent(generalMsg);
        }
        else if (report.status == AbstractReport.Status.COMPLETED_WITH_ERROR
                || report.status == AbstractReport.Status.INTERRUPTED_WITH_ERROR)
        {
            backupEvent.fireLogErrorEvent(generalMsg);
        }
        else
        {
            backupEvent.fireLogWarnEvent(generalMsg);
        }
    }

    /** 010 BackupSetCmd2.getUploadResult: this base keeps no statistics store (the 008 BackupFileCmd returns its registry). */
    protected ReportManager2 createReportHook()
    {
        return null;
    }

    /** 010 BackupSetCmd2.updateProgress form: a -1 coded plain entry (as the 008 BackupFileCmd fires its progress lines). */
    private void fireProgress(String message)
    {
        LogEvent logEvent = new LogEvent();
        logEvent.message = message;
        logEvent.detail = "";
        logEvent.code = -1;
        if (backupEvent != null) backupEvent.fireLogBackupEvent(logEvent);
    }

    public void logInfo(Object message)
    {
        // The 008 form has no dispatcher; its destination's event logs the line.
        if (backupReporter == null) backupEvent.fireLogInfoEvent(message, false);
        else backupReporter.fireLogInfo(message, false);
    }

    public void logWarning(String message)
    {
        if (backupReporter == null) backupEvent.fireLogWarnEvent(message);
        else backupReporter.fireLogWarn(message);
    }

    /** The prefix of this command's debug lines: the thread tag, where the 010 form prints DebugConfig2.getPrefix() and the
     *  008 BackupFileCmd DebugLog.getThreadTag(); the breakdown commands replace it with their own tag in debug mode. */
    protected String getLogPrefix()
    {
        return DebugLog.getThreadTag();
    }

    /** 010 AbstractDestinationBackupCmd.logError/logWarning form: the destination's event logs it. */
    public void logError(Object message)
    {
        if (backupEvent != null) backupEvent.fireLogErrorEvent(message);
        else backupReporter.fireLogError(message);
    }

    public void logWarn(Object message)
    {
        if (backupEvent != null) backupEvent.fireLogWarnEvent(message);
        else backupReporter.fireLogWarn(message);
    }

    public void logHideInfo(Object message)
    {
        if (backupEvent != null) backupEvent.fireLogHideInfoEvent(message);
    }
}

/*
 * Runs one backup-set restore job as an abstract command that subclasses finish by supplying the
 * restorer, cleanup and executeRestore. run() wraps execute(), which starts the option thread,
 * logs the job start, checks that no other run holds the set and that the access, license or key
 * and index checks pass, then hands the job list to executeRestore. Subclasses stream items
 * through restoreFromIterator, which queues folder and file tasks on a lazily built
 * FileRestoreSession, while createRestorer maps each backup item to a target file or to null. The
 * RestoreContext built in the constructor is the state they all share.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.obx.cxp.cloud.DropboxAuthOutdatedException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.ObcsBackupInputStream;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$DatabaseNotActiveExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$PublicFolderNotActiveExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$RestoreDatabaseNotAvailableExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$ServerNotFoundExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt$UserNotFoundExpt;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cloudbacko.AbstractProjectInfo;
import com.ixdaria.backup.cmd.Cancellable;
import com.ixdaria.backup.cmd.BackupMonitorThread;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.cbs.EnableStatusUtil;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.CalendarUtil;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.DecryptJobLogger;
import com.ixdaria.cbs.AbstractBackupLogs;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.backup.cmd.RestoreJobLogger;
import com.ixdaria.cbs.RestoreStatisticsStore;
import com.ixdaria.backup.cmd.SummaryRecord;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.SystemPropertyLoader;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.core.profile.ProfileMarker;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.PathItemTableUtil;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.RestoreJobListUtil$ParentPathRow;
import com.ixdaria.obx.core.restore.RestoreJobListUtil$ItemRow;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSetFactory;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceOptions;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLogger;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFolderTask;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.CacheControl;
import com.ixdaria.obx.core.restore.file.ifdv3.FileProcessor;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.RecordReport;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.ixdaria.obx.util.netshare.NetShareTarget;
import com.ixdaria.obx.util.netshare.NetShareException;
import com.ixdaria.obx.util.netshare.NetShareUtil;
import com.ixdaria.obx.util.netshare.NetShareMountControl;
import com.ixdaria.obx.util.netshare.NetShareOptions;

import lombok.SneakyThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Subclasses must provide createFileSetTree, the five-argument createFileRestorer, cleanup,
 * filterFiles and executeRestore; the remaining protected methods are hooks with defaults. The
 * class answers Cancellable through isAborted, and the constructor hands the command to
 * RestoreContext as that Cancellable.
 */
public abstract class RestoreDestinationCmd extends CommandBase implements RestoreFileConstants, Cancellable
{
    /**
     * For a sub-command that runs its job list itself (cbs RestoreSubCmd, MemoryBoundRestore): closes the
     * temporary tables and the file restore session (its task queue) as execute() does at its end.
     */
    protected void closeTempDatabase()
    {
        // closeTempTables prints any error rather than throwing it. It also clears the manager, so
        // a later getTempTableManager call opens a new temporary database.
        closeTempTables();
    }

    /**
     * For the same sub-commands as closeTempDatabase: closes the file restore session and clears
     * the field, so a later getFileSession builds a new one; errors are printed, not thrown.
     */
    protected void closeRestoreQueue()
    {
        closeFileSession();
    }

    /**
     * The restore context asks this (it is passed as the context's Cancellable): true once the
     * command is stopped, the same test the restore loops make with isStopped().
     */
    @Override
    public boolean isAborted()
    {
        return isStopped();
    }

    private static final String IPC_BACKUP_SET_DIR = "ipc" + File.separator + "BackupSet";

    /**
     * The single context for this run, built in the constructor. It holds the restore set and its
     * selection, the location, the options, the statistics, the job log and the job list util, and
     * it is also passed to the file session, its logger and its callback.
     */
    public RestoreContext restoreContext;
    // The 007 restore commands name the same context restoreJob; it is set with restoreContext.
    public RestoreContext restoreJob;
    /**
     * Built by createJobLogger in initJobLogger: a DecryptJobLogger for a ProfileMarker restore
     * set, otherwise a RestoreJobLogger; its log thread is started at once.
     */
    protected RestoreJobLogger jobLogger;

    public ProfileOptions profileOptions;
    /**
     * At the end of every createRestorer call, each BlockDB held here has deleteTable called on
     * it, and any failure only adds a warning to the job.
     */
    private HashMap<String, BlockDB> blockDbs = new HashMap<String, BlockDB>(4096);

    private String workPrefix = "";
    private HashMap<String, String> metadataMap = new HashMap<String, String>();
    protected BackupMonitorThread backupMonitor = null;
    protected String backupSetType;

    /**
     * Path prefixes that createRestorer records when a mailbox, database or public folder error
     * hits an item; isExcluded then turns away every later item under them.
     */
    private ArrayList<String> failedPaths = new ArrayList<String>();
    private volatile int progressCount = 0;
    protected ReportManager2 reportRegistry;
    /**
     * Loaded in the constructor from the cache manager. savePreviousStatus reads it together with
     * previousFiles to mark earlier unfinished detail reports.
     */
    private String previousStatistics;
    private ArrayList<String> previousFiles;

    /**
     * The last argument of the RESTORE_END_WITH_ERROR event-log message in logEndRestore; it stays
     * empty unless a subclass sets it.
     */
    protected String endErrorDetail = "";
    protected File outputDir = null;
    protected File cacheDir = null;

    private ArrayList<String> ignoredPaths = new ArrayList<String>();
    /**
     * Opened lazily by getTempTableManager on a restoresqlite.tmp file in the cloud cache working
     * dir; closeTempTables closes it and sets it back to null.
     */
    private TemporaryTableManager tempTableManager = null;
    /**
     * Built once by getRestoreSettings from this command; createRestorer and restoreFromIterator
     * read its translatePath, mountNetShare, useWorkDir and workDir.
     */
    private RestoreSettings restoreSettings = null;
    /**
     * Volatile because onIntervalReport reads it from the command's interval callbacks as well as
     * from the restore path; it is null until getFileSession and again after closeFileSession.
     */
    private volatile FileRestoreSession fileSession = null;
    public volatile boolean running = true;
    /**
     * Copies of the selected and excluded lists taken at construction. The final block of execute
     * puts them back on the restore set, so any change a subclass makes to the selection during a
     * run does not outlast it.
     */
    private ArrayList<RestoreFile> originalFiles = null;
    private ArrayList<RestoreFile> originalExcluded = null;

    /**
     * Starts as not proceeding and is replaced by the result of prepareRestore in execute.
     */
    protected ExecutionState executionState = new ExecutionState(false, false, null);
    /**
     * Registered on the job's ReportLogger at the start of run and removed at its end.
     */
    private EventListener listener = new RestoreDestinationCmdClosure(this);

    /**
     * Sends one entry to the server's operation error log, tagged with the set, destination and
     * restore IDs and the cloud context's minor version. Any failure is only warned into the job
     * log, so a logging problem does not end the restore.
     */
    protected void logCmd(String cmdType, String message)
    {
        try
        {
            // updateReport -> the OBS operation log (012 LogOperationErrorRequest carries the same job, user and operation; the login identifies the user)
            cmdInfo.getDefaultObsClient().logOperationError(restoreContext.restoreSet.getBackupSetId(), restoreContext.restoreSet.getDestinationId(),
                            restoreContext.restoreSet.getRestoreId(), cmdInfo.getCloudContext().getMinorVersion(), cmdType, message);
        }
        catch (Throwable e)
        {
            jobLogger.warn(e.getMessage());
        }
    }

    /**
     * Same as the full constructor with a null progress manager.
     */
    public RestoreDestinationCmd(RestoreSet restoreSet, String backupTime, RestoreLocation location,
                    CloudFileFilterHolder filter, ProfileOptions options, ReportLogger job, boolean skipFaultKey,
                    OPTION overwrite, OPTION syncDeleteSelected, OPTION syncDeleteNotSelected)
    {
        this(restoreSet, backupTime, location, filter, options, job, skipFaultKey, overwrite, syncDeleteSelected,
                        syncDeleteNotSelected, null);
    }

    public RestoreDestinationCmd(RestoreSet restoreSet, String backupTime, RestoreLocation location,
                    CloudFileFilterHolder filter, ProfileOptions options, ReportLogger job, boolean skipFaultKey,
                    OPTION overwrite, OPTION syncDeleteSelected, OPTION syncDeleteNotSelected,
                    RestoreProgressManager progressManager)
    {
        super(restoreSet.getCore());

        this.profileOptions = options;

        // Every controller comes from ProfileOptions, and the command itself is passed as the
        // job's Cancellable. restoreJob is then set to the same object, so both fields always name
        // one context.
        this.restoreContext = new RestoreContext(restoreSet, backupTime, location, restoreSet.isRestorePermission(),
                        options.getEncryptingKeyRequestController(), options.getAdvancedConfirmController(),
                        options.getRequestController(), options.getVMwareHypervisorLoginRequestController(),
                        options.getOptionController(), job, this, options.isShowAll(), getOperationName(),
                        getOperationKey(), progressManager, true);
        this.restoreJob = restoreContext;

        // Copies of the two lists are taken before anything can change the restore set's
        // selection; execute restores them when it ends.
        this.originalFiles = new ArrayList<RestoreFile>(restoreContext.restoreSet.getSelectedFiles());
        this.originalExcluded = new ArrayList<RestoreFile>(restoreContext.restoreSet.getExcludedFiles());

        restoreContext.followLink = options.isFollowLink();
        restoreContext.marshalTargetPath = options.isMarshalTargetPath();
        restoreContext.deleteForSync = options.isDeleteForSync();
        restoreContext.skipFaultKey = skipFaultKey;
        // The three OPTION values are stored by name, and the same overwrite value is also stored
        // under "ignoreFileDataCorruption".
        restoreContext.setOption("overwrite", overwrite);
        restoreContext.setOption("syncDeleteSelected", syncDeleteSelected);
        restoreContext.setOption("syncDeleteNotSelected", syncDeleteNotSelected);
        restoreContext.setOption("ignoreFileDataCorruption", overwrite);

        // Also set the filter holder, for evaluating after getting the restore file list
        restoreContext.filterHolder = filter;

        restoreContext.verifyDeltaFileChecksum = options.isVerifyDeltaFileChecksum();
        // Whether corrupted data may be ignored depends only on the backup set type; an empty
        // string is passed as the second argument.
        restoreContext.ignoreCorruptedData = BackupSet.isSupportIgnoreCorruptedData(
                        restoreContext.restoreSet.getBackupSetType(), "");

        // The order of these steps matters. initProfileOptions opens the temporary database and
        // installs the job list util, initJobLogger needs the context's backupSetInfo, and
        // initMonitor reads backupSetType, so that field is assigned before it.
        initProfileOptions();

        // The command's stop message key (CommandStatus.message, "BS_STOP_SUCCESS" by default).
        report.message = "RESTORE_STOP_SUCCESS";

        initJobLogger();

        this.backupSetType = this.restoreContext.restoreSet.getBackupSetType();

        // Builds the IPC monitor only; it is started later in execute, once prepareRestore allows
        // the run.
        initMonitor();
    }

    /**
     * Indicates whether legacy mode is active; always false here.
     */
    public static boolean isLegacyRestore()
    {
        return false;
    }

    /**
     * Listeners go on the job's ReportLogger, which is the same object that every job.info, warn
     * and error call in this class writes to.
     */
    protected void addListener(EventListener listener)
    {
        restoreContext.job.addListener(listener);
    }

    protected void removeListener(EventListener listener)
    {
        restoreContext.job.removeListener(listener);
    }

    /**
     * The top-level entry. A CloudException2 becomes a warning and any other Throwable becomes an
     * error with full exception detail, and in both cases the status is updated and nothing is
     * rethrown. The finally block always stops the timer, writes the server, job and event-log end
     * entries, calls the subclass cleanup and detaches the listener, even when execute returned
     * early.
     */
    @Override
    public void run()
    {
        addListener(listener);
        try
        {
            onPrepare();

            cmdInfo.onNewUser("LogRestore");

            // Writes the start entry to the event log, then validates the destination's and, for
            // Cloud File sets, the source's cloud access. An outdated Dropbox token only produces
            // a warning here.
            logStartRestore();

            execute();
        }
        catch (CloudException2 zu)
        {
            restoreContext.job.warn(zu.getMessage());
            restoreContext.job.updateStatus(zu.getMessage(), "", -1);
        }
        catch (Throwable e)
        {
            String msg = DebugLog.getExceptionDetail(e);
            restoreContext.job.error(msg);
            restoreContext.job.updateStatus(msg, "", -1);
        }
        finally
        {
            // The end logs run before cleanup, so they still see the report status and the
            // statistics of this run.
            stopElapsedTimer(); // ends the timer prepareJob started
            logEndEntry();
            logEndMessages();
            logEndRestore();

            cleanup();
            removeListener(listener);
            // Clears the shared buffer pool of ObcsBackupInputStream, then asks the JVM to collect
            // garbage and run finalization; System.gc is only a request to the JVM.
            ObcsBackupInputStream.bufferPool.clear();

            System.gc();
            System.gc();
            System.gc();
            System.runFinalization();
        }
    }

    public RestoreJobLogger getJobLogger()
    {
        return jobLogger;
    }

    /**
     * Throws for anything that is not the CloudBacko product. checkPreconditions only calls it for
     * that product, where the result comes from the project's own checkLicense.
     */
    protected boolean checkLicense()
    {
        if (!cmdInfo.isCbkProduct())
        {
            throw new RuntimeException("[RestoreFilesCmd.checkLicense] License checking is required for CloudBacko only.");
        }

        // The check is the project's (AbstractProjectInfo.checkLicense, core.ProjectInfo's body);
        // a command info that is no project info cannot pass it.
        return cmdInfo instanceof AbstractProjectInfo && ((AbstractProjectInfo) cmdInfo).checkLicense(restoreContext.job);
    }

    /**
     * Any Throwable from validateBackupSetRunnable, including the one thrown when cmdInfo is not a
     * project, is logged as a job error with a status update and turned into false.
     */
    protected boolean validateAccess()
    {
        BackupSet set = restoreContext.restoreSet.getBackupSet();

        try
        {
            // The 008 twin (obx.core.action.RestoreDestinationCmd.isBackupSetRunnable) checks the
            // set is runnable first: AbstractProjectInfo.validateBackupSetRunnable.
            if (!(cmdInfo instanceof AbstractProjectInfo))
            {
                throw new IllegalStateException("[RestoreDestinationCmd.validateAccess] No project to check the backup set with.");
            }
            ((AbstractProjectInfo) cmdInfo).validateBackupSetRunnable(set);

            return true;
        }
        catch (Throwable t)
        {
            String msg = t.getMessage();
            restoreContext.job.error(msg);
            restoreContext.job.updateStatus(msg, "", -1);

            return false;
        }
    }

    /**
     * Same pattern as validateAccess, but for the encryption key: any Throwable becomes a job
     * error and false.
     */
    private boolean checkBackupSet()
    {
        BackupSet set = restoreContext.restoreSet.getBackupSet();

        try
        {
            // The 008 twin's check for the other products (checkEncryptionKey):
            // AbstractProjectInfo.validateEncryptionKey.
            if (!(cmdInfo instanceof AbstractProjectInfo))
            {
                throw new IllegalStateException("[RestoreDestinationCmd.checkBackupSet] No project to check the backup set with.");
            }
            ((AbstractProjectInfo) cmdInfo).validateEncryptionKey(set);

            return true;
        }
        catch (Throwable t)
        {
            String msg = t.getMessage();
            restoreContext.job.error(msg);
            restoreContext.job.updateStatus(msg, "", -1);

            return false;
        }
    }

    /**
     * The checks run in a fixed order: access first, then the license for CloudBacko or the
     * encryption key when isSupportedAny is true, then the requirement that the set's index lives
     * in the database. The first failure stops the chain, and every check logs its own error.
     */
    protected boolean checkPreconditions()
    {
        if (!validateAccess())
        {
            return false;
        }

        if (cmdInfo.isCbkProduct())
        {
            if (!checkLicense())
            {
                return false;
            }
        }
        else
        {
            if (cmdInfo.isSupportedAny())
            {
                if (!checkBackupSet())
                {
                    return false;
                }
            }
        }

        // Without an index in the database the job ends with the REQUEST_INDEX_MIGRATE_TO_DATABASE
        // message, and no restore is attempted.
        if (!restoreContext.restoreSet.getCloudBasic().isIndexInDatabase())
        {
            String msg = ObxResources.BUNDLE.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", cmdInfo.getLocale());
            restoreContext.job.error(msg);
            restoreContext.job.updateStatus(msg, "", -1);

            return false;
        }

        return true;
    }

    /**
     * Returns an ExecutionState whose first flag is proceed. The second flag is set only when
     * another run holds the set; in that case the lock holder's status is logged as a notice and
     * neither previous reports nor preconditions are touched.
     */
    protected ExecutionState prepareRestore(OptionItem nextOption)
    {
        if (shouldRestore(nextOption))
        {
            String status = backupMonitor.getLockInfo(); // the running status message of the run that holds the set (IpcThread.describeStatus)
            restoreContext.job.logNotice(status);
            return new ExecutionState(false, true, nextOption.getName());
        }

        // Earlier unfinished detail reports are marked only once this run is known not to collide
        // with another holder of the set.
        savePreviousStatus();

        if (!checkPreconditions())
        {
            return new ExecutionState(false, false, nextOption.getName());
        }

        return new ExecutionState(true, false, nextOption.getName());
    }

    /**
     * Called from execute's finally with the Throwable that executeRestore threw, or with null
     * when it returned normally.
     */
    protected void handleError(Throwable t)
    {
        restoreContext.setError(t);
    }

    protected void onBeforeRun()
    {
    }

    protected void cleanupContext() throws MSExMessageExpt
    {

    }

    /**
     * The context is run on a daemon thread named RestoreOption, so it never keeps the JVM alive.
     * execute stops it through stopOption in its outermost finally.
     */
    protected void startOptionThread()
    {
        Thread th = new Thread(restoreContext, "RestoreOption");
        th.setDaemon(true);
        th.start();
    }

    protected void stopOption()
    {
        restoreContext.stop();
    }

    /**
     * The nested finally blocks give a strict teardown order: the monitor is released, then
     * cleanupContext runs, then the option thread stops, then the selection lists are restored,
     * and finally the temp tables and the session close. Each early return below still passes
     * through all of them.
     */
    public void execute() throws Exception
    {

        // Started before the try, so the outer finally, which stops it, always pairs with a
        // started thread.
        startOptionThread();

        try
        {
            onBeforeRun();

            try
            {
                // The set's older flat restore log is moved into its Restore folder before the job
                // logs (RestoreJobLogger.moveRestoreLog, which nothing else calls).
                RestoreJobLogger.moveRestoreLog(cmdInfo, restoreContext.restoreSet.getBackupSetId());

                // Rebuilds the job logger or the monitor only if a subclass has cleared them since
                // construction.
                prepareJobIfNeeded();

                // Fires the job start, starts the elapsed timer and logs the start messages;
                // prepareJob throws when the server start log fails.
                prepareJob();

                // A fresh OptionItem is not a LocationOption, so the running check in
                // shouldRestore receives a null location.
                executionState = prepareRestore(new OptionItem());
                if (!executionState.proceed)
                {
                    return;
                }

                // The monitor starts only after the run is allowed to proceed, and the inner
                // finally releases it.
                initMonitorAndStart();

                try
                {
                    // A version is fixed for the whole job only when exactly one is selected; with
                    // zero or several, selectedVersion keeps its current value.
                    ArrayList list = restoreContext.restoreSet.getSelectedVersions();
                    if (list.size() == 1)
                    {
                        restoreContext.selectedVersion = (String) list.get(0);
                    }

                    RestoreLocation outputLocation = restoreContext.getRestoreLocation();

                    // For a DAG Exchange server restored to its original or an alternate place,
                    // onJobSetup may trim the selection. If nothing remains selected, the job
                    // returns early, and the finally blocks still restore the original lists.
                    if ("Microsoft Exchange Server".equals(restoreContext.restoreSet.getBackupSetType()))
                    {
                        if (MSExchangeBackupManager.isDAGVersion(restoreContext.restoreSet.getApplicationVersion())
                                        && (outputLocation.isOriginal() || outputLocation.isAlternate()))
                        {
                            onJobSetup();

                            if (restoreContext.restoreSet.getSelectedFiles().size() == 0)
                            {
                                return;
                            }
                        }
                    }

                    // Canonicalizes the root and output paths before logBackupSetInfo prints the
                    // working dir.
                    prepareOptions();
                    logBackupSetInfo();

                    onAfterSetup();

                    // initProfileOptions sets this in the constructor; a subclass that clears it
                    // makes the job fail here.
                    RestoreJobListUtil util = restoreContext.jobListUtil;
                    if (util == null)
                    {
                        throw new RuntimeException("[RestoreDestinationCmd.executeJob] RestoreJobListUtil is NULL");
                    }

                    // The Throwable is caught only so that handleError can see it in the finally
                    // block; it is rethrown unchanged.
                    Throwable temp = null;

                    try
                    {
                        executeRestore(util);
                    }
                    catch (Throwable t)
                    {
                        temp = t;
                        throw t;
                    }
                    finally
                    {
                        handleError(temp);
                    }
                }
                finally
                {
                    stopMonitor();
                }
            }
            finally
            {
                cleanupContext();
            }

        }
        finally
        {
            // The option thread is stopped first, then the selection is put back from the
            // constructor's copies, then the temporary database and the restore session are
            // closed.
            stopOption();

            if (originalExcluded != null)
            {
                restoreContext.restoreSet.setExcludedFiles(originalExcluded);
            }

            if (originalFiles != null)
            {
                restoreContext.restoreSet.setSelectedFiles(originalFiles);
            }

            closeTempTables();
            closeFileSession();
        }
    }

    protected abstract DownloadFileSetTree createFileSetTree();

    /**
     * createFileRestorer passes this value to createRestorer as the target path. The default is
     * the item's own backup path; a null result makes createRestorer return null, and no task is
     * queued for that item.
     */
    protected String getFullPath(BackupFileMetadata bfm) throws IOException
    {
        return bfm.getFullPath();
    }

    /**
     * <p>
     * Check the path to skip restore.
     * </p>
     * 
     * @param transformName The backup name, which can be null.
     * @param file The file that covers the whole path from backup.
     * @return true to skip the path, otherwise false
     */
    protected boolean shouldSkip(String transformName, File file)
    {
        return false;
    }

    /**
     * <p>
     * Resolve the directory that can cover the whole path of restore.
     * </p>
     * 
     * @param path It is the full path from backup.
     * @return The resolved path.
     */
    protected String resolveDir(String path)
    {
        return null;
    }

    /**
     * Used in the RestoreContext, in every event-log entry and as the operation name in the
     * statistics.
     */
    protected String getOperationName()
    {
        return "Restore";
    }

    /**
     * Passed to the server's start and end restore-log calls and to the RestoreContext.
     */
    protected String getOperationKey()
    {
        return "restore";
    }

    /**
     * A ProfileMarker restore set gets the decrypt variant; both loggers are keyed by the backup
     * set ID and the backup time.
     */
    protected RestoreJobLogger createJobLogger()
    {
        if (isProfileMarker())
        {
            return new DecryptJobLogger(cmdInfo, restoreContext.backupSetInfo.getId(), restoreContext.backupTime);
        }
        else
        {
            return new RestoreJobLogger(cmdInfo, restoreContext.backupSetInfo.getId(), restoreContext.backupTime);
        }
    }

    protected RecordReport getReportManager()
    {
        return reportRegistry.getDetailReport();
    }

    protected RestoreStatisticsStore getStatisticsSettings()
    {
        return reportRegistry.getRestoreStatistics();
    }

    /**
     * These three tests read the same RestoreLocation that the start messages and
     * getRestoreOutputDir branch on.
     */
    protected boolean isOriginalLocation()
    {
        return this.restoreContext.getRestoreLocation().isOriginal();
    }

    protected boolean isRawLocation()
    {
        return this.restoreContext.getRestoreLocation().isRaw();
    }

    protected boolean isArchiveLocation()
    {
        return this.restoreContext.getRestoreLocation().isArchive();
    }

    /**
     * Archive restores return the archive path and Dropbox Business alternates (mapped paths) return "". Otherwise one of
     * the flags must be true or this throws. With only forceCheck set, the result is "".
     */
    protected String getRestoreOutputDir(boolean forceCheck, boolean checkRawAsTemp)
    {
        RestoreLocation outputLocation = restoreContext.getRestoreLocation();
        if (outputLocation.isArchive())
        {
            return outputLocation.getArchiveOptions().getLocation();
        }

        if (outputLocation.isAlternate() && outputLocation.getAlternateInfo() instanceof DropboxBusinessAlternateInfo)
        {
            return "";
        }

        if (!forceCheck && !checkRawAsTemp)
        {
            throw new RuntimeException("[RestoreFilesCmd.getRestoreFilesOutputDir] Unknown restore type.");
        }

        String path = "";
        if (checkRawAsTemp)
        {
            path = restoreContext.getRestoreLocation().getPath();
        }

        // This point is reached with a null path only when checkRawAsTemp is true and the location
        // has no path.
        if (path == null)
        {
            throw new RuntimeException("[RestoreFilesCmd.getRestoreFilesOutputDir] RestoreLocation path cannot be NULL.");
        }

        return path;
    }

    protected abstract void cleanup();

    /**
     * A ProfileMarker set gets the DecryptJobLogger and has no server start or end restore logs.
     */
    protected boolean isProfileMarker()
    {
        return restoreContext.restoreSet instanceof ProfileMarker;
    }

    /**
     * reportRegistry must be set before loadPreviousStatus and initReport, since both of them read
     * it.
     */
    protected void initJobLogger()
    {
        jobLogger = createJobLogger();
        jobLogger.startLogThread();

        reportRegistry = cmdInfo.getCacheManager();
        loadPreviousStatus();
        initReport();
    }

    /**
     * Registers this run's detail report and the storage size under the formatted backup date. A
     * missing backup set or destination throws inside the try, and like any other Exception there
     * it is only printed, so construction goes on.
     */
    private void initReport()
    {
        try
        {
            String backupSetId = restoreContext.restoreSet.getBackupSetId();
            String backupSetName = restoreContext.restoreSet.getBackupSetName();
            String backupSetType = restoreContext.restoreSet.getBackupSetType();
            Date backupDate = CalendarUtil.parseJobName(restoreContext.backupTime);
            String destId = restoreContext.restoreSet.getDestinationId();
            BackupSet backupSet = restoreContext.restoreSet.getBackupSet();

            // Checked before the destination lookup, because getDestinationSettings would
            // otherwise be called on null.
            if (backupSet == null)
            {
                throw new RuntimeException(ObxResources.BUNDLE.getMessage("BSET_NULL", cmdInfo.getLocale()));
            }

            AbstractDestination ad = backupSet.getDestinationSettings().getDestination(destId);
            if (ad == null)
            {
                throw new RuntimeException(ObxResources.BUNDLE.getMessage("DESTINATION_NULL", cmdInfo.getLocale()));
            }

            String destName = ad.getName();
            String destType = ad.getDisplayType();

            reportRegistry.addDetailReport(backupSetId, backupSetName, backupSetType, restoreContext.backupTime, destId,
                    destName, destType, getReportManager(), getStatisticsSettings());

            String backupDateDir = CalendarUtil.formatDate(backupDate);

            reportRegistry.addStorageSize(backupDateDir, ad);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds this run's detail entry, its statistics and a sized detail report with the current
     * report status, plus the storage size under today's formatted date. Only IOException is
     * caught here.
     */
    protected void reportCompletion()
    {
        try
        {
            String backupSetId = restoreContext.restoreSet.getBackupSetId();
            String backupSetName = restoreContext.restoreSet.getBackupSetName();
            String backupSetType = restoreContext.restoreSet.getBackupSetType();

            Date completionTime = new Date();

            String destId = restoreContext.restoreSet.getDestinationId();
            BackupSet backupSet = restoreContext.restoreSet.getBackupSet();
            AbstractDestination ad = backupSet.getDestinationSettings().getDestination(destId);

            String destName = ad.getName();
            String destType = ad.getDisplayType();

            // The file count from the statistics is what is passed in the size position of
            // addDetailReportEntry.
            long size = restoreContext.statistics.getFileCount();
            long totalRawSize = restoreContext.statistics.getDownloadedSize();

            AbstractReport.Status status = getReport().status;

            reportRegistry.addDetailReportEntry(backupSetId, backupSetName, backupSetType, restoreContext.backupTime,
                    size, totalRawSize, destId, destName, destType, getReportManager());

            reportRegistry.addStatisticsByType(backupSetId, backupSetName, backupSetType, restoreContext.backupTime, destId,
                    destName, destType, totalRawSize, totalRawSize, getOperationName());

            reportRegistry.addDetailReportWithSize(backupSetId, backupSetName, backupSetType, restoreContext.backupTime,
                    completionTime.getTime(), status, destId, destName, destType, getReportManager(),
                    getStatisticsSettings());

            String backupDateDir = CalendarUtil.formatDate(completionTime);

            reportRegistry.addStorageSize(backupDateDir, ad);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The default is an empty sorted map; subclasses can return extra parameters for the server's
     * start restore log.
     */
    protected Map<String, Object> getStartLogParams()
    {
        return new TreeMap<String, Object>();
    }

    /**
     * Called from execute; the elapsed timer it starts is the one the finally block of run stops.
     */
    protected void prepareJob() throws Exception
    {
        restoreContext.job.fireStart("");

        startElapsedTimer(); // the job start: the CommandBase timer behind onElapsedSecond/onInterval*
        logStartMessages();

        checkVersionCompatible(restoreContext.restoreSet.getBackupSet().getClientVersion());

        // The same test guards logEndEntry, so a server start entry is always paired with a server
        // end entry.
        if (cmdInfo.isSupportedAny() && !isProfileMarker())
        {
            logStartRestoreJob();
        }
    }

    /**
     * Server end log only; the job-log end record is written by the overload that takes a
     * CommandStatus.
     */
    protected void logEndEntry()
    {
        if (cmdInfo.isSupportedAny() && !isProfileMarker())
        {
            logEndRestoreJob();
            return;
        }
    }

    /**
     * The job log as the cbs event the server job-log calls of CommandBase take (they report their
     * retries through it): its hidden-info, info, warning and error events go to the job's
     * ReportLogger (an afc.event.GeneralEvent, the other event generation).
     */
    private com.ixdaria.cbs.GeneralEvent toJobEvent(final ReportLogger job)
    {
        // The four listener methods each pass the model object to the ReportLogger event of the
        // same kind.
        com.ixdaria.cbs.GeneralEvent event = new com.ixdaria.cbs.GeneralEvent();
        event.addListener(new com.ixdaria.cbs.GeneralEventListenerAdapter()
        {
            @Override
            public void doHideInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
            {
                job.fireHideInfoEvent(mo.getObject());
            }

            @Override
            public void doInfo(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
            {
                job.fireInfoEvent(mo.getObject());
            }

            @Override
            public void doWarn(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
            {
                job.fireWarnEvent(mo.getObject());
            }

            @Override
            public void doError(com.ixdaria.ani.event.EventModel.ModelObject<?> mo)
            {
                job.fireErrorEvent(mo.getObject());
            }
        });
        return event;
    }

    /**
     * Any failure of the server call propagates out of prepareJob and execute and is logged as an
     * error by run; errorMsg is the message supplied for that call.
     */
    protected void logStartRestoreJob() throws Exception
    {
        String saveDate = CalendarUtil.getCurrentTimestamp();

        String errorMsg = ObxResources.BUNDLE.getMessage("LOG_START_RESTORE_FAILED_MSG", cmdInfo.getLocale());

        CommandBase.runCloudRestore(cmdInfo, getOperationKey(), restoreContext.restoreSet.getBackupSetId(),
                restoreContext.restoreSet.getDestinationId(), restoreContext.backupTime, saveDate,
                cmdInfo.getUser().getName(), getStartLogParams(),
                toJobEvent(restoreContext.job), this, errorMsg);

    }

    /**
     * The status name, the downloaded and restored sizes and the file count go to the server. The
     * count is cast to int, and a failure becomes a job error instead of being thrown, because
     * this runs inside the finally block of run.
     */
    protected void logEndRestoreJob()
    {
        try
        {
            String saveDate = CalendarUtil.getCurrentTimestamp();

            String status = getReport().getStatusName();
            String errorMsg = ObxResources.BUNDLE.getMessage("LOG_END_RESTORE_FAILED_MSG", cmdInfo.getLocale());

            CommandBase.runCloudRestoreQuietly(cmdInfo, getOperationKey(), restoreContext.restoreSet.getBackupSetId(),
                    restoreContext.restoreSet.getDestinationId(), restoreContext.backupTime, saveDate,
                    cmdInfo.getUser().getName(), status, restoreContext.statistics.getDownloadedSize(),
                    restoreContext.statistics.getRestoredSize(), (int) restoreContext.statistics.getFileCount(),
                    toJobEvent(restoreContext.job), this, errorMsg);
        }
        catch (Throwable t)
        {
            String errorMsg = ObxResources.BUNDLE.getMessage("LOG_END_RESTORE_FAILED_MSG", cmdInfo.getLocale());
            InfoMessage msg = new InfoMessage(ObxResources.BUNDLE.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(),
                            new Object[] { errorMsg, t.getMessage() }), true, true);
            restoreContext.job.error(msg);
        }
    }

    /**
     * The start message goes to the job log, into a start summary record and into the status line;
     * the system info goes only to the detail log.
     */
    protected void logStartMessages()
    {
        String startMessage = getStartMessage();

        restoreContext.job.info(new InfoMessage(startMessage, true, false));

        restoreContext.job.detail(new InfoMessage(getSystemInfo(), true, false));

        logStartEntry(startMessage);

        restoreContext.job.updateStatus(startMessage, "", -1);
    }

    /**
     * The start record carries zero sizes and counts because nothing has been restored yet; the
     * selection detail lines follow it.
     */
    protected void logStartEntry(String startMessage)
    {
        SummaryRecord entry = new SummaryRecord("start");
        entry.setInfo(startMessage, 0L, 0L, 0L);
        entry.setCounts(0L, 0L);

        restoreContext.job.info(new InfoMessage(entry, false, true));

        logSelections();
    }

    /**
     * Totals come first; the completion message then goes to info for COMPLETED, to error for
     * COMPLETED_WITH_ERROR and to warning for every other status, and the status line is set to
     * 100.
     */
    protected void logEndMessages()
    {
        logTotals();

        CommandStatus rs = getReport();

        String completionMessage = rs.getLocalizedMessage();

        if (rs.status == AbstractReport.Status.COMPLETED)
        {
            restoreContext.job.info(new InfoMessage(completionMessage, true, false));
        }
        else if (rs.status == AbstractReport.Status.COMPLETED_WITH_ERROR)
        {
            restoreContext.job.error(new InfoMessage(completionMessage, true, false));
        }
        else
        {
            restoreContext.job.warn(new InfoMessage(completionMessage, true, false));
        }

        logEndEntry(rs);

        restoreContext.job.updateStatus(completionMessage, "", 100);
    }

    /**
     * The end summary record carries only the status name, with zero sizes and counts.
     */
    protected void logEndEntry(CommandStatus rs)
    {
        SummaryRecord entry = new SummaryRecord("end");
        entry.setInfo(rs.getStatusName(), 0L, 0L, 0L);
        entry.setCounts(0L, 0L);
        restoreContext.job.info(new InfoMessage(entry, false, true));
    }

    /**
     * Writes up to five detail lines, for example "Selected source: [C:\data][C:\docs]" with one
     * bracketed path per selected file. The source lines appear only for non-empty lists, the
     * filter line only with a filter holder, and the options line only when a location is set.
     */
    protected void logSelections()
    {
        StringBuilder infoMessage = new StringBuilder();

        ArrayList<RestoreFile> list = restoreContext.restoreSet.getSelectedFiles();
        ArrayList<RestoreFile> listDeselected = restoreContext.restoreSet.getExcludedFiles();
        CloudFileFilterHolder filterHolder = restoreContext.filterHolder;
        RestoreLocation outputLocation = restoreContext.getRestoreLocation();

        infoMessage.append("Selected job: ");
        // In view-all mode the mode is replaced by the literal ALL.
        infoMessage.append(!restoreContext.isViewAll() ? restoreContext.restoreSet.getMode() : "ALL");
        restoreContext.job.detail(new InfoMessage(infoMessage.toString(), true, false));

        if (list.size() > 0)
        {
            infoMessage = new StringBuilder();
            infoMessage.append("Selected source: ");

            Iterator itr = list.iterator();
            while (itr.hasNext())
            {
                RestoreFile rf = (RestoreFile) itr.next();
                infoMessage.append("[" + rf.getFullPath() + "]");
            }

            restoreContext.job.detail(new InfoMessage(infoMessage.toString(), true, false));
        }

        if (listDeselected.size() > 0)
        {
            infoMessage = new StringBuilder();
            infoMessage.append("Deselected source: ");

            Iterator itr = listDeselected.iterator();
            while (itr.hasNext())
            {
                RestoreFile rf = (RestoreFile) itr.next();
                infoMessage.append("[" + rf.getFullPath() + "]");
            }

            restoreContext.job.detail(new InfoMessage(infoMessage.toString(), true, false));
        }

        if (filterHolder != null)
        {
            infoMessage = new StringBuilder();
            infoMessage.append("Filter: ");
            infoMessage.append(filterHolder);

            restoreContext.job.detail(new InfoMessage(infoMessage.toString(), true, false));
        }

        if (outputLocation != null)
        {
            infoMessage = new StringBuilder();
            infoMessage.append("Info: [");
            infoMessage.append("followLink=" + restoreContext.followLink);
            infoMessage.append(" marshalTargetPath=" + restoreContext.marshalTargetPath);
            infoMessage.append(" deleteForSync=" + restoreContext.deleteForSync);
            infoMessage.append(" skipFaultKey=" + restoreContext.skipFaultKey);
            infoMessage.append(" verifyDeltaFileChecksum=" + restoreContext.verifyDeltaFileChecksum);
            infoMessage.append(" ignoreSegmentInfoCorruptedData=" + restoreContext.ignoreCorruptedData);
            infoMessage.append(" restorePermission=" + restoreContext.restorePermission);
            infoMessage.append(" ");
            infoMessage.append(restoreContext.getRestoreLocation());
            infoMessage.append("]");

            restoreContext.job.detail(new InfoMessage(infoMessage.toString(), true, false));
        }

    }

    protected abstract FileRestorer createFileRestorer(DownloadFileSet fileSet, File outputFile, String outputDir,
                    BlockDB sourceBlockDB, BlockDB targetBlockDB) throws CloudException;

    /**
     * First step of run, before the job and the server are told anything.
     */
    protected void onPrepare()
    {
        // Hook for subclasses
    }

    /**
     * Default tree name; subclasses may return another.
     */
    protected String getTreeName()
    {
        return "DownloadSetTree";
    }

    /**
     * Static so that other code can build the same monitor. The IPC name combines the set type and
     * name with "RESTORE", plus "GUI" for a cloud-indexed command info. Events are forwarded to
     * the job only when a job is given; with a null job the event is null.
     */
    public static BackupMonitorThread createMonitor(AbstractCommandInfo cmdInfo, String backupSetId, String backupSetType,
                    String backupSetName, ReportLogger job)
    {
        String monitorKey = BackupMonitorThread.createIpcName(backupSetType, backupSetName, "RESTORE",
                        cmdInfo.isCloudIndexed() ? "GUI" : "");

        BackupSetEvent event = null;

        if (job != null)
        {
            ReportLoggerForwarder mel = new ReportLoggerForwarder(job);
            event = new BackupSetEvent();
            event.addListener(mel);
        }

        return new BackupMonitorThread(cmdInfo.getBackupSetIpcFile(backupSetId), monitorKey, cmdInfo.getLocale(), event);
    }

    protected void initMonitor()
    {
        backupMonitor = createMonitor(this.cmdInfo, this.restoreContext.restoreSet.getBackupSetId(), this.backupSetType,
                        this.restoreContext.restoreSet.getBackupSetName(), this.restoreContext.job);
    }

    /** Sets up the job log and the set's monitor when they are not there yet (the constructor makes them; a subclass may have replaced them). */
    protected void prepareJobIfNeeded()
    {
        if (jobLogger == null)
            initJobLogger();
        if (backupMonitor == null)
            initMonitor();
    }

    protected void initMonitorAndStart()
    {
        backupMonitor.start();
    }

    protected void stopMonitor()
    {
        backupMonitor.release();
    }

    /**
     * True means another run holds the set through its IPC running file, and the option is not
     * CDP. prepareRestore then logs the holder's status and skips the run.
     */
    protected boolean shouldRestore(OptionItem nextOption)
    {
        // another run holds the set: CommandBase.isAnotherRunning (fresh IPC running file of the set's monitor)
        return isAnotherRunning(backupMonitor, nextOption instanceof LocationOption ? (LocationOption) nextOption : null) && isNotCdp(nextOption.getName());
    }

    /**
     * An option named exactly "CDP" never counts as blocked; any other name, including null, does.
     */
    protected boolean isNotCdp(String optionName)
    {
        return !"CDP".equals(optionName);
    }

    /**
     * Per-file permission debug records are written under the set's cache dir in
     * debug-restorePermission.
     */
    private String getPermissionDebugFile()
    {
        return restoreContext.restoreSet.getCacheDir() + File.separator + "debug-restorePermission";
    }

    /**
     * Removes the whole restore set directory tree; restoreFromIterator calls this after a
     * work-dir restore of the listed set types.
     */
    protected void deleteDebugFiles()
    {
        deleteTree(restoreContext.restoreSet.getRestoreSetDir());
    }

    public void deleteTree(File tree)
    {
        FileUtil.deleteTree(tree, new RestoreDestinationCmdClosure3(this));
    }

    protected abstract ArrayList<RestoreFile> filterFiles(Collection<RestoreFile> all);

    protected void onJobSetup()
    {
    }

    /**
     * A plain string prefix test against every recorded path. For example, once "/mail/userA" has
     * failed, "/mail/userA/Inbox" is skipped, and so is any other path that begins with that same
     * text.
     */
    private boolean isExcluded(String path)
    {
        for (String arrPath : failedPaths)
        {
            if (path.startsWith(arrPath))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Failures are logged to the event context and leave previousStatistics or previousFiles null,
     * which savePreviousStatus treats as nothing to mark.
     */
    private void loadPreviousStatus()
    {
        try
        {
            previousStatistics = reportRegistry.getStatistics("RESTORE_STATISTICS",
                            restoreContext.restoreSet.getBackupSetId());
            previousFiles = reportRegistry.listJobIDs(restoreContext.restoreSet.getBackupSetId(),
                            previousStatistics, getStatisticsSettings());
        }
        catch (Exception e)
        {
            String msg = ObxResources.BUNDLE.getMessage("FAILED_TO_GET_PREVIOUS_RESTORE_JOB",
                            cmdInfo.getLocale(), new Object[] { e.getMessage() });
            cmdInfo.getEventContext().logError("RestoreFilesCmd.initJob", "Report", msg);
        }
    }

    /**
     * Acts only when there are previous statistics and at least one previous job ID; an
     * IOException is logged to the event context and the restore goes on.
     */
    private void savePreviousStatus()
    {
        if (previousStatistics != null && previousStatistics.length() > 0
                        && previousFiles != null && previousFiles.size() > 0)
        {
            try
            {
                reportRegistry.markIncompleteDetailReports(restoreContext.restoreSet.getBackupSetId(),
                                previousStatistics, previousFiles,
                                getReportManager(), getStatisticsSettings());
            }
            catch (IOException e)
            {
                String msg = ObxResources.BUNDLE.getMessage("FAILED_TO_SET_PREVIOUS_RESTORE_JOB_STATUS",
                                cmdInfo.getLocale(), new Object[] { e.getMessage() });
                cmdInfo.getEventContext().logError("RestoreFilesCmd.executeJob", "Report", msg);
            }
        }
    }

    /**
     * Only an outdated Dropbox token is caught; it becomes a warning that names the destination
     * and points to the backup set settings. Any other unchecked exception propagates to run.
     */
    private void validateDestination(AbstractDestination ad)
    {
        try
        {
            ad.validateCloudAccessInfo(cmdInfo.getLocale());
        }
        catch (DropboxAuthOutdatedException l)
        {
            StringBuilder msg = new StringBuilder(l.getMessage())
                            .append(' ')
                            .append(ObxResources.BUNDLE.getMessage("VISIT_BSET_SETTINGS_PAGE",
                                            cmdInfo.getLocale()))
                            .append(' ')
                            .append(ObxResources.BUNDLE.getMessage("SOURCE_TOKEN",
                                            cmdInfo.getLocale(), new Object[] { ad.getName() }));
            restoreContext.job.warn(msg);
        }
    }

    /**
     * Checked only for "Cloud File" sets that have a source cloud destination; an outdated Dropbox
     * token again produces only a warning.
     */
    private void validateCloudFileDestination(BackupSet backupSet)
    {
        if (!"Cloud File".equals(backupSet.getType()))
        {
            return;
        }

        AbstractDestination cf = backupSet.getCloudFileDestination();
        if (cf == null)
        {
            return;
        }

        try
        {
            cf.validateCloudAccessInfo(cmdInfo.getLocale());
        }
        catch (DropboxAuthOutdatedException l)
        {
            StringBuilder msg = new StringBuilder(l.getMessage())
                            .append(' ')
                            .append(ObxResources.BUNDLE.getMessage("VISIT_BSET_SETTINGS_PAGE",
                                            cmdInfo.getLocale()))
                            .append(' ')
                            .append(ObxResources.BUNDLE.getMessage("DESTINATION_TOKEN",
                                            cmdInfo.getLocale(),
                                            new Object[] { backupSet.getName() }));
            restoreContext.job.warn(msg);
        }
    }

    /**
     * Called from run before execute, so the event log records the start even when preconditions
     * later fail.
     */
    protected void logStartRestore()
    {
        String operation = getOperationName();
        String backupSetId = restoreContext.restoreSet.getBackupSetId();
        String backupSetName = restoreContext.restoreSet.getBackupSetName();
        String backupSetType = restoreContext.restoreSet.getBackupSetType();
        String destId = restoreContext.restoreSet.getDestinationId();
        BackupSet backupSet = restoreContext.restoreSet.getBackupSet();
        AbstractDestination ad = backupSet.getDestinationSettings().getDestination(destId);

        String logMsg = getStartMessage(backupSetName, backupSetId, backupSetType, ad.getName(),
                        destId);

        cmdInfo.getEventContext().logInfo("RestoreFileCmd.logStartRestoreMsg", operation, logMsg);

        validateDestination(ad);
        validateCloudFileDestination(backupSet);
    }

    /**
     * Picks the message builder by set type; every type without its own builder uses the plain
     * file message.
     */
    protected String getStartMessage(String backupSetName, String backupSetId, String backupSetType,
                    String destName, String destId)
    {
        if ("Cloud File".equals(backupSetType))
        {
            return getCloudFileStartMessage(backupSetName, backupSetId, destName, destId);
        }
        else if ("Office 365 Exchange Online".equals(backupSetType))
        {
            return getOffice365StartMessage(backupSetName, backupSetId, destName, destId);
        }
        else if ("Google Workspace".equals(backupSetType))
        {
            return getGwsStartMessage(backupSetName, backupSetId, destName, destId);
        }
        else
        {
            return getFileStartMessage(backupSetName, backupSetId, destName, destId);
        }
    }

    /**
     * Raw and alternate restores show the escaped location path as the last parameter, original
     * shows the lowercase word for location, and any other location type throws.
     */
    private String getCloudFileStartMessage(String backupSetName, String backupSetId, String destName, String destId)
    {
        String msgKey;
        RestoreLocation outputLocation = restoreContext.getRestoreLocation();
        // Computed before the branch even though the original branch does not use it.
        String provider = CloudStorage.escapePathSegments(restoreContext.getBackupSet().getCloudFileSourceType(),
                        outputLocation.getPath());

        if (outputLocation.isRaw())
        {
            msgKey = "RESTORE_START_RAW";
        }
        else if (outputLocation.isAlternate())
        {
            msgKey = "RESTORE_START_ALT";
        }
        else if (outputLocation.isOriginal())
        {
            msgKey = "RESTORE_START_ORI";
            return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), new Object[] { backupSetName,
                            backupSetId, destName, destId, ObxResources.BUNDLE.getMessage("LOCATION").toLowerCase() });
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getCloudFileRestoreStartMsg] Unknown restore type.");
        }

        return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), new Object[] { backupSetName, backupSetId,
                        destName, destId, provider });
    }

    /**
     * Raw and alternate restores show the display path of the location, original and archive show
     * the lowercase location word, and any other type throws.
     */
    private String getOffice365StartMessage(String backupItemName, String backupSetId, String destName,
                    String destId)
    {
        String msgKey;
        RestoreLocation outputLocation = restoreContext.getRestoreLocation();

        if (outputLocation.isRaw())
        {
            msgKey = "RESTORE_START_RAW";

            return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), new Object[] { backupItemName,
                            backupSetId, destName, destId,
                            CloudEntry.getDisplayPath(outputLocation.getPath(), "", cmdInfo.getLocale()) });
        }
        else if (outputLocation.isAlternate())
        {
            msgKey = "RESTORE_START_ALT";

            return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), new Object[] { backupItemName,
                            backupSetId, destName, destId,
                            CloudEntry.getDisplayPath(outputLocation.getPath(), "", cmdInfo.getLocale()) });
        }
        else if (outputLocation.isOriginal())
        {
            msgKey = "RESTORE_START_ORI";

            return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), new Object[] { backupItemName,
                            backupSetId, destName, destId, ObxResources.BUNDLE.getMessage("LOCATION").toLowerCase() });
        }
        else if (outputLocation.isArchive())
        {
            msgKey = "RESTORE_START_ARCHIVE";

            return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), new Object[] { backupItemName,
                            backupSetId, destName, destId, ObxResources.BUNDLE.getMessage("LOCATION").toLowerCase() });
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getOffice365ExchangeOnlineRestoreStartMsg] Unknown restore type.");
        }
    }

    /**
     * Alternate restores must carry GoogleWorkspaceOptions, whose destination location fills the last
     * parameter. A null key means no location type matched.
     */
    private String getGwsStartMessage(String backupItemName, String backupSetId, String destName, String destId)
    {
        String msgKey = null;
        RestoreLocation outputLocation = restoreContext.getRestoreLocation();
        // A LinkedList is used so that each branch can append the fifth parameter to the four
        // shared ones.
        List<String> params = new LinkedList(Arrays.asList(new String[] { backupItemName, backupSetId, destName, destId }));

        if (outputLocation.isRaw())
        {
            msgKey = "RESTORE_START_RAW";
            params.add(outputLocation.getPath());
        }
        else if (outputLocation.isAlternate())
        {
            msgKey = "RESTORE_START_ALT";

            if (!(outputLocation.getAlternateInfo() instanceof GoogleWorkspaceOptions))
            {
                throw new RuntimeException("[RestoreFileCmd.getGwsRestoreStartMsg] Invalid alternate info.");
            }

            GoogleWorkspaceOptions alternate = (GoogleWorkspaceOptions) outputLocation.getAlternateInfo();
            params.add(alternate.getDestinationLocation());
        }
        else if (outputLocation.isOriginal())
        {
            msgKey = "RESTORE_START_ORI";
            params.add(ObxResources.BUNDLE.getMessage("LOCATION").toLowerCase());
        }
        else if (outputLocation.isArchive())
        {
            msgKey = "RESTORE_START_ARCHIVE";
            params.add(ObxResources.BUNDLE.getMessage("LOCATION").toLowerCase());
        }

        if (msgKey == null)
        {
            throw new RuntimeException("[RestoreFileCmd.getGwsRestoreStartMsg] Unknown restore type.");
        }

        return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), params.toArray());

    }

    /**
     * Alternate and raw restores share a key with nine parameters, including the output path.
     * Original uses eight, without the path, and each flag is shown as an enabled or disabled
     * string.
     */
    private String getFileStartMessage(String backupSetName, String backupSetId, String destName, String destId)
    {
        String msgKey;
        Object[] params;
        RestoreLocation outputLocation = restoreContext.getRestoreLocation();

        if (outputLocation.isAlternate() || outputLocation.isRaw())
        {
            msgKey = "RESTORE_START_ALT_LOCATION";
            params = new Object[] { backupSetName, backupSetId, destName, destId, outputLocation.getPath(),
                            EnableStatusUtil.toEnabledString(restoreContext.restorePermission),
                            EnableStatusUtil.toEnabledString(restoreContext.deleteForSync),
                            EnableStatusUtil.toEnabledString(restoreContext.followLink),
                            EnableStatusUtil.toEnabledString(restoreContext.marshalTargetPath) };
        }
        else if (outputLocation.isOriginal())
        {
            msgKey = "RESTORE_START_ORI_LOCATION";
            params = new Object[] { backupSetName, backupSetId, destName, destId,
                            EnableStatusUtil.toEnabledString(restoreContext.restorePermission),
                            EnableStatusUtil.toEnabledString(restoreContext.deleteForSync),
                            EnableStatusUtil.toEnabledString(restoreContext.followLink),
                            EnableStatusUtil.toEnabledString(restoreContext.marshalTargetPath) };
        }
        else
        {
            throw new RuntimeException("[RestoreFileCmd.getFileRestoreStartMsg] Unknown restore type.");
        }

        return ObxResources.BUNDLE.getMessage(msgKey, cmdInfo.getLocale(), params);
    }

    /**
     * The event-log entry follows the report status: info for COMPLETED, error with endErrorDetail
     * for COMPLETED_WITH_ERROR, and warning for every other status.
     */
    protected void logEndRestore()
    {
        String opName = getOperationName();
        String backupSetId = restoreContext.restoreSet.getBackupSetId();
        String backupSetName = restoreContext.restoreSet.getBackupSetName();
        String destId = restoreContext.restoreSet.getDestinationId();
        BackupSet backupSet = restoreContext.restoreSet.getBackupSet();
        AbstractDestination ad = backupSet.getDestinationSettings().getDestination(destId);
        String destName = ad.getName();
        AbstractReport.Status status = getReport().status;

        if (status == AbstractReport.Status.COMPLETED)
        {
            String logMsg = ObxResources.BUNDLE.getMessage("RESTORE_END_SUCCESSFUL", cmdInfo.getLocale(),
                            new Object[] { backupSetName, backupSetId, destName, destId });
            cmdInfo.getEventContext().logInfo("RestoreFileCmd.logEndRestoreMsg", opName, logMsg);
        }
        else if (status == AbstractReport.Status.COMPLETED_WITH_ERROR)
        {
            String errorMsg = ObxResources.BUNDLE.getMessage("RESTORE_END_WITH_ERROR", cmdInfo.getLocale(), new Object[] {
                            backupSetName, backupSetId, destName, destId, endErrorDetail });
            cmdInfo.getEventContext().logError("RestoreFileCmd.logEndRestoreMsg", opName, errorMsg);
        }
        else
        {
            String abnormalMsg = ObxResources.BUNDLE.getMessage("RESTORE_END_WITH_WARNING", cmdInfo.getLocale(),
                            new Object[] { backupSetName, backupSetId, destName, destId });
            cmdInfo.getEventContext().logWarn("RestoreFileCmd.logEndRestoreMsg", opName, abnormalMsg);
        }
    }

    /**
     * Only fires a stop event on the job; the restore loops then stop through isStopped and the
     * context's interrupt checks.
     */
    @Override
    public void interrupt()
    {
        if (restoreContext.job != null)
        {
            restoreContext.job.fireStop("");
        }
    }

    @Override
    protected void onElapsedSecond(long time)
    {
        if (restoreContext.job != null)
        {
            // The elapsed time from the command's timer is copied into the context's progress info
            // each second.
            restoreContext.progressInfo.setElapsedTime(time); // the restore job's progress record keeps the elapsed time
        }
    }

    @Override
    protected void onIntervalCheck()
    {
        if (restoreContext.job != null)
        {
            // Writes the resource usage into the job's detail log at each interval check.
            restoreContext.job.detail(getResourceUsage());
        }
    }

    @Override
    protected void onIntervalFlush()
    {
        // Temp dir space is reported only when tempDirDebug is on.
        if (tempDirDebug && restoreContext.job != null)
        {
            String info = getTempDirSpaceInfo(restoreContext.restoreSet.getRootDir());
            if (info != null)
            {
                restoreContext.job.detail(info);
            }
        }
    }

    /**
     * Does nothing until getFileSession has built a session and again after it has been closed.
     */
    @Override
    protected void onIntervalReport()
    {
        if (fileSession != null)
        {
            // The session's keep-alive (it starts at most one state dump per 2 minutes).
            fileSession.keepAlive();
        }
    }

    /**
     * Subclasses can override this to prepare the context differently.
     */
    protected void prepareOptions()
    {
        prepareContext(restoreContext);
    }

    /**
     * Resolves the working dir and, for FILE sets only, a non-empty output path through
     * getCanonicalPath before any file is restored.
     */
    protected void prepareContext(RestoreContext context)
    {
        // The root dir is always canonicalized; the output path is canonicalized only for FILE
        // sets, and only when it is neither null nor empty.
        String backupSetPath = getCanonicalPath(context.restoreSet.getRootDir());
        context.restoreSet.setRootDir(backupSetPath);

        if ("FILE".equals(context.restoreSet.getBackupSetType()))
        {
            RestoreLocation outputLocation = context.getRestoreLocation();
            if (outputLocation != null)
            {
                String outputPath = outputLocation.getPath();
                if (outputPath != null && !"".equals(outputPath))
                {
                    outputLocation.setPath(getCanonicalPath(outputPath));
                }
            }
        }
    }

    /**
     * Not thread-guarded: the first caller opens the database; initProfileOptions is that caller
     * during construction.
     */
    protected TemporaryTableManager getTempTableManager()
    {
        if (tempTableManager == null)
        {
            File tempFile = new File(restoreContext.restoreSet.getCloudCacheWorkingDir(), "restoresqlite.tmp");
            tempTableManager = TempDatabase.open(tempFile);
        }
        return tempTableManager;
    }

    private void closeTempTables()
    {
        try
        {
            if (tempTableManager != null)
            {
                tempTableManager.closeAll();
                tempTableManager = null;
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Built on first use and kept for the rest of the command's life.
     */
    private RestoreSettings getRestoreSettings()
    {
        if (restoreSettings == null)
        {
            restoreSettings = new RestoreSettings(this);
        }

        return restoreSettings;
    }

    /**
     * Restore all the files from backup which have been collected from the
     * selected or filtered files of the backup set.
     * 
     * @param tblUtil2Restore
     * @throws Exception
     */
    protected abstract void executeRestore(RestoreJobListUtil tblUtil2Restore) throws Exception;

    /**
     * Pulls items until the cursor is empty or the command stops, then runs the post-scan steps in
     * order: pause the reader, the two hooks, sync deletion, directory replay and work-dir
     * cleanup. The directory table is dropped in every case.
     */
    protected void restoreFromIterator(RestoreJobListUtil tblUtil2Restore,
                    RestoreCursor<BackupFile> iterator) throws Exception
    {
        // The directory table is created first so that the temporary table manager is initialized before use
        TemporaryTable<RestoreDestinationCmd$BackupDirectory> directoryTable = getTempTableManager().createTable(RestoreDestinationCmd$BackupDirectory.class, true, 0);

        try
        {
            String backupSetType = restoreContext.restoreSet.getBackupSetType();

            FileRestoreSession session = getFileSession();

            // Stopping only ends the scan; the post-scan steps below still run.
            while (iterator.hasMore() && !isStopped())
            {
                BackupFile file = iterator.next();
                try
                {
                    // Each distinct directory is queued once during the scan with
                    // doNotDeleteRestoredFile set to true and remembered in the table. A repeat of
                    // the same directory is skipped, and restoreDirectories later queues every
                    // remembered directory again with false.
                    if (file.isDir())
                    {
                        RestoreDestinationCmd$BackupDirectory bd = new RestoreDestinationCmd$BackupDirectory(file);
                        if (directoryTable.find(bd) == null)
                        {
                            restoreItem(session, file, true);
                            directoryTable.insert(bd);
                        }
                    }
                    else
                    {
                        restoreFile(session, file);
                    }
                    // Called only for items whose task was set up without throwing.
                    onFileRestored(file);
                }
                catch (CloudException2 zu)
                {
                }
                catch (Throwable t)
                {
                    // For a SecurityException only the message is shown; other errors get the full
                    // detail. Either way the item is reported and the loop goes on.
                    String errMsg = (t instanceof SecurityException) ? t.getMessage()
                                    : DebugLog.getExceptionDetail(t, true);

                    String msg = ObxResources.BUNDLE.getMessage("VMWARE_RESTORE_ERROR", file.getFullPath());
                    String fullMsg = ObxResources.BUNDLE.getMessage("MSG_WITH_REASON", msg, errMsg);

                    restoreContext.job.error(fullMsg);
                    restoreContext.job.updateStatus(fullMsg, "", -1);

                }
            }

            // The session's reader is paused before any deletion or directory replay.
            session.pauseReader();

            onBeforeFiles();

            onBeforeRestore();

            // Sync deletion runs before the directories are replayed, and it acts only for FILE
            // sets restored to their original place.
            deleteExtraFiles(tblUtil2Restore);

            restoreDirectories(session, directoryTable);

            // The work dir is removed only when it was used and the set type is one of those
            // listed; the Exchange Mail types count only in EWS mode.
            if (getRestoreSettings().useWorkDir)
            {
                if ("Cloud File".equals(backupSetType) || "Google Workspace".equals(backupSetType)
                                || "Microsoft Exchange Server".equals(backupSetType)
                                || ("Microsoft Exchange Mail".equals(backupSetType)
                                                || "Microsoft Exchange Mail (MAPI)".equals(backupSetType))
                                                && "EWS".equals(restoreContext.restoreSet.getExchangeMailMode())
                                || "MySQL".equals(backupSetType) || "MariaDB".equals(backupSetType)
                                || "Office 365 Exchange Online".equals(backupSetType)
                                || "PostgreSQL".equals(backupSetType)
                                || "ShadowProtect Bare Metal".equals(backupSetType)
                                || "Linux Bare Metal".equals(backupSetType))
                {
                    deleteDebugFiles();
                }
            }
        }
        finally
        {
            if (directoryTable != null)
            {
                directoryTable.drop();
            }
        }
    }

    /**
     * doNotDeleteRestoredFile reaches createRestorer as workDirAlternativeSupported and from there
     * DownloadFileSetFactory.create. A null restorer, meaning skipped or excluded, queues nothing.
     */
    protected void restoreItem(FileRestoreSession session, BackupFile file, boolean doNotDeleteRestoredFile)
                    throws Exception
    {
        FileRestorer fr = createFileRestorer(file, doNotDeleteRestoredFile);

        if (fr != null)
        {
            session.submitRequest(new RestoreFolderTask(new RestoreFile(file), fr));
        }
    }

    /**
     * The file task is registered through the session's addListener with a restorer whose
     * workDirAlternativeSupported is false.
     */
    protected void restoreFile(FileRestoreSession session, BackupFile file) throws Exception
    {
        RestoreFile tmp = new RestoreFile(file);
        session.addListener(new RestoreFileTask(tmp, createFileRestorer(tmp, false)));
    }

    /**
     * Replays every directory recorded during the scan, in table order. It stops early, without
     * error, once the context reports an interrupt, and the row iterator is closed in every case.
     */
    protected void restoreDirectories(FileRestoreSession session, TemporaryTable<RestoreDestinationCmd$BackupDirectory> table)
                    throws Exception
    {
        // Restore all remaining directories
        RowIterator ri = table.list();
        try
        {
            while (ri.hasNext())
            {
                if (restoreContext.isInterrupted())
                {
                    return;
                }

                RestoreDestinationCmd$BackupDirectory bd = (RestoreDestinationCmd$BackupDirectory) ri.next();
                restoreItem(session, new RestoreFile(bd), false);
            }
        }
        finally
        {
            ri.close();
        }
    }

    /**
     * Derives the target path through getFullPath, so subclasses can change where items go without
     * overriding createRestorer.
     */
    public FileRestorer createFileRestorer(BackupFile bf, boolean doNotDeleteRestoredFile) throws Exception
    {
        return createRestorer(bf, getFullPath(bf), doNotDeleteRestoredFile);
    }

    @SneakyThrows
    public FileRestorer createRestorer(
                    BackupFile file, // backup file to be restored
                    String targetPath, // target file to be restored to
                    boolean workDirAlternativeSupported
    )
    {
        // The restore set's cloud index is checked again on every call (getCloudBasic throws when
        // the set has none). createRestorer runs once per file and directory.
        restoreContext.restoreSet.getCloudBasic();
        String backupSetType = restoreContext.restoreSet.getBackupSetType();

        RestoreSettings settings = getRestoreSettings();

        // workDir is a local copy, so the work-dir changes below affect only this call and leave
        // the settings as they were.
        boolean translatePath = settings.translatePath;
        boolean mountNetShare = settings.mountNetShare;
        boolean useWorkDir = settings.useWorkDir;
        String workDir = settings.workDir;

        if (isExcluded(file.getFullPath()))
        {
            return null;
        }

        // With permission spooling on, each file's path, permission and type are written to a
        // fresh ".perms" file under the permission debug dir. A write failure is only printed.
        if (SystemPropertyLoader.spoolPermission && file.isFile())
        {
            String path = FileRestorer.resolveRestorePath(file.getFullPath(), "",
                            getPermissionDebugFile());

            String parent = FileUtil.getParent(path);
            FileUtil.mkdirs(new File(parent));

            String tmp = path + ".perms";

            File perms = new File(tmp);

            if (perms.exists())
            {
                perms.delete();
            }

            BufferedWriter bw = null;

            try
            {
                bw = new BufferedWriter(new FileWriter(perms));

                bw.write("Path =" + file.getFullPath() + " Permission =" + file.getFilePermission()
                                + " Type =" + file.getType());
            }
            catch (IOException ex)
            {
                System.out.println("Cannot create debug file \"" + perms.getAbsolutePath() + "\"");
            }
            finally
            {
                if (bw != null)
                {
                    bw.close();
                }
            }
        }

        if (debugEnabled)
        {
            System.out.println("[RestoreFilesCmd.restoreFiles]" + file.getFullPath());
        }

        try
        {
            if (targetPath == null) // Path does not exist
            {
                return null;
            }

            // Cloud File targets have their path segments escaped for the source cloud type before
            // the target file is built.
            if ("Cloud File".equals(backupSetType) && translatePath)
            {
                targetPath = CloudStorage.escapePathSegments(restoreContext.getBackupSet().getCloudFileSourceType(), targetPath);
            }

            File targetFile = null;

            // The condition reads as (neither Exchange Mail type) or EWS mode. So a MAPI set in
            // EWS mode takes the first branch, and a MAPI set in any other mode takes the else
            // branch.
            if (!"Microsoft Exchange Mail".equals(backupSetType)
                            && !"Microsoft Exchange Mail (MAPI)".equals(backupSetType)
                            || "EWS".equals(restoreContext.restoreSet.getExchangeMailMode()))
            {
                if ("Microsoft Exchange Server".equals(backupSetType)
                                || "Microsoft SQL Server".equals(backupSetType)
                                || "MySQL".equals(backupSetType)
                                || "MariaDB".equals(backupSetType)
                                || "PostgreSQL".equals(backupSetType)
                                || "ShadowProtect Bare Metal".equals(backupSetType)
                                || "Linux Bare Metal".equals(backupSetType))
                {
                    // Database and bare-metal types restored through the work dir use the cloud
                    // cache working dir and clear selectedVersion. The cleared version is on the
                    // shared context, so it holds for every later item as well.
                    if (useWorkDir)
                    {
                        File temp = restoreContext.restoreSet.getCloudCacheWorkingDir();

                        if (!temp.exists())
                        {
                            FileUtil.mkdirs(temp, true);
                        }

                        workDir = temp.getAbsolutePath();
                        restoreContext.selectedVersion = "";
                    }
                }
                else if ("Cloud File".equals(backupSetType) || "Google Workspace".equals(backupSetType)
                                || "Office 365 Exchange Online".equals(backupSetType)
                                || ("Microsoft Exchange Mail".equals(backupSetType)
                                                || "Microsoft Exchange Mail (MAPI)".equals(backupSetType))
                                                && "EWS".equals(restoreContext.restoreSet.getExchangeMailMode()))
                {
                    File temp = restoreContext.restoreSet.getCloudCacheWorkingDir();

                    if (!temp.exists())
                    {
                        FileUtil.mkdirs(temp, true);
                    }
                }

                String t = targetPath;

                // Only the trimmed copy t is used to build the file; the test below still compares
                // the untrimmed targetPath.
                if (SystemInfo.IS_WINDOWS)
                {
                    t = FileUtil.removeTrailingSpaceAndPeriod(targetPath);
                }

                // A plain File is used only when there is no work dir and the target differs from
                // the backup path. For example, "/home/a/x.txt" restored to
                // "/restore/home/a/x.txt" becomes that file directly; otherwise getOutputFile
                // combines the target, the selected version and the work dir.
                if ("".equals(workDir) && !"".equals(targetPath) // Restore to custom path
                                && !file.getFullPath().equals(targetPath)) // Renaming is required
                {
                    targetFile = new File(t);
                }
                else
                {
                    targetFile = FileRestorer.getOutputFile(t, restoreContext.selectedVersion, workDir);
                }
            }
            else
            {
                // Non-EWS Exchange Mail restores go to a folder named after the restore type under
                // the set's root dir. Only the MAPI type sets a target file there, so for the
                // other type the null check below returns null.
                File temp = new File(restoreContext.restoreSet.getRootDir(),
                                restoreContext.restoreSet.getRestoreType());

                if (!temp.exists())
                {
                    FileUtil.mkdirs(temp, true);
                }

                workDir = temp.getAbsolutePath();

                if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))
                {
                    String name = file.getName();

                    targetFile = new File(workDir, name);
                }
            }

            if (targetFile == null) // Path does not exist
            {
                return null;
            }

            String outputDir = targetFile.getAbsolutePath();

            // When the hook asks for it, the target becomes workDir/name, and outputDir comes from
            // resolveDir instead of the target's absolute path.
            if (shouldSkip(restoreContext.backupSetInfo.getName(), targetFile))
            {
                // Resolve the target file in the work dir instead
                targetFile = new File(workDir, targetFile.getName());
                outputDir = resolveDir(workDir);
            }

            BlockDB sourceBlockDB = null;
            BlockDB targetBlockDB = null;

            // For FILE sets with net-share mounting on, the share behind the target is mounted
            // before the restorer is made. A NetShareException becomes a warning event and any
            // other failure an info event, and the item is still restored.
            if ("FILE".equals(backupSetType) && mountNetShare)
            {
                NetShareUtil nsmgr = NetShareUtil.getInstance();
                if (nsmgr != null)
                {
                    try
                    {
                        NetShareTarget req = nsmgr.resolveTarget(restoreContext.restoreSet.getBackupSet(),
                                        targetFile.getPath());
                        if (req != null)
                        {
                            NetShareMountControl mc = new NetShareMountControl(
                                            new NetShareOptions(), cmdInfo.getValidateMode());
                            nsmgr.mountEntry(req, mc,
                                            "RestoreDestinationCmd." + restoreContext.restoreSet.getBackupSetType()
                                                            + ".getRestoreFileSet");
                        }
                    }
                    catch (Throwable t2)
                    {
                        if (t2 instanceof NetShareException)
                        {
                            restoreContext.job.fireWarnEvent(t2.getMessage());
                        }
                        else
                        {
                            restoreContext.job.fireInfoEvent(t2.getMessage());
                        }
                    }
                }
            }

            // Both BlockDB arguments are null at this point.
            return createFileRestorer(
                            DownloadFileSetFactory.create(restoreContext.restoreSet, new RestoreFile(file),
                                            workDirAlternativeSupported),
                            targetFile, outputDir, sourceBlockDB, targetBlockDB);
        }
        catch (Exception e)
        {
            // The first four mailbox and database errors are recorded in failedPaths and return
            // null, so the caller submits no task for this item. isExcluded then skips every later
            // item whose path starts with this one. ServerNotFoundExpt and unknown errors are
            // rethrown instead, after FileRestorer.rethrowIfGzipError for the latter.
            if (e instanceof MSExMessageExpt$UserNotFoundExpt)
            {
                String fullMsg = ObxResources.BUNDLE.getMessage("MAIL_MAILBOX_NOT_AVAILABLE",
                                cmdInfo.getLocale())
                                + " - " + e.getMessage();

                failedPaths.add(file.getFullPath());

                restoreContext.job.error(fullMsg);
                restoreContext.job.updateStatus(fullMsg, "", -1);
            }
            else if (e instanceof MSExMessageExpt$ServerNotFoundExpt)
            {
                throw e;
            }
            else if (e instanceof MSExMessageExpt$DatabaseNotActiveExpt)
            {
                String fullMsg = ObxResources.BUNDLE.getMessage("DATABASE_NOT_ACTIVE",
                                cmdInfo.getLocale(), new Object[] { e.getMessage(), SystemInfo.getLocalhostName() });

                failedPaths.add(file.getFullPath());

                restoreContext.job.error(fullMsg);
                restoreContext.job.updateStatus(fullMsg, "", -1);
            }
            else if (e instanceof MSExMessageExpt$PublicFolderNotActiveExpt)
            {
                String fullMsg = ObxResources.BUNDLE.getMessage("PUBLIC_FOLDER_NOT_ACTIVE",
                                cmdInfo.getLocale(), new Object[] { e.getMessage(), SystemInfo.getLocalhostName() });

                failedPaths.add(file.getFullPath());

                restoreContext.job.error(fullMsg);
                restoreContext.job.updateStatus(fullMsg, "", -1);
            }
            else if (e instanceof MSExMessageExpt$RestoreDatabaseNotAvailableExpt)
            {
                String fullMsg = ObxResources.BUNDLE.getMessage("RESTORE_DATABASE_NOT_AVAILABLE",
                                cmdInfo.getLocale(), new Object[] { e.getMessage() });

                failedPaths.add(file.getFullPath());

                restoreContext.job.warn(fullMsg);
                restoreContext.job.updateStatus(fullMsg, "", -1);
            }
            else
            {
                FileRestorer.rethrowIfGzipError(e);
                throw e;
            }

            return null;
        }
        finally
        {
            // Runs after every call, whether it returned a restorer, returned null or threw.
            for (Iterator<BlockDB> iterator = blockDbs.values().iterator(); iterator.hasNext();)
            {
                BlockDB blockDb = iterator.next();
                try
                {
                    blockDb.deleteTable();
                }
                catch (Exception e1)
                {
                    String msg = "[RestoreFilesCmd.restoreFiles] Failed to remove BlockDB for delete sync " + e1.getMessage();
                    restoreContext.job.warn(msg);
                }
            }
        }
    }

    /**
     * Acts only when deleteForSync is on, the set type is FILE and the restore goes to its
     * original location; an alternate restore logs that deletion was skipped. Any other set type
     * returns silently.
     */
    public void deleteExtraFiles(RestoreJobListUtil tblUtil2Restore) throws Exception
    {
        if (!restoreContext.deleteForSync)
        {
            return;
        }

        if (!"FILE".equals(restoreContext.restoreSet.getBackupSetType()))
        {
            return;
        }

        RestoreLocation outputLocation = restoreContext.getRestoreLocation();

        if (!outputLocation.isOriginal())
        {
            String msg = "Skip delete extra files for alternate restore";
            restoreContext.job.info(msg);
            restoreContext.job.updateStatus(msg, "", -1);
            return;
        }

        // Check if the temporary table with paths is provided
        PathItemTableUtil tblUtilBackup = tblUtil2Restore.getItemUtil();
        if (tblUtilBackup == null)
        {
            throw new RuntimeException("Failed to run delete extra file. Error = tblUtil2Restore cannot be null");
        }

        RowIterator ri = tblUtilBackup.parentRows();
        try
        {
            while (ri.hasNext())
            {
                RestoreJobListUtil$ParentPathRow parentPathRow2Delete = (RestoreJobListUtil$ParentPathRow) ri.next();

                // Ignore the root data
                if ("".equals(parentPathRow2Delete.getSPath()))
                {
                    continue;
                }

                // Get the parent path of the existing item to delete
                String parentDirPath = FileUtil.getParent(parentPathRow2Delete.getSPath());
                if (parentDirPath == null || parentDirPath.length() == 0)
                {
                    continue;
                }

                // Find parent item of the path in the backup list
                long parentId = tblUtilBackup.getOrCreateParentId(parentDirPath, null);
                RestoreJobListUtil$ItemRow itemRow2Delete = new RestoreJobListUtil$ItemRow(parentId,
                                FileUtil.getName(parentPathRow2Delete.getSPath()), true);

                // Only folders that are part of the restore list have their extra files removed
                if (parentId < 0 || tblUtilBackup.findItem(itemRow2Delete) == null)
                {
                    continue;
                }

                // Only folders that pass both tests have the files inside them compared against
                // the backup list.
                deleteExtraChildren(tblUtilBackup, parentPathRow2Delete);
            }
        }
        finally
        {
            ri.close();
        }
    }

    /**
     * Lists the folder's direct children on disk and deletes each plain file that has no item row
     * under the folder's ID. Subfolders are never deleted here, a failed delete is logged as an
     * error and the loop goes on, and the folder iterator is closed in every case.
     */
    private void deleteExtraChildren(
                    PathItemTableUtil<RestoreJobListUtil$ParentPathRow, RestoreJobListUtil$ItemRow> tblUtilBackup,
                    RestoreJobListUtil$ParentPathRow extraChild)
    {
        // Check if the temporary table with paths is provided
        if (tblUtilBackup == null)
        {
            return;
        }

        String absPath = extraChild.getSPath();
        long id = extraChild.getLId();

        FolderIterator<ChildFile> cfi = FolderIterator.getInstance(absPath);
        try
        {

            while (cfi.hasNext())
            {
                ChildFile cf = cfi.next();

                // Ignore the folder
                if (cf.isDirectory())
                {
                    continue;
                }

                // The row key is the folder ID, the file name and false, since directories were
                // skipped above.
                RestoreJobListUtil$ItemRow row = new RestoreJobListUtil$ItemRow(id, cf.getName(), cf.isDirectory());

                if (tblUtilBackup.findItem(row) == null)
                {
                    File extraFile = new File(cf.getPath());

                    String count = ObxResources.BUNDLE.getMessage("DELETED_EXTRA_FILE",
                                    restoreContext.getCommandInfo().getLocale(),
                                    new Object[] { extraFile.getAbsolutePath() });

                    restoreContext.job.info(count);
                    restoreContext.job.updateStatus(count, "", -1);

                    if (!FileUtil.delete(extraFile))
                    {
                        String msg = ObxResources.BUNDLE.getMessage("SPACE3UP_DELETE_PROFILE_FAILED",
                                        restoreContext.getCommandInfo().getLocale(),
                                        new Object[] { extraFile.getAbsolutePath() });
                        restoreContext.job.error(msg);
                    }

                }
            }
        }
        finally
        {
            cfi.close();
        }
    }

    /**
     * execute requires this job list util. Building it calls getTempTableManager, which opens the
     * temporary database during construction.
     */
    protected void initProfileOptions()
    {
        restoreContext.jobListUtil = new RestoreDestinationCmd$4(this, restoreContext, getTempTableManager());
    }

    /**
     * Called after the scan, following onBeforeFiles and before sync deletion.
     */
    protected void onBeforeRestore() throws IOException
    {
    }

    protected void onFileRestored(BackupFile file)
    {
    }

    protected void onBeforeFiles()
    {
    }

    /**
     * Logs the set's root dir as the working dir, then validates it as a temp dir. A validation
     * failure is logged as a job error and does not stop the job.
     */
    protected void logBackupSetInfo()
    {
        String backupSetHome = restoreContext.restoreSet.getRootDir();
        AbstractDestination ad = restoreContext.restoreSet.getBackupSet().getDestinationSettings()
                        .getDestination(restoreContext.restoreSet.getDestinationId());

        String c = ObxResources.BUNDLE.getMessage("BACKUP_SET", cmdInfo.getLocale()) + " "
                        + AbstractBackupLogs.getBackupSetDisplayName(restoreContext.getBackupSet()) + " - " + AbstractBackupLogs.getDestinationDisplayName(ad) + " "
                        + ObxResources.BUNDLE.getMessage("BS_USING_WORKING_DIR", cmdInfo.getLocale());

        String msg = ObxResources.BUNDLE.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[] { c, backupSetHome });

        restoreContext.job.info(msg);
        restoreContext.job.updateStatus(msg, backupSetHome, -1);

        try
        {
            BackupSetHandler.validateTempDir(backupSetHome, cmdInfo.getLocale());
        }
        catch (Exception ex)
        {
            restoreContext.job.error(ex.getMessage());
        }
    }

    protected void logTotals()
    {
        // The restored size is shown formatted, then raw next to the expected size; the file count
        // is shown with the expected count.
        String sizeRestored = SizeFormatter.format(restoreContext.statistics.getRestoredSize());
        String sizeDownloaded = SizeFormatter.format(restoreContext.statistics.getDownloadedSize());
        String count = Long.toString(restoreContext.statistics.getFileCount());

        String sizeNote = " (" + ObxResources.BUNDLE.getMessage("ACTUAL", cmdInfo.getLocale(),
                        new Object[] { Long.valueOf(restoreContext.statistics.getRestoredSize()) }) + ", "
                        + ObxResources.BUNDLE.getMessage("EXPECTED", cmdInfo.getLocale(),
                                        new Object[] { Long.valueOf(restoreContext.statistics.getExpectedSize()) })
                        + ")";
        String countNote = " (" + ObxResources.BUNDLE.getMessage("EXPECTED", cmdInfo.getLocale(),
                        new Object[] { Long.valueOf(restoreContext.statistics.getExpectedFileCount()) }) + ")";

        restoreContext.job
                        .info(ObxResources.BUNDLE.getMessage("TOTAL_DOWNLOADED_SIZE", cmdInfo.getLocale(), new Object[] { sizeDownloaded }));

        restoreContext.job
                        .info(ObxResources.BUNDLE.getMessage("TOTAL_RESTORED_SIZE", cmdInfo.getLocale(), new Object[] { sizeRestored }) + sizeNote);
        restoreContext.job
                        .info(ObxResources.BUNDLE.getMessage("TOTAL_RESTORED_FILE", cmdInfo.getLocale(), new Object[] { count }) + countNote);

        // The related file count is written only when showRelatedFileStat is on.
        if (showRelatedFileStat)
        {
            restoreContext.job.detail("Total Related File = " + restoreContext.statistics.getRelatedFileCount());
        }
    }

    /**
     * Called by execute after the backup set info is logged and before executeRestore.
     */
    protected void onAfterSetup()
    {
    }

    protected void onPostSetup()
    {
    }

    /**
     * The session's progress logger, built with this command and the context.
     */
    protected RestoreLogger createLogger()
    {
        return new RestoreProgressListener(this, restoreContext);
    }

    protected RestoreFileHandler createCallback()
    {
        return new FileRestoreFilter(this, restoreContext);
    }

    protected RestoreCallbackFactory createCallbackFactory()
    {
        return new RestoreCallbackFactory();
    }

    /**
     * The third argument is true when isUsingPersistentTable is false, which is the default.
     */
    protected FileProcessor createRowSizeCalculator(RestoreCallbackFactory callbackFactory)
    {
        return new CacheControl(callbackFactory, getDebugDir(), !isUsingPersistentTable());
    }

    protected boolean isUsingPersistentTable()
    {
        return false;
    }

    /**
     * <p>
     * Subclass should override this method to provide their specific debug directory
     * </p>
     * 
     * @return
     */
    protected File getDebugDir()
    {
        return restoreContext.restoreSet.getRestoreSetDir();
    }

    /**
     * Subclasses may override this method to limit the queue size.
     * 
     * @return
     */
    protected int getMaxQueueSize()
    {
        // The default -1 is passed to the FileRestoreSession unchanged.
        return -1;
    }

    /**
     * The first call builds the session from the factory hooks; later calls return the same one
     * until closeFileSession clears it.
     */
    public FileRestoreSession getFileSession()
    {
        if (fileSession == null)
        {
            RestoreCallbackFactory factory = createCallbackFactory();
            fileSession = new FileRestoreSession(
                            createLogger(),
                            createCallback(),
                            restoreContext,
                            factory,
                            createRowSizeCalculator(factory),
                            getDebugDir(),
                            getMaxQueueSize());

        }
        return fileSession;
    }

    /**
     * Errors during close are printed and the field is not cleared; after a normal close,
     * getFileSession builds a new session.
     */
    private void closeFileSession()
    {
        try
        {
            if (fileSession != null)
            {
                fileSession.close();
                fileSession = null;
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

    }

    public RestoreContext getRestoreContext()
    {
        return restoreContext;
    }

}

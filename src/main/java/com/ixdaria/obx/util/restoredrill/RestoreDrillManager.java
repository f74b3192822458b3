/*
 * Runs one restore drill of a backup set against a destination and turns its outcome into an exit
 * code. runDrill starts a drill logger thread, an IPC thread whose dispatcher feeds stop and
 * notify events back, and a status thread running the shared DrillProgress. runIndices opens the
 * cloud index, drills the main index and each unfinished child index with BlockDecryptDrill, and
 * after each one uploads the gzipped index database when an OBS manager is present and the product
 * is hybrid or the set runs on the client. The progress state and exitAction, both shared with
 * those threads, decide resuming, the end message and the exit code.
 */
package com.ixdaria.obx.util.restoredrill;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsApi;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.DefaultLogModel;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.DiagnosticIpcThread;
import com.ixdaria.cbs.AbstractBackupLogs;
import com.ixdaria.cbs.LogEventListener2;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.LogRow;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class RestoreDrillManager extends AbstractBackupLogs
{
    /**
     * True only when the system property named after this class with ".debug" appended is "true",
     * in any letter case.
     */
    public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty(RestoreDrillManager.class.getName() + ".debug"));

    private final CloudErrorChecker obsManager;
    private final LogManager2 logger;

    /**
     * Set by runDrill; until then it is null, which uploadFiles and writeLogs check.
     */
    private RestoreDrillLogger worker;

    final AbstractCommandInfo cmdInfo;
    final BackupSet backupSet;
    final AbstractDestination destination;
    final DrillProgress progress;
    final String drillId;
    /**
     * Starts as COMPLETED and is replaced by each numeric notify event; it tells a pause from an
     * interruption, decides whether the job end is printed and supplies the tens digit of the exit
     * code.
     */
    ExitAction exitAction = ExitAction.COMPLETED;
    /**
     * Passed unchanged to each BlockDecryptDrill.
     */
    private final long timeout;

    public RestoreDrillManager(AbstractCommandInfo cmdInfo, BackupSet bset, AbstractDestination dest, String drillId, String logDir, long timeout)
    {
        this.cmdInfo = cmdInfo;
        this.logger = cmdInfo.getStorageContext();
        // Registers this manager as a log writer on the storage context.
        this.logger.addWriter(this);

        this.backupSet = bset;
        this.destination = dest;
        this.drillId = drillId;

        // Only remote products get an OBS manager; for others it stays null, which turns off
        // server progress updates, index uploads and server start and end records.
        if (cmdInfo.isRemoteProduct())
        {
            ObsApi obsApi;
            try
            {
                obsApi = cmdInfo.getObsStorage();
            }
            catch (Exception e)
            {
                throw new RuntimeException("[RestoreDrillManager.init] Failed to get obsmanager from cmdInfo. Error = " + e.getMessage(), e);
            }
            // The progress reporter and the uploads call CloudErrorChecker methods, so any other
            // ObsApi is rejected here.
            if (!(obsApi instanceof CloudErrorChecker))
            {
                throw new RuntimeException("[RestoreDrillManager.init] cmdInfo.obsmanager is not ObsManager.");
            }
            this.obsManager = (CloudErrorChecker) obsApi;
        }
        else
        {
            this.obsManager = null;
        }

        // Gets the same OBS manager, possibly null, so server progress reporting follows the same
        // product rule.
        this.progress = new DrillProgress(bset.getID(), dest.getID(), drillId, cmdInfo, this.obsManager, logDir);
        this.timeout = timeout;
    }
    
    public int runDrill(LogEventListener2 logEventListener)
    {
        String sBackupSetId = backupSet.getID();
        String sDestinationId = destination.getID();

        worker = new RestoreDrillLogger(logger.getLogDir(), sBackupSetId, sDestinationId, drillId, cmdInfo.getLocale());
        // An existing drill log from an earlier run of this drill id makes this run a resume: the
        // job start is not printed again and a resumed message is logged instead.
        boolean firstRun = !worker.getFile().exists();

        String name = "[RestoreDrill] " + backupSet.getName() + ", " + destination.getName();
        Thread logThread = new Thread(worker, name);
        // A daemon thread cannot keep the process alive if worker.stop is never reached.
        logThread.setDaemon(true);
        logThread.start();

        DefaultLogModel logModel = new DefaultLogModel();
        // Events reach the drill's own listener first, then the caller's one.
        logModel.addCloudListener(new DrillEventListener(this, null, worker, "Utilities"));
        logModel.addCloudListener(logEventListener);

        DefaultModelListener listener = new DefaultModelListener()
        {
            @Override
            public void onLoadEvent(EventModel.ModelObject obj)
            {
                logModel.fireLoadEvent(obj);
            }

            @Override
            public void onDebugEvent(EventModel.ModelObject obj)
            {
                logModel.fireDebugEvent(obj);
            }

            @Override
            public void onGroupEvent(EventModel.ModelObject obj)
            {
                logModel.fireGroupEvent(obj);
            }

            @Override
            public void onHashEvent(EventModel.ModelObject obj)
            {
                logModel.fireHashEvent(obj);
            }

            @Override
            public void onMergeEvent(EventModel.ModelObject obj)
            {
                logModel.fireMergeEvent(obj);
            }

            @Override
            public void onNotifyEvent(EventModel.ModelObject obj)
            {
                // Logged before the null check, so a null event still reaches the log model.
                logModel.logNotifyEvent(obj);
                if (obj == null)
                    return;
                try
                {
                    // A notify event whose text is an integer sets the exit action; other text
                    // leaves it unchanged.
                    exitAction = ExitAction.getInstance(Integer.parseInt(obj.toString()));
                }
                catch (NumberFormatException ignored)
                {
                }

                Object source = obj.getSource();
                // The dispatcher source is acknowledged even when the text was not a number.
                if (source instanceof BackupSetEventDispatcher)
                    ((BackupSetEventDispatcher) source).acknowledge();
            }
        };

        BackupSetEventDispatcher dispatcher = new BackupSetEventDispatcher();
        dispatcher.addListener(listener);

        if (firstRun)
            printJobStart(cmdInfo, logModel, backupSet, destination);
        else
            logModel.fireInfo(ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_RESUMED", cmdInfo.getLocale()));
        
        DiagnosticIpcThread ipcThread = null;
        // The status thread runs the progress reporter's periodic action; it is started only after
        // the IPC check passes.
        Thread statusThread = new Thread(progress);

        try
        {
            String logHeader = DiagnosticIpcThread.buildLogHeader(backupSet.getType(), backupSet.getName(), "RESTORE_DRILL");
            File ipcDir = cmdInfo.getBackupSetIpcFile(sBackupSetId);
            ipcThread = new DiagnosticIpcThread(getDrillDir(ipcDir, sDestinationId), logHeader, cmdInfo.getLocale(), dispatcher);

            // Another run already holds this drill's IPC folder, so the set is skipped; the
            // finally block still runs and prints the job end unless paused.
            if (ipcThread.isRunning2())
            {
                String message = ipcThread.getRunningStatusMessage();
                logModel.logError("RestoreDrillManager.runDrill", ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_BS_SKIPPED", cmdInfo.getLocale(), new Object[] { getBackupSetDisplayName(backupSet), message }));
                return getExitCode();
            }

            ipcThread.start();
            statusThread.start();
            // Returns normally after all indexes; a stop request surfaces as
            // BackupSetIndexClosedException from runIndex.
            runIndices(cmdInfo, logModel, dispatcher, backupSet, destination, drillId);
            return getExitCode();
        }
        catch (BackupSetIndexClosedException e)
        {
            // The exit action from the last notify event tells a pause apart from any other stop.
            if (isPaused())
                logModel.logInfo("RestoreDrillManager.runDrillOnAllIndices", ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_PAUSED", cmdInfo.getLocale()));
            else
                logModel.logWarning("RestoreDrillManager.runDrillOnAllIndices", ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_INTERRUPTED", cmdInfo.getLocale()));
        }
        catch (Throwable ex)
        {
            // Any other failure is logged with its stack trace and the method goes on to the final
            // exit code.
            logModel.logError("RestoreDrillManager.runDrillOnAllIndices", ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_FAILED", cmdInfo.getLocale(), new Object[] { getDestinationDisplayName(destination), ThrowableFormatter.getStackTrace(ex, true) }));
        }
        finally
        {
            if (ipcThread != null)
                ipcThread.stopRunning2();
            // Stopping the progress reporter closes its index writers; join then waits for its
            // thread before the job end is printed, and an interrupt while waiting is swallowed.
            if (statusThread.isAlive())
            {
                progress.stop();
                try
                {
                    statusThread.join();
                }
                catch (InterruptedException e)
                {
                }
            }
            // A paused job gets no end message; the next run finds the existing log and reports a
            // resume.
            if (!isPaused())
                printJobEnd(cmdInfo, logModel, backupSet, destination);
            flushLogs();

            logModel.removeAllListeners();
            dispatcher.removeListener(listener);

            // The drill logger is stopped only after the end message and the flush.
            worker.stop();

            if (cmdInfo.isHybridProduct())
                RemoteBDB$Cloud.uploadSystemLogFilesToServer(cmdInfo, null, backupSet.getLastUploadLogToServerTime());
        }

        // Reached after either catch block; combines the exit action with the end status reached
        // so far.
        return getExitCode();
    }

    protected RestoreDrillLogger getWorker()
    {
        return worker;
    }

    @Override
    public List<String> listJobs(File logDir)
    {
        // A null log folder gives an empty list; otherwise jobs are listed in this set's and
        // destination's drill folder.
        return logDir != null ? super.listJobs(RestoreDrillLogger.resolveDrillDir(logDir, backupSet.getID(), destination.getID())) : new ArrayList<String>(0);
    }

    /**
     * Reads the rows of the current RestoreDrillLogger into the given list.
     *
     * @return 0 if no drill log is available
     */
    public long uploadFiles(Collection<LogRow> files, String httpsAddr, int instance, int timeout, String target) throws IOException
    {
        RestoreDrillLogger l = getWorker();
        // Before runDrill creates the log there is nothing to read, so zero is returned.
        return l != null ? super.read(files, httpsAddr, instance, timeout, target, l) : 0L;
    }

    @Override
    protected void flushLogs()
    {
        // Flushes the storage context's "RestoreDrill" category.
        logger.flush("RestoreDrill");
    }

    @Override
    public void writeLogs()
    {
        RestoreDrillLogger l = getWorker();
        if (l != null)
            l.flushLogs();
    }

    private void runIndices(AbstractCommandInfo cmdInfo, DefaultLogModel logModel, BackupSetEventDispatcher dispatcher, BackupSet bset, AbstractDestination dest, String jobId)
            throws BackupSetIndexException, BackupSetIndexClosedException
    {
        // Null means the cloud could not be opened or a resume was refused; the reason is already
        // logged, so the drill just ends here.
        RemoteBDB$Cloud cloud = openCloud(logModel, dispatcher);
        if (cloud == null)
            return;
        try
        {
            // Only database-backed indexes are drilled; others are skipped with a request to
            // migrate.
            if (!cloud.getCloudBasic().isDatabaseIndex())
            {
                String message = ObxMessages.bundle.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", cmdInfo.getLocale());
                String displayName = getBackupSetDisplayName(bset) + " - " + getDestinationDisplayName(dest);
                logModel.logError("RestoreDrillManager.runDrillOnAllIndices", ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_BS_SKIPPED", cmdInfo.getLocale(), new Object[] { displayName, message }));
                return;
            }

            List<String> indexes = cloud.getAllChildIndexKeys();
            // "main" is registered first so the main index has a progress entry before runIndex;
            // addIndexes keeps existing entries on resume.
            progress.addIndexes(Collections.singletonList("main"));
            progress.addIndexes(indexes);

            // Read before the main index runs, because finishing an index clears the current
            // index.
            String iStart = progress.getCurrentIndex();
            runIndex(cloud, cmdInfo, dispatcher);

            // Resume from the index that was in progress when the job stopped
            if (iStart != null && !"main".equals(iStart))
                Collections.sort(indexes, new Comparator<String>()
                {
                    @Override
                    public int compare(String index1, String index2)
                    {
                        return iStart.equals(index1) ? -1 : (iStart.equals(index2) ? 1 : 0);
                    }
                });

            for (String index : indexes)
            {
                // Indexes completed in an earlier run are skipped; runIndex would also return
                // early for them.
                if (progress.isIndexDone(index))
                    continue;

                RemoteBDB$Cloud child = cloud.findChild(index, dispatcher);
                // A child that cannot be found is skipped without being marked done.
                if (child == null)
                    continue;
                try
                {
                    runIndex(child, cmdInfo, dispatcher);
                }
                finally
                {
                    // Destroyed and uploaded even when the drill throws, so a partly drilled index
                    // is uploaded too when uploads apply.
                    child.destroy(false);
                    uploadIndex(child);
                }
            }
        }
        finally
        {
            // The main index is uploaded last, after every child.
            cloud.destroy(false);
            uploadIndex(cloud);
        }
    }

    private RemoteBDB$Cloud openCloud(DefaultLogModel logModel, BackupSetEventDispatcher dispatcher)
    {
        try
        {
            File tempDir = new File(cmdInfo.getRelativeTempPath(backupSet, destination));
            File indexDir = new File(tempDir, "index");

            // Remember size and modification time of each index file to detect changes when resuming
            Map<String, String> indexCheck = new HashMap<>();
            // With no recorded index progress the run is fresh, so the whole temporary folder is
            // wiped before the index is fetched.
            if (!progress.hasIndexes())
            {
                FileUtil.deleteTree(tempDir);
            }
            else if (FileUtil.exists(indexDir))
            {
                // ".db".substring(1) gives the extension without its dot, as iterateFiles expects;
                // subfolders are included.
                Iterator<File> itr = FileUtils.iterateFiles(indexDir, new String[] { ".db".substring(1) }, true);
                while (itr.hasNext())
                {
                    File file = itr.next();
                    // The fingerprint is "length,lastModified", for example "4096,123".
                    indexCheck.put(file.getAbsolutePath(), file.length() + "," + file.lastModified());
                }
            }

            RemoteBDB$Cloud cloud = cmdInfo.createRemoteCloud(backupSet, destination, dispatcher, drillId, "restore-drill", logModel, RemoteBDB$Cloud$ValidationLevel.BASIC);
            
            // On resume each index file present after opening must match its saved fingerprint; a
            // new file or a changed size or time refuses the resume.
            if (progress.hasIndexes())
            {
                Iterator<File> itr = FileUtils.iterateFiles(indexDir, new String[] { ".db".substring(1) }, true);
                while (itr.hasNext())
                {
                    File file = itr.next();
                    String value = indexCheck.get(file.getAbsolutePath());
                    if (value == null || !value.equals(file.length() + "," + file.lastModified()))
                    {
                        logModel.fireError("Failed to resume job, index outdated");
                        cloud.destroy(false);
                        return null;
                    }
                }
            }

            return cloud;
        }
        catch (Throwable ex)
        {
            logModel.logError("RestoreDrillManager.getRemoteBDB", ObxMessages.bundle.getMessage("CFS_GET_REMOTE_BDB_FAILED", cmdInfo.getLocale(), new Object[] { getBackupSetDisplayName(backupSet), getDestinationDisplayName(destination), ThrowableFormatter.describeThrowable(ex) }));
            return null;
        }
    }

    /**
     * SneakyThrows lets the IOException from the streams propagate although the method declares
     * none.
     */
    @SneakyThrows
    private void uploadIndex(RemoteBDB$Cloud cloud)
    {
        if (obsManager == null)
            return;

        // Outside hybrid products, only sets drilled on the client upload their index.
        if (!cmdInfo.isHybridProduct() && !isRunOnClientFor(backupSet, destination))
            return;

        // For a multiple-host set only child indexes are uploaded; its main index is skipped.
        if (!cloud.isMultipleHostBackupSet() || cloud.isChild())
        {
            InputStream in = null;
            GZIPOutputStream out = null;
            try
            {
                // getRootDir() is the path of the index's database file (the backend's bdb name).
                in = new FileInputStream(cloud.getCloudBasic().getRootDir());
                String indexKey = cloud.getIndexKey();
                // An empty or null index key means the main index, which needs no link key.
                // The link key is the sub-index's folder name under the main index folder.
                String linkKey = (indexKey == null || "".equals(indexKey)) ? null:new File(cloud.getIndexCachedPath()).getName();
                out = new GZIPOutputStream(obsManager.openOutputStream(getTempIndexPath(backupSet.getID(), destination.getID(), drillId, indexKey, linkKey)));
                IOUtils.copy(in, out);
            }
            finally
            {
                // Closing the gzip stream also writes its trailer; close errors are ignored.
                IOUtils.closeQuietly(in, null);
                IOUtils.closeQuietly(out, null);
            }
        }
    }

    /**
     * The stop request is checked before every index, so a pause takes effect between indexes. The
     * index is marked current before the drill and finished only after BlockDecryptDrill returns
     * normally. An index interrupted midway is therefore run again on resume.
     */
    private void runIndex(RemoteBDB$Cloud cloud, AbstractCommandInfo cmdInfo, BackupSetEventDispatcher dispatcher)
            throws BackupSetIndexException, BackupSetIndexClosedException
    {
        if (dispatcher.isStopRequested())
            throw new BackupSetIndexClosedException("");

        String indexKey = cloud.getDisplayIndexKey();
        if (progress.isIndexDone(indexKey))
            return;
        progress.setCurrentIndex(indexKey);

        cloud.getCloudBasic().prepareIndex();

        // The drill reports file results and resume identifiers into progress while it runs.
        new BlockDecryptDrill(cloud, cmdInfo, dispatcher, progress, timeout).runDrill();

        progress.finishIndex(indexKey);
    }

    private void printJobStart(AbstractCommandInfo cmdInfo, DefaultLogModel logModel, BackupSet bset, AbstractDestination dest)
    {
        logModel.logInfo("RestoreDrillManager.printJobStart", CommandBase.buildStartMessage(cmdInfo));

        String message = ObxMessages.bundle.getMessage("RESTORE_DRILL_JOB_START", cmdInfo.getLocale(), new Object[] { getBackupSetDisplayName(bset), getDestinationDisplayName(dest) });
        logModel.logJobStart("RestoreDrillManager.printJobStart", message);
        cmdInfo.getStorageContext().logInfo("RestoreDrillManager.printJobStart", "Utilities", message);

        // Start info goes to the server only for hybrid products with an OBS manager; a failure is
        // logged and does not stop the job.
        if (cmdInfo.isHybridProduct() && obsManager != null)
        {
            try
            {
                obsManager.logStartInfo("restore-drill", bset.getID(), dest.getID(), drillId, Long.toString(System.currentTimeMillis()),
                        cmdInfo.getCloudContext().getMinorVersion(), new TreeMap<String, Object>(), cmdInfo.isInitialized(), null);
            }
            catch (Throwable ex)
            {
                logModel.logError("RestoreDrillManager.runDrill", ex.getMessage());
            }
        }
    }

    private void printJobEnd(AbstractCommandInfo cmdInfo, DefaultLogModel logModel, BackupSet bset, AbstractDestination dest)
    {
        // Any status other than ERROR, WARN or INTERRUPTED, the detected ones included, gives the
        // OK message with type INFO.
        EndStatus es = progress.getEndStatus();
        String code;
        String type;

        if (es == EndStatus.ERROR)
        {
            code = "RESTORE_DRILL_JOB_ERROR";
            type = "ERROR";
        }
        else if (es == EndStatus.WARN || es == EndStatus.INTERRUPTED)
        {
            code = "RESTORE_DRILL_JOB_WARN";
            type = "WARN";
        }
        else
        {
            code = "RESTORE_DRILL_JOB_OK";
            type = "INFO";
        }

        String message = ObxMessages.bundle.getMessage(code, cmdInfo.getLocale(), new Object[] { getBackupSetDisplayName(bset), getDestinationDisplayName(dest) });
        logModel.logJobEnd("RestoreDrillManager.printJobEnd", message, type);
        // Written both to the job log and to the storage context.
        cmdInfo.getStorageContext().logInfo("RestoreDrillManager.printJobEnd", "Utilities", message);

        if (cmdInfo.isHybridProduct() && obsManager != null)
        {
            try
            {
                obsManager.logEndInfo("restore-drill", bset.getID(), dest.getID(), drillId, Long.toString(System.currentTimeMillis()),
                        cmdInfo.getCloudContext().getMinorVersion(), type, -1L, -1L, -1, null);
            }
            catch (Throwable ex)
            {
                logModel.logError("RestoreDrillManager.runDrill", ex.getMessage());
            }
        }
    }

    private boolean isPaused()
    {
        return exitAction == ExitAction.PAUSED || exitAction == ExitAction.PAUSED_FOR_SHUTDOWN;
    }

    private int getExitCode()
    {
        return toExitCode(exitAction, progress.getEndStatus());
    }

    // The exit action is kept in the tens, the end status in the units digit
    public static int toExitCode(ExitAction exitAction, EndStatus endStatus)
    {
        // For example, an exit action with value 2 and an end status with ordinal 3 give 23;
        // toExitAction(23) reads back 2 and toEndStatus(23) reads back ordinal 3.
        return (exitAction.getValue() * 10) + endStatus.ordinal();
    }

    public static ExitAction toExitAction(int exitCode)
    {
        // Integer division drops the units digit that holds the end status.
        return ExitAction.getInstance(exitCode / 10);
    }

    public static EndStatus toEndStatus(int exitCode)
    {
        try
        {
            // Math.abs keeps the digit of a negative code in range; a digit past the last
            // EndStatus gives ERROR.
            return EndStatus.values()[Math.abs(exitCode % 10)];
        }
        catch (IndexOutOfBoundsException e)
        {
            return EndStatus.ERROR;
        }
    }

    public static File getDrillDir(File rootDir, String sBackupSetId)
    {
        // Gives rootDir/RestoreDrill/<second argument>; runDrill passes the set's IPC folder and
        // the destination id.
        return new File(new File(rootDir, "RestoreDrill"), sBackupSetId);
    }

    public static String normalizeIndex(String sIndexName)
    {
        // Null, empty and "main" all name the main index, so its file is always named "main".
        if (sIndexName == null || sIndexName.isEmpty() || "main".equals(sIndexName))
            return "main";
        else
            return CloudBasic.encodeIndexName(sIndexName, true);
    }

    public static File getIndexFile(File rootDir, String sBackupSetId, String sDestinationId, String jobId, String sIndexName)
    {
        return new File(rootDir, getCsvPath(sBackupSetId, sDestinationId, jobId, sIndexName));
    }

    public static String getDrillPath(String sBackupSetId, String sDestinationId)
    {
        return StringUtil.merge(new String[] { "files", "RestoreDrill", sBackupSetId, sDestinationId }, "/");
    }

    public static String getSubPath(String sBackupSetId, String sDestinationId, String jobId)
    {
        return getDrillPath(sBackupSetId, sDestinationId) + "/" + jobId;
    }
    
    public static String getCsvPath(String backupSetId, String destId, String jobId, String indexName)
    {
        // For example set B, destination D, job J and index main give
        // "files/RestoreDrill/B/D/J/main.csv".
        return getSubPath(backupSetId, destId, jobId) + "/" + indexName + ".csv";
    }

    public static String getTempIndexPath(String backupSetId, String destId, String jobId, String indexKey, String linkKey)
    {
        String path = StringUtil.merge(new String[] { "temp",
                "ClientRestoreDrillIndex",
                backupSetId,
                destId,
                jobId.replace("-","") }, "/");
        
        // A missing or "main" index key keeps the file at the job level; other keys go under
        // subindex/<linkKey>, so set B, destination D, job a-b and link key L give
        // "temp/ClientRestoreDrillIndex/B/D/ab/subindex/L/index.db.gz".
        if (indexKey != null && !indexKey.isEmpty() && !"main".equals(indexKey))
            path = StringUtil.merge(new String[] { path, "subindex", linkKey }, "/");
        return path + "/index.db.gz";
    }

    public static boolean hasCompletedMarker(File baseDir, String backupSetId, String destId, String jobId, EndStatus status)
    {
        if (status == null)
            return false;
        // The marker uses the lowercased status name, for example ".completed-with-error" for
        // ERROR.
        return FileUtil.exists(new File(new File(baseDir, getSubPath(backupSetId, destId, jobId)), ".completed-with-" + status.name().toLowerCase()));
    }

    /**
     * Writes the ".completed-with-<status>" marker into the job folder; nothing is written if the
     * status is null or the job folder does not exist.
     */
    public static void markCompleted(File baseDir, String backupSetId, String destId, String jobId, EndStatus status)
    {
        if (status == null)
            return;
        File fPath = new File(baseDir, getSubPath(backupSetId, destId, jobId));
        if (!FileUtil.exists(fPath))
            return;
        FileUtil.createFile(new File(fPath, ".completed-with-" + status.name().toLowerCase()));
    }

    public static boolean isRunOnClientFor(BackupSet bset, AbstractDestination dest)
    {
        if (dest == null)
            throw new IllegalArgumentException("[RestoreDrillManager.isRunOnClient] dest cannot be null");
        // The destination type string is parsed into a cloud constant first.
        return isRunOnClient(bset, IConstant$Cloud.parse(dest.getType()));
    }

    public static boolean isRunOnClient(BackupSet bset, IConstant$Cloud destType)
    {
        if (bset == null || destType == null)
        {
            throw new IllegalArgumentException("[RestoreDrillManager.isRunOnClient] bset and destType cannot be null");
        }
        // OBS destinations never run on the client; for others the backup set's own flag decides.
        return destType != IConstant$Cloud.OBS && bset.isRunOnClient();
    }
}

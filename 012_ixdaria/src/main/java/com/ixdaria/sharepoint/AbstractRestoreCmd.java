/*
 * Base class for restore commands. run() registers the listener, logs the start, calls executeJob,
 * and in its finally block writes the end logs and calls the subclass cleanup. executeJob starts
 * the option thread on the restore context, initialises logging and the job, and runs prepare,
 * which checks deletion, validation, licensing or permissions, and index migration. It then starts
 * the monitor and hands the job list to the subclass's processJobs. restoreEntries is the shared
 * submission path: files go straight to a lazily built RestoreWriter, directories are recorded in
 * a temporary table and submitted again after delete sync, and restoreFile maps each entry to a
 * target File by backup set type and ServerCheckState flags. The writer, temp database and
 * ServerCheckState are created on first use; executeJob's outermost finally closes the writer and
 * the temp database.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FileWalker;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public abstract class AbstractRestoreCmd extends AbstractCmd implements Cancellable
{
    /**
     * Relative path joined with the platform separator, so it is ipc\BackupSet on Windows and
     * ipc/BackupSet elsewhere.
     */
    private static final String backupSetIpcPath = "ipc" + File.separator + "BackupSet";

    /**
     * Restore context shared by every method; its request, log, stats and restore location are
     * dereferenced without null checks, so it must be assigned before run is called.
     */
    protected RestoreContext restoreJob;
    protected RestoreJobLogger logger;

    /**
     * Values are cast to ArchiveWriter; restoreFile's finally block calls delete on every value
     * after each single entry, whether the entry succeeded or failed.
     */
    private HashMap blockDbMap = new HashMap();
    /**
     * Started by startMonitor and waited on by stopMonitor, and also handed to isBackupSetDeleted
     * during prepare.
     */
    protected BackupDiagnosticThread jobRunner;
    /**
     * Path prefixes whose restore failed with an unavailable-mailbox or database error; isSkipped
     * matches by startsWith, so once /mbx/A is added an entry such as /mbx/A/Inbox/1 returns null
     * immediately.
     */
    private ArrayList skippedPaths = new ArrayList();
    /**
     * Supplies the statistics type and scope and receives restore counts, job stats, last-restore
     * time and previous-job status.
     */
    protected BaseLogTask restoreReport;
    /**
     * updatePreviousJobStatus reports only when both this name and previousJobFiles are non-null
     * and non-empty.
     */
    private String previousJobName;
    private ArrayList previousJobFiles;
    /**
     * Inserted into the completed-with-error system log message by logEndRestoreMsg.
     */
    protected String errorSummary;
    /**
     * Opened on first getTempDb call, then closed and set back to null by closeTempDb at the end
     * of executeJob.
     */
    private BackupDestination tempDb;
    private ServerCheckState restoreFlags;
    /**
     * Volatile so that a thread calling onStop sees the writer published by getRestoreWriter.
     */
    private volatile RestoreWriter restoreWriter;
    protected volatile boolean stopped;
    /**
     * When non-null, executeJob's outermost finally passes this list and includedFiles back to the
     * request through resetExcludedFiles and resetIncludedFiles.
     */
    private ArrayList excludedFiles;
    private ArrayList includedFiles;
    /**
     * Result of prepare; executeJob returns before starting the monitor unless its canProceed is
     * set.
     */
    protected FlaggedPath restoreStatus;
    /**
     * Added to the context log at the very start of run and removed as the last step of its
     * finally block, so it also receives the end messages.
     */
    private EventListener listener;

    /**
     * Records the action and path in the client's activity log, together with the set id, restore
     * id and login name. Any Throwable is written to logger and swallowed, so a failed audit entry
     * never interrupts the restore.
     */
    protected void logRestoreEntry(String action, String filePath)
    {
        try
        {
            client.getActivityLog().addRestoreEntry(restoreJob.request.getBackupSetId(), filePath, restoreJob.request.getRestoreId(), client.getAccount().getLoginName(), action);
        }
        catch (Throwable t)
        {
            logger.error(t.getMessage());
        }
    }

    protected void addListener(EventListener listener)
    {
        restoreJob.log.addListener(listener);
    }

    protected void removeListener(EventListener listener)
    {
        restoreJob.log.removeListener(listener);
    }

    @Override
    public void run()
    {
        // Registered before beforeRun so that failures raised anywhere below still reach the
        // listener.
        addListener(listener);

        try
        {
            beforeRun();
            client.setLogName("LogRestore");
            logStartRestoreMsg();
            executeJob();
        }
        catch (CloudOperationException e)
        {
            restoreJob.log.warn(e.getMessage());
            restoreJob.log.updateStatus(e.getMessage(), "", -1);
        }
        catch (Throwable t)
        {
            String excp = ExceptionUtil.getStackTrace(t);
            restoreJob.log.error(excp);
            restoreJob.log.updateStatus(excp, "", -1);
        }
        finally
        {
            // Runs on success and failure alike. The end log, end message and system-log end entry
            // are written before cleanup and before the listener is detached.
            endLog();
            printEndMessage();
            logEndRestoreMsg();
            cleanup();
            removeListener(listener);

            com.ixdaria.afc.io.IoCache.shared.clear();

            // Requests garbage collection three times and then finalization; both are hints that
            // the JVM may ignore.
            System.gc();
            System.gc();
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Throws unless the same client flag that checkMigration tests before calling this is set, so
     * it is reached normally only through that branch. The result comes from the client, which
     * writes problems to the job log passed in.
     */
    protected boolean checkLicense()
    {
        // license checking applies to CloudBacko only
        if (!client.isCloudBacko())
        {
            throw new RuntimeException("[RestoreFilesCmd.checkLicense] License checking is required for CloudBacko only.");
        }

        return client.checkLicense(restoreJob.log);
    }

    /**
     * Any Throwable from validateBackupSet is turned into false, with its message logged as an
     * error and shown as the status.
     */
    protected boolean validateSet()
    {
        BackupSet bs = restoreJob.request.getBackupSet();

        try
        {
            client.validateBackupSet(bs, restoreJob.request.getAccessInfo());
        }
        catch (Throwable t)
        {
            String msg = t.getMessage();
            restoreJob.log.error(msg);
            restoreJob.log.updateStatus(msg, "", -1);
            return false;
        }

        return true;
    }

    /**
     * Same pattern as validateSet, but using checkBackupSet; checkMigration calls it only for
     * server-managed clients.
     */
    private boolean checkPermissions()
    {
        BackupSet bs = restoreJob.request.getBackupSet();

        try
        {
            client.checkBackupSet(bs);
        }
        catch (Throwable t)
        {
            String msg = t.getMessage();
            restoreJob.log.error(msg);
            restoreJob.log.updateStatus(msg, "", -1);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and stop at the first failure: set validation, then either the license
     * or the permission check, then index migration. When the client flag tested first is set, the
     * license branch runs and the permission check is skipped even for a server-managed client.
     */
    protected boolean checkMigration()
    {
        if (!validateSet())
        {
            return false;
        }

        if (client.isCloudBacko())
        {
            if (!checkLicense())
            {
                return false;
            }
        }
        else if (client.isServerManaged())
        {
            if (!checkPermissions())
            {
                return false;
            }
        }

        // check that the index migration to database has completed
        if (!restoreJob.request.getProfile().getIndexInfo().isMigratedToDatabase())
        {
            String errMsg = Messages2.bundle.getMessage("REQUEST_INDEX_MIGRATE_TO_DATABASE", client.getLocale());
            restoreJob.log.error(errMsg);
            restoreJob.log.updateStatus(errMsg, "", -1);
            return false;
        }

        return true;
    }

    /**
     * Has three outcomes: a deleted set raises an alert and skips all checks, failed checks return
     * a blocked result, and passing checks return one that lets executeJob continue. The previous
     * job's status is reported only on the non-deleted path, before the checks run.
     */
    protected FlaggedPath prepare(BackupTypeInfo bkInfo)
    {
        if (isDeleted(bkInfo)) // check deleted flag
        {
            String errMsg = BackupDiagnosticThread.getDeletedMessage(client.getLocale(), bkInfo.getType());
            restoreJob.log.alert(errMsg);
            return new FlaggedPath(false, true, bkInfo.getType());
        }
        else
        {
            updatePreviousJobStatus();

            if (!checkMigration())
            {
                return new FlaggedPath(false, false, bkInfo.getType());
            }

            return new FlaggedPath(true, false, bkInfo.getType());
        }
    }

    /**
     * Receives the throwable from processJobs, or null when it finished normally, and forwards it
     * to restoreJob.finish.
     */
    protected void afterJob(Throwable e)
    {
        restoreJob.finish(e);
    }

    protected void beforeRestore()
    {
    }

    protected void afterRestore()
    {
    }

    /**
     * Runs the restore context itself as a Runnable on a daemon thread named RestoreOption, so the
     * thread cannot keep the JVM alive. It is stopped through restoreJob.shutdown in executeJob's
     * outermost finally.
     */
    protected void startOptionThread()
    {
        Thread runner = new Thread(restoreJob, "RestoreOption");
        runner.setDaemon(true);
        runner.start();
    }

    protected void stopOptionThread()
    {
        restoreJob.shutdown();
    }

    /**
     * Nested try/finally blocks undo each started step in reverse order: afterJob after
     * processJobs, stopMonitor after startMonitor, afterRestore after beforeRestore, and finally
     * stopping the option thread and closing shared resources. An early return still passes
     * through every finally that has already been entered.
     */
    public void executeJob()
        throws EntryFullException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        startOptionThread();

        try
        {
            beforeRestore();

            try
            {
                // The job logger is initialised for this backup set before initJob and before any
                // start-log output.
                RestoreJobLogger.initialize(client, restoreJob.request.getBackupSetId());

                initJob();

                startLog();

                restoreStatus = prepare(new BackupTypeInfo());

                // Returning here skips startMonitor, and therefore stopMonitor, because the
                // monitor's try block has not been entered yet; afterRestore and the outer cleanup
                // still run.
                if (!restoreStatus.canProceed) return;

                startMonitor();

                try
                {
                    ArrayList userRestoreSetList = restoreJob.request.getRestoreSetList();

                    // A single selected restore set is stored as restoreSetName, which restoreFile
                    // later uses when resolving target paths; with zero or several sets the field
                    // keeps its previous value.
                    if (userRestoreSetList.size() == 1)
                    {
                        restoreJob.restoreSetName = (String)userRestoreSetList.get(0);
                    }

                    RestoreLocation3 rl = restoreJob.getRestoreLocation();

                    // Conflict handling applies only to this set type, when the MAPI helper
                    // supports the request's version and the location is original or alternate. If
                    // every selected job is dropped, the method returns before afterJob runs.
                    if ("Microsoft Exchange Server".equals(restoreJob.request.getBackupSetType()) && com.ixdaria.afc.microsoft.exchange.mapi.MapiUtil.isSupported(restoreJob.request.getExchangeVersion()))
                    {
                        if (rl.isOriginal() || rl.isAlternate())
                        {
                            handleConflictedJobs();

                            if (restoreJob.request.getSelectedJobs().size() == 0) // all conflict jobs were skipped
                            {
                                return;
                            }
                        }
                    }

                    // Paths are normalised before printWorkingDir, so the logged working folder is
                    // the normalised one.
                    normalizeJobPaths();
                    printWorkingDir();
                    beforeJobs();

                    // process the restore jobs
                    if (restoreJob.jobList == null) throw new RuntimeException("[RestoreDestinationCmd.executeJob] RestoreJobListUtil is NULL");

                    // Holds the processing failure so the finally block can pass it to afterJob;
                    // rethrowing keeps the exception propagating to run.
                    Throwable ee = null;

                    try
                    {
                        processJobs(restoreJob.jobList);
                    }
                    catch (Throwable e)
                    {
                        ee = e;

                        throw e;
                    }
                    finally
                    {
                        afterJob(ee);
                    }
                }
                finally
                {
                    stopMonitor();
                }
            }
            finally
            {
                afterRestore();
            }
        }
        finally
        {
            stopOptionThread();

            // Gives the request back any include and exclude lists held by this command; a null
            // list leaves the request unchanged.
            if (includedFiles != null) restoreJob.request.resetIncludedFiles(includedFiles);

            if (excludedFiles != null) restoreJob.request.resetExcludedFiles(excludedFiles);

            // The temp database is closed before the writer; both close methods swallow their own
            // errors, so one failure does not skip the other.
            closeTempDb();
            closeRestoreWriter();
        }
    }

    /**
     * Default target path is the entry's own path. Overrides may remap it, and a null result makes
     * restoreFile return null, so the entry is skipped.
     */
    protected String getRestorePath(FileMetaInfo bf)
    {
        return bf.getPath();
    }

    /**
     * With this default, the relocation branch in restoreFile never runs; subclasses enable it by
     * overriding.
     */
    protected boolean needsRelocation(String logonUser, File outputFolder)
    {
        return false;
    }

    protected String getMappedPath(String outputFolder)
    {
        return null;
    }

    protected String getJobType()
    {
        return "Restore";
    }

    //return the action of the restore job
    protected String getAction()
    {
        return "restore";
    }

    //return the statistics type of the restore job
    protected StatisticsType getStatisticsType()
    {
        return restoreReport.getStatisticsType();
    }

    protected StatisticsScope getStatisticsScope()
    {
        return restoreReport.getStatisticsScope();
    }

    //return true if the restore location is original, otherwise false
    protected boolean isOriginalLocation()
    {
        return restoreJob.getRestoreLocation().isOriginal();
    }

    //return true if the restore location is raw, otherwise false
    protected boolean isRawLocation()
    {
        return restoreJob.getRestoreLocation().isRaw();
    }

    //return true if the restore location is archive, otherwise false
    protected boolean isArchiveLocation()
    {
        return restoreJob.getRestoreLocation().isArchive();
    }

    //return the output folder where the file should restore to
    protected String getRestoreFilesOutputDir(boolean isRestoreFiles, boolean isOutputFolder)
    {
        RestoreLocation3 rl = restoreJob.getRestoreLocation();

        if (rl.isArchive())
        {
            ArchiveOptions option = (ArchiveOptions)restoreJob.getRestoreLocation().getOption();
            return option.getTarget().getPath();
        }
        else if (rl.isAlternate() && rl.getPathMapper() instanceof AlternatePathMapper)
        {
            return "";
        }
        else if (isRestoreFiles || isOutputFolder)
        {
            String restoreDir = "";

            if (isOutputFolder)
            {
                restoreDir = restoreJob.getRestoreLocation().getPath();
            }

            // Reached with null only when isOutputFolder is set and the location has no path.
            if (restoreDir == null)
            {
                throw new RuntimeException("[RestoreFilesCmd.getRestoreFilesOutputDir] RestoreLocation path cannot be NULL.");
            }

            return restoreDir;
        }

        throw new RuntimeException("[RestoreFilesCmd.getRestoreFilesOutputDir] Unknown restore type.");
    }

    /**
     * Called from run's finally block after the end messages, so implementations run even when the
     * job failed.
     */
    protected abstract void cleanup();

    protected boolean isSelfRestore()
    {
        return restoreJob.request instanceof SelfRestoreRequest;
    }

    /**
     * Reads the set id, name and type, the destination, and the counters from restoreJob.stats.
     * Note that bsetType holds the set name and bsetTarget holds the set type. One Date is used
     * for every update, so the last-restore time and the formatted server time match.
     */
    protected void updateStatistics()
    {
        try
        {
            try
            {
                String bsetId = restoreJob.request.getBackupSetId();
                String bsetType = restoreJob.request.getBackupSetName();
                String bsetTarget = restoreJob.request.getBackupSetType();
                Date toResDate = new Date();
                String dest = restoreJob.request.getDestinationId();
                AbstractDestination dbi = restoreJob.request.getBackupSet().getDestinationSettings().getDestination(dest);
                String destName = dbi.getName();
                String destType = dbi.getDisplayType();

                long numRestored = restoreJob.stats.getFileCount();
                long restoredSize = restoreJob.stats.getDownloadedSize();
                BackupJobStatus jobStatus = getJobStatus().status;

                // The restored file count and downloaded size are recorded under the current
                // statistics type.
                restoreReport.updateRestoreCount(bsetId, bsetType, bsetTarget, restoreJob.jobId, numRestored, restoredSize, dest, destName, destType, getStatisticsType());

                // update job stats
                restoreReport.updateJobStats(bsetId, bsetType, bsetTarget, restoreJob.jobId, dest, destName, destType, restoredSize, restoredSize, getJobType());

                // update Date of Last Restore
                restoreReport.updateLastRestore(bsetId, bsetType, bsetTarget, restoreJob.jobId, toResDate.getTime(), jobStatus, dest, destName, destType, getStatisticsType(), getStatisticsScope());
                String serverTime = DateParser.format(toResDate);
                // The last-restore time is stored as the formatted server time string on the
                // destination.
                restoreReport.updateLastRestoreTime(serverTime, dbi);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (Throwable t)
            {
                throw t;
            }
        }
        finally
        {
        }
    }

    /**
     * A TreeMap keeps option keys sorted in the start log; the base class records no options.
     */
    protected Map getRestoreOptions()
    {
        Map restoreOpt = new TreeMap();
        return restoreOpt;
    }

    /**
     * Clears the status message, opens the log session and prints the start message, then checks
     * the set's client version, which may throw ClientVersionException. The start log is written
     * only for server-managed clients running a request that is not a SelfRestoreRequest.
     */
    protected void startLog() throws ClientVersionException
    {
        restoreJob.log.setMessage("");

        startLogSession();
        printStartMessage();
        checkClientVersion(restoreJob.request.getBackupSet().getClientVersion());

        // skip writing start and end log if it is self-restore
        if (client.isServerManaged() && !isSelfRestore())
        {
            logStart(); // write start log
        }
    }

    /**
     * Uses the same condition as startLog, so an end log is written only when a start log could
     * have been written.
     */
    protected void endLog()
    {
        // skip writing start and end log if it is self-restore
        if (client.isServerManaged() && !isSelfRestore())
        {
            logEnd(); // write end log
        }
    }

    protected void logStart()
    {
        String now = DateParser.now();
        String errMsg = Messages2.bundle.getMessage("LOG_START_RESTORE_FAILED_MSG", client.getLocale());

        AbstractCmd.writeStartLog(client, getAction(), restoreJob.request.getBackupSetId(), restoreJob.request.getDestinationId(), restoreJob.jobId, now, client.getAccount().getLoginName(), getRestoreOptions(), restoreJob.log, this, errMsg);
    }

    /**
     * Writes the end record with the status text, downloaded and restored sizes, and the file
     * count narrowed to int. Because run's finally calls this, any failure is logged as an error
     * with its reason and never rethrown.
     */
    protected void logEnd()
    {
        try
        {
            String now = DateParser.now();
            String status = getJobStatus().getStatusText();
            String errMsg = Messages2.bundle.getMessage("LOG_END_RESTORE_FAILED_MSG", client.getLocale());

            AbstractCmd.writeEndLog(client, getAction(), restoreJob.request.getBackupSetId(), restoreJob.request.getDestinationId(), restoreJob.jobId, now, client.getAccount().getLoginName(), status, restoreJob.stats.getDownloadedSize(), restoreJob.stats.getRestoredSize(), (int)restoreJob.stats.getFileCount(), restoreJob.log, this, errMsg);
        }
        catch (Throwable t)
        {
            String errMsg = Messages2.bundle.getMessage("LOG_END_RESTORE_FAILED_MSG", client.getLocale());

            LogMessage msg = new LogMessage(Messages2.bundle.getMessage("MSG_WITH_REASON", client.getLocale(), new Object[]{errMsg, t.getMessage()}), true, true);

            restoreJob.log.error(msg);
        }
    }

    /**
     * The start message goes to the info log and to the status line; the job details go to the
     * detail log.
     */
    protected void printStartMessage()
    {
        String message = getJobStartMessage();
        restoreJob.log.info(new LogMessage(message, true, false));
        restoreJob.log.detail(new LogMessage(getJobInfoMessage(), true, false));
        writeStartSummary(message);

        restoreJob.log.updateStatus(message, "", -1);
    }

    protected void writeStartSummary(String status)
    {
        // The start row of the CSV summary carries the status text with zero counters, because
        // nothing has been restored yet.
        SummaryCsvRow row = new SummaryCsvRow("start");
        row.setRow(status, 0L, 0L, 0L);
        row.setTotals(0L, 0L);

        restoreJob.log.info(new LogMessage(row, false, true));

        // The selection details follow the start summary row.
        printSelection();
    }

    /**
     * Statistics are printed before the status message. The severity depends on the status:
     * COMPLETED logs as info, COMPLETED_WITH_ERROR as error, and any other status as warning.
     * Progress is then set to 100.
     */
    protected void printEndMessage()
    {
        // update the statistics in restore job
        printStatistics();

        JobStatusInfo statusInfo = getJobStatus();
        String message = statusInfo.getMessage();

        if (statusInfo.status == BackupJobStatus.COMPLETED)
        {
            restoreJob.log.info(new LogMessage(message, true, false));
        }
        else if (statusInfo.status == BackupJobStatus.COMPLETED_WITH_ERROR)
        {
            restoreJob.log.error(new LogMessage(message, true, false));
        }
        else
        {
            restoreJob.log.warn(new LogMessage(message, true, false));
        }

        writeEndSummary(statusInfo);
        restoreJob.log.updateStatus(message, "", 100);
    }

    protected void writeEndSummary(JobStatusInfo statusInfo)
    {
        SummaryCsvRow row = new SummaryCsvRow("end");
        row.setRow(statusInfo.getStatusText(), 0L, 0L, 0L);
        row.setTotals(0L, 0L);

        restoreJob.log.info(new LogMessage(row, false, true));
    }

    /**
     * Writes one detail line each for the selected job, where ALL means restoring all, then for
     * the selected sources, the deselected sources, the filter and the option flags. Each list
     * line is emitted only when the list is non-empty. Example: sources /a and /b give "Selected
     * source: [/a][/b]".
     */
    protected void printSelection()
    {
        //write selection job/source to log
        StringBuilder msgSelection = new StringBuilder();
        ArrayList resSrc = restoreJob.request.getSelectedSources();
        ArrayList dResSrc = restoreJob.request.getDeselectedSources();
        FileFilterCache fileFilterCache = restoreJob.filter;
        RestoreLocation3 resOption = restoreJob.getRestoreLocation();

        msgSelection.append("Selected job: ");
        msgSelection.append(!restoreJob.isRestoreAll() ? restoreJob.request.getJobName() : "ALL");
        restoreJob.log.detail(new LogMessage(msgSelection.toString(), true, false));

        if (resSrc.size() > 0)
        {
            StringBuilder msgSrc = new StringBuilder();
            msgSrc.append("Selected source: ");

            Iterator iter = resSrc.iterator();
            while (iter.hasNext())
            {
                FileNode src = (FileNode)iter.next();
                msgSrc.append("[" + src.getPath() + "]");
            }
            restoreJob.log.detail(new LogMessage(msgSrc.toString(), true, false));
        }

        if (dResSrc.size() > 0)
        {
            StringBuilder msgDeSrc = new StringBuilder();
            msgDeSrc.append("Deselected source: ");
            Iterator iter = dResSrc.iterator();
            while (iter.hasNext())
            {
                FileNode src = (FileNode)iter.next();
                msgDeSrc.append("[" + src.getPath() + "]");
            }

            restoreJob.log.detail(new LogMessage(msgDeSrc.toString(), true, false));
        }

        if (fileFilterCache != null)
        {
            StringBuilder msgFilters = new StringBuilder();
            msgFilters.append("Filter: ");
            msgFilters.append(fileFilterCache);
            restoreJob.log.detail(new LogMessage(msgFilters.toString(), true, false));
        }

        // The Info line is written only when a restore location exists, and it ends with the
        // location's own text form.
        if (resOption != null)
        {
            StringBuilder msgInfo = new StringBuilder();
            msgInfo.append("Info: [");
            msgInfo.append("followLink=" + restoreJob.followLink);
            msgInfo.append(" marshalTargetPath=" + restoreJob.marshalTargetPath);
            msgInfo.append(" deleteForSync=" + restoreJob.deleteForSync);
            msgInfo.append(" skipFaultKey=" + restoreJob.skipFaultKey);
            msgInfo.append(" verifyDeltaFileChecksum=" + restoreJob.verifyDeltaFileChecksum);
            msgInfo.append(" ignoreSegmentInfoCorruptedData=" + restoreJob.ignoreSegmentInfoCorruptedData);
            msgInfo.append(" restorePermission=" + restoreJob.restorePermission);
            msgInfo.append(" ");
            msgInfo.append(restoreJob.getRestoreLocation());
            msgInfo.append("]");
            restoreJob.log.detail(new LogMessage(msgInfo.toString(), true, false));
        }
    }

    //for sub class to override
    protected abstract RestoreFileSet createRestoreFileSet(RestoreEntry fh, File targetFile, String mappedPath, ArchiveWriter global, ArchiveWriter report) throws IOException;

    protected void beforeRun()
    {
    }

    protected void startMonitor()
    {
        jobRunner.start();
    }

    protected void stopMonitor()
    {
        jobRunner.waitForCompletion();
    }

    /**
     * A set counts as deleted only when isBackupSetDeleted reports it and deletion checking
     * applies to its type.
     */
    protected boolean isDeleted(BackupTypeInfo bkInfo)
    {
        return isBackupSetDeleted(jobRunner, bkInfo) && isDeletionChecked(bkInfo.getType());
    }

    protected boolean isDeletionChecked(String reportPath)
    {
        // Returns false only for the type string CDP, so a set of that type is never treated as
        // deleted.
        return !"CDP".equals(reportPath);
    }

    private String getPermissionDebugDir()
    {
        // Permission debug files are kept under the request's temp path in a
        // debug-restorePermission folder.
        return this.restoreJob.request.getTempPath() + File.separator + "debug-restorePermission";
    }

    protected void clearStagingFolder()
    {
        deleteFolder(this.restoreJob.request.getStagingFolder());
    }

    /**
     * Deletes the whole tree, with a callback bound to this command.
     */
    protected void deleteFolder(File dsbRestoreFolder)
    {
        FileUtil.deleteTree(dsbRestoreFolder, new FileDeleteCallback(this));
    }

    //for sub class to override
    protected void handleConflictedJobs()
    {
    }

    /**
     * Prefix match against every skipped path; an empty list always returns false.
     */
    private boolean isSkipped(String pathId)
    {
        for (String path : (ArrayList<String>) skippedPaths)
        {
            if (pathId.startsWith(path)) return true;
        }

        return false;
    }

    private void updatePreviousJobStatus()
    {
        // Returns without reporting unless a previous job name and at least one previous job file
        // are known.
        if (previousJobName == null || previousJobName.length() <= 0 || previousJobFiles == null || previousJobFiles.size() <= 0) return;

        try
        {
            restoreReport.setPreviousJobStatus(restoreJob.request.getBackupSetId(), previousJobName, previousJobFiles, getStatisticsType(), getStatisticsScope());
        }
        catch (IOException e)
        {
            String msg = Messages2.bundle.getMessage("FAILED_TO_SET_PREVIOUS_RESTORE_JOB_STATUS", client.getLocale(), new Object[]{e.getMessage()});
            client.getSystemLog().error("RestoreFilesCmd.executeJob", "Report", msg);
        }
    }

    /**
     * A failed cloud access check only adds a warning, with a pointer to the set settings and the
     * destination name; the restore continues.
     */
    private void validateDestination(AbstractDestination destination)
    {
        try
        {
            destination.validateCloudAccessInfo(client.getLocale());
        }
        catch (BackupException2 e)
        {
            restoreJob.log.warn(
                new StringBuilder(e.getMessage()).append(' ').append(Messages2.bundle.getMessage("VISIT_BSET_SETTINGS_PAGE", client.getLocale())).append(' ').append(Messages2.bundle.getMessage("SOURCE_TOKEN", client.getLocale(), new Object[]{destination.getName()}))
            );
        }
    }

    private void validateCloudFileSource(BackupSet backupSet)
    {
        // Only "Cloud File" sets with a cloud file destination are checked, and a failure is again
        // only a warning that names the backup set.
        if (!"Cloud File".equals(backupSet.getType())) return;

        AbstractDestination destination = backupSet.getCloudFileDestination();

        if (destination == null) return;

        try
        {
            destination.validateCloudAccessInfo(client.getLocale());
        }
        catch (BackupException2 e)
        {
            restoreJob.log.warn(
                new StringBuilder(e.getMessage()).append(' ').append(Messages2.bundle.getMessage("VISIT_BSET_SETTINGS_PAGE", client.getLocale())).append(' ').append(Messages2.bundle.getMessage("DESTINATION_TOKEN", client.getLocale(), new Object[]{backupSet.getName()}))
            );
        }
    }

    /**
     * Logs the start line to the system log first, then validates the destination and the cloud
     * file source, so validation warnings appear after it. The arguments are passed so that the
     * callee's type parameter receives the set name and its bsetType parameter the set type.
     */
    protected void logStartRestoreMsg()
    {
        String type = getJobType();

        String bsetId = restoreJob.request.getBackupSetId();
        String bsetType = restoreJob.request.getBackupSetName();
        String bsetTarget = restoreJob.request.getBackupSetType();
        String dest = restoreJob.request.getDestinationId();
        BackupSet backupSet = restoreJob.request.getBackupSet();
        AbstractDestination dbi = backupSet.getDestinationSettings().getDestination(dest);
        String destName = dbi.getName();

        String startRestoreMsg = getRestoreStartMsg(bsetType, bsetId, bsetTarget, destName, dest);
        client.getSystemLog().info("RestoreFileCmd.logStartRestoreMsg", type, startRestoreMsg);

        validateDestination(dbi);
        validateCloudFileSource(backupSet);
    }

    // for sub classes to override
    protected String getRestoreStartMsg(String type, String setId, String bsetType, String dest, String destId)
    {
        if ("Cloud File".equals(bsetType))
        {
            return getCloudFileRestoreStartMsg(type, setId, dest, destId);
        }
        else if ("Office 365 Exchange Online".equals(bsetType))
        {
            return getOffice365ExchangeOnlineRestoreStartMsg(type, setId, dest, destId);
        }

        return getFileRestoreStartMsg(type, setId, dest, destId);
    }

    //for Cloud File backup sets
    private String getCloudFileRestoreStartMsg(String type, String setId, String dest, String destId)
    {
        RestoreLocation3 res = restoreJob.getRestoreLocation();
        String fileType = CloudManager.toDisplayPath(restoreJob.getBackupSource().getCloudFileSourceType(), res.getPath());

        if (res.isRaw())
        {
            return Messages2.bundle.getMessage("RESTORE_START_RAW", client.getLocale(), new Object[]{type, setId, dest, destId, fileType});
        }
        else if (res.isAlternate())
        {
            return Messages2.bundle.getMessage("RESTORE_START_ALT", client.getLocale(), new Object[]{type, setId, dest, destId, fileType});
        }
        else if (res.isOriginal())
        {
            return Messages2.bundle.getMessage("RESTORE_START_ORI", client.getLocale(), new Object[]{type, setId, dest, destId, Messages2.bundle.getMessage("LOCATION").toLowerCase()});
        }
        throw new RuntimeException("[RestoreFileCmd.getCloudFileRestoreStartMsg] Unknown restore type.");
    }

    //Office 365 Backup
    private String getOffice365ExchangeOnlineRestoreStartMsg(String type, String setId, String dest, String destId)
    {
        RestoreLocation3 res = restoreJob.getRestoreLocation();

        if (res.isRaw())
        {
            return Messages2.bundle.getMessage("RESTORE_START_RAW", client.getLocale(), new Object[]{type, setId, dest, destId, MailItemFile.getDisplayPath(res.getPath(), "", client.getLocale())});
        }
        else if (res.isAlternate())
        {
            return Messages2.bundle.getMessage("RESTORE_START_ALT", client.getLocale(), new Object[]{type, setId, dest, destId, MailItemFile.getDisplayPath(res.getPath(), "", client.getLocale())});
        }
        else if (res.isOriginal())
        {
            return Messages2.bundle.getMessage("RESTORE_START_ORI", client.getLocale(), new Object[]{type, setId, dest, destId, Messages2.bundle.getMessage("LOCATION").toLowerCase()});
        }
        else if (res.isArchive())
        {
            return Messages2.bundle.getMessage("RESTORE_START_ARCHIVE", client.getLocale(), new Object[]{type, setId, dest, destId, Messages2.bundle.getMessage("LOCATION").toLowerCase()});
        }

        throw new RuntimeException("[RestoreFileCmd.getOffice365ExchangeOnlineRestoreStartMsg] Unknown restore type.");
    }

    //for other backup set types
    private String getFileRestoreStartMsg(String type, String setId, String dest, String destId)
    {
        RestoreLocation3 res = restoreJob.getRestoreLocation();

        if (res.isAlternate() || res.isRaw()) // print restore location and restore options of alternate restore
        {
            return Messages2.bundle.getMessage("RESTORE_START_ALT_LOCATION", client.getLocale(), new Object[]{type, setId, dest, destId, res.getPath(), SizeFormatter.toText(restoreJob.restorePermission), SizeFormatter.toText(restoreJob.deleteForSync), SizeFormatter.toText(restoreJob.followLink), SizeFormatter.toText(restoreJob.marshalTargetPath)});
        }
        else if (res.isOriginal()) // print restore options of original restore
        {
            return Messages2.bundle.getMessage("RESTORE_START_ORI_LOCATION", client.getLocale(), new Object[]{type, setId, dest, destId, SizeFormatter.toText(restoreJob.restorePermission), SizeFormatter.toText(restoreJob.deleteForSync), SizeFormatter.toText(restoreJob.followLink), SizeFormatter.toText(restoreJob.marshalTargetPath)});
        }

        throw new RuntimeException("[RestoreFileCmd.getFileRestoreStartMsg] Unknown restore type.");
    }

    /**
     * Maps the status to the system log level in the same way as printEndMessage; only the
     * completed-with-error message includes errorSummary.
     */
    protected void logEndRestoreMsg()
    {
        String type = getJobType();
        String setId = restoreJob.request.getBackupSetId();
        String bsetType = restoreJob.request.getBackupSetName();
        String dest = restoreJob.request.getDestinationId();
        String destName = restoreJob.request.getBackupSet().getDestinationSettings().getDestination(dest).getName();

        String msg;
        JobStatusInfo statusInfo = getJobStatus();
        BackupJobStatus status = statusInfo.status;

        if (status == BackupJobStatus.COMPLETED)
        {
            msg = Messages2.bundle.getMessage("RESTORE_END_SUCCESSFUL", client.getLocale(), new Object[]{bsetType, setId, destName, dest});
            client.getSystemLog().info("RestoreFileCmd.logEndRestoreMsg", type, msg);
        }
        else if (status == BackupJobStatus.COMPLETED_WITH_ERROR)
        {
            msg = Messages2.bundle.getMessage("RESTORE_END_WITH_ERROR", client.getLocale(), new Object[]{bsetType, setId, destName, dest, errorSummary});
            client.getSystemLog().error("RestoreFileCmd.logEndRestoreMsg", type, msg);
        }
        else
        {
            msg = Messages2.bundle.getMessage("RESTORE_END_WITH_WARNING", client.getLocale(), new Object[]{bsetType, setId, destName, dest});
            client.getSystemLog().warn("RestoreFileCmd.logEndRestoreMsg", type, msg);
        }
    }

    /**
     * Clears the progress text only when a log is attached.
     */
    @Override
    public void onCancel()
    {
        if (restoreJob.log != null)
        {
            restoreJob.log.setProgress("");
        }
    }

    @Override
    protected void onTimeUpdate(long timestamp)
    {
        if (restoreJob.log != null)
        {
            restoreJob.log.setTime(timestamp);
        }
    }

    @Override
    protected void logProgress()
    {
        if (restoreJob.log != null)
        {
            restoreJob.log.detail(getProgressMessage());
        }
    }

    @Override
    protected void logTimeChange()
    {
        // Logs only when time checking is enabled and a log exists; a null message means there is
        // nothing to report.
        if (timeCheckEnabled && restoreJob.log != null)
        {
            String alteredTime = getTimeChangeMessage(restoreJob.request.getWorkingDir());

            if (alteredTime != null)
            {
                restoreJob.log.detail(alteredTime);
            }
        }
    }

    @Override
    protected void onStop()
    {
        // A null writer means nothing has been submitted yet, so there is nothing to stop.
        if (restoreWriter != null)
        {
            restoreWriter.stop();
        }
    }

    protected void normalizeJobPaths()
    {
        normalizePaths(restoreJob);
    }

    /**
     * The working directory is always normalised. The location path is normalised only for "FILE"
     * sets with a location and a non-empty path.
     */
    protected void normalizePaths(RestoreContext restoreJob)
    {
        String newWorkingDirPath = normalizePath(restoreJob.request.getWorkingDir());

        restoreJob.request.setWorkingDir(newWorkingDirPath);

        if ("FILE".equals(restoreJob.request.getBackupSetType()))
        {
            RestoreLocation3 resLoc = restoreJob.getRestoreLocation();

            if (resLoc != null)
            {
                String resLocPath = resLoc.getPath();

                if (resLocPath != null && !"".equals(resLocPath))
                {
                    String newResLocPath = normalizePath(resLocPath);
                    resLoc.setPath(newResLocPath);
                }
            }
        }
    }

    /**
     * Opens restoresqlite.tmp in the request's temp folder once and reuses it until closeTempDb,
     * after which a new call would reopen it.
     */
    private BackupDestination getTempDb()
    {
        if (tempDb == null)
        {
            tempDb = CacheFileFactory.open(new File(restoreJob.request.getTempFolder(), "restoresqlite.tmp"));
        }

        return tempDb;
    }

    private void closeTempDb()
    {
        // Close errors are printed and swallowed, so executeJob's finally still reaches
        // closeRestoreWriter.
        try
        {
            if (tempDb != null)
            {
                tempDb.close();
                tempDb = null;
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Built once per command; restoreFile and restoreEntries read its flags, such as supportV2 and
     * the restore folder.
     */
    private ServerCheckState getServerCheckState()
    {
        if (restoreFlags == null)
        {
            restoreFlags = new ServerCheckState(this);
        }

        return restoreFlags;
    }

    //for sub class to override
    protected abstract void processJobs(RestoreJobList restoreJobList)
        throws EntryFullException, CloudOperationException, IOException, IllegalAccessException, InstantiationException, InterruptedException, SQLException;

    /**
     * Walks the iterator, submits each file immediately and each new directory once, then flushes
     * the writer. After that it runs the submitted hook, the delete sync and a second pass over
     * the recorded directories, and finally clears the staging folder for qualifying set types.
     * The temporary directory table is dropped on every exit path.
     */
    protected void restoreEntries(RestoreJobList jobUtil, FileIterator iter)
        throws EntryFullException, CloudOperationException, IOException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        // Temporary table of directory entries, used both to remove duplicate directories and to
        // replay them in restoreFolders.
        TemporaryTable folderTable = getTempDb().createTable(RestoreFileEntry.class, true, 0);

        try
        {
            String resType = restoreJob.request.getBackupSetType();
            RestoreWriter resWriter = getRestoreWriter();

            // Cancelling stops submitting new entries, but the flush, delete sync and folder pass
            // below still run.
            while (iter.hasMore() && !isCancelled())
            {
                BackupFile entry = (BackupFile)iter.nextEntry();

                try
                {
                    // A directory is submitted with isDirectory=true and recorded only the first
                    // time it appears in the table, so a repeated directory is submitted once;
                    // files are submitted every time.
                    if (entry.isDir())
                    {
                        RestoreFileEntry tblRFE = new RestoreFileEntry(entry);
                        if (folderTable.find(tblRFE) == null)
                        {
                            submitEntry(resWriter, entry, true);
                            folderTable.insert(tblRFE);
                        }
                    }
                    else
                    {
                        submitFile(resWriter, entry);
                    }

                    // Called after the entry has been handed to the writer, not after it has been
                    // written.
                    onEntryRestored(entry);
                }
                catch (CloudOperationException cloudOptEx)
                {

                }
                catch (Throwable t)
                {
                    String msg = ExceptionUtil.getStackTrace(t, true);
                    restoreJob.log.error(msg);
                    restoreJob.log.updateStatus(msg, "", -1);
                }
            }

            // Called after the last submission and before the delete sync and the directory pass
            // below.
            resWriter.flush();
            afterFilesSubmitted();
            beforeDeleteSync();
            deleteExtraFiles(jobUtil); // delete extra files and directory for delete sync.

            // restore the directories after all files and sub-directories have been restored
            restoreFolders(resWriter, folderTable);

            // Because && binds tighter than ||, the "EWS" protocol test applies only to the two
            // mail set types; the other listed types qualify by type alone. Example: a "MySQL" set
            // clears the staging folder whenever supportV2 is set.
            if (getServerCheckState().supportV2 && ("Cloud File".equals(resType) || "Microsoft Exchange Server".equals(resType) || ("Microsoft Exchange Mail".equals(resType) || "Microsoft Exchange Mail (MAPI)".equals(resType)) && "EWS".equals(restoreJob.request.getExchangeProtocol()) || "MySQL".equals(resType) || "MariaDB".equals(resType) || "Office 365 Exchange Online".equals(resType) || "PostgreSQL".equals(resType) || "ShadowProtect Bare Metal".equals(resType) || "Linux Bare Metal".equals(resType)))
            {
                clearStagingFolder();
            }
        }
        finally
        {
            if (folderTable != null)
            {
                folderTable.drop();
            }
        }
    }

    /**
     * A null RestoreFileSet, meaning a skipped or unmapped entry, results in no submission.
     */
    protected void submitEntry(RestoreWriter resWriter, BackupFile entry, boolean isDirectory)
        throws EntryFullException, CloudOperationException, IOException, InterruptedException, SQLException
    {
        RestoreFileSet resFileSet = restoreFile(entry, isDirectory);

        if (resFileSet != null)
        {
            resWriter.submit(new PrimaryTaskHandle(new FileNode(entry), resFileSet));
        }
    }

    /**
     * Files are wrapped in a SecondaryTaskHandle, while directories go through submitEntry as a
     * PrimaryTaskHandle.
     */
    protected void submitFile(RestoreWriter resWriter, BackupFile fileSys)
        throws IOException
    {
        FileNode node = new FileNode(fileSys);
        resWriter.submit(new SecondaryTaskHandle(node, restoreFile(node, false)));
    }

    // restore the directories after all files and sub-directories have been restored
    protected void restoreFolders(RestoreWriter resWriter, TemporaryTable tblRFE)
        throws EntryFullException, CloudOperationException, IOException, InterruptedException, SQLException
    {
        RowCursor rfeIter = tblRFE.openIterator();

        try
        {
            while (rfeIter.hasNext())
            {
                if (restoreJob.isStopped())
                {
                    return;
                }

                RestoreFileEntry rfe = (RestoreFileEntry)rfeIter.next();
                submitEntry(resWriter, new FileNode(rfe), false);
            }
        }
        finally
        {
            rfeIter.close();
        }
    }

    /**
     * Resolves the target path through getRestorePath, which subclasses may override, then
     * delegates.
     */
    public RestoreFileSet restoreFile(BackupFile fh, boolean isDirectory)
        throws IOException
    {
        return restoreFile(fh, getRestorePath(fh), isDirectory);
    }

    /**
     * Maps one backup entry to a target File and then builds its RestoreFileSet through the
     * subclass. It returns null when the entry is under a skipped path, has no restore path,
     * cannot be mapped, or hits one of the unavailable-mailbox or database errors. Whatever the
     * outcome, the finally block deletes every writer held in blockDbMap.
     */
    protected RestoreFileSet restoreFile(BackupFile fh, String resPath, boolean isDirectory)
        throws IOException
    {
        // The request is validated again on every entry.
        restoreJob.request.validate();

        String restoreType = restoreJob.request.getBackupSetType();
        // Both archive writers stay null here and are passed to createRestoreFileSet as null.
        ArchiveWriter destArchiveWriter = null;
        ArchiveWriter reportArchiveWriter = null;

        // Local copies of the ServerCheckState flags; restoreFolder may be replaced below without
        // changing the shared state.
        ServerCheckState check = getServerCheckState();
        boolean cFS = check.mapCloudFilePath;
        boolean OS = check.restoreOsAttributes;
        boolean supportV2 = check.supportV2;
        String restoreFolder = check.restoreFolder;

        // Entries under a skipped prefix are rejected before any file system work.
        if (isSkipped(fh.getPath())) return null;

        // write the file permission to a debug file
        if (DebugFlags.enabled)
        {
            if (fh.hasPermission())
            {
                String tmpPath = RestoreFileSet.resolvePath(fh.getPath(), "", getPermissionDebugDir());
                String tmpDirPath = FileUtil.getParent(tmpPath);
                File tmpDir = new File(tmpDirPath);
                FileUtil.mkdirs(tmpDir);

                String permissionDebugFilePath = tmpPath + ".perms";

                File permissionDebugFile = new File(permissionDebugFilePath);

                if (permissionDebugFile.exists())
                {
                    permissionDebugFile.delete();
                }

                BufferedWriter fileWriter = null;

                try
                {
                    fileWriter = new BufferedWriter(new FileWriter(permissionDebugFile));
                    fileWriter.write("Path =" + fh.getPath() + " Permission =" + fh.getPermission() + " Type =" + fh.getType());
                }
                catch (IOException e)
                {
                    System.out.println("Cannot create debug file \"" + permissionDebugFile.getAbsolutePath() + "\"");
                }
                finally
                {
                    if (fileWriter != null)
                    {
                        fileWriter.close();
                    }
                }
            }
        }

        if (debugEnabled)
        {
            System.out.println("[RestoreFilesCmd.restoreFiles]" + fh.getPath());
        }

        try
        {
            if (resPath == null)
            {
                return null;
            }

            // revert to the original path of the cloud file source
            if ("Cloud File".equals(restoreType) && cFS)
            {
                resPath = CloudManager.toSourcePath(restoreJob.getBackupSource().getCloudFileSourceType(), resPath);
            }

            File resFile = null;

            // For the two mail set types over a protocol other than "EWS", the target folder is
            // the working directory plus the mail folder name, created if missing. Only the MAPI
            // type sets resFile, to the entry name in that folder; for the other mail type resFile
            // stays null, so the method returns null at the check below.
            if (("Microsoft Exchange Mail".equals(restoreType) || "Microsoft Exchange Mail (MAPI)".equals(restoreType)) && !"EWS".equals(restoreJob.request.getExchangeProtocol()))
            {
                File destDir = new File(restoreJob.request.getWorkingDir(), restoreJob.request.getMailFolderName());
                if (!destDir.exists())
                {
                    FileUtil.createDirectory(destDir, true);
                }

                restoreFolder = destDir.getAbsolutePath();

                if ("Microsoft Exchange Mail (MAPI)".equals(restoreType))
                {
                    String fileName = fh.getName();
                    resFile = new File(restoreFolder, fileName);
                }
            }
            // cross server restore
            else if ("Microsoft Exchange Server".equals(restoreType) || "Microsoft SQL Server".equals(restoreType) || "MySQL".equals(restoreType) || "MariaDB".equals(restoreType) || "PostgreSQL".equals(restoreType) || "ShadowProtect Bare Metal".equals(restoreType) || "Linux Bare Metal".equals(restoreType))
            {
                if (supportV2)
                {
                    File destDir = restoreJob.request.getTempFolder();
                    if (!destDir.exists()) FileUtil.createDirectory(destDir, true);
                    restoreFolder = destDir.getAbsolutePath();
                    restoreJob.restoreSetName = "";
                }
            }
            else if (("Cloud File".equals(restoreType) || "Office 365 Exchange Online".equals(restoreType)) || (("Microsoft Exchange Mail".equals(restoreType) || "Microsoft Exchange Mail (MAPI)".equals(restoreType)) && "EWS".equals(restoreJob.request.getExchangeProtocol())))
            {
                File destDir = restoreJob.request.getTempFolder();
                if (!destDir.exists()) FileUtil.createDirectory(destDir, true);
            }

            // Runs for every type except the mail types over a non-"EWS" protocol. On Windows the
            // long-path form is used. An empty restore folder combined with a non-empty resPath
            // that differs from the entry path means an alternate path that is taken as is.
            // Example: entry /a/x with resPath D:/alt/x becomes new File(D:/alt/x); otherwise
            // resolveFile combines the path, set name and folder.
            if (!("Microsoft Exchange Mail".equals(restoreType) || "Microsoft Exchange Mail (MAPI)".equals(restoreType)) || "EWS".equals(restoreJob.request.getExchangeProtocol()))
            {
                String tmpPath = resPath;
                if (SystemInfo.isWindows)
                {
                    tmpPath = FileUtil.toLongPath(resPath);
                }

                if ("".equals(restoreFolder) && !"".equals(resPath) && !fh.getPath().equals(resPath)) //alternate path that don't map to original path
                {
                    resFile = new File(tmpPath);
                }
                else
                {
                    resFile = RestoreFileSet.resolveFile(tmpPath, restoreJob.restoreSetName, restoreFolder);
                }
            }

            if (resFile == null)
            {
                return null;
            }
            String resFileName = resFile.getAbsolutePath();

            // When an override asks for relocation, the file is placed by name directly inside
            // restoreFolder, and the name passed on comes from getMappedPath.
            if (needsRelocation(restoreJob.session.getLogonUser(), resFile))
            {
                resFile = new File(restoreFolder, resFile.getName());
                resFileName = getMappedPath(restoreFolder);
            }

            // For "FILE" sets with restoreOsAttributes, OS attributes are restored at the target
            // path before the file set is built.
            if ("FILE".equals(restoreType) && OS)
            {
                EfsHelper.restoreAttributes(environment, restoreJob.request.getBackupSet(), resFile.getPath(), restoreJob.log);
            }

            return createRestoreFileSet(RestoreHelper.createEntry(restoreJob.request, new FileNode(fh), isDirectory), resFile, resFileName, destArchiveWriter, reportArchiveWriter);
        }
        catch (Exception e)
        {
            if (e instanceof com.ixdaria.afc.microsoft.exchange.mapi.MailboxNotAvailableException)
            {
                String errMsg = Messages2.bundle.getMessage("MAIL_MAILBOX_NOT_AVAILABLE", client.getLocale()) + " - " + e.getMessage();
                skippedPaths.add(fh.getPath());
                restoreJob.log.error(errMsg);
                restoreJob.log.updateStatus(errMsg, "", -1);
                return null;
            }
            else if (e instanceof com.ixdaria.afc.microsoft.exchange.mapi.MapiFailureException)
            {
                throw e;
            }
            else if (e instanceof com.ixdaria.afc.microsoft.exchange.mapi.DatabaseNotActiveException)
            {
                String errMsg = Messages2.bundle.getMessage("DATABASE_NOT_ACTIVE", client.getLocale(), new Object[]{e.getMessage(), SystemInfo.getHostName()});
                skippedPaths.add(fh.getPath());
                restoreJob.log.error(errMsg);
                restoreJob.log.updateStatus(errMsg, "", -1);
                return null;
            }
            else if (e instanceof com.ixdaria.afc.microsoft.exchange.mapi.PublicFolderNotActiveException)
            {
                String errMsg = Messages2.bundle.getMessage("PUBLIC_FOLDER_NOT_ACTIVE", client.getLocale(), new Object[]{e.getMessage(), SystemInfo.getHostName()});
                skippedPaths.add(fh.getPath());
                restoreJob.log.error(errMsg);
                restoreJob.log.updateStatus(errMsg, "", -1);
                return null;
            }
            else if (e instanceof com.ixdaria.afc.microsoft.exchange.mapi.DatabaseNotAvailableException)
            {
                String errMsg = Messages2.bundle.getMessage("RESTORE_DATABASE_NOT_AVAILABLE", client.getLocale(), new Object[]{e.getMessage()});
                skippedPaths.add(fh.getPath());
                restoreJob.log.warn(errMsg);
                restoreJob.log.updateStatus(errMsg, "", -1);
                return null;
            }
            else
            {
                RestoreFileSet.handleError(e);
                throw e;
            }
        }
        finally
        {
            for (Iterator iter = blockDbMap.values().iterator(); iter.hasNext(); )
            {
                ArchiveWriter blockDb = (ArchiveWriter)iter.next();
                try
                {
                    blockDb.delete(); // remove the temporary BlockDB
                }
                catch (BlockDbException e)
                {
                    String msg = "[RestoreFilesCmd.restoreFiles] Failed to remove BlockDB for delete sync " + e.getMessage();
                    restoreJob.log.warn(msg);
                }
            }
        }
    }

    /**
     * Runs only when deleteForSync is set, the set type is "FILE" and the location is original; an
     * alternate location only logs that the step was skipped. A missing restore item table throws.
     */
    public void deleteExtraFiles(RestoreJobList restoreJobList)
        throws IllegalAccessException, InstantiationException
    {
        //delete sync only for restore job in restore file type
        if (!this.restoreJob.deleteForSync) return;

        if (!"FILE".equals(this.restoreJob.request.getBackupSetType())) return;

        if (!this.restoreJob.getRestoreLocation().isOriginal())
        {
            String errMsg = "Skip delete extra files for alternate restore";
            this.restoreJob.log.info(errMsg);
            this.restoreJob.log.updateStatus(errMsg, "", -1);
            return;
        }

        RestoreItemUtil tblUtil2Restore = restoreJobList.getRestoreItems();

        if (tblUtil2Restore == null)
        {
            throw new RuntimeException("Failed to run delete extra file. Error = tblUtil2Restore cannot be null");
        }

        RowCursor iter = tblUtil2Restore.openIterator();

        try
        {
            // For each selected entry with a non-empty path and a parent, it looks up the parent's
            // id and checks for a directory row with that parent id and the entry's name. Example:
            // selected /data/docs with parent /data is found when the table holds the key (id of
            // /data, "docs", true), and then /data/docs is swept. A negative parent id is treated
            // as not found.
            while (iter.hasNext())
            {
                SelectedEntry resSrcEntry = (SelectedEntry)iter.next();

                String resSrcEntryPath = resSrcEntry.getPath();
                if ("".equals(resSrcEntryPath))
                {
                    continue;
                }

                // if path is empty or null nothing to delete
                String resSrcParentPath = FileUtil.getParent(resSrcEntry.getPath());
                if (resSrcParentPath == null || resSrcParentPath.length() == 0) continue;

                // look up the parent path id of selected entry
                long parentPathId = tblUtil2Restore.findPathId(resSrcParentPath, null);

                PathKey key = new PathKey(parentPathId, FileUtil.getName(resSrcEntry.getPath()), true);

                // delete the unselected extra files if parent path is selected entry and the selected
                // entry is a directory
                if (parentPathId >= 0 && tblUtil2Restore.find(key) != null)
                {
                    deleteUnselectedFiles(tblUtil2Restore, resSrcEntry);
                }
            }
        }
        finally
        {
            iter.close();
        }
    }

    /**
     * Goes through every child returned by the walker for the selected path and skips directories.
     * Each file with no row keyed by the selected entry's id and the file's name is logged and
     * deleted. Example: the table holds report.txt, the disk holds report.txt and old.txt, so only
     * old.txt is deleted. A failed delete is logged as an error and the walk continues.
     */
    private void deleteUnselectedFiles(RestoreItemUtil tblUtil2Restore, SelectedEntry selectedEntry)
    {
        if (tblUtil2Restore == null)
        {
            return;
        }

        String selectedPath = selectedEntry.getPath();
        long selectedId = selectedEntry.getId();

        // list the files in selected path
        FileWalker walker = FileWalker.open(selectedPath);

        try
        {
            while (walker.hasNext())
            {
                ChildFile childFile = (ChildFile)walker.next();

                // just ignore directories if any
                if (childFile.isDirectory()) continue;

                // Directories were skipped above, so the directory flag in this key is always
                // false.
                PathKey key = new PathKey(selectedId, childFile.getName(), childFile.isDirectory());

                if (tblUtil2Restore.find(key) == null)
                {
                    File file2Delete = new File(childFile.getPath());
                    String deleteMsg = Messages2.bundle.getMessage("DELETED_EXTRA_FILE", restoreJob.getClient().getLocale(), new Object[]{file2Delete.getAbsolutePath()});
                    restoreJob.log.info(deleteMsg);
                    restoreJob.log.updateStatus(deleteMsg, "", -1);

                    if (!FileUtil.delete(file2Delete))
                    {
                        String file2DeleteFailedMsg = Messages2.bundle.getMessage("SPACE3UP_DELETE_PROFILE_FAILED", restoreJob.getClient().getLocale(), new Object[]{file2Delete.getAbsolutePath()});
                        restoreJob.log.error(file2DeleteFailedMsg);
                    }
                }
            }
        }
        finally
        {
            walker.close();
        }
    }

    //for sub class to override
    protected void beforeDeleteSync()
    {
    }

    protected void onEntryRestored(BackupFile fh)
    {
    }

    //for sub class to override
    protected void afterFilesSubmitted()
    {

    }

    /**
     * Logs and shows the set and source names with the working folder. Any problem found by
     * checkWorkingDir is logged as an error and does not stop the restore.
     */
    protected void printWorkingDir()
    {
        String statsId = restoreJob.request.getWorkingDir();
        BackupSet bs = restoreJob.request.getBackupSet();
        AbstractDestination dbi = bs.getDestinationSettings().getDestination(restoreJob.request.getDestinationId());

        // Backup Set 'backup set name' - 'source display name' Using working folder : 'backup set cache'
        String workingFolderMsg = Messages2.bundle.getMessage("BACKUP_SET", client.getLocale()) + " " + RestoreDrillBase.getDisplayName(restoreJob.getBackupSource()) + " - " + RestoreDrillBase.getDisplayName(dbi) + " " + Messages2.bundle.getMessage("BS_USING_WORKING_DIR", client.getLocale());
        String generallUsage = Messages2.bundle.getMessage("BS_GENERAL_MSG", client.getLocale(), new Object[]{workingFolderMsg, statsId});
        restoreJob.log.info(generallUsage);
        restoreJob.log.updateStatus(generallUsage, statsId, -1);

        try
        {
            BSetHandler.checkWorkingDir(statsId, client.getLocale());
        }
        catch (Exception ex)
        {
            restoreJob.log.error(ex.getMessage());
        }
    }

    /**
     * Sizes are formatted for display, and the raw actual and expected byte counts and the
     * expected file count are appended in parentheses. Related files are reported only when
     * showRelatedFiles is set.
     */
    protected void printStatistics()
    {
        String restoredSize = com.ixdaria.afc.util.SizeUtil.format(restoreJob.stats.getRestoredSize());
        String totalSize = com.ixdaria.afc.util.SizeUtil.format(restoreJob.stats.getDownloadedSize());
        String filesDownloaded = Long.toString(restoreJob.stats.getFileCount());
        String downloadedSizeDetail = " (" + Messages2.bundle.getMessage("ACTUAL", client.getLocale(), new Object[]{Long.valueOf(restoreJob.stats.getRestoredSize())}) + ", " + Messages2.bundle.getMessage("EXPECTED", client.getLocale(), new Object[]{Long.valueOf(restoreJob.stats.getExpectedSize())}) + ")";
        String numFileDetail = " (" + Messages2.bundle.getMessage("EXPECTED", client.getLocale(), new Object[]{Long.valueOf(restoreJob.stats.getExpectedFileCount())}) + ")";

        restoreJob.log.info(Messages2.bundle.getMessage("TOTAL_DOWNLOADED_SIZE", client.getLocale(), new Object[]{totalSize}));
        // Total Restored Size : restored size
        restoreJob.log.info(Messages2.bundle.getMessage("TOTAL_RESTORED_SIZE", client.getLocale(), new Object[]{restoredSize}) + downloadedSizeDetail);
        // Total Restored File : restored file
        restoreJob.log.info(Messages2.bundle.getMessage("TOTAL_RESTORED_FILE", client.getLocale(), new Object[]{filesDownloaded}) + numFileDetail);

        if (showRelatedFiles)
        {
            String relatedFilesDownloaded = "Total Related File = " + restoreJob.stats.getRelatedFileCount();
            restoreJob.log.detail(relatedFilesDownloaded);
        }
    }

    //for sub class to implement
    protected void beforeJobs()
    {
    }

    /**
     * This and the following factories supply the parts that getRestoreWriter assembles;
     * subclasses override them to change a part.
     */
    protected Logger5 createLogger()
    {
        return new GatedTask(this, restoreJob);
    }

    protected SourceSelector createSourceSelector()
    {
        return new DropboxBusinessFileSelector(this, restoreJob);
    }

    protected ChunkContext createChunkContext()
    {
        return new ChunkContext();
    }

    /**
     * The flag passed is the inverse of isReadOnly, so it is true unless a subclass reports
     * read-only.
     */
    protected ChunkEntryBase createChunkEntry(ChunkContext context)
    {
        return new ChunkIdGenerator(context, getStagingFolder(), !isReadOnly());
    }

    protected boolean isReadOnly()
    {
        return false;
    }

    protected File getStagingFolder()
    {
        return restoreJob.request.getStagingFolder();
    }

    protected int getMaxTasks()
    {
        return -1;
    }

    /**
     * Builds the writer once, with one ChunkContext shared between the writer and the chunk entry.
     * Later calls return the same instance until closeRestoreWriter sets the field back to null.
     */
    protected RestoreWriter getRestoreWriter()
    {
        if (restoreWriter == null)
        {
            ChunkContext context = createChunkContext();

            restoreWriter = new RestoreWriter(
                createLogger(),
                createSourceSelector(),
                restoreJob,
                context,
                createChunkEntry(context),
                getStagingFolder(),
                getMaxTasks()
            );
        }

        return restoreWriter;
    }

    private void closeRestoreWriter()
    {
        // Close errors are printed and swallowed, because this runs as the last step of
        // executeJob's finally block.
        try
        {
            if (restoreWriter != null)
            {
                restoreWriter.close();
                restoreWriter = null;
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}

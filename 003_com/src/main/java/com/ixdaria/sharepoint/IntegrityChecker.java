/*
 * Checks every file in the current version of a backup set by running a restore whose output is
 * discarded. The constructor prepares an empty temporary folder, a restore session over the given
 * remote database and a restore task. runCheck lists the backup files and submits each regular
 * file as a restore item. As each file finishes, recordFailure counts the outcome in stats and
 * stores any failure as a row in a temporary table, readable through getQueue. close logs the
 * totals and releases the task, table, session and temporary folder; calls after the first do
 * nothing.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import java.io.File;
import java.io.IOException;
import java.util.List;

public class IntegrityChecker implements Interruptible {
    /**
     * Set by the first close call so that later calls return at once.
     */
    private boolean closed = false;
    private CfsDestinationContext log;
    private File checkFile;
    /**
     * Temporary table of CachedBackupFile rows, one per failed file; close drops it.
     */
    private TemporaryTable fileQueue;
    private RestoreSet session;
    RestoreTask checkTask;
    /**
     * Counters updated by the progress task, runCheck, onFileDeleted and recordFailure, and
     * printed by close.
     */
    final IntegrityStats stats = new IntegrityStats();
    boolean verbose;
    private String backupSetName;
    private String destinationName;

    /**
     * Holds the first error raised while storing a failure row; runCheck rethrows it once the
     * listing loop ends.
     */
    private Throwable fatalError = null;
    private final RestoreEventListener listener = new IntegrityLogListener(this);

    protected IntegrityChecker(CfsDestinationContext context, DatabaseAccess dBAccess, AbstractCommandInfo commandInfo, String dest, RemoteBDB$Cloud file, File tmpDir, boolean verbose) throws IOException {
        this.log = context;
        this.verbose = verbose;
        fileQueue = dBAccess.getTable(CachedBackupFile.class, 0);
        // Stays false until the last step succeeds. If any step throws, the finally block calls
        // close to release whatever was already created.
        boolean constructed = false;
        try {

        backupSetName = file.getBackupSet().getName();
        destinationName = file.getBackupSet().getDestination(dest).getName();
        String suffix = file.getSuffix();
        // For example, destination "Cloud" with suffix "2" is shown as "Cloud (2)"; a null or
        // empty suffix leaves the name unchanged.
        if (suffix != null && suffix.length() > 0)
            destinationName += " (" + suffix + ")";

        // Any folder left from an earlier run is deleted first, so the check starts from an empty
        // temporary folder.
        checkFile = new File(tmpDir, "diccrc");
        if (FileUtil.exists2(checkFile)) {
            FileUtil.deleteTree(checkFile);
        }
        FileUtil.mkdirs(checkFile);

        session = new IntegrityBackupSet(this, commandInfo, new BackupSetInfo(file.getBackupSet(), ""),
                                         dest, "integrity-check", checkFile.getAbsolutePath(), file);
        session.setVersionTag("");
        // Loads the entries listed under "Current" into the session, so the check covers the
        // current version of the backup set.
        List dirBdm = session.getQuotaHandle().listEntries("Current", "", "", "", "");
        session.getItems().addAll(dirBdm);

        EventBroadcaster broadcaster = new EventBroadcaster();
        broadcaster.addListener(listener);

        RestoreLocation location = new RestoreLocation();
        // RAW restore into the session's source folder. The destination and restorer classes used
        // here hand out discarding streams for the file data.
        location.setType(RestoreType.RAW);
        location.setPath(session.getSourceDir());

        // File options built with fixed flags; their controllers and flags are copied into the
        // task below.
        FileOptions options = new FileOptions(false, false, false, true, true);
        checkTask = new IntegrityTask(this, session, LogPrefixProvider.getPrefix(System.currentTimeMillis()),
                                      location, false,
                                      options.getEncryptingKeyRequestController(),
                                      options.getAdvancedConfirmController(),
                                      options.getFixController(),
                                      options.getVerifyController(),
                                      options.getUpdateController(), broadcaster, this,
                                      options.isShowAll(), "IntegrityCheck",
                                      "integrity-check", null, true);

        checkTask.verifyDeltaChecksum = options.isVerifyDeltaFileChecksum();
        checkTask.followLinks = options.isFollowLink();
        checkTask.marshalTargetPath = options.isMarshalTargetPath();
        checkTask.deleteForSync = options.isDeleteForSync();
        checkTask.logEnabled = true;
        // Both prompts are answered "no to all" in advance, so the check never stops to ask about
        // overwriting files or ignoring corrupted file data.
        checkTask.rememberOption("overwrite", PromptChoice.NO_TO_ALL);
        checkTask.rememberOption("ignoreFileDataCorruption", PromptChoice.NO_TO_ALL);
        // The progress task supplies the file listing that runCheck walks.
        checkTask.progressTask = new IntegrityProgressTask(this, checkTask, dBAccess, false);
        constructed = true;
        } finally {
            if (!constructed)
                close();
        }
    }

    /**
     * Releases in a fixed order: task, table, session, then folder. An error while releasing one
     * part is printed and the next step still runs. The summary line is built from stats at the
     * moment close is called.
     */
    protected void close() {
        if (closed)
            return;
        closed = true;

        logInfo("Verify CRC from BackupSet '" + backupSetName + "' with destination '" + destinationName + "'. " + stats.toString());
        if (checkTask != null) {
            checkTask.stop();
            if (checkTask.progressTask != null) {
                try {
                    checkTask.progressTask.releaseAll();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                checkTask.progressTask = null;
            }
            checkTask = null;
        }

        if (fileQueue != null) {
            try {
                fileQueue.drop();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            fileQueue = null;
        }

        if (session != null) {
            try {
                session.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            session = null;
        }

        if (checkFile != null && FileUtil.exists2(checkFile))
            FileUtil.deleteTree(checkFile);
    }

    /**
     * Always false, so runCheck's loop ends only when the listing runs out.
     */
    @Override
    public boolean isInterrupted() {
        return false;
    }

    /**
     * Builds the restore file set for one node. It uses the remote entry found from the session's
     * root and a target path resolved from the node's path, the task's temp folder and the
     * session's source folder.
     */
    private RestoreFileSet createTask(ParticipantNode localPN) throws IOException {
        return new IntegrityDestination(this, checkTask,
                                        RestoreFile.fromItem(session.getRemoteBdb().getRoot(), localPN),
                                        RestoreFileSet.resolveRestoreFile(localPN.getPath(),
                                                                          checkTask.tempDir,
                                                                          session.getSourceDir()),
                                        localPN.getPath(), null, null);
    }

    /**
     * Nests two localized messages. The general progress text, carrying the set name, count i and
     * destination, is wrapped in the CRC check message and sent as a progress line.
     */
    protected void reportProgress(int i) {
        String check = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG",
                                                         session.getCommandInfo().getLocale(),
                                                         new Object[]{this.backupSetName, Integer.valueOf(i), destinationName});
        check = ObxResources.resources.getMessage("INT_CHECK_CRC",
                                                  session.getCommandInfo().getLocale(), new Object[]{check});
        log.logProgress(check);
    }

    protected void logInfo(String msg) {
        log.logInfo(msg);
    }

    protected void logWarning(String msg) {
        log.logWarning(msg);
    }

    protected void logError(String msg) {
        log.logError(msg);
    }

    protected void logDebug(String msg) {
        log.logDebug(msg);
    }

    protected void onFileDeleted(BackupFile2 bf) {
        stats.deletedCount++;
    }

    /**
     * Called for every finished file, and also for files that failed before being submitted. A
     * null ex counts as a success and is logged as information. failedCount's value before the
     * increment is the 0-based order key of the failure row. If an insert fails, only the first
     * such error is kept and rethrown by runCheck().
     */
    final void recordFailure(BackupFile2 backupFile, Throwable ex) {
        // The same message serves both outcomes; a failure appends the localized error label and
        // the full stack trace.
        String logMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER",
                                                          ObxResources.resources.getMessage("INT_CHECK_CRC",
                                                                                            session.getCommandInfo().getLocale(),
                                                                                            new Object[]{describeFile(backupFile)}),
                                                          ObxResources.resources.getMessage("BS_COMPLETE",
                                                                                            session.getCommandInfo().getLocale()));
        if (ex == null) {
            stats.successCount.getAndIncrement();
            logInfo(logMsg);
        } else {
            try {
                fileQueue.insert(new CachedBackupFile(stats.failedCount.getAndIncrement(), backupFile, ex));
            } catch (Throwable err) {
                if (fatalError == null)
                    fatalError = err;
            }
            logWarning(logMsg + ". " + ObxResources.resources.getMessage("ERROR",
                                                                         session.getCommandInfo().getLocale()) + " = "
                               + StackTraces.getStackTraceText(ex));
        }
    }

    /**
     * Starts the task on its own thread, then walks the listing on the calling thread. Entries
     * that are not files are skipped and not counted in processedCount. If building or submitting
     * an item throws, that file is recorded as a failure and the loop goes on. Finally blocks
     * close the iterator and cancel the request even on error. Any throwable, including
     * fatalError, is rethrown unchanged through sneakyThrow.
     */
    protected void runCheck() {
        try {
            Thread monitor = new Thread(checkTask, "IntegrityRestoreCheck");
            // A daemon thread does not keep the JVM running once other threads have ended.
            monitor.setDaemon(true);
            monitor.start();

            // One IntegritySink serves as both the logger and the source provider of the restore
            // job.
            IntegritySink decorator = new IntegritySink(this);
            File cacheDir = checkTask.filter.getCacheFile();
            RestoreLimits limits = new RestoreLimits();
            RestoreJob request = new RestoreJob(decorator, decorator, checkTask, limits,
                                                new FileCacheControl(limits, cacheDir, true),
                                                cacheDir, -1L);
            try {
                BackupFileIterator iterator = checkTask.progressTask.listDefault();
                try {
                    while (iterator.hasNext() && !isInterrupted()) {
                        BackupFile2 bf = (BackupFile2)iterator.next();
                        if (!bf.isFile())
                            continue;
                        stats.processedCount += 1L;
                        try {
                            ParticipantNode localPN = new ParticipantNode(bf);
                            FileRestoreItem item = new FileRestoreItem(localPN, createTask(localPN));
                            request.submit(item);
                        } catch (Throwable ex) {
                            recordFailure(bf, ex);
                        }
                    }
                    // Submission is over here; the request is paused, then cancelled in the outer
                    // finally block.
                    request.pause();
                } finally {
                    iterator.close();
                }
            } finally {
                request.cancel();
            }
            // Reached only after the listing loop has finished, so an insert error from
            // recordFailure is raised here rather than inside the loop.
            if (fatalError != null)
                throw fatalError;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Cursor over the failure rows; usable only until close drops the table.
     */
    protected RowCursor getQueue() {
        return fileQueue.list();
    }

    /**
     * Formats a file as its path followed by "(InJob: x, ByJob: y)", built from its in-job and job
     * values.
     */
    private String describeFile(BackupFile2 backupFile) {
        return backupFile.getPath() + " (InJob: " + backupFile.getInBackupJob() + ", ByJob: " +
               backupFile.getJob() + ")";
    }

    // rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Reconciles a local backup tree with a replication destination by walking the source and
 * destination listings of each directory side by side and queuing, in the ReplicateDB journal, the
 * files to send ('n') or remove ('r'). run and replicateUserFile each start a ResyncWorker on a
 * daemon thread, drive syncFile over their paths, then stop and join that worker and rethrow any
 * error stored through setSendError. When the destination supports immutability nothing is
 * removed: superseded entries get a '<name>.del' marker queued instead, some directories go into
 * fresh 'immutable-<millis>' subdirectories, and log directories are walked by syncFileWithLogs.
 * replicateConfFiles zips each conf folder and uploads it through taskQueue, and interrupt()
 * raises the flag the walk and batch loops check.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CopyTask;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.db.sqlite.SqliteDatabase;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.cloud.local.replicate.ReplicateDB;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FolderSync;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import static com.ixdaria.afc.util.DateUtil.getLogTime;

public class ResyncTask<SF extends FileAttribute, DF extends FileAttribute> implements IConstant, ErrorHandler2, Interruptible {
    /**
     * Source of paths, login, replay position and the enabled, ready and stopped flags that the
     * walks read and set; run's error handler sets ready, which ends every walk loop still using
     * this config.
     */
    ReplicateConfig config;

    /**
     * Replicator taken from config; run re-reads it before each pass, and computeCrc opens files
     * through it using relative parent paths.
     */
    ReplicableManager localFiles;

    /**
     * Destination storage; setTarget replaces it and recomputes destImmutable from it.
     */
    CloudStorage<? extends FileAttribute, ?> target;

    /**
     * Signalled by interrupt() alongside the interrupted flag.
     */
    IdleTask interruptHandle = new IdleTask();

    /**
     * Shared by all instances, so journal entries queued by concurrent tasks in one JVM get
     * distinct ids; incrementAndGet wraps to negative values after Integer.MAX_VALUE.
     */
    private static final AtomicInteger taskCounter = new AtomicInteger();

    /**
     * Set by interrupt() and never cleared in this class, so after an interrupt later calls to
     * run, replicateUsers, replicateUserFile and the walks on this instance return early.
     */
    volatile boolean interrupted;

    /**
     * Time of the last progress event; it starts at 0, so the first updateProgress call always
     * fires.
     */
    private long lastProgressTime;

    /**
     * Error stored by setSendError; cleared at the start of run and replicateConfFiles, checked on
     * each walk iteration, and rethrown by the callers that join the worker.
     */
    volatile Throwable sendError;

    /**
     * Queue that runs the FileReplicator uploads of conf zips; interrupt() stops it and waits for
     * the tasks it still holds.
     */
    final ReplicateScheduler taskQueue = new ReplicateScheduler(4);

    /**
     * Journal that submitFileChange and submitPathChange append pending send and remove entries
     * to, keyed by loginName and backupSetId.
     */
    ReplicateDB journal;

    /**
     * Copied from config at construction and used as a journal key; run reads the login from
     * config again when it builds target paths.
     */
    String loginName;

    /**
     * Copied from config at construction; used as a journal key and as the prefix that
     * isInExcludedDir and isBlockOrSettingsPath test paths against.
     */
    String backupSetId;
    
    /**
     * True when the current target reports supportsImmutable; throughout the walks it selects
     * marker files and new subdirectories over deletion and overwrite.
     */
    private boolean destImmutable = false;
    
    // On an immutable destination, paths ending with one of these directories are replicated
    // into a new "immutable-{timestamp}" sub directory.
    private static final List<String> excludedDirs =
    Arrays.asList("conf",
                  "system/cbs/Installers",
                  "system/obs/policies");
    
    /**
     * Fragments matched with contains by isExcludedLogPath; on an immutable destination a matching
     * path is walked by syncFileWithLogs instead of syncFile.
     */
    private static final List<String> logPaths =
    		Arrays.asList("system/cbs/StatusLog",
                          "system/cbs/SystemLog",
                          "system/obs/BackupErrorLog",
                          "system/obs/ReplicationLog",
                          "system/obs/StorageLog",
                          "system/obs/SystemLog",
                          "system/obs/TrafficLog",
                          "system/rdr/SystemLog",
                          "system/rps/SystemLog",
                          "system/rps/TrafficLog");

    /**
     * Matches IConstant$Cloud.OBS followed by '@' and digits, or 'Predefined@-' followed by
     * digits; toImmutablePath inserts its timestamp segment right after group 0, the whole match.
     */
    public static final Pattern immutablePattern = Pattern.compile("(" + IConstant$Cloud.OBS + "@([0-9]+))|(Predefined@-([0-9]+))");

    /**
     * Takes replicator, journal, login and backup set id from config once; a CloudException from
     * the target's supportsImmutable propagates out, and a null target leaves destImmutable false.
     */
    public ResyncTask(ReplicateConfig config, CloudStorage<DF, ?> target) throws CloudException {
        this.config = config;

        this.target = target;

        this.localFiles = config.getReplicator();

        this.journal = config.getStateStore();

        this.loginName = config.getLogin();

        this.backupSetId = config.getBackupSetId();
        
        updateImmutableFlag();
    }

    @Override
    public void interrupt() {

        // Raised before anything is stopped, so loops polling the flag stop taking new entries
        // while the queue drains.
        interrupted = true;

        interruptHandle.interrupt();

        if (taskQueue != null) {
            // Stops the queue, then blocks in waitForCompletion until its tasks are done; an
            // InterruptedException only ends that wait and is logged in debug builds.
            taskQueue.stop(true, false);

            try {
                taskQueue.waitForCompletion(this);
            } catch (InterruptedException ex) {
            	if (DEBUG) {
            		String logPreFix = "[" + Thread.currentThread().getName() + "][ResyncTask.interrupt][Login:" + loginName + "/BSetID:" + backupSetId + "/DestID:" + config.getDestId() + "]";
            		System.out.println(logPreFix + getLogTime(Locale.US) + ", Interrupted when waitiing for remaining FileReplicator to complete.");
            	}
            }
        }
    }

    public ReplicateConfig getConfig() {
        return config;
    }

    public void setTarget(CloudStorage<? extends FileAttribute, ?> target) throws CloudException {
        this.target = target;
        // Recomputed so isImmutable follows the new target; if supportsImmutable throws, the
        // target field has already been replaced.
        updateImmutableFlag();
    }

    /**
     * Set error from sending file to destination.
     */
    @Override
    public void setSendError(Throwable t) {
        // ErrorHandler2 callback; the value is read on each walk iteration and after the worker is
        // joined.
        sendError = t;
    }

    /**
     * Full resync of the backup set: for each name in config.getFileNames() the source path and
     * destination directory are built and syncFile compares and queues changes with bDestExists
     * and bIsV7BackupFile both true and recurse on. Errors are logged to the server log, mark the
     * config ready and interrupt the task instead of propagating.
     */
    @Override
    public void run() {
        String sMethodName = Thread.currentThread().getName();
        String sPreFix = "[" + sMethodName + "][ResyncTask.run][Login:" + loginName + "/BSetID:" + backupSetId + "/DestID:" + config.getDestId() + "]";
        if (DEBUG)  {
        	System.out.println(sPreFix+ getLogTime(Locale.US) + " Start resync task");
        }

        // With no snapshot store there is nothing to walk; the task returns before touching the
        // stopped or ready flags.
        if (config == null || config.getSnapshotStore() == null) {
            return;
        }

        if (DEBUG)  {
        	System.out.println(sPreFix+ getLogTime(Locale.US) + "repCfg.getLoginName: " + (loginName == null ? "" : loginName)+", repCfg.getBackupSetId: " + (backupSetId == null ? "" : backupSetId)+", repCfg.getDestId: " + (config.getDestId() == null ? "" : config.getDestId()));
        }
        
        // Re-read so a replicator swapped into config since construction is the one walked; its
        // server log receives the failure event in the catch below.
        localFiles = config.getReplicator();

        CloudEvent serverLog = localFiles.getServerLog();

        String sSrcPath = null;
        String sTargetDir = null;

        try {
            // Marks the task running; the early return below and the inner finally set stopped
            // back to true.
            config.setStopped(false);

            if (interrupted || !config.isEnabled()) {
                config.setStopped(true);
                return;
            }

            sendError = null;
            // The worker runs on a daemon thread in the caller's thread group, named after the
            // current thread plus ' (Sender)', so it cannot keep the JVM alive; the finally stops
            // it and the join below waits for it.
            ResyncWorker sender = new ResyncWorker(this);
            Thread t = new Thread(Thread.currentThread().getThreadGroup(), sender, sMethodName + " (Sender)");
            t.setDaemon(true);
            t.start();

            try {                    
                config.setMode(ReplicateConfig$Mode.RESYNC);
                for (String s : config.getFileNames()) {
                    // buildPath prefixes the backup set id: with id 'B1' and name 'files' the
                    // source path is 'B1/files', and an empty name gives just 'B1'.
                    sSrcPath = buildPath("/", s);
                    String sSeparator = target.getSeparator();
                    sTargetDir = buildPath(sSeparator, s);
                    
                    String sLoginName = config.getLogin();
                    // RPS targets take login, separator and path; other targets nest the path
                    // under destSubDir/user/login. With separator '/', login 'u', destSubDir 'D'
                    // and id 'B1', the name 'files' lands in 'D/user/u/B1/files'.
                    sTargetDir = (target instanceof RpsManager) ? sLoginName + sSeparator + sTargetDir : config.getDestSubDir() + sSeparator + "user" + sSeparator + sLoginName + sSeparator + sTargetDir;
                    
                    if (DEBUG)  {
                    	System.out.println(sPreFix+ getLogTime(Locale.US)+ " sPath = " + sSrcPath + ", sTargetDir = " + sTargetDir);
                    }

                    // bDestExists true makes syncFile list the destination directory;
                    // bIsV7BackupFile true queues changes with relative parents through
                    // submitFileChange and disables the 'Snapshots' skip.
                    syncFile(sSrcPath, sTargetDir, localFiles, target, true, true, true, new PathFilter());
                }
            } finally {
                // Runs even when a walk throws, so the worker is told to stop and the config is
                // marked stopped before the error reaches the catch.
                config.setLastSnapshot(null);
                config.setStopped(true);
                sender.stop();
            }

            // Reached only when the loop finished without throwing; waiting for the worker lets an
            // error it stored be seen by the check below.
            t.join();

            // A stored send error is ignored when the task was interrupted or the config was
            // disabled meanwhile.
            if (!interrupted && config.isEnabled() && sendError != null) {
                throw sendError;
            }

        } catch (Throwable e) {
        	e.printStackTrace();
            // Setting ready also ends any syncFile or syncFileWithLogs loop still running on this
            // config, since their loop condition requires isReady() to be false.
            config.setReady(true);
            serverLog.fireEventL("[Resync] Top dir:" + this.config.getSnapshotStore().getStorage().getTopDir() + ", backup set: " + config.getBackupSetId() + ", " + e
                .getMessage());

            // Raises the interrupted flag and stops the task queue, so later calls on this
            // instance return early.
            interrupt();
        }
    }

    /**
     * Uploads each existing config source folder as a zip into the 'conf' destination folder, one
     * folder at a time; the replay file and last file held in config are restored on every exit so
     * this pass leaves the resume position unchanged.
     */
    public void replicateConfFiles(ReplicateConfig config) throws Throwable {

        String sReplayFile = config.getCurrentReplayFile();
        String sLastFile = config.getLastFile();

        try {

            sendError = null;


            for (File f : config.getSourceFiles()) {

                // Stops at the first interrupt or stored send error; a disabled config ends the
                // whole call at once, without the final queue wait.
                if (interrupted || sendError != null) {
                    break;
                }

                if (!f.exists()) {
                    continue;
                }

                if (!config.isEnabled()) {
                    return;
                }

                replicateConfFolder(config, f, "conf");
            }

            // Each replicateConfFolder call already waited for its own upload, so this check sees
            // errors reported during those uploads.
            if (sendError != null) {
                throw sendError;
            }

            try {
                // Final wait for anything still on the queue; an InterruptedException here is
                // swallowed and the call returns normally.
                taskQueue.waitForCompletion(this);
            } catch (InterruptedException ex) {
            }
        } catch (Throwable e) {
            // Any failure interrupts the task, stopping the queue, before the same throwable
            // propagates to the caller.
            interrupt();
            throw e;
        } finally {
            config.setCurrentReplayFile(sReplayFile);
            config.setLastFile(sLastFile);
        }
    }



    /**
     * Zips one folder into the replicator's temp dir and uploads it as '<folder name>.zip' under
     * the destination prefix for sFolder; the temporary zip is deleted in the finally whether the
     * upload ran, was skipped or failed.
     */
    private void replicateConfFolder(ReplicateConfig config, File f, String sFolder) {

        if (!config.isEnabled()) {
            return;
        }

        ReplicableManager replicator = config.getReplicator();
        CloudEvent serverLog = replicator.getServerLog();

        File zip = null;
        // The destination folder is created before the source is checked, so it exists even when
        // the conf folder itself is missing.
        String sDestPrefix = ReplicateConfig.getDestPrefix(config, sFolder);
        if (!target.exists(sDestPrefix)) {
        	target.mkdir(sDestPrefix);
        }

        if (!FileUtil.exists(f)) {
            serverLog.logWarning("Conf folder '" + f.getAbsolutePath() + "' does not exist, skipped replicate.");
            return;
        }

        // The temporary name carries the current millis, e.g. folder 'conf' becomes
        // 'conf<millis>.zip', keeping calls made in different milliseconds apart; the uploaded
        // name is plain 'conf.zip'.
        zip = new File(replicator.getTempDir(), f.getName() + System.currentTimeMillis() + ".zip");


        try {
            try {
                serverLog.logInfo("Start to compress conf directory. Temp zip folder is '" + zip.getAbsolutePath() + "'.");

                // The pns.db file is left out of the folder zip and then copied into the finished
                // archive at its root by addFileToZip; a failure there is only logged, so the
                // upload proceeds without it.
                List exCludedFileList = new ArrayList();
                exCludedFileList.add(SqliteDatabase.pns_db);
                FolderSync.zip(f, zip, "", false, null, exCludedFileList, false);
                Path destPath = Path.of(zip.getAbsolutePath());
                Path srcPath = Path.of(f.getAbsolutePath(), "pns.db");

                addFileToZip(serverLog, destPath, srcPath, "pns.db");

            } catch (Exception e) {
                // A compression failure is logged and skips the upload; the outer finally still
                // deletes the partial zip.
                serverLog.logWarning("Failed to compress conf directory, " + e.getMessage());

                return;

            } finally {
                serverLog.logInfo("End compress conf directory.");
            }

            // Disabling the config during compression abandons the upload; the zip is still
            // deleted.
            if (!config.isEnabled()) {
                return;
            }

            String sName = f.getName() + ".zip";
            
            // Immutable destinations are never overwritten: each upload goes into a new
            // 'immutable-<millis>' subfolder of the prefix. Otherwise an existing zip is deleted
            // first, after any DeleteTask queued for the same prefix and name is dropped from the
            // queue.
            if (destImmutable) {
            	sDestPrefix = sDestPrefix + "/immutable-" + java.lang.System.currentTimeMillis();
            	target.mkdir(sDestPrefix);
            } else {
    	        if (target.fileExists(sDestPrefix, sName)) {
    	            serverLog.logInfo("Remove existing conf.zip in receiver.");
    	
    	            taskQueue.remove(new DeleteTask(sDestPrefix, sName));
    	            target.deleteFile(sDestPrefix, sName);
    	        }
            }

            // Byte counters: resync mode counts the zip as uploaded, replay mode as read; in any
            // other mode nothing is counted.
            if (config.isResync()) {
                long zipLength = zip.length();
                config.addUploadedBytes(zipLength);
                serverLog.logInfo("Replicate conf.zip with length = " + zipLength + " in resync mode");
            } else if (config.isReplay()) {
                long zipLength = zip.length();
                config.addBytesRead(zipLength);
                serverLog.logInfo("Replicate conf.zip with length = " + zipLength + " in replay mode");
            }

            // The upload runs on taskQueue but is waited for here, so the finally does not delete
            // the zip while it is still being read.
            FileReplicator task = new FileReplicator(sDestPrefix, sName, "", zip.getName(), config.getReplicator(), config, target, this, false, true);
            task.setSourcePath(zip.getPath());
            taskQueue.execute(task, "[ResyncTask]" + config.getBackupSetId() +"-" +  sDestPrefix + target.getSeparator() + sName);
            taskQueue.waitFor(task);
        } finally {
            FileUtil.delete(zip);
        }
    }

    /**
     * Copies srcPath into an existing zip at destFilePath by mounting the archive as a zip file
     * system through a 'jar:' URI; create=false means the archive must already exist. Missing
     * folders inside the archive are created, an existing entry is replaced, and the changes are
     * written out when the file system closes. Any failure, a missing source included, is logged
     * as a warning and not thrown.
     */
    public static void addFileToZip(CloudEvent serverLog, Path destPath, Path srcPath, String destFilePath){
        try {
            Map<String, String> env = new HashMap<>();
            env.put("create", "false");
            URI fileUri = URI.create("jar:" + destPath.toUri());

            try (FileSystem zipFs = FileSystems.newFileSystem(fileUri, env)) {
                Path fileSystemPath = zipFs.getPath(destFilePath);
                // An entry at the archive root has no parent, so nothing needs creating for it.
                if (fileSystemPath.getParent() != null){
                    Files.createDirectories(fileSystemPath.getParent());
                }
                Files.copy(srcPath, fileSystemPath, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Throwable e){
            serverLog.logWarning("Failed to compress file " + srcPath.toString() + " into "+ destPath.toString() +", error = " + e.getMessage());
        }
    }

    /**
     * Replicates each pending path of config, taken relative to the base dir, recursively to its
     * cloud path; any failure interrupts the task and propagates, and the resume position is
     * restored afterwards.
     */
    public void replicateUsers(ReplicateConfig config) {

        String sReplayFile = config.getCurrentReplayFile();
        String sLastFile = config.getLastFile();

        IAccessInfo accessInfo = config.getAccessInfo();

        try {
            if (accessInfo instanceof RpsAccessInfo) {
                ((RpsAccessInfo) accessInfo).setIncludeSubFolders(false);
            }

            for (String p : config.getPendingPaths()) {

                // By operator precedence this reads interrupted || (!enabled && p not empty): an
                // empty path is still processed after the config is disabled, any other path is
                // not.
                if (interrupted || !config.isEnabled() && !"".equals(p)) {
                    return;
                }

                replicateUserFile(config, p, p, false, true, new PathFilter());
            }
        } catch (Throwable e) {
            // Failures from replicateUserFile arrive unchecked, so this rethrow needs no throws
            // clause; the task is interrupted before they propagate.
            interrupt();
            throw e;
        } finally {
            config.setCurrentReplayFile(sReplayFile);
            config.setLastFile(sLastFile);
        }
    }



    /**
     * Replicates the contents of the temp root into 'system' on the destination, using the root as
     * an absolute source path with recurse off, and restores the resume position afterwards.
     */
    public void replicateSystemLogs(ReplicateConfig config) {
        String sReplayFile = config.getCurrentReplayFile();
        String sLastFile = config.getLastFile();

        try {
            // Three exclude patterns joined with '||': 'temp', the current month's log database
            // and jobSummary.db; in month 3 of year Y the middle one is '^Y-03-log.db.*'.
            String sExcludes = "temp" + "||^" + getCurrentLogDbName() + ".*" + "||^jobSummary.db.*";
            // recurse only reaches the listing call of a ReplicableManager source;
            // replicateUserFile builds a plain LocalDiskManager, and syncFile descends into
            // subdirectories whatever the flag says.
            replicateUserFile(config, config.getTempRoot(), "system", true, false, new PathFilter(true, true, sExcludes, ".*"));
        } catch (Throwable e) {
            interrupt();
            throw e;
        } finally {
            config.setCurrentReplayFile(sReplayFile);
            config.setLastFile(sLastFile);
        }
    }



    /**
     * Calendar months are zero-based, hence the +1, and are zero-padded below 10: month 3 of year
     * Y gives 'Y-03-log.db' and month 12 gives 'Y-12-log.db'. The default time zone and locale
     * decide the current month.
     */
    public static String getCurrentLogDbName() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        return y + "-" + (m < 10 ? "0" : "") + m + "-log.db";
    }
    
    private void updateImmutableFlag() throws CloudException {
    	// A null target counts as mutable.
    	destImmutable = (target != null ? target.supportsImmutable() : false);
    }
    
    public boolean isImmutable() {
    	return destImmutable;
    }

    /**
     * Synchronize a file or directory from source to a backup destination.
     * <p>
     * For <tt>bAbsolutePath=true</tt>, then the <tt>sSrcPath</tt> is used as an absolute path.
     *
     * @param config   config
     * @param sSrcPath path to source file/folder
     * @param destPath path on backup destination
     * @param recurse  wether replicate file/folder recursively under sSrcPath
     * @param filter   path filter
     */
    protected void replicateUserFile(ReplicateConfig config, String sSrcPath, String destPath, boolean bAbsolutePath, boolean recurse, final PathFilter filter) {
        // Resolves source and destination, starts a worker, and walks the named source against the
        // destination with bDestExists true and bIsV7BackupFile false, so files pass the
        // one-minute stability check and are queued with absolute parents and target dirs. A
        // source that does not exist is silently skipped.
        try {

            // A disabled config stops the call unless either path is empty; an interrupt always
            // stops it.
            if ((!config.isEnabled() && !"".equals(sSrcPath) && !"".equals(destPath))
                || interrupted) {
                return;
            }
            
            String sMethodName = Thread.currentThread().getName();
            String sPreFix = "[" + sMethodName + "][ResyncTask.replicateUserFile][Login:" + config.getLogin() + "/BSetID:" + config.getBackupSetId() + "/DestID:" + config.getDestId() + "]";
            String sTargetDir = "", sSrcAbsPath = "";
            
            // Absolute mode: RPS targets take destPath as is, others put it under destSubDir with
            // '/'. Relative mode maps destPath through ReplicateConfig.getCloudPath and prefixes
            // the source with the base dir.
            if (bAbsolutePath) {
            	if (target instanceof RpsManager) 
            		sTargetDir = destPath;
            	else
            		sTargetDir = config.getDestSubDir() + "/" + destPath;
            } else {
            	sTargetDir = ReplicateConfig.getCloudPath(config, destPath);
            }
            
            sSrcAbsPath = bAbsolutePath ? sSrcPath : config.getBaseDir() + File.separator + sSrcPath;
    
            if (FileUtil.exists(new File(sSrcAbsPath)))  {
            	updateProgress(sSrcAbsPath);
    
                ResyncWorker sender = new ResyncWorker(this);
                Thread t = new Thread(Thread.currentThread().getThreadGroup(), sender, Thread.currentThread().getName() + " (Sender)");
                t.setDaemon(true);
                t.start();

                try {
                    // The source is split into parent and name so a LocalDiskManager rooted at the
                    // parent can list it; the name maps onto sTargetDir itself, so the contents of
                    // e.g. '/x/tmp' are compared with the contents of sTargetDir, not of
                    // sTargetDir/tmp.
                    String sSrcParentPath = FileUtil.getParent(sSrcAbsPath);
                    String sSrcName = FileUtil.getName(sSrcAbsPath);
                    String sDestParentName = sTargetDir;
                    
                    if (DEBUG)  {
                        System.out.println(sPreFix+ getLogTime(Locale.US) + sSrcParentPath  + " sSrcName " + sSrcName + " sDestParentName " + sDestParentName);
                    }
                    
                    // The temporary manager gets its own single-slot scheduler and the snapshot
                    // store's server log, which syncFile uses for its events.
                    LocalDiskManager replicator = new LocalDiskManager(new FileLocation("", sSrcParentPath), config.getLocalDir(), new ReplicateScheduler(1), config.getSnapshotStore().getServerLog());
                    syncFile(sSrcName, sDestParentName, replicator, target, true, false, recurse, filter);
                } finally {
                    config.setLastSnapshot(null);

                    sender.stop();
                }

                // Joined after stop so an error the worker stored is visible below; interrupted or
                // disabled runs ignore it.
                t.join();

                if (!interrupted && config.isEnabled() && sendError != null) {
                    throw sendError;
                }
            }
        } catch (Throwable e) {
            // Checked throwables leave undeclared through rethrowUnchecked instead of being
            // wrapped.
            throw rethrowUnchecked(e);
        }
    }
    

    // report the current progress name if 30 seconds have passed since the last report.
    private void updateProgress(final String sName) {
        // A call 10 s after the last event stays silent; one 31 s after fires fireEventG with the
        // name and restarts the 30-second window.
        if (System.currentTimeMillis() - lastProgressTime > 30000L) {
            config.getSnapshotStore().getServerLog().fireEventG(sName);

            lastProgressTime = System.currentTimeMillis();
        }
    }

    /**
     * Joins backup set id, prefix and content; an empty content returns the id alone, with no
     * trailing separator.
     */
    private String buildPath(String sPrefix, String sSrcContent) {
        if (sSrcContent.length() > 0) {
            return config.getBackupSetId() + sPrefix + sSrcContent;
        }
        return config.getBackupSetId();
    }

    /**
     * A null iterator stands for an unlisted destination, so a directory walked with bDestExists
     * false sees every source entry as new.
     */
    public static FileAttribute nextAttribute(RowIterator<FileAttribute> rs) {
        return rs == null || !rs.hasNext() ? null : rs.next();
    }

    /**
     * @return true if it should be skipped 
     */
    private boolean shouldSkip(String sRelParent, String sNext, String sName, boolean bDir, final PathFilter filter) {
        // For a file sRelParent is its parent, for a directory it is the directory itself; either
        // is skipped when base dir plus sRelParent, with '/' turned into the platform separator,
        // equals the replay directory.
        if ((config.getBaseDir() + File.separator + sRelParent).replace("/", File.separator).equals(config.getReplayDir())) {
            return true; // skip replay directory
        }
        // The filter is applied next, with the entry's own name and its directory flag.
        if (!CopyTask.isIncludedWith(sName, bDir, filter)) {
            return true; // path does not match filters
        }

        // Without both a replay file and a last file there is no resume point, so nothing further
        // is skipped.
        if (config.getCurrentReplayFile() == null || config.getLastFile() == null) {
            return false;
        }

        // Entries directly under the walk root are never skipped by the resume rule.
        if (sRelParent.length() == 0) {
            return false;
        }

        // A trailing '/' is added to both sides so prefix tests match whole path segments: 'a/b/'
        // is not a prefix of 'a/bc/'.
        if (!sRelParent.endsWith("/")) {
            sRelParent += "/";
        }
        // Resume rule: entries ordered at or before replay file dir plus last file are skipped.
        // With replay file 'a/b' and last file 'm': files 'k' in 'a/b' skip, 'n' do not; directory
        // 'a/b/c' is kept as it lies under 'a/b/'; directory 'a/a' gives 'a/a/' <= 'a/b/m/' and is
        // skipped; file 'x' in 'a/c' gives 'a/c/x/' > 'a/b/m/' and is kept.
        String sMax = config.getCurrentReplayFile().endsWith("/") ? config.getCurrentReplayFile() : config.getCurrentReplayFile() + "/";
        if (sRelParent.equals(sMax)) {
            return sNext == null ? false : (sNext.compareTo(config.getLastFile()) <= 0);
        } else {
            if (sNext == null && (sRelParent.startsWith(sMax) || sMax.startsWith(sRelParent))) {
                return false;
            } else {
                sMax += config.getLastFile() + "/";
                String sCurrent = sRelParent + (sNext == null ? "" : sNext + "/");
                return sCurrent.compareTo(sMax) <= 0;
            }
        }
    }

    /**
     * Merge walk of one directory: source and destination children are read in turn and compared
     * with String.compareTo, so both listings are taken to be in ascending name order. A name only
     * in the destination is removed, or given a '.del' marker on an immutable destination; a name
     * only in the source is queued as new or recursed into; equal files are compared by size and,
     * on RPS targets, by timestamp and CRC. File changes go to the journal; only directory
     * creation and the whole-directory delete touch the target directly.
     */
    private void syncFile(String sPath, String sTargetDir, LocalDiskManager src, CloudStorage<? extends FileAttribute, ?> target, boolean bDestExists, boolean bIsV7BackupFile, boolean recurse, final PathFilter filter) {
        String sMethodName = Thread.currentThread().getName();
        String sPreFix = "[" + sMethodName + "][ResyncTask.syncFile][Login:" + config.getLogin() + "/BSetID:" + config.getBackupSetId() + "/DestID:" + config.getDestId() + "]";
        if (DEBUG) {
        	System.out.println(sPreFix + getLogTime(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir + ", bDestExists = " + bDestExists);
        }
        
        RowIterator                                 itrSource               = null;
        RowIterator                                 itrDest                 = null;
        ListFilesTask                               lfttSource              = null;
        ListFilesTask                               lfttDest                = null;
        String                                      sListDir                = null;
        Map<String, List<String>>                   changeMap               = null;

        try {
            // Records the directory being walked; callers clear it with setLastSnapshot(null)
            // after the walk.
            config.setLastSnapshot(sPath);

            // An empty relative path ends the walk without listing anything.
            if ("".equals(sPath))  {
            	if (DEBUG) {
            		System.out.println(sPreFix + getLogTime(Locale.US) + " Empty user dir " + sPath);
            	}
            	return;
            }
            
            // A new millis value is taken on each call, so every pass over an OBS, Predefined or
            // excludedDirs path writes into a different 'immutable-<millis>' subdirectory. Paths
            // matched by isExcludedLogPath are handed to syncFileWithLogs and this walk returns.
            // The prefix tested is backupSetId.
            if (isImmutable()) {
                // OBS, Predefined and excluded directories go to a new immutable directory
            	if (isInExcludedDir(backupSetId, sPath)) {
                	sTargetDir = sTargetDir + "/immutable-" + java.lang.System.currentTimeMillis();
                } else if (isExcludedLogPath(sPath)) {
                	syncFileWithLogs(sPath, sTargetDir, src, target, bDestExists, bIsV7BackupFile, recurse, filter, sPreFix);
                	return;
                }
            }
            
            // Mutable destinations only: a source directory that has vanished while its
            // destination copy exists is deleted on the target as a whole, and the walk of it ends
            // there.
            if (sPath.length() > 0 && !src.exists(sPath) && target.exists(sTargetDir) && !isImmutable()) {
            	target.delete(sTargetDir);

            	if (DEBUG) {
            		System.out.println(sPreFix + getLogTime(Locale.US) + " Delete sTargetDir = " + sTargetDir + " not exists in src");
            	}
            	return;
            }


            // Created whether or not bDestExists was passed, so recursion into new source
            // directories creates them on the way down.
            if (!target.exists(sTargetDir)) {
                target.mkdir(sTargetDir);
                
                if (DEBUG)  {
                	System.out.println(sPreFix + getLogTime(Locale.US) + " mkdir sTargetDir = " + sTargetDir);
                }
            }

            // A ReplicableManager source lists with the recurse flag; any other source runs a
            // ListFilesTask synchronously and the finished task serves as the iterator.
            if (src instanceof ReplicableManager) {
                itrSource = ((ReplicableManager) src).listFiles(sPath, false, false, recurse);
            } else {
                lfttSource = src.createListFilesTask(src, sPath, "", false, false, true);
                lfttSource.run();
                itrSource = lfttSource;
            }


            if (DEBUG) 
           	 changeMap = new HashMap<String, List<String>>();

            try {
                // A directory reached with bDestExists false, i.e. one that was missing from the
                // destination, is not listed and itrDest stays null. An empty sTargetDir lists the
                // cloud path of sPath instead.
                if (bDestExists) {
                    sListDir = sTargetDir.length() == 0 ? ReplicateConfig.getCloudPath(config, sPath) : sTargetDir;
                    if (DEBUG)  {
                    	System.out.println(sPreFix + getLogTime(Locale.US) + " itrDest sListDir = " + sListDir);
                    }
                    lfttDest = target.createListFilesTask(target, sListDir, "resync", false, false, true);
                    updateProgress(sListDir);
                    lfttDest.run();

                    itrDest = lfttDest;
                }

                // update user source details
                FileAttribute fileAttrSrc = nextAttribute(itrSource);
                String sNameSrcNext;
                sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                
                // update user destination details
                FileAttribute fileAttrDest = nextAttribute(itrDest); 
                String sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();

                // Runs while either side has entries; it stops on interrupt or once the config is
                // marked ready, as run's error handler does.
                while ((sNameSrcNext != null || sNameDestNext != null) && !interrupted && !config.isReady()) {
                	
                	// try to break sync when handle archiving/disable user
                	if (interrupted)  {
                		if (DEBUG)  {
                			System.out.println(sPreFix + getLogTime(Locale.US) + " break by interrupt");
                		}
                		break;
                	}

                    // An error stored by the worker aborts the walk at the next entry and
                    // propagates unchecked.
                    if (sendError != null) {
                    	if (DEBUG)  {
                    		System.out.println(sPreFix + getLogTime(Locale.US) + " send file error = " + sendError.getMessage());
                    	}
                        throw sendError;
                    }

                    // Non-V7 walks only: a source entry named 'Snapshots' is passed over; if it
                    // was the last source entry the loop ends and the remaining destination
                    // entries are not examined.
                    if (!bIsV7BackupFile && "Snapshots".equals(sNameSrcNext)) {
                        if (DEBUG) {
                        	System.out.println(sPreFix + getLogTime(Locale.US) + " !bIsV7BackupFile and src next = " + sNameSrcNext);
                        }
                        fileAttrSrc = nextAttribute(itrSource);
                        sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName(); //skip "Snapshots" dir
                        if (sNameSrcNext == null) {
                        	if (DEBUG) {
                        		System.out.println(sPreFix + getLogTime(Locale.US) + " !bIsV7BackupFile and no file left in source");
                        	}
                            break;
                        }
                    }

                    // Source exhausted, so the current destination entry has no source match.
                    if (sNameSrcNext == null) {
                        if (DEBUG)  {
                        	System.out.println(sPreFix + getLogTime(Locale.US) + " No more child in source sDestNext = " + sNameDestNext + ", sSrcNext not exists");
                        }
                        
                        String sSrcParent = src.getStorage().getTopDir() + File.separator + sPath;
                        CloudEvent serverLog = src.getServerLog();

                        String isDestDeleteSrcMissedFileLater = null;
                        // Immutable destination: a directory is walked again under the same name
                        // so its own entries are handled; a file is remembered and, after
                        // advancing, gets '<name>.del' queued unless the next entry is already
                        // that marker, which is then stepped over. Entries 'b', 'b.del' queue
                        // nothing; a lone 'b' queues 'b.del'.
                        if (isImmutable()) {
                        	boolean isDestDir = this.target.isDirectory(sTargetDir, sNameDestNext);
                        	
                        	if (isDestDir) {
                                syncFile(sPath + "/" + sNameDestNext, sTargetDir + target.getSeparator() + sNameDestNext, src, target, true, bIsV7BackupFile, recurse, filter);
                            } else {
                            	isDestDeleteSrcMissedFileLater = sNameDestNext;
                            }
                        } else if (!bIsV7BackupFile) {
                            if (serverLog != null) {
                                serverLog.fireEventE("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                            }
                            removeFile(sSrcParent, sTargetDir, sNameDestNext);
                        } else {
                            if (serverLog != null) {
                                serverLog.fireEventE("Delete excessive file on replication. " + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                            }
                            removeExcessiveFile(sPath, sNameDestNext);
                        }

                        fileAttrDest = nextAttribute(itrDest);
                        sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                        
                        if (isDestDeleteSrcMissedFileLater != null && !toDeletedName(isDestDeleteSrcMissedFileLater).equals(sNameDestNext)) {
                        	if (serverLog != null) {
                                serverLog.fireEventE("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                            }
                        	// The marker is queued as a new file of size 0 whose parent is the
                        	// replicator's temp dir, so it passes the same one-minute check
                        	// against '<tempdir>/<name>.del' as any other file.
                        	replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                        } else if (isDestDeleteSrcMissedFileLater != null) {
                        	fileAttrDest = nextAttribute(itrDest);
                            sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                        }
                        continue;
                    } else if (sNameDestNext == null) {
                        if (DEBUG)  {
                        	System.out.println(sPreFix + getLogTime(Locale.US) + " No more child in destination sSrcNext = " + sNameSrcNext + ", sDestNext not exists");
                        }
                        boolean bDir = fileAttrSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                        if (bDir) {
                            String sRecursiveFile = sPath.length() == 0 ? sNameSrcNext : sPath + "/" + sNameSrcNext;
                            if (!shouldSkip(sRecursiveFile, null, sNameSrcNext, bDir, filter)) 
                            	syncFile(sRecursiveFile, sPath.length() == 0 ? sNameSrcNext : sTargetDir + target.getSeparator() + sNameSrcNext, src, target, false, bIsV7BackupFile, recurse, filter);
                            
                        } else if (!shouldSkip(sPath, sNameSrcNext, sNameSrcNext, bDir, filter)) {
                            if (!bIsV7BackupFile) {
                            	replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                            } else {
                                replicateNewFile(sPath, sNameSrcNext, fileAttrSrc.getSize());
                            }
                        }

                        fileAttrSrc = nextAttribute(itrSource);
                        sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                        continue;
                    }

                    if (DEBUG)  {
                    	System.out.println(sPreFix + getLogTime(Locale.US) + " sSrcNext = " + sNameSrcNext + ", sDestNext = " + sNameDestNext+" , sSrcNext.compareTo(sDestNext) = "+sNameSrcNext.compareTo(sNameDestNext));
                    }
                    // a source directory facing a destination file is handled as a new source entry
                    boolean bIsPath0Dir = (fileAttrSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY && fileAttrDest.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY);
                    // Otherwise the larger name is the one behind: src > dest means the
                    // destination entry has no source match and only the destination advances;
                    // equal names are compared; src < dest falls to the last branch, where the
                    // source entry is new and only the source advances.
                    if (!bIsPath0Dir && sNameSrcNext.compareTo(sNameDestNext) >= 0) {
                        // Same handling as the exhausted-source case, including markers on
                        // immutable destinations.
                        if (sNameSrcNext.compareTo(sNameDestNext) > 0) {
                        	String sSrcParent = src.getStorage().getTopDir() + File.separator + sPath;
                        	CloudEvent serverLog = src.getServerLog();

                            String isDestDeleteSrcMissedFileLater = null;
                            if (isImmutable()) {
                                boolean isDestDir = this.target.isDirectory(sTargetDir, sNameDestNext);
                            	
                            	if (isDestDir) {
                                    syncFile(sPath + "/" + sNameDestNext, sTargetDir + target.getSeparator() + sNameDestNext, src, target, true, bIsV7BackupFile, recurse, filter);
                                } else {
                                	isDestDeleteSrcMissedFileLater = sNameDestNext;
                                }
                            } else if (!bIsV7BackupFile) {
                                if (serverLog != null) {
                                    serverLog.fireEventE("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                                }
                                removeFile(sSrcParent, sTargetDir, sNameDestNext);
                            } else {
                                if (serverLog != null) {
                                    serverLog.fireEventE("Delete excessive file on replication. " + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                                }
                                removeExcessiveFile(sPath, sNameDestNext);
                            }

                            fileAttrDest = nextAttribute(itrDest); // advance destination only
                            sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            
                            if (isDestDeleteSrcMissedFileLater != null && !toDeletedName(isDestDeleteSrcMissedFileLater).equals(sNameDestNext)) {
                            	serverLog.fireEventE("Delete excessive file on replication. " + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                            	replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                            } else if (isDestDeleteSrcMissedFileLater != null) {
                            	fileAttrDest = nextAttribute(itrDest);
                                sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            }
                            continue;
                        } else {
                            // Equal names: a directory recurses with the destination listed, a
                            // file is compared below.
                            boolean bDir = fileAttrSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                            if (bDir) {
                                String sRecursiveFile = sPath.length() == 0 ? sNameSrcNext : sPath + "/" + sNameSrcNext;
                                if (!shouldSkip(sRecursiveFile, null, sNameSrcNext, bDir, filter)) 
                                	syncFile(sRecursiveFile, sPath.length() == 0 ? sNameDestNext : sTargetDir + target.getSeparator() + sNameDestNext, src, target, true, bIsV7BackupFile, recurse, filter);
                                
                            } else if (!shouldSkip(sPath, sNameSrcNext, sNameSrcNext, bDir, filter)) {
                            	if (DEBUG)  {
                            		System.out.println(sPreFix + getLogTime(Locale.US) + " (" + sPath + "/" + sNameSrcNext + ") faSrc.getSize() = " + fileAttrSrc.getSize() + ", (" + sTargetDir + "/" + sNameDestNext +") faDest.getSize() = " + fileAttrDest.getSize());
                            	}
                            	
                            	// Immutable destination
                            	if (isImmutable()) {
                            		// skip blocks, settings and pdf paths
                            		if (!isBlockOrSettingsPath(backupSetId, sPath)) {
                            			CloudEvent serverLog = src.getServerLog();
                            			
                            			String isDestDeleteSrcMissedFileLater = null;
                            			FileAttribute fileAttributeDestSizeMissed = null;
                            			// On an immutable destination only versions named '<source
                            			// name>.z.<...>' are considered: they are stepped over,
                            			// the last one not ending in '.del' is kept, and on a size
                            			// mismatch that version's marker and the source file are
                            			// both queued.
                            			while (sNameDestNext != null && sNameDestNext.startsWith(sNameSrcNext + ".z.")) {
                            				if (!sNameDestNext.endsWith(".del"))  {
                            					isDestDeleteSrcMissedFileLater = sNameDestNext;
                            					fileAttributeDestSizeMissed = fileAttrDest;
                            				}
                            				fileAttrDest = nextAttribute(itrDest);
                                    		sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            			}
                            			
                            			// Sizes equal, or no live version found, means nothing is
                            			// queued for this file.
                            			if (fileAttributeDestSizeMissed != null && fileAttrSrc.getSize() != fileAttributeDestSizeMissed.getSize()) {
                            				if (!bIsV7BackupFile) {
                            					if (serverLog != null) {
	                            					serverLog.fireEventE("Delete size mismatch file on replication. " 
	                                                    + "sSrcParent='" + src.getStorage().getTopDir() + File.separator + sPath + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
	                                                    "' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize() +" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	                                                    " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                            					}
                            					replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                            					replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                            				} else {
                            					if (serverLog != null) {
	                            					serverLog.fireEventE("Delete size mismatch file on replication. " 
	                                                    + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync"+
	                                                    " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	                                                    " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                            					}
                            					replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                            					replicateNewFile(sPath, sNameSrcNext, fileAttrSrc.getSize());
                            				}
                            			}
                            		}
                            	} else {
	                                // Mutable destination: non-V7 walks use the absolute source
	                                // parent, V7 walks the relative one.
	                                CloudEvent serverLog = src.getServerLog();
	                                String sSrcRelativeParent = sPath;
	                                String sSrcParent = bIsV7BackupFile ? sSrcRelativeParent : src.getStorage().getTopDir() + File.separator + sSrcRelativeParent;
	                                String sFullName = sSrcRelativeParent + File.separator + sNameSrcNext;
	                                    
	    		                	// Sizes differ: the destination copy is removed and the source
	    		                	// queued again. A 120-byte source against a 100-byte
	    		                	// destination yields one remove and one new entry, non-V7 with
	    		                	// absolute parent and target dir, V7 with the relative path.
	    		                	if (fileAttrSrc.getSize() != fileAttrDest.getSize()) {
	    					                	//need to replicate this file
	    					                	if (DEBUG)  {
	    						                	recordChange(changeMap, "2", sFullName);
	    						                	System.out.println(sPreFix + getLogTime(Locale.US)+" Replicate file because size mismatch. " + " Path = " + sFullName
	    							                                + " ,srcSize = " + fileAttrSrc.getSize() + " ,destSize = " + fileAttrDest.getSize()
	    							                                + " ,srcLastModified = "+fileAttrSrc.getLastModified() + " ,destLastModified = "+fileAttrDest.getLastModified()
	    							                                );
	    					                	}
	    					
	    				                		if (!bIsV7BackupFile) 
	    				                        {
	    				                            if (serverLog != null) 
	    				                            {
	    				                            	serverLog.fireEventE("Delete size mismatch file on replication. " 
	    				                                        + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
	    				                                        "' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize() +" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	    				                                        " lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified());
	    				                            }
	    				                            if (!isImmutable()) {
	    				                            	removeFile(sSrcParent, sTargetDir, sNameDestNext);
	    					                            replicateNewFileIfStable(sSrcParent, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
	    				                            }
	    				                            
	    				                            
	    				                        } else 
	    				                        {
	    				                            if (serverLog != null) 
	    				                            {
	    				                                serverLog.fireEventE("Delete size mismatch file on replication. " 
	    				                                                      + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync"
	    				                                                      + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
				                                                      " lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified());
	    				                            }
	    				                            removeExcessiveFile(sPath, sNameDestNext);
	    				                            replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
	    				                        } 
	    				                        
	    					            //Check last modified and crc
	    					            /**
	    					             * size match
	    					             * if source timestamp == dest timestamp, trust it
	    					             * else calc crc before send for comparison
	    					             *  crc match means no need to send, else replicate
	    					             */
	    					            } else if ( (target instanceof RpsManager) && ((RpsManager)target).isVersionCompatible()){
	    					            	//Compare last modified date
	    					            	if (fileAttrSrc.getLastModified() != fileAttrDest.getLastModified()) {
	    					            		
	    					            		// The same message goes to the server log as an
	    					            		// event, not only to debug output.
	    					            		String logMsg = "Validate file checksum since source and destination file are of same size. sSrcParentRelativeDir='" + sSrcRelativeParent + 
	                                                "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync" +
	                                                " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	                                                " lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified();
	    					            		if(DEBUG)  {
	    					            			System.out.println(sPreFix + getLogTime(Locale.US)+logMsg);
	    					            		}
	    					            		
	    					            		if (serverLog!=null)  {
	    					            			serverLog.fireEventE(logMsg);
	    					            		}
	    						            	
	    						            	//Calculate checksum of the source file
	    						            	byte[] bBuffer = BufferPool.SINGLETON.allocByteArray(65536);
	    	                    	        	// A pooled 64 KiB buffer is borrowed for the read
	    	                    	        	// and recycled in the finally, even when reading
	    	                    	        	// fails.
	    	                    	        	long crc = 0;
	    	                    	        	try {
	    	                    	                // The CRC is read through localFiles with the
	    	                    	                // relative parent when src is localFiles, and
	    	                    	                // from the file under src's top dir otherwise.
	    	                    	                crc = src == localFiles ? computeCrc(sSrcRelativeParent, sNameSrcNext, bBuffer) : computeCrc(new File(src.getStorage().getTopDir() + File.separator + sSrcRelativeParent, sNameSrcNext), bBuffer);
	    	                    	            } finally {
	    	                    	                BufferPool.SINGLETON.recycle(bBuffer);
	    	                    	            }
	    	                    	        	
	    	                    	        	// validateFile receives the destination path joined
	    	                    	        	// with '/', the source CRC and the source timestamp;
	    	                    	        	// a false result removes and requeues the file like
	    	                    	        	// a size mismatch. Same-size files on targets that
	    	                    	        	// are not version-compatible RpsManager instances
	    	                    	        	// are never compared and queue nothing.
	    	                    	        	boolean crcPassed = ((RpsManager)target).validateFile(sTargetDir+ "/" + sNameDestNext, crc, fileAttrSrc.getLastModified());
	    					            		if (crcPassed) {
	    					            			if (DEBUG) {
	    					            				recordChange(changeMap, "3", sFullName);
	    					            			
	    					            				logMsg = "Skip replicate file because of same checksum. sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
	    					            						"' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	    					            						" lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified();
	    					            				System.out.println(sPreFix + getLogTime(Locale.US)+ logMsg);	
	    					            			}
	    					            		} else { //Replicate file because of checksum check failed.
	    					            			if(DEBUG)  {
	    					            				recordChange(changeMap, "4", sFullName);
	    					            				
	    					            				logMsg = "Replicate file because last modified mismatch and checksum check failed. sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
	    					            						"' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	    					            						" lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified();
	    					            				System.out.println(sPreFix + getLogTime(Locale.US) + logMsg);
	    					            			}
	    					            			
	    					            			if (!bIsV7BackupFile) {
		    				                            if (serverLog != null) {
		    				                                serverLog.fireEventE("Delete checksum mismatch file on replication. " 
		    				                                        + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
		    				                                        "' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
		    				                                        " lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified());
		    				                            }
		    				                            removeFile(sSrcParent, sTargetDir, sNameDestNext);
		    					                        replicateNewFileIfStable(sSrcParent, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
		    				                        } else {
		    				                            if (serverLog != null) {
		    				                                serverLog.fireEventE("Delete checksum mismatch file on replication. " 
		    				                                                      + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync"
		    				                                                      + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
												                                                      " lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified());
		    				                            }
		    				                            removeExcessiveFile(sPath, sNameDestNext);
		    				                            replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
		    				                     	}
	    					            			
	    					            			
	    					            		}
	    					            	} else {
	    					            		if(DEBUG)  {
	    					            			recordChange(changeMap, "5", sFullName);
	    					            			
	    					            			String logMsg = " Skip replicate file because of same size and same last modified time. "
					            						+ " sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
					            					    "' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
					            					    " lDestFileSize="+fileAttrDest.getSize()+" lDestLastModified="+fileAttrDest.getLastModified();	
	    					            			
	    					            			System.out.println(sPreFix + getLogTime(Locale.US) + logMsg);
	    					            		}
	    					            	}
	    					            	
	    					            }
    		             }
	                            
                        }

                        }

                        // Equal names consume one entry from each side.
                        fileAttrSrc = nextAttribute(itrSource);
                        sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                        
                        fileAttrDest = nextAttribute(itrDest); // advance destination
                        sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                    } else {
                        // Source behind destination: a new directory recurses unlisted, a new file
                        // is considered for queuing.
                        boolean bDir = fileAttrSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                        if (bDir) {
                            String sRecursiveFile = sPath.length() == 0 ? sNameSrcNext : sPath + "/" + sNameSrcNext;
                            if (!shouldSkip(sRecursiveFile, null, sNameSrcNext, bDir, filter)) 
                            	syncFile(sRecursiveFile, sPath.length() == 0 ? sNameSrcNext : sTargetDir + target.getSeparator() + sNameSrcNext, src, target, false, bIsV7BackupFile, recurse, filter);
                            
                        } else if (!shouldSkip(sPath, sNameSrcNext, sNameSrcNext, bDir, filter)) {
                            // V7 walks log the relative parent, others the absolute one under the
                            // source's top dir.
                            String sSrcParent = bIsV7BackupFile ? sPath : src.getStorage().getTopDir() + File.separator + sPath;
                            
                            // Immutable destination
                        	if (isImmutable() && !isBlockOrSettingsPath(backupSetId, sPath)) {
                        		// blocks, settings and pdf paths are not handled here
                        		CloudEvent serverLog = src.getServerLog();
	                            
                                
                                // Immutable, outside blocks, settings and pdf paths: versions
                                // '<name>.z.<...>' sort right after the source name and are
                                // stepped over; a '.del' clears the tracked version, so only a
                                // live last version counts. Source 'f' of 10 bytes against
                                // 'f.z.A', 'f.z.A.del', 'f.z.B' of 8 bytes queues 'f.z.B.del' and
                                // 'f'. With no live version, or equal sizes, nothing is queued for
                                // 'f'.
                                String isDestDeleteSrcMissedFileLater = null;
                                FileAttribute fileAttributeDestSizeMissed = null;
                                while (sNameDestNext != null && sNameDestNext.startsWith(sNameSrcNext + ".z.")) {
                                	if (sNameDestNext.endsWith(".del")) {
                                		isDestDeleteSrcMissedFileLater = null;
                                		fileAttributeDestSizeMissed = null;
                                	} else {
                                		isDestDeleteSrcMissedFileLater = sNameDestNext;
                        				fileAttributeDestSizeMissed = fileAttrDest;
                                	}
                                	
                                	fileAttrDest = nextAttribute(itrDest);
                                	sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                                }
                                
                                if (fileAttributeDestSizeMissed != null && fileAttrSrc.getSize() != fileAttributeDestSizeMissed.getSize()) {
                                	if (!bIsV7BackupFile) {
                                		if (serverLog != null) {
	                                        serverLog.fireEventE("Delete size mismatch file on replication. " 
	                                            + "sSrcParent='" + src.getStorage().getTopDir() + File.separator + sPath + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
	                                            "' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize() +" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	                                            " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                                		}
	                                    replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
	                                    replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                	} else {
                                		if (serverLog != null) {
	                                        serverLog.fireEventE("Delete size mismatch file on replication. " 
	                                                              + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync"
	                                                              + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
	                                                              " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                                		} 
                                		replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                                		replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                	}
                                }
                             }  else {
                            	// Mutable destinations, or immutable blocks, settings and pdf
                            	// paths: the file is queued as new.
                            	if (!bIsV7BackupFile) {
                            		replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                            	} else
                            	{
                            		replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                            	}
                            }
                            
                            if (DEBUG)  {
                            	recordChange(changeMap, "1", sSrcParent + "/" + sNameSrcNext);
                            	System.out.println(sPreFix + getLogTime(Locale.US)+" File replicated to RPS. " + " Path = " + sSrcParent + "/" + sNameSrcNext
                                    + " ,srcSize = " + fileAttrSrc.getSize() 
                                    + " ,srcLastModified = "+fileAttrSrc.getLastModified()
                                    );
                            }
                        }
                        
                        // Only the source advances; the same destination entry is compared with
                        // the next source name.
                        fileAttrSrc = nextAttribute(itrSource);
                        sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                    }
                }
            } finally {
                if (itrDest != null) itrDest.refresh();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        } finally {
            // Both iterators are refreshed in finally blocks whatever the walk's outcome.
            if (itrSource != null) itrSource.refresh();
            if (DEBUG)
            	printChangeSummary(changeMap);
        }
    }

    
    /**
     * Walk for log directories on immutable destinations: nothing is ever deleted, a file named
     * for today's date with '.log' is never sent, and log files are matched against every
     * destination entry that starts with their '.log' name. Directories recurse through this
     * method, not syncFile.
     */
    private void syncFileWithLogs(String sPath, String sTargetDir, LocalDiskManager src, CloudStorage<? extends FileAttribute, ?> target, boolean bDestExists, boolean bIsV7BackupFile, boolean recurse, final PathFilter filter, String sPreFix) {
        try {
            if (DEBUG) {
            	System.out.println(sPreFix + getLogTime(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir + ", bDestExists = " + bDestExists);
            }

            // Records the directory being walked, as syncFile does.
            config.setLastSnapshot(sPath);

            if ("".equals(sPath))  {
              if (DEBUG)  {
                System.out.println(sPreFix + getLogTime(Locale.US)+" Empty user dir " + sPath);
              }
              return;
            }

            // Unlike syncFile, a vanished source directory never causes a delete; the destination
            // directory is only created when absent.
            if (!target.exists(sTargetDir)) {
                target.mkdir(sTargetDir);

                if (DEBUG)  {
                	System.out.println(sPreFix + getLogTime(Locale.US)+" mkdir sTargetDir = " + sTargetDir);
                }
            }

            RowIterator itrSource = null;
            ListFilesTask lfttSource = null;
            // Same choice of listing as syncFile: recurse matters only for a ReplicableManager
            // source.
            if (src instanceof ReplicableManager) {
                itrSource = ((ReplicableManager) src).listFiles(sPath, false, false, recurse);
            } else {
                lfttSource = src.createListFilesTask(src, sPath, "", false, false, true);
                lfttSource.run();
                itrSource = lfttSource;
            }


            HashMap<String, List<String>> changeMap = null;
            if (DEBUG) {
            	changeMap = new HashMap<String, List<String>>();
            }
            try {
                RowIterator itrDest = null;
                ListFilesTask lfttDest = null;
                try {
                    String sListDir = null;
                    if (bDestExists) {
                        // A directory reached with bDestExists false is not listed, so all its
                        // source entries count as new.
                        sListDir = sTargetDir.length() == 0 ? ReplicateConfig.getCloudPath(config, sPath) : sTargetDir;
                        if (DEBUG)  {
                        	System.out.println(sPreFix + getLogTime(Locale.US) + " itrDest sListDir = " + sListDir);
                        }
                        lfttDest = target.createListFilesTask(target, sListDir, "resync", false, false, true);

                        updateProgress(sListDir);

                        lfttDest.run();

                        itrDest = lfttDest;
                    }

                    FileAttribute fileAttrSrc = nextAttribute(itrSource);
                    String sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();

                    // update user destination details
                    FileAttribute fileAttrDest = nextAttribute(itrDest); 
                    String sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();

                    // Same stop conditions as syncFile: interrupt, ready config or a stored send
                    // error.
                    while ((sNameSrcNext != null || sNameDestNext != null) && !interrupted && !config.isReady()) {
                    	// try to break sync when handle archiving/disable user
                    	if (interrupted)  {
                    		if (DEBUG)  {
                    			System.out.println(sPreFix + getLogTime(Locale.US) + " break by interrupt");
                    		}
                    		break;
                    	}

                        if (sendError != null) {
                        	if (DEBUG)  {
                        		System.out.println(sPreFix + getLogTime(Locale.US) + " send file error = " + sendError.getMessage());
                        	}
                            throw sendError;
                        }

                        // Non-V7 walks pass over a source entry named 'Snapshots'; if it was the
                        // last, the loop ends with destination entries unexamined.
                        if (!bIsV7BackupFile && "Snapshots".equals(sNameSrcNext)) {
                            if (DEBUG)  {
                            	System.out.println(sPreFix + getLogTime(Locale.US) + " !bIsV7BackupFile and src next = " + sNameSrcNext);
                            }
                            fileAttrSrc = nextAttribute(itrSource); 
                            sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName(); //skip "Snapshots" dir
                            if (sNameSrcNext == null) {
                            	if (DEBUG) {
                            		System.out.println(sPreFix + getLogTime(Locale.US) + " !bIsV7BackupFile and no file left in source");
                            	}
                                break;
                            }
                        }

                        if (sNameSrcNext == null) {
                            if (DEBUG)  {
                            	System.out.println(sPreFix + getLogTime(Locale.US) + " No more child in source sDestNext = " + sNameDestNext + ", sSrcNext not exists");
                            }
                            String sSrcParent = src.getStorage().getTopDir() + File.separator + sPath;
                            CloudEvent serverLog = src.getServerLog();
                            if (serverLog != null) {
                                serverLog.fireEventE("Delete excessive file on replication. "
                                + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                            }
                            // With the source exhausted, every remaining destination entry that is
                            // neither a ".del" marker nor followed by its marker gets one queued.
                            // Nothing is deleted on this path.
                            String sDestExcessName = sNameDestNext;
                            
                            fileAttrDest = nextAttribute(itrDest);
                            sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            if (toDeletedName(sDestExcessName).equals(sNameDestNext)) {
                                fileAttrDest = nextAttribute(itrDest);
                                sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            } else if (!sDestExcessName.endsWith(".del")) {
                                replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(sDestExcessName), 0);
                            }
                            continue;
                        } else if (sNameDestNext == null) {
                            if (DEBUG)  {
                            	System.out.println(sPreFix + getLogTime(Locale.US) + " No more child in destination sSrcNext = " + sNameSrcNext + ", sDestNext not exists");
                            }
                            boolean bDir = fileAttrSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                            if (bDir) {
                                String sRecursiveFile = sPath.length() == 0 ? sNameSrcNext : sPath + "/" + sNameSrcNext;
                                if (!shouldSkip(sRecursiveFile, null, sNameSrcNext, bDir, filter)) 
                                	syncFileWithLogs(sRecursiveFile, sPath.length() == 0 ? sNameSrcNext : sTargetDir + target.getSeparator() + sNameSrcNext, src, target, false, bIsV7BackupFile, recurse, filter, sPreFix);
                                
                            } else if (!shouldSkip(sPath, sNameSrcNext, sNameSrcNext, bDir, filter)) {
                                //Only replicate days logs which are not today's.
                                if (sNameSrcNext.endsWith(".log")) {
                                	if (!isTodayLog(sNameSrcNext)) {
                                	    if (!bIsV7BackupFile) {
                                			replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                		} else {
                                			replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                		}
                                	}
                                } else {
                                	if (!bIsV7BackupFile) {
                                		replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                	} else {
                                		replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                	}
                                }
                                
                            }

                            fileAttrSrc = nextAttribute(itrSource);
                            sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                            continue;
                        }

                        if (DEBUG)  {
                        	System.out.println(sPreFix + getLogTime(Locale.US) + " sSrcNext = " + sNameSrcNext + ", sDestNext = " + sNameDestNext+" , sSrcNext.compareTo(sDestNext) = "+sNameSrcNext.compareTo(sNameDestNext));
                        }
                        // log files are compared with the destination entries whose names start with the log name
                        if (sNameSrcNext.endsWith(".log") || sNameSrcNext.endsWith(".log.zip")) {
                            // Log file handling
                            String sLogNext = sNameSrcNext;
                            // '.log.zip' source names are matched on their '.log' form:
                            // 'S.log.zip' scans destination entries starting with 'S.log', which
                            // covers 'S.log.zip' and versioned names such as 'S.log.1f4.a.zip'.
                            if (sNameSrcNext.endsWith(".log.zip")) {
                                sLogNext = sNameSrcNext.replace(".log.zip", ".log");
                            }
                            String isDestDeleteSrcMissedFileLater = null;
                            FileAttribute fileAttributeDestSizeMissed = null;
                            // '.del' clears the tracked version and any other match becomes it;
                            // afterwards the destination is positioned past every match.
                            while (sNameDestNext != null && sNameDestNext.startsWith(sLogNext)) {
                                if (sNameDestNext.endsWith(".del"))  {
                                	isDestDeleteSrcMissedFileLater = null;
                                	fileAttributeDestSizeMissed = null;
                                } else {
                                	isDestDeleteSrcMissedFileLater = sNameDestNext;
                                	fileAttributeDestSizeMissed = fileAttrDest;
                                }
                            	
                            	fileAttrDest = nextAttribute(itrDest);
                        		sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            }
                            // With a live version, today's log is left alone. A '.log' source
                            // against a '.zip' version is compared with the size and time encoded
                            // in the version's name; otherwise with the version's listed size. A
                            // mismatch queues the version's marker and the source file.
                            if (fileAttributeDestSizeMissed != null) {
                                if (!isTodayLog(sNameSrcNext)) {
                                    CloudEvent serverLog = src.getServerLog();
                                    String sSrcRelativeParent = sPath;
                                    String sSrcParent = bIsV7BackupFile ? sSrcRelativeParent : src.getStorage().getTopDir() + File.separator + sSrcRelativeParent;
                                    String sFullName = sSrcRelativeParent + File.separator + sNameSrcNext;
                                    if (sNameSrcNext.endsWith(".log") && isDestDeleteSrcMissedFileLater.endsWith(".zip")) {
                                        // 'S.log.1f4.a.zip' decodes to time 0x1f4 = 500 and size
                                        // 0xa = 10, so a 10-byte source with lastModified 500
                                        // queues nothing, while 11 bytes or time 501 queue both
                                        // marker and file.
                                        if (fileAttrSrc.getSize() != parseSizeFromName(isDestDeleteSrcMissedFileLater) || fileAttrSrc.getLastModified() != parseTimeFromName(isDestDeleteSrcMissedFileLater)) {
                                            replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                                            if (!bIsV7BackupFile) {
                                                if (serverLog != null) {
                                                    serverLog.fireEventE("Delete size mismatch file on replication. "
                                                    + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync"
                                                    + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
                                                    " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                                                }
                                                replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                            } else {
                                                if (serverLog != null) {
                                                    serverLog.fireEventE("Delete size mismatch file on replication. " 
                                                                          + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync"
                                                                          + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
                                                                          " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                                                }
                                                replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                            }
                                        }
                                    } else {
                                    	//need to replicate this file
                                        if (fileAttrSrc.getSize() != fileAttributeDestSizeMissed.getSize()) {
                                            if (DEBUG)  {
                                                recordChange(changeMap, "2", sFullName);
                                                System.out.println(sPreFix + getLogTime(Locale.US)+" Replicate file because size mismatch. " + " Path = " + sFullName
                                                                    + " ,srcSize = " + fileAttrSrc.getSize() + " ,destSize = " + fileAttributeDestSizeMissed.getSize()
                                                                    + " ,srcLastModified = "+fileAttrSrc.getLastModified() + " ,destLastModified = "+fileAttributeDestSizeMissed.getLastModified()
                                                                    );
                                            }
                                            replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                                            if (!bIsV7BackupFile) {
                                                if (serverLog != null) {
                                                    serverLog.fireEventE("Delete size mismatch file on replication. " 
                                                        + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + 
                                                        "' sMode=" + "resync" + " lSrcFileSize=" + fileAttrSrc.getSize() +" lSrcLastModified=" + fileAttrSrc.getLastModified()+
                                                        " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                                                }
                                                replicateNewFileIfStable(sSrcParent, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                            } else {
                                                if (serverLog != null) {
                                                    serverLog.fireEventE("Delete size mismatch file on replication. " 
                                                                          + "sParent='" + sPath + "' sName='" + sNameDestNext + "' sMode=" + "resync"
                                                                          + " lSrcFileSize=" + fileAttrSrc.getSize()+" lSrcLastModified=" + fileAttrSrc.getLastModified()+
                                                                          " lDestFileSize="+fileAttributeDestSizeMissed.getSize()+" lDestLastModified="+fileAttributeDestSizeMissed.getLastModified());
                                                }
                                                replicateNewFile(sPath, sNameSrcNext, fileAttrSrc.getSize());
                                            }
                                        }
                                    }
                                }
                            } else {
                            	// No live version: the file is queued as new, except today's
                            	// '.log'.
                            	if (sNameSrcNext.endsWith(".log")) {
                                    //Only replicate days logs which are not today's.
                                    if (!isTodayLog(sNameSrcNext)) {
                                    	if (!bIsV7BackupFile) {
                                			replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                		}else {
                                			replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                		}
                                    }
                                } else {
                                	if (!bIsV7BackupFile) {
                                		replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                	} else {
                                		replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                	}
                                }
                            }

                            // Only the source advances; the destination already moved past its
                            // matches.
                            fileAttrSrc = nextAttribute(itrSource);
                            sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                            continue;
                        } else if (sNameSrcNext.compareTo(sNameDestNext) < 0) {
                            boolean bDir = fileAttrSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                            if (bDir) {
                                String sRecursiveFile = sPath.length() == 0 ? sNameSrcNext : sPath + "/" + sNameSrcNext;
                                if (!shouldSkip(sRecursiveFile, null, sNameSrcNext, bDir, filter)) 
                                	syncFileWithLogs(sRecursiveFile, sPath.length() == 0 ? sNameSrcNext : sTargetDir + target.getSeparator() + sNameSrcNext, src, target, false, bIsV7BackupFile, recurse, filter, sPreFix);
                                
                            } else if (!shouldSkip(sPath, sNameSrcNext, sNameSrcNext, bDir, filter)) {
                                if (!bIsV7BackupFile) {
                                    replicateNewFileIfStable(src.getStorage().getTopDir() + File.separator + sPath, sTargetDir, sNameSrcNext, fileAttrSrc.getSize());
                                } else {
                                    replicateNewFile( sPath, sNameSrcNext, fileAttrSrc.getSize());
                                }
                            }
                            fileAttrSrc = nextAttribute(itrSource);
                            sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                            continue;
                        } else if (sNameSrcNext.compareTo(sNameDestNext) > 0) {
                            String sSrcParent = src.getStorage().getTopDir() + File.separator + sPath;
                            CloudEvent serverLog = src.getServerLog();
                            if (serverLog != null) {
                                serverLog.fireEventE("Delete excessive file on replication. " 
                                + "sSrcParent='" + sSrcParent + "' sDestParent='" + sTargetDir + "' sName='" + sNameDestNext + "' sMode=" + "resync");
                            }
                            String isDestDeleteSrcMissedFileLater = sNameDestNext;
                            fileAttrDest = nextAttribute(itrDest);
                            sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            if (!toDeletedName(isDestDeleteSrcMissedFileLater).equals(sNameDestNext)) {
                            	replicateNewFileIfStable(config.getReplicator().getTempDir().getPath(), sTargetDir, toDeletedName(isDestDeleteSrcMissedFileLater), 0);
                            	continue;
                            } else {
                            	fileAttrDest = nextAttribute(itrDest);
                                sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                            }
                            continue;
                        } else {
                            fileAttrSrc = nextAttribute(itrSource);
                            sNameSrcNext = fileAttrSrc == null ? null : fileAttrSrc.getName();
                            fileAttrDest = nextAttribute(itrDest);
                            sNameDestNext = fileAttrDest == null ? null : fileAttrDest.getName();
                        	continue;
                        }
                    }
                } finally {
                    if (itrDest != null) itrDest.refresh();
                }
            } finally {
                if (itrSource != null) itrSource.refresh();
                if (DEBUG)
    				printChangeSummary(changeMap);
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    
    /**
     * Return the name that marks a removed file.
     * Format of will be: {ORIGINAL-FILE-NAME}.del
     */
    public static String toDeletedName(final String sName) {
        // Callers detect an existing marker by comparing the next destination name with this
        // result, e.g. 'a.txt' and 'a.txt.del'.
        return sName + ".del";
    }
    
    /**
     * Parses the last dot-separated field before the final '.zip' as hex: 'S.log.1f4.a.zip' gives
     * 'a', i.e. 10. A name without '.zip' makes substring throw StringIndexOutOfBoundsException,
     * and a non-hex field throws NumberFormatException.
     */
    public static long parseSizeFromName(String namePattern) {
        // strip the ".zip" extension
        namePattern = namePattern.substring(0, namePattern.lastIndexOf(".zip"));

        // Extract the hexadecimal part from the input string
        int lastIndex = namePattern.lastIndexOf(".");
        String sHexPart = namePattern.substring(lastIndex + 1);
        return Long.parseLong(sHexPart, 16);
    }
    
    /**
     * Parses the field before the size: 'S.log.1f4.a.zip' drops '.zip' and '.a', leaving '1f4',
     * which is 500.
     */
    public static long parseTimeFromName(String namePattern) {
    	
    	// strip the ".zip" extension
        namePattern = namePattern.substring(0, namePattern.lastIndexOf(".zip"));

        // strip the size part
        namePattern = namePattern.substring(0, namePattern.lastIndexOf("."));

        int lastIndex = namePattern.lastIndexOf(".");
        String timeInHex = namePattern.substring(lastIndex + 1);
        return Long.parseLong(timeInHex, 16);
    }
    
    /**
     * Only the exact name 'yyyy-MM-dd.log' for the current date in the default time zone matches;
     * '.log.zip' names and prefixed names never do.
     */
    public static boolean isTodayLog(String name) {
    	boolean result = false;
    	
    	Date date = new Date();

        // Create a SimpleDateFormat object with the desired date format
        // Call format method on the formatter
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        final String sFormattedDate = formatter.format(date);
        result = (sFormattedDate + ".log").equals(name);
    	
    	return result;
    }
    
    /**
     * The first argument is joined with '/OBS@' or '/Predefined@' by isObsOrPredefinedPath, and
     * callers pass the backup set id; the excludedDirs test is a plain endsWith, so with prefix
     * 'B1' both 'B1/OBS@7/x' and 'B1/myconf' match.
     */
    public static boolean isInExcludedDir(final String loginName, final String path) {
    	boolean isExcluded = isObsOrPredefinedPath(loginName, path);
    	
    	if (!isExcluded) {
    		for(final String dir : excludedDirs) {
    			if (path.endsWith(dir)) {
    				isExcluded = true;
    				break;
    			}
    		}
    	}
    	
    	return isExcluded;
    }
    
    public static boolean isObsOrPredefinedPath(final String loginName, final String path) {
    	return path.contains(loginName + "/OBS@") || path.contains(loginName + "/Predefined@");
    }
    
    public static boolean isBlockOrSettingsPath(final String loginName, final String path) {
    	// '/pdf' matches anywhere in the path whatever the prefix, so 'x/pdfs/y' counts.
    	return path.contains(loginName + "/blocks") || path.contains(loginName + "/settings") || path.contains("/pdf");
    }
    
    public static boolean isExcludedLogPath(final String path) {
			boolean result = false;
			
			// Plain substring tests: any path containing '/db/UserLog', '/db/StorageLog' or one of
			// logPaths matches, e.g. 'B1/system/obs/SystemLog/2'.
			if (path.contains("/db/UserLog") || path.contains("/db/StorageLog")) {
				result = true;
			} else {
				for(final String logPath : logPaths) {
					if (path.contains(logPath)) {
						result = true;
						break;
					}
				}
			}
			
			return result;
	}
    /**
     * Insert "/immutable-{timestamp}" after the OBS@ or Predefined@ part of the path,
     * or append it when the path has no such part.
     */
    public static String toImmutablePath(final String path, final long timestamp) {
    	String result = path; 
    	
    	final String appending = "/immutable-" + timestamp;

    	Matcher matcher = immutablePattern.matcher(path);
    	if (matcher.find()) {
			// The matched text is passed to replaceFirst as a regex, and only its first occurrence
			// gains the segment. 'u/Predefined@-5/x' with timestamp 7 gives
			// 'u/Predefined@-5/immutable-7/x'; 'u/x' gives 'u/x/immutable-7'.
			result = path.replaceFirst(matcher.group(0), matcher.group(0) + appending);
    	} else {
    		result = path + appending;
    	}
    	
    	return result;
    }
    
    /**
     * Debug bookkeeping: paths are grouped under keys '1' to '5' as labelled in
     * printChangeSummary, and each path is kept once per key.
     */
    private void recordChange(Map<String, List<String>> changeMap, String key, String change) {
    	List<String> changeList = null;
    	
    	if (changeMap.containsKey(key)) {
    		changeList = changeMap.get(key);
    	} else {
    		changeList = new ArrayList<String>();
    		changeMap.put(key, changeList);
    	}
    	
    	if (!changeList.contains(change)) {
    		changeList.add(change);
    	}
    }
    
    /**
     * A null map, as in non-debug runs, prints nothing; keys come out in HashMap iteration order,
     * each with its count and then its paths.
     */
    private void printChangeSummary(Map<String, List<String>> changeMap) {
    	if (changeMap == null) {
    		return;
    	}
    	
    	for (Map.Entry<String, List<String>> entry : changeMap.entrySet()) {
    	    String key = entry.getKey();
    	    int size = entry.getValue().size();
    	    
    	    Iterator<String> iterator = entry.getValue().iterator();
    	    
    	    if ("1".equals(key)) {
    	    	System.out.println(size + " Files - (" + key + "): New file replicated");
    	    } else if ("2".equals(key)) {
    	    	System.out.println(size + " Files - (" + key + "): File size mismatch");
    	    } else if ("3".equals(key)) {
    	    	System.out.println(size + " Files - (" + key + "): CRC passed");
    	    } else if ("4".equals(key)) {
    	    	System.out.println(size + " Files - (" + key + "): CRC failed");
    	    } else if ("5".equals(key)) {
    	    	System.out.println(size + " Files - (" + key + "): File same size and last modified");
    	    }
    	    
			while (iterator.hasNext()) {
				System.out.println("File: " + iterator.next());
    	    }
    	}
    } 
    
    /**
     * CRC32 of a file opened through localFiles with a relative parent; the loop reads to end of
     * stream only to feed the checksum, and the 32-bit value comes back unsigned in a long. The
     * input stream is closed even when reading fails.
     */
    private long computeCrc(String sParent, String sName, byte[] bBuffer) throws IOException {
        InputStream in = null;
        try {
            in = localFiles.openInputStream(sParent, sName);
            CheckedInputStream cs = new CheckedInputStream(in, new CRC32());
            while (cs.read(bBuffer) >= 0) {;}
            return cs.getChecksum().getValue();
        } finally {
            if (in != null) in.close();
        }
    }
    
    
    /**
     * Same checksum for a file opened directly by path; both streams close through
     * try-with-resources.
     */
    private long computeCrc(File file, byte[] bBuffer) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath());
             CheckedInputStream cs = new CheckedInputStream(in, new CRC32())) {
            while (cs.read(bBuffer) >= 0) {;}
            return cs.getChecksum().getValue();
        }
    }

	/**
	 * V7 send entry: relative parent, no target dir and no stability check.
	 */
	private void replicateNewFile(String sParent, String sName, long lSize) {
    	submitFileChange(sParent, sName, 'n', lSize);
    }


	private void replicateNewFileIfStable(String sParent, String sTargetDir, String sName,
			long lSize) {
	  // skip files modified within the last minute
      File file = new File(sParent, sName);
      // A file changed 30 s ago is not queued in this pass at all; one changed 60 s or more ago is
      // queued with its target dir.
      if (System.currentTimeMillis() - FileUtil.lastModified(file) < 60000L) return;
	  submitPathChange(sParent, sTargetDir, sName, 'n', lSize);
    }
    
    private void removeExcessiveFile(String sParent, String sName) {
        // V7 removal entry with size 0, so no bytes are counted.
        submitFileChange(sParent, sName, 'r', 0);
    }


	//V7 submit change with parent but v8 is submitted with topdir
    private void removeFile(String sParent, String sTargetDir, String sName) {
        submitPathChange(sParent, sTargetDir, sName, 'r', 0);
    }

	/**
	 * lSize is added to the uploaded-bytes counter when the entry is queued, before anything is
	 * sent; each entry gets the next id from the shared counter and a null target dir.
	 */
	private void submitFileChange(String sParent, String sName, char cQueueType,
			long lSize) {
		config.addUploadedBytes(lSize);
        int genericId = taskCounter.incrementAndGet();
        journal.enqueuePendingFile(loginName, backupSetId, genericId, cQueueType, sParent, null, sName);
	}
	
	/**
	 * Same as submitFileChange but records sTargetDir; non-V7 walks and markers use it with the
	 * absolute source parent or the temp dir.
	 */
	private void submitPathChange(String sParent, String sTargetDir, String sName, char cQueueType,
			long lSize) {
		config.addUploadedBytes(lSize);
        int genericId = taskCounter.incrementAndGet();
        journal.enqueuePendingFile(loginName, backupSetId, genericId, cQueueType, sParent, sTargetDir, sName);
	}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.AccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ListFilesTask;
import com.ixdaria.afc.cloud.PathFilter;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.CopyTask;
import com.ixdaria.afc.cloud.local.replicate.ReplicateDB;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.DateFormat;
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

public class ResyncTask<SF extends FileAttribute, DF extends FileAttribute> implements IConstant, ReplicateTaskListener, Task2, Interruptible
{
    /**
     * Replication settings and shared progress state. Besides paths and ids it carries the resume
     * point (getSrcPath as folder, getDstPath as last name done) read by isExcluded, the changed
     * flag that makes every merge loop break, the snapshot id set per folder, and the byte
     * counters that logEntry and replicateConfDir add to.
     */
    ReplicateConfig config;

    // source of the files to replicate
    ReplicableManager fileSource;

    // destination storage
    CloudStorage<? extends FileAttribute, ?> storage;
    /**
     * stop() wakes it right after raising the stopped flag, so a wait on this sleeper ends without
     * running out its interval.
     */
    Sleeper stopper = new Sleeper();
    /**
     * Static, so sequence numbers rise across every ResyncTask instance in the JVM; each journal
     * entry takes the next value, which gives all entries a single order even when several tasks
     * enqueue at once.
     */
    private static final AtomicInteger logSequence = new AtomicInteger();
    /**
     * Volatile because stop() is called from other threads while run() or syncDir walk on their
     * own thread. Once set it is never cleared in this class, so a stopped task returns at its
     * first check if run again.
     */
    volatile boolean stopped;
    /**
     * Millis of the last progress update pushed to the options; reportProgress compares against it
     * so at most one update passes per 30 seconds.
     */
    private long lastProgressTime;

    /**
     * Failure reported through setError by work that received this task as listener. The merge
     * loops throw it, and run and replicatePath rethrow it after joining the sender; run and
     * resyncConf clear it to null before starting so an old failure does not abort a new pass.
     */
    volatile Throwable error;

    /**
     * Pool that runs the FileReplicator job of the conf upload. stop() stops it and waits for work
     * already running, and resyncConf waits on it before returning.
     */
    final RuntimeContext taskPool = new RuntimeContext(4);
    /**
     * Journal that logEntry and logEntryWithName enqueue pending new and removed files into, keyed
     * by loginName and backupSetId.
     */
    ReplicateDB journal;
    /**
     * Taken from config in the constructor; used in debug headers, as journal keys and by the
     * immutable path checks in syncDir.
     */
    String loginName, backupSetId;

    /**
     * Cached result of storage.isImmutable(); recomputed by initImmutable whenever the storage is
     * set, and read by every immutable branch of the walk and of replicateConfDir.
     */
    private boolean immutableMode;

    /**
     * Path endings that isSkippedPath reports; on immutable storage a source folder ending in one
     * of them, such as x/conf, is synced into a new immutable-<millis> folder instead of over the
     * existing copy.
     */
    private static final List<String> skipDirs = Arrays.asList(new String[] {
                                                                              "conf",
                                                                              "system/cbs/Installers", "system/obs/policies"
    });

    /**
     * Fragments that isLogPath finds with contains anywhere in a path; on immutable storage a
     * matching folder is merged by syncDirLogs instead of syncDir.
     */
    private static final List<String> logPaths = Arrays.asList(new String[] {
                                                                              "system/cbs/StatusLog",
                                                                              "system/cbs/SystemLog",
                                                                              "system/obs/BackupErrorLog",
                                                                              "system/obs/ReplicationLog",
                                                                              "system/obs/StorageLog",
                                                                              "system/obs/SystemLog",
                                                                              "system/obs/TrafficLog",
                                                                              "system/rdr/SystemLog",
                                                                              "system/rps/SystemLog",
                                                                              "system/rps/TrafficLog"
    });
    
    /**
     * Matches a component made of the OBS constant followed by @ and digits, or Predefined@-
     * followed by digits; appendImmutableSuffix inserts the immutable folder right after the first
     * such match.
     */
    public static final Pattern immutablePathPattern = Pattern.compile("(" + com.ixdaria.afc.cloud.IConstant$Cloud.OBS + "@([0-9]+))|(Predefined@-([0-9]+))");

    /**
     * Copies the replay manager, state store, login and backup-set id from config once, then
     * caches whether the storage is immutable; a CloudException from that query fails the
     * construction.
     */
    public ResyncTask(ReplicateConfig config, CloudStorage<DF, ?> storage) throws CloudException
    {
        this.config = config;
        this.storage = storage;
        this.fileSource = config.getReplayManager();
        this.journal = config.getStateStore();
        this.loginName = config.getLogin();
        this.backupSetId = config.getBackupSetId();
        // Must follow the storage assignment above, since it reads this.storage.
        initImmutable();
    }

    // The Interruptible name the 007 Replicator/ReplicateTask stop this task by.
    @Override
    public void interrupt() { stop(); }

    /**
     * Stops this daemon so that the thread serving it will terminate gracefully.
     */
    @Override
    public void stop()
    {
        // Raised before the pool is stopped, so the merge loops, resyncConf and replicateUsers see
        // it and return at their next check while the pool drains.
        stopped = true;
        stopper.wakeUp();

        if (taskPool != null)
        {
            // After the pool is stopped, waitForAll blocks this thread until the jobs already in
            // the pool end, so stop() returns only once they finish or the wait is interrupted.
            taskPool.stop(true, false);
            try
            {
                taskPool.waitForAll(this); // wait for pending tasks to complete
            }
            catch (InterruptedException ignored)
            {
                // An interrupt ends the wait early; it is only traced when debug output is on.
                if (debug)
                {
                    String WRITE_HEADER = "[" + Thread.currentThread().getName() + "][ResyncTask.interrupt][Login:" +
                            loginName + "/BSetID:" + backupSetId + "/DestID:" + config.getDestId() + "]";
                    System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) +
                            ", Interrupted when waitiing for remaining FileReplicator to complete.");
                }
            }
        }
    }

    public ReplicateConfig getConfig()
    {
        return config;
    }

    /**
     * Swapping the storage recomputes immutableMode, since each immutable branch reads the cached
     * flag instead of asking the storage.
     */
    public void setStorage(CloudStorage<? extends FileAttribute, ?> storage) throws CloudException
    {
        this.storage = storage;
        initImmutable();
    }

    /**
     * Listener callback; the value is not acted on here but read by the merge loop and, after the
     * sender is joined, by run and replicatePath.
     */
    @Override
    public void setError(Throwable e)
    {
        error = e;
    }

    @Override
    public void run()
    {
        // Header naming thread, login, backup set and destination, prefixed to every debug line of
        // this pass.
        String WRITE_HEADER =
                "[" + Thread.currentThread().getName() + "][ResyncTask.run][Login:" + loginName +
                        "/BSetID:" + backupSetId + "/DestID:" + config.getDestId() + "]";
        if (debug)
        {
            System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " Start resync task");
        }

        // Returns quietly when no RPS replayer is set; the catch block below also reads the
        // replayer's access info for its log line.
        if (config == null || config.getRpsReplayer() == null)
        {
            return;
        }

        if (debug)
        {
            System.out.println( WRITE_HEADER + DateUtil.formatNow(Locale.US) + "repCfg.getLoginName: " + (loginName == null?"":loginName) +
                                ", repCfg.getBackupSetId: " + (backupSetId == null?"":backupSetId) +
                                ", repCfg.getDestId: " + (config.getDestId() == null?"":config.getDestId()));
        }
        // Read again here so a replay manager set on the config after construction is the one
        // walked; its options receive the error log if the pass fails.
        fileSource = config.getReplayManager();
        com.ixdaria.afc.cloud.CloudOptions options = fileSource.getOptions();

        try
        {
            // Marked running for the pass; the early return below and the finally block set paused
            // back to true.
            config.setPaused(false);

            // Checked before any work: a stopped task or disabled replay leaves the config paused
            // and starts no sender.
            while (true)
            {
                if ( stopped || !config.isReplayEnabled() )
                {
                    config.setPaused(true);
                    return;
                }
                break;
            }
            // Clears a failure from an earlier pass so it does not abort this one.
            error = null;
            // The sender runs on its own daemon thread in the caller's thread group, named after
            // the caller plus (Sender), while this thread walks the trees; as a daemon it does not
            // keep the JVM from exiting.
            ReplicationSender sender = new ReplicationSender(this);

            Thread sendThread = new Thread(Thread.currentThread().getThreadGroup(), sender, Thread.currentThread().getName() + " (Sender)");
            sendThread.setDaemon(true);
            sendThread.start();

            try
            {
                // sync files for each backup set
                config.setMode(ReplicateConfig$Mode.RESYNC);
                // One walk per configured entry. Example with backup set 123, entry files,
                // separator / and login u: sPath is 123/files, and the target is u/123/files on an
                // RpsManager or <cloudRoot>/user/u/123/files on other storage; an empty entry
                // walks the whole set as 123.
                for (String sResyncBSet : config.getFileList())
                {
                    // The source path is always joined with / while the target uses
                    // storage.getSeparator(), so the two strings differ on storage with another
                    // separator.
                    String sPath = buildTargetPath("/", sResyncBSet);
                    String encodedPath = storage.getSeparator();
                    String sTargetDir = buildTargetPath(encodedPath, sResyncBSet);

                    if (storage instanceof RpsManager)
                    {
                        String sLogin = config.getLogin();
                        sTargetDir = sLogin + encodedPath + sTargetDir;
                    }
                    else
                    {
                        sTargetDir = config.getCloudRootDir() + encodedPath + "user" + encodedPath + config.getLogin() + encodedPath + sTargetDir;
                    }

                    if (debug)
                    {
                        System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " sPath = " + sPath + ", sTargetDir = " + sTargetDir);
                    }

                    // bDestExists true makes the destination listed and compared; bIsV7BackupFile
                    // true queues files by relative path through logNewFile and logRemovedFile;
                    // persist true is passed to listInSnapshot. The empty PathFilter goes to
                    // CopyTask.isIncludedWith for each entry.
                    syncDir(sPath, sTargetDir, fileSource, storage, true, true, true, new PathFilter());
                }
            }
            finally
            {
                // Runs even when the walk throws: clears the snapshot id that syncDir set, pauses
                // the config and asks the sender to finish, so the join below can return.
                config.setSnapshotId((String) null);
                config.setPaused(true);
                sender.finish();
            }

            // The sender is joined before judging success; a failure it reported is rethrown only
            // while the task is neither stopped nor disabled, so a requested stop is not logged as
            // an error.
            sendThread.join();
            if (!stopped && config.isReplayEnabled() && error != null)
            {
                throw error;
            }
        }
        catch (Throwable e)
        {
            // Any failure marks the config changed, which makes merge loops reading this config
            // break, is logged to the replay manager's options with the replayer's top dir and
            // backup set, and stops the task with its pool; run reports failures here instead of
            // throwing them.
            e.printStackTrace();
            config.setChanged(true);
            options.logError("[Resync] Top dir:" + config.getRpsReplayer().getAccessInfo().getTopDir() + ", backup set: " + config.getBackupSetId() + ", " + e.getMessage());
            stop();
        }

    }

    /**
     * Zips and uploads each existing folder of the config's file queue into the conf target, one
     * after another; missing entries are skipped. A stop or a reported error ends the loop and the
     * error is rethrown after it, disabled replay returns at once, and repCfg's src and dst paths
     * are put back on every exit.
     */
    public void resyncConf(ReplicateConfig repCfg) throws Throwable
    {
        String sSrcPath = repCfg.getSrcPath();
        String sDstPath = repCfg.getDstPath();

        try
        {
            // Reset so only failures raised during this call are rethrown below.
            error = null;
            for (File file : repCfg.getFileQueue())
            {
                if (stopped || error != null)
                {
                    break;
                }

                if (file.exists())
                {
                    // Disabled replay returns at once; the finally still restores the saved paths.
                    if ( !repCfg.isReplayEnabled() )
                    {
                        return;
                    }
                    // Each folder is compressed and uploaded synchronously, so the next queue
                    // entry starts only after this one has been sent.
                    replicateConfDir(repCfg, file, "conf");
                }
            }

            if (error != null)
            {
                throw error;
            }

            try
            {
                // wait for all replicate tasks to complete
                taskPool.waitForAll(this);
            }
            catch (InterruptedException ignored)
            {
                // keep the interrupt status for the caller
                Thread.currentThread().interrupt();
            }
        }
        catch (Throwable e)
        {
            // Any failure, including the rethrown error, stops the whole task before propagating,
            // which also stops and drains the pool.
            stop();
            throw e;
        }
        finally
        {
            repCfg.setSrcPath(sSrcPath);
            repCfg.setDstPath(sDstPath);
        }
    }

    /**
     * Zips confDir into a temp file in the replay manager's directory, then uploads it as
     * <dirName>.zip under the cloud path resolved for sSrcDir. The temp zip is deleted in the
     * outer finally whether the upload worked or not, which is why the replicator is awaited
     * inside the try.
     */
    private void replicateConfDir(ReplicateConfig repCfg, File confDir, String sSrcDir) throws CloudException
    {
        if ( !repCfg.isReplayEnabled() )
        {
            return;
        }

        // Creates the target folder on demand; on immutable storage the zip goes into a new
        // subfolder below it.
        String targetPath = ReplicateConfig.resolveCloudPath(repCfg, sSrcDir);
        if (!storage.exists(targetPath))
        {
            storage.mkdirs(targetPath);
        }

        com.ixdaria.afc.cloud.CloudOptions options = repCfg.getReplayManager().getOptions();
        if (FileUtil.exists(confDir))
        {
            // Temp name is the folder name plus current millis plus .zip, e.g. conf<millis>.zip,
            // so two runs in the same directory do not share a file.
            File zip = new File(repCfg.getReplayManager().getDirectory(), confDir.getName() + System.currentTimeMillis() + ".zip");
            try
            {
                try
                {
                    options.fireInfoEvent("Start to compress conf directory. Temp zip folder is '" + zip.getAbsolutePath() + "'.");
                    // Only the SQLite exclude pattern is passed as filter, so every other file in
                    // the folder goes into the archive.
                    List<java.util.regex.Pattern> filters = new ArrayList<java.util.regex.Pattern>();
                    filters.add(com.ixdaria.afc.db.sqlite.SqliteDatabase.EXCLUDE_FILTER);
                    ZipUtil.zip(confDir, zip, "", false, null, filters, false);
                }
                catch (Exception ex)
                {
                    // A compression failure is reported as an error event and the upload is
                    // skipped; the outer finally still deletes the partial zip.
                    options.fireErrorEvent("Failed to compress conf directory, " + ex.getMessage());
                    return;
                }
                finally
                {
                    options.fireInfoEvent("End compress conf directory.");
                }

                // Re-checked after compressing so a disable during zipping skips the upload.
                if ( !repCfg.isReplayEnabled() )
                {
                    return;
                }

                String targetFilename = confDir.getName() + ".zip";
                // Immutable storage: the archive goes into a fresh immutable-<millis> folder, so
                // no existing archive is overwritten or deleted.
                if ( isImmutable() )
                {
                    targetPath = targetPath + "/immutable-" + System.currentTimeMillis();
                    storage.createDirectory(targetPath);
                }
                else
                {
                    // Mutable storage: an existing <dirName>.zip is deleted, and any pending job
                    // for it is removed from the pool first so the pool holds no work for the file
                    // being replaced.
                    if (storage.isFile(targetPath, targetFilename))
                    {
                        options.fireInfoEvent("Remove existing conf.zip in receiver.");
                        taskPool.remove(new PendingFile(targetPath, targetFilename));
                        storage.deleteFile(targetPath, targetFilename);
                    }
                }

                // Byte accounting follows the mode: resync counts the zip as work done, replay
                // counts it as sent, and if neither mode is set nothing is counted.
                if (repCfg.isResync())
                {
                    long bytes = zip.length();
                    repCfg.addBytesDone(bytes);
                    options.fireInfoEvent("Replicate conf.zip with length = " + bytes + " in resync mode");
                }
                else if (repCfg.isReplay())
                {
                    long bytes = zip.length();
                    repCfg.addSentBytes(bytes);
                    options.fireInfoEvent("Replicate conf.zip with length = " + bytes + " in replay mode");
                }

                // build local source info
                FileReplicator replicator = new FileReplicator(targetPath,
                                                               targetFilename,
                                                               "",
                                                               zip.getName(),
                                                               repCfg.getReplayManager(),
                                                               repCfg,
                                                               storage,
                                                               this,
                                                               false,
                                                               true);
                // The replicator reads the temp zip from its local path while the destination name
                // stays <dirName>.zip.
                replicator.setSourcePath(zip.getPath());
                // Runs on the pool under a label of backup set and target path; waitFor makes the
                // call synchronous, so the finally never deletes the zip while it is being read.
                taskPool.execute(replicator, "[ResyncTask]" + repCfg.getBackupSetId() + "-" + targetPath + storage.getSeparator() + targetFilename);
                taskPool.waitFor(replicator);
            }
            finally
            {
                FileUtil.delete(zip);
            }
        }
        else
        {
            options.fireErrorEvent("Conf folder '" + confDir.getAbsolutePath() + "' does not exist, skipped replicate.");
        }

    }

    /**
     * Resyncs each dirty user folder through replicatePath, using the login name both as the
     * folder under the RPS root and as the destination user path. The RPS access info is switched
     * inactive before the loop. A stop ends the loop; disabled replay ends it too unless the name
     * is empty.
     */
    public void replicateUsers(ReplicateConfig repCfg) throws Throwable
    {
        String sSrcPath = repCfg.getSrcPath();
        String sDstPath = repCfg.getDstPath();

        IAccessInfo accessInfo = repCfg.getAccessInfo();

        try
        {
            // Only RPS access info carries the active flag; other access info is left as is.
            if (accessInfo instanceof RpsAccessInfo)
            {
                ((RpsAccessInfo) accessInfo).setActive(false);
            }

            for (String userLoginName : repCfg.getDirtyPaths())
            {
                if (stopped || (!repCfg.isReplayEnabled() && !"".equals(userLoginName))) // only proceed if the replay manager still running
                {
                    return;
                }

                // Relative paths with bIsV7BackupFile true, so files are journaled by relative
                // path through logNewFile and logRemovedFile without the one-minute age check.
                replicatePath(repCfg, userLoginName, userLoginName, false, true, new PathFilter());
            }
        }
        catch (Throwable e)
        {
            stop();
            throw e;
        }
        finally
        {
            repCfg.setSrcPath(sSrcPath);
            repCfg.setDstPath(sDstPath);
        }
    }

    /**
     * Syncs the local system folder at repCfg's cloud path to the destination system folder.
     * bIsV7BackupFile is false, so entries carry the full local parent and the destination folder,
     * and new files are queued only once unchanged for a minute.
     */
    public void replicateLogs(ReplicateConfig repCfg) throws Throwable
    {
        String sSrcPath = repCfg.getSrcPath();
        String sDstPath = repCfg.getDstPath();
        
        try
        {
            // upload system log dir, but skip current month log files
            String sRegexExcludePattern = "temp||^" + currentLogDbName() + ".*||^jobSummary.db.*";
            // The source is an absolute local path and the destination the fixed name system,
            // which replicatePath prefixes with the cloud root unless the storage is an
            // RpsManager.
            replicatePath(repCfg, repCfg.getCloudPath(), "system", true, false, new PathFilter(true, true, sRegexExcludePattern, ".*"));
        }
        catch (Throwable e)
        {
            stop();
            throw e;
        }
        finally
        {
            repCfg.setSrcPath(sSrcPath);
            repCfg.setDstPath(sDstPath);
        }
    }

    /**
     * Name of the current month's log database in the default time zone. Calendar.MONTH is
     * zero-based, so index 2 gives 03 and the name for year Y is Y-03-log.db, while index 10 gives
     * Y-11-log.db with no padding needed.
     */
    public static String currentLogDbName()
    {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        return year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-log.db";
    }

    /**
     * Null storage counts as mutable; a CloudException from the query propagates to the
     * constructor or setStorage.
     */
    private void initImmutable() throws CloudException
    {
        immutableMode = storage != null && storage.isImmutable();
    }
    
    public boolean isImmutable()
    {
        return immutableMode;
    }
    
    /**
     * Syncs one local folder to the destination with its own sender thread. With isAbsolutePath
     * the source is used as given and the target is sDstPath on an RpsManager or
     * cloudRoot/sDstPath elsewhere; otherwise the source lies under the RPS root and the target
     * comes from resolveUserPath. A missing source folder does nothing.
     */
    protected void replicatePath(ReplicateConfig repCfg, String sSrcPath, String sDstPath, boolean isAbsolutePath, boolean bIsV7BackupFile, PathFilter filter) throws Throwable
    {
        // && binds tighter than ||: returns when stopped, or when replay is disabled and both
        // paths are non-empty; an empty path lets a disabled config go on.
        if (!repCfg.isReplayEnabled() && !"".equals(sSrcPath) && !"".equals(sDstPath) || stopped)
        {
            return; // only replicate if the replay manager still running
        }
        String WRITE_HEADER = "[" + Thread.currentThread().getName() + "][ResyncTask.replicateUserFile][Login:" + repCfg.getLogin() + "/BSetID:" + repCfg.getBackupSetId() + "/DestID:" + repCfg.getDestId() + "]";

        String sTargetDir = "";
        String sLocalUserDir;

        if (isAbsolutePath)
        {
            if (storage instanceof RpsManager)
            {
                sTargetDir = sDstPath;
            }
            else
            {
                // for cloud storage, this is the relative path to user root
                sTargetDir = repCfg.getCloudRootDir() + "/" + sDstPath;
            }
        }
        else
        {
            sTargetDir = ReplicateConfig.resolveUserPath(repCfg, sDstPath);
        }

        // Example: RPS root R and source u give R<sep>u; with isAbsolutePath the source string is
        // used unchanged.
        sLocalUserDir = isAbsolutePath ? sSrcPath : repCfg.getRpsRootDir() + File.separator + sSrcPath;

        if (FileUtil.exists(new File(sLocalUserDir)))
        {
            // Throttled, so at most one progress path per 30 seconds reaches the replayer options.
            reportProgress(sLocalUserDir);
            ReplicationSender sender = new ReplicationSender(this);
            Thread sendThread = new Thread(Thread.currentThread().getThreadGroup(), sender, Thread.currentThread().getName() + " (Sender)");

            sendThread.setDaemon(true);
            sendThread.start();
            try
            {
                String sSrcParentDir = FileUtil.getParent(sLocalUserDir);
                String sSrcName = FileUtil.getName(sLocalUserDir);
                if (debug)
                {
                    System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) +
                            sSrcParentDir + " sSrcName " + sSrcName +
                            " sDestParentName " + sTargetDir);
                }

                // A fresh LocalDiskManager rooted at the parent folder lets syncDir address the
                // folder by its last name; e.g. source R/u gives top dir R and relative name u,
                // and full local paths are rebuilt as top dir plus relative name.
                LocalDiskManager fileSource = new LocalDiskManager(new AccessInfo("", sSrcParentDir), repCfg.getCacheDir(), new RuntimeContext(1), repCfg.getRpsReplayer().getOptions());

                // bDestExists true so the destination is listed and compared; persist false is
                // passed to the snapshot listing.
                syncDir(sSrcName, sTargetDir, fileSource, storage, true, false, bIsV7BackupFile, filter);
            }
            finally
            {
                // Clears the snapshot id syncDir set and lets the sender finish even when the walk
                // throws, so the join below returns.
                repCfg.setSnapshotId((String) null);
                sender.finish();
            }
            // Sender failures surface only after the join; as in run, a stop or disabled replay
            // suppresses them.
            sendThread.join();
            if (!stopped && repCfg.isReplayEnabled() && error != null)
            {
                throw error;
            }
        }
    }

    /**
     * May not update everytime to improve performance
     */
    private void reportProgress(String userDir)
    {
        // Example: updates at 0 s and 31 s pass while one at 20 s is dropped; only the time gates
        // it, so paths reported in between are not shown.
        if (System.currentTimeMillis() - lastProgressTime > 30000)
        {
            config.getRpsReplayer().getOptions().setCurrentPath(userDir);
            lastProgressTime = System.currentTimeMillis();
        }
    }

    /**
     * Example: backup set 123 with entry files and separator / gives 123/files; an empty entry
     * gives just 123.
     */
    private String buildTargetPath(String encodedPath, String sResyncBSet)
    {
        if (sResyncBSet.length() > 0)
        {
            return config.getBackupSetId() + encodedPath + sResyncBSet;
        }
        else
        {
            return config.getBackupSetId();
        }
    }

    /**
     * A null iterator stands for an unlisted destination (bDestExists false) and reads as empty,
     * so the merge treats every source entry as new.
     */
    public static FileAttribute nextAttribute(RowIterator<FileAttribute> itr)
    {
        return (itr == null || !itr.hasNext()) ? null : itr.next();
    }

    /**
     * Decides whether an entry is skipped: the replay folder itself, anything the PathFilter
     * rejects, and, when a resume point is set in config, everything at or before it. Folders pass
     * their own path as parentDir and null as beginTimestamp; files pass their parent and their
     * name.
     */
    private boolean isExcluded(String parentDir, String beginTimestamp, String sName, boolean isDir, PathFilter filter)
    {
        // The replay folder lies under the RPS root; comparing the local form of the path keeps it
        // from being walked or sent.
        String userDir = (config.getRpsRootDir() + File.separator + parentDir).replace("/", File.separator);
        if (userDir.equals(config.getReplayDir()))
        {
            return true;
        }
        if ( !CopyTask.isIncludedWith( sName, isDir, filter ) )
        {
            return true;
        }

        // Resume logic applies only when both parts of the point are set; otherwise nothing beyond
        // the filter is excluded.
        if (config.getSrcPath() != null && config.getDstPath() != null)
        {
            // The top level is never excluded by the resume point.
            if (parentDir.length() == 0)
            {
                return false;
            }

            if (!parentDir.endsWith("/"))
            {
                parentDir += "/";
            }
            // A trailing / on both sides keeps a/b from matching a/bc as a prefix.
            String resumePoint = config.getSrcPath().endsWith("/") ? config.getSrcPath() : config.getSrcPath() + "/";
            // Files directly in the resume folder are skipped up to and including the recorded
            // name, while its subfolders are kept. Example with point a/b and name m: file c is
            // skipped, file x is sent.
            if (parentDir.equals(resumePoint))
            {
                if (beginTimestamp == null)
                {
                    return false;
                }
                else
                {
                    return beginTimestamp.compareTo(config.getDstPath()) <= 0;
                }
            }
            else if (beginTimestamp == null && (parentDir.startsWith(resumePoint) || resumePoint.startsWith(parentDir)))
            {
                return false;
            }
            else
            {
                // Everything else compares as a path string against point plus name. With point
                // a/b and name m the bound is a/b/m/: folder a/a gives a/a/, which sorts first and
                // is skipped, folder a/c gives a/c/ and is walked, and file z in a/c gives a/c/z/
                // and is sent.
                String currentPoint = resumePoint + config.getDstPath() + "/";
                String value = parentDir + (beginTimestamp == null ? "" : beginTimestamp + "/");
                return value.compareTo(currentPoint) <= 0;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * @param sSrcParentRelativeDir Source path or the relative path(for v7) of parent
     * @param sDestParentDir Destination path or the relative path(for v7).
     * @param oStorage source storage for access
     * @param oDestStorage Destination storage for access
     */
    private void syncDir(String sSrcParentRelativeDir, String sDestParentDir, LocalDiskManager oStorage, CloudStorage<? extends FileAttribute, ?> oDestStorage, boolean bDestExists, boolean bIsV7BackupFile, boolean persist, PathFilter filter) throws Throwable
    {
        // Merge walk of one folder: source and destination listings are read in step, each name
        // pair is compared with compareTo, and each case recurses, queues a new file, queues a
        // removal or, on immutable storage, queues a .del marker. The pairing holds only when both
        // listings come in ascending compareTo order. bIsV7BackupFile true queues by relative path
        // through logNewFile/logRemovedFile; false queues with the full local parent and the
        // destination folder, new files only once unchanged for a minute.
        RowIterator<FileAttribute> itrSrc;
        RowIterator<FileAttribute> itrDest = null;
        FileAttribute faSrc, faDest;
        String sSrcNext, sDestNext;
        String sListDir;
        boolean bIsDirectory = true;
        // Per-code path lists for the debug summary; stays null outside debug mode, which
        // printReport accepts.
        Map<String, List<String>> report = null;

        String WRITE_HEADER = "[" + Thread.currentThread().getName() + "][ResyncTask.syncFile][Login:" + config.getLogin() + "/BSetID:" + config.getBackupSetId() + "/DestID:" + config.getDestId() + "]";

        if (debug)
        {
            System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " sPath = " + sSrcParentRelativeDir + ", sTargetDir = " + sDestParentDir + ", bDestExists = " + bDestExists);
        }

        // Records the folder being walked on the config; run and replicatePath clear it to null
        // after the walk.
        config.setSnapshotId(sSrcParentRelativeDir);

        if ("".equals(sSrcParentRelativeDir))
        {
            // user parent directory, nothing to be sync, return immediately
            if (debug)
            {
                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " Empty user dir " + sSrcParentRelativeDir);
            }

            return;
        }
        
        // On immutable storage two kinds of folder are set apart: skipped paths get a new
        // destination subfolder, log paths are handed to syncDirLogs.
        if ( isImmutable() )
        {
            // for immutable storage, do not replicate certain path
            if ( isSkippedPath( backupSetId, sSrcParentRelativeDir ) )
            {
                // do not overwrite
                sDestParentDir = sDestParentDir + "/immutable-" + System.currentTimeMillis();
            }
            // log folders on immutable storage are synced separately
            else if ( isLogPath( sSrcParentRelativeDir ) )
            {
                // syncDirLogs matches logs by name prefix, leaves today's log out and uses .del
                // markers for removals; nothing below runs for these folders.
                syncDirLogs( sSrcParentRelativeDir, sDestParentDir, oStorage, oDestStorage, bDestExists, bIsV7BackupFile, persist, filter, WRITE_HEADER );
                return;
            }
        }

        // A vanished source folder on mutable storage is removed from the destination as a whole
        // tree, so none of its files get journal entries.
        if (sSrcParentRelativeDir.length() > 0 && !oStorage.exists(sSrcParentRelativeDir) && oDestStorage.exists(sDestParentDir) && !isImmutable())
        {
            // Source path no longer exists, need to delete destination directory and return
            // for immutable storage, do not delete anything
            oDestStorage.deleteTree(sDestParentDir);
            if (debug)
            {
                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " Delete sTargetDir = " + sDestParentDir + " not exists in src");
            }

            return;
        }

        // Creating the folder first means it exists before any file is queued into it, and the
        // listing below sees it empty.
        if (!oDestStorage.exists(sDestParentDir))
        {
            // Source path exists while destination sDestParentDir not exists, need to create sDestParentDir
            oDestStorage.createDirectory(sDestParentDir);
            if (debug)
            {
                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " mkdir sTargetDir = " + sDestParentDir);
            }
        }

        // The replay manager lists through its snapshot, passing persist; other source managers
        // are listed by running a listing task to completion and reading its rows.
        if (oStorage instanceof ReplicableManager)
        {
            itrSrc = ((ReplicableManager) oStorage).listInSnapshot(sSrcParentRelativeDir, false, false, persist);
        }
        else
        {
            ListFilesTask listTask = oStorage.newListing(oStorage, sSrcParentRelativeDir, "", false, false, true);
            listTask.run();

            itrSrc = listTask;
        }
        if (debug) report = new HashMap<String, List<String>>();

        try
        {
            try
            {
                // With an empty destination path the listing falls back to the user path resolved
                // from the source folder.
                if (bDestExists)
                {
                    sListDir = (sDestParentDir.length() == 0) ? ReplicateConfig.resolveUserPath(config, sSrcParentRelativeDir) : sDestParentDir;
                    if (debug)
                    {
                        System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " itrDest sListDir = " + sListDir);
                    }

                    // The listing runs to completion here before the merge reads it; both
                    // iterators are closed in the finally blocks, destination first.
                    ListFilesTask listTask = oDestStorage.newListing(oDestStorage, sListDir, "resync", false, false, true);
                    reportProgress(sListDir);
                    listTask.run();

                    itrDest = listTask;
                }

                // Prime both cursors; a null name means that side is used up, and the loop runs
                // until both are.
                faSrc = nextAttribute(itrSrc);
                sSrcNext = (faSrc == null) ? null : faSrc.getName();

                faDest = nextAttribute(itrDest);
                sDestNext = (faDest == null) ? null : faDest.getName();

                while (sSrcNext != null || sDestNext != null)
                {
                    // A stop or a changed config ends the walk of this folder; the enclosing walks
                    // read the same flags and end too.
                    if (!stopped && !config.isChanged()) // continue replicate only replay manager not stopped
                    {
                        if (stopped)
                        {
                            if (debug)
                            {
                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " break by interrupt");
                            }
                            break;
                        }

                        // A reported failure aborts the walk by being thrown up through every
                        // level of recursion.
                        if (error != null)
                        {
                            if (debug)
                            {
                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " send file error = " + error.getMessage());
                            }
                            throw error;
                        }

                        // skip snapshots folder for v6
                        if (!bIsV7BackupFile && "Snapshots".equals(sSrcNext))
                        {
                            if (debug)
                            {
                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " !bIsV7BackupFile and src next = " + sSrcNext);
                            }

                            // Snapshots is passed over by reading the next source entry; if that
                            // ends the source, the loop restarts so the remaining destination
                            // entries take the source-exhausted branch.
                            faSrc = nextAttribute(itrSrc);
                            sSrcNext = (faSrc == null) ? null : faSrc.getName();

                            if (sSrcNext == null)
                            {
                                if (debug)
                                {
                                    System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " !bIsV7BackupFile and no file left in source");
                                }

                                continue;
                            }
                        }

                        // Source used up: each remaining destination entry has no source
                        // counterpart.
                        if (sSrcNext == null)
                        {
                            if (debug)
                            {
                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " No more child in source sDestNext = " + sDestNext + ", sSrcNext not exists");
                            }

                            // Full local parent, used in log messages and in removal entries when
                            // bIsV7BackupFile is false.
                            String sSrcParentDir = oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;
                            com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();
                            
                            String toDelete = null;
                            // Immutable: a leftover destination folder is walked again under the
                            // same name in the source folder, so each entry in it is handled the
                            // same way; a leftover file is marked for a .del marker instead of a
                            // removal.
                            if ( isImmutable() )
                            {
                                if ( storage.isDirectory( sDestParentDir, sDestNext ) )
                                {
                                    syncDir( sSrcParentRelativeDir + "/" + sDestNext, sDestParentDir + oDestStorage.getSeparator() + sDestNext, oStorage, oDestStorage, true, bIsV7BackupFile, persist, filter );
                                }
                                else
                                {
                                    toDelete = sDestNext;
                                }
                            }
                            else if (!bIsV7BackupFile)
                            {
                                if (options != null)
                                {
                                    // Delete the file since the file is not found in source path
                                    options.log("Delete excessive file on replication. sSrcParent='" + sSrcParentDir + "' sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync");
                                }

                                // bIsV7BackupFile false: the removal records the full source
                                // parent, the destination folder and the name.
                                logRemovedNamedFile(sSrcParentDir, sDestParentDir, sDestNext);
                            }
                            else
                            {
                                if (options != null)
                                {
                                    // Delete the file since the file is not found in source path
                                    options.log("Delete excessive file on replication. sParent='" + sSrcParentRelativeDir + "' sName='" + sDestNext + "' sMode=resync");
                                }

                                // bIsV7BackupFile true: the removal records only the
                                // source-relative parent and the name.
                                logRemovedFile(sSrcParentRelativeDir, sDestNext);
                            }

                            // The destination cursor moves past the handled entry before the
                            // marker decision, so the check below sees the entry that follows it.
                            faDest = nextAttribute(itrDest);
                            sDestNext = (faDest == null) ? null : faDest.getName();
                            
                            // When the next destination entry is already <name>.del, the marker
                            // exists and is skipped along with it; otherwise a size-0 marker entry
                            // is queued from the replay manager's directory. Example: leftover
                            // a.txt followed by a.txt.del queues nothing, while a.txt followed by
                            // b.txt queues a.txt.del.
                            if ( toDelete != null && !toDiskName( toDelete ).equals( sDestNext ) )
                            {
                                if ( options != null )
                                {
                                    // Delete the file since the file is not found in source path
                                    options.log("Delete excessive file on replication. sSrcParent='" + sSrcParentDir +
                                            "' sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync");
                                }

                                // upload the .del marker of the file to delete
                                logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( toDelete ), 0 );
                            }
                            else if ( toDelete != null )
                            {
                                faDest = nextAttribute(itrDest);
                                sDestNext = (faDest == null) ? null : faDest.getName();
                            }

                            continue;
                        }

                        // Destination used up: each remaining source entry is new; folders are
                        // walked with bDestExists false, so they are created and only the source
                        // side is listed.
                        if (sDestNext == null)
                        {
                            if (debug)
                            {
                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " No more child in destination sSrcNext = " + sSrcNext + ", sDestNext not exists");
                            }

                            bIsDirectory = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                            if (bIsDirectory)
                            {
                                // At the top level the child name alone serves as source path and
                                // destination; deeper down the destination is joined with the
                                // storage separator.
                                String sChildRelativeDir = sSrcParentRelativeDir.length() == 0 ? sSrcNext : sSrcParentRelativeDir + "/" + sSrcNext;
                                if (!isExcluded(sChildRelativeDir, null, sSrcNext, bIsDirectory, filter))
                                {
                                    syncDir(sChildRelativeDir, sSrcParentRelativeDir.length() == 0 ? sSrcNext : sDestParentDir + oDestStorage.getSeparator() + sSrcNext, oStorage, oDestStorage, false, bIsV7BackupFile, persist, filter);
                                }
                            }
                            else
                            {
                                if (!isExcluded(sSrcParentRelativeDir, sSrcNext, sSrcNext, bIsDirectory, filter))
                                {
                                    if (!bIsV7BackupFile)
                                    {
                                        // Flag false: queued with full local parent and
                                        // destination folder, skipped if changed within the last
                                        // minute; flag true: queued by relative path with no age
                                        // check.
                                        logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                    }
                                    else
                                    {
                                        logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                    }
                                }
                            }

                            // Only the source cursor moves; the destination is already used up.
                            faSrc = nextAttribute(itrSrc);
                            sSrcNext = (faSrc == null) ? null : faSrc.getName();
                        }
                        else
                        {
                            if (debug)
                            {
                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " sSrcNext = " + sSrcNext + ", sDestNext = " + sDestNext + " , sSrcNext.compareTo(sDestNext) = " + sSrcNext.compareTo(sDestNext));
                            }

                            // source is a directory while destination is not
                            boolean bIsFolderType = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY && faDest.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY && sSrcNext.equals(sDestNext);
                            // bIsFolderType sends a source folder that meets a same-named
                            // destination file to the not-found branch below: the folder is walked
                            // as new with bDestExists false, and the destination file stays to be
                            // compared with the next source name.
                            if (!bIsFolderType && sSrcNext.compareTo(sDestNext) >= 0)
                            {
                                // The destination name sorts first, so it has no source
                                // counterpart and is handled like a leftover in the
                                // source-exhausted branch; only the destination cursor moves.
                                if (sSrcNext.compareTo(sDestNext) > 0)
                                {
                                    // Destination file name are smaller than source file name, that means the
                                    // destination file is not existing in source path.
                                    String sSrcParentDir = oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;
                                    com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();
                                    
                                    String toDelete = null;
                                    if ( isImmutable() )
                                    {
                                        // Immutable handling as in the source-exhausted branch:
                                        // leftover folders are walked again, leftover files become
                                        // markers.
                                        if ( storage.isDirectory( sDestParentDir, sDestNext ) )
                                        {
                                            syncDir( sSrcParentRelativeDir + "/" + sDestNext, sDestParentDir + oDestStorage.getSeparator() + sDestNext, oStorage, oDestStorage, true, bIsV7BackupFile, persist, filter );
                                        }
                                        else
                                        {
                                            toDelete = sDestNext;
                                        }
                                    }
                                    else if (!bIsV7BackupFile)
                                    {
                                        if (options != null)
                                        {
                                            // Delete the file since the file is not found in source path
                                            options.log("Delete excessive file on replication. sSrcParent='" + sSrcParentDir + "' sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync");
                                        }

                                        logRemovedNamedFile(sSrcParentDir, sDestParentDir, sDestNext);
                                    }
                                    else
                                    {
                                        if (options != null)
                                        {
                                            // Delete the file since the file is not found in source path
                                            options.log("Delete excessive file on replication. sParent='" + sSrcParentRelativeDir + "' " + "sName='" + sDestNext + "' sMode=resync");
                                        }

                                        logRemovedFile(sSrcParentRelativeDir, sDestNext);
                                    }

                                    faDest = nextAttribute(itrDest);
                                    sDestNext = (faDest == null) ? null : faDest.getName();
                                    
                                    // Marker logic as above: a marker already following the
                                    // leftover is skipped with it, otherwise one is queued; the
                                    // source entry stays for the next comparison.
                                    if ( toDelete != null && !toDiskName( toDelete ).equals( sDestNext ) )
                                    {
                                        if ( options != null )
                                        {
                                            // Delete the file since the file is not found in source path
                                            options.log("Delete excessive file on replication. sSrcParent='" + sSrcParentDir +
                                                    "' sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync");
                                        }

                                        // upload the .del marker of the file to delete
                                        logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( toDelete ), 0 );
                                        continue;
                                    }

                                    // The existing marker right after the leftover is skipped
                                    // together with it.
                                    if ( toDelete != null )
                                    {
                                        faDest = nextAttribute(itrDest);
                                        sDestNext = (faDest == null) ? null : faDest.getName();
                                    }

                                    continue;
                                }

                                // Found sSrcNext in destination path
                                // check sSrcNext is a folder or file

                                bIsDirectory = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                                // Names match: a folder is walked with bDestExists true so its
                                // contents are compared; a file is compared by size and, on
                                // version-aware RPS destinations, by time and checksum.
                                if (bIsDirectory)
                                {
                                    // if source fsoType is directory and same as destination fsoType, go for descendant
                                    String sChildRelativeDir = sSrcParentRelativeDir.length() == 0 ? sSrcNext : sSrcParentRelativeDir + "/" + sSrcNext;
                                    if (!isExcluded(sChildRelativeDir, null, sSrcNext, bIsDirectory, filter))
                                    {
                                        // At the top level the destination name is the target
                                        // folder; deeper down it is joined to the parent.
                                        syncDir(sChildRelativeDir, sSrcParentRelativeDir.length() == 0 ? sDestNext : sDestParentDir + oDestStorage.getSeparator() + sDestNext, oStorage, oDestStorage, true, bIsV7BackupFile, persist, filter);
                                    }
                                }
                                else if (!isExcluded(sSrcParentRelativeDir, sSrcNext, sSrcNext, bIsDirectory, filter))
                                {
                                    if (debug)
                                    {
                                        System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " (" + sSrcParentRelativeDir + "/" + sSrcNext + ") faSrc.getSize() = " + faSrc.getSize() + ", (" + sDestParentDir + "/" + sDestNext + ") faDest.getSize() = " + faDest.getSize());
                                    }

                                    // Immutable storage keeps copies as destination entries named
                                    // <name>.z.<suffix>; metadata folders (blocks, settings, pdf)
                                    // skip this check and get nothing queued here.
                                    if ( isImmutable() )
                                    {
                                        if ( !isMetadataPath( backupSetId, sSrcParentRelativeDir ) )
                                        {
                                            com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();

                                            String pdf = null;
                                            FileAttribute oDest = null;

                                            // check existing versions of the source file in destination
                                            while ( sDestNext != null && sDestNext.startsWith( sSrcNext + ".z." ) )
                                            {
                                                if ( !sDestNext.endsWith( ".del" ) )
                                                {
                                                    pdf = sDestNext;
                                                    oDest = faDest;
                                                }

                                                faDest = nextAttribute(itrDest);
                                                sDestNext = (faDest == null) ? null : faDest.getName();
                                            }

                                            // A live copy of another size is replaced: its .del
                                            // marker and a new upload are queued together; same
                                            // size or no live copy queues nothing.
                                            if ( oDest != null && faSrc.getSize() != oDest.getSize() )
                                            {
                                                if ( !bIsV7BackupFile )
                                                {
                                                    if (options != null)
                                                    {
                                                        options.log( "Delete size mismatch file on replication. sSrcParent='" + oStorage.getAccessInfo().getTopDir() +
                                                                File.separator + sSrcParentRelativeDir + "' sDestParent='" + sDestParentDir + "' " +
                                                                "sName='" + sDestNext + "' sMode=resync " +
                                                                "lSrcFileSize=" + faSrc.getSize() + " " +
                                                                "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                                "lDestFileSize=" + oDest.getSize() + " " +
                                                                "lDestLastModified=" + oDest.getLastModified());
                                                    }

                                                    // upload the .del marker of the replaced file
                                                    logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( pdf ), 0 );
                                                    // The new copy is queued from the full local path,
                                                    // only if the file is older than a minute.
                                                    logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                                }
                                                else
                                                {
                                                    if (options != null)
                                                    {
                                                        options.log( "Delete size mismatch file on replication. sParent='" + sSrcParentRelativeDir + "' " +
                                                                "sName='" + sDestNext + "' sMode=resync " +
                                                                "lSrcFileSize=" + faSrc.getSize() + " " +
                                                                "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                                "lDestFileSize=" + oDest.getSize() + " " +
                                                                "lDestLastModified=" + oDest.getLastModified());
                                                    }

                                                    // upload the .del marker of the replaced file
                                                    logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( pdf ), 0 );
                                                    // Flag true queues the new copy by relative path;
                                                    // the marker still goes through the age check on the
                                                    // replay-manager path.
                                                    logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Mutable storage compares the pair directly: a size
                                        // difference replaces the file, and equal sizes are
                                        // checked further only on version-aware RPS destinations.
                                        com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();
                                        // Flag true uses the relative parent; flag false uses the
                                        // full local parent, which is also where the age checks
                                        // read the file.
                                        String sSrcParentDir = bIsV7BackupFile ? sSrcParentRelativeDir : oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;
                                        String fullPath = sSrcParentRelativeDir + File.separator + sSrcNext;
                                        // Example: a 120-byte source against a 100-byte
                                        // destination queues a removal and a new entry, so the
                                        // file is sent again.
                                        if (faSrc.getSize() != faDest.getSize())
                                        {
                                            if (debug)
                                            {
                                                addToReport(report, "2", fullPath);
                                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " Replicate file because size mismatch.  " +
                                                        "Path = " + fullPath + " ," +
                                                        "srcSize = " + faSrc.getSize() + " ," +
                                                        "destSize = " + faDest.getSize() + " ," +
                                                        "srcLastModified = " + faSrc.getLastModified() + " ," +
                                                        "destLastModified = " + faDest.getLastModified());
                                            }

                                            if (!bIsV7BackupFile)
                                            {
                                                if (options != null)
                                                {
                                                    options.log("Delete size mismatch file on replication. sSrcParent='" + sSrcParentDir + "' " +
                                                            "sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync " +
                                                            "lSrcFileSize=" + faSrc.getSize() + " " +
                                                            "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                            "lDestFileSize=" + faDest.getSize() + " " +
                                                            "lDestLastModified=" + faDest.getLastModified());
                                                }

                                                // Always true inside this non-immutable branch. A file
                                                // changed within the last minute is left for a later run.
                                                if ( !isImmutable() && System.currentTimeMillis() - FileUtil.lastModified( new File( sSrcParentDir, sSrcNext ) ) >= 60000 )
                                                {
                                                    // Removal and re-add share the same age gate, so a
                                                    // file changed within the last minute keeps its old
                                                    // copy until a later pass.
                                                    logRemovedNamedFile(sSrcParentDir, sDestParentDir, sDestNext);
                                                    logNewFileIfStable(sSrcParentDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                                }
                                            }
                                            else
                                            {
                                                if (options != null)
                                                {
                                                    options.log("Delete size mismatch file on replication. sParent='" + sSrcParentRelativeDir + "' " +
                                                            "sName='" + sDestNext + "' sMode=resync " +
                                                            "lSrcFileSize=" + faSrc.getSize() + " " +
                                                            "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                            "lDestFileSize=" + faDest.getSize() + " " +
                                                            "lDestLastModified=" + faDest.getLastModified());
                                                }

                                                // Flag true: removal and re-add by relative path,
                                                // with no age check.
                                                logRemovedFile(sSrcParentRelativeDir, sDestNext);
                                                logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                            }
                                        }
                                        else if (oDestStorage instanceof RpsManager && ((RpsManager) oDestStorage).isVersionSupported())
                                        {
                                            // Equal last-modified times count as unchanged without
                                            // reading the file.
                                            if (faSrc.getLastModified() != faDest.getLastModified())
                                            {
                                                String sMessage = "Validate file checksum since source and destination file are of same size. sSrcParentRelativeDir='" +
                                                        sSrcParentRelativeDir + "' sDestParent='" + sDestParentDir + "' sName='" + sDestNext +
                                                        "' sMode=resync lSrcFileSize=" + faSrc.getSize() +
                                                        " lSrcLastModified=" + faSrc.getLastModified() + " lDestFileSize=" +
                                                        faDest.getSize() + " lDestLastModified=" +
                                                        faDest.getLastModified();
                                                if (debug)
                                                {
                                                    System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + sMessage);
                                                }
                                                if (options != null)
                                                {
                                                    options.log(sMessage);
                                                }

                                                // A 64 KiB buffer from the shared pool is used for
                                                // the read and returned in the finally even when
                                                // reading fails.
                                                byte[] buffer = BufferPool.SHARED.acquire(65536);
                                                long lCrc;
                                                try
                                                {
                                                    lCrc = computeCrc(oStorage, sSrcParentRelativeDir, sSrcNext, buffer);
                                                }
                                                finally
                                                {
                                                    BufferPool.SHARED.release(buffer);
                                                }

                                                // The destination checks the CRC32 of the source,
                                                // with the source time, against its copy; true means
                                                // the same content and nothing is queued.
                                                if (((RpsManager) oDestStorage).validateFile(sDestParentDir + "/" + sDestNext, lCrc, faSrc.getLastModified()))
                                                {
                                                    if (debug)
                                                    {
                                                        addToReport(report, "3", fullPath);
                                                        System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) +
                                                                "Skip replicate file because of same checksum. sSrcParent='" +
                                                                sSrcParentDir + "' sDestParent='" + sDestParentDir + "' sName='" + sDestNext +
                                                                "' sMode=resync lSrcFileSize=" + faSrc.getSize() +
                                                                " lSrcLastModified=" + faSrc.getLastModified() +
                                                                " lDestFileSize=" + faDest.getSize() +
                                                                " lDestLastModified=" + faDest.getLastModified());
                                                    }
                                                }
                                                else
                                                {
                                                    if (debug)
                                                    {
                                                        addToReport(report, "4", fullPath);
                                                        System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) +
                                                                "Replicate file because last modified mismatch and checksum check failed. sSrcParent='" +
                                                                sSrcParentDir + "' sDestParent='" + sDestParentDir + "' sName='" + sDestNext +
                                                                "' sMode=resync lSrcFileSize=" + faSrc.getSize() +
                                                                " lSrcLastModified=" + faSrc.getLastModified() +
                                                                " lDestFileSize=" + faDest.getSize() +
                                                                " lDestLastModified=" + faDest.getLastModified());
                                                    }

                                                    // Checksum mismatch: the copy is removed and the
                                                    // file queued again, in the same two forms as for a
                                                    // size mismatch.
                                                    if (!bIsV7BackupFile)
                                                    {
                                                        if (options != null)
                                                        {
                                                            options.log("Delete checksum mismatch file on replication. sSrcParent='" +
                                                                    sSrcParentDir + "' sDestParent='" + sDestParentDir + "' sName='" + sDestNext +
                                                                    "' sMode=resync lSrcFileSize=" + faSrc.getSize() +
                                                                    " lSrcLastModified=" + faSrc.getLastModified() +
                                                                    " lDestFileSize=" + faDest.getSize() +
                                                                    " lDestLastModified=" + faDest.getLastModified());
                                                        }
                                                        logRemovedNamedFile(sSrcParentDir, sDestParentDir, sDestNext);
                                                        logNewFileIfStable(sSrcParentDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                                    }
                                                    else
                                                    {
                                                        if (options != null)
                                                        {
                                                            options.log("Delete checksum mismatch file on replication. sParent='" + sSrcParentRelativeDir +
                                                                    "' sName='" + sDestNext + "' sMode=resync lSrcFileSize=" +
                                                                    faSrc.getSize() + " lSrcLastModified=" +
                                                                    faSrc.getLastModified() + " lDestFileSize=" +
                                                                    faDest.getSize() + " lDestLastModified=" +
                                                                    faDest.getLastModified());
                                                        }
                                                        logRemovedFile(sSrcParentRelativeDir, sDestNext);
                                                        logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                                    }
                                                }
                                            }
                                            else if (debug)
                                            {
                                                // Same size and same time: counted under code 5 in
                                                // debug and nothing is queued.
                                                addToReport(report, "5", fullPath);
                                                System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) +
                                                        " Skip replicate file because of same size and same last modified time.  sSrcParent='" +
                                                        sSrcParentDir + "' sDestParent='" + sDestParentDir + "' sName='" + sDestNext +
                                                        "' sMode=resync lSrcFileSize=" + faSrc.getSize() +
                                                        " lSrcLastModified=" + faSrc.getLastModified() + " lDestFileSize=" +
                                                        faDest.getSize() + " lDestLastModified=" +
                                                        faDest.getLastModified());
                                            }
                                        }
                                    }
                                }

                                // Matched pair handled or excluded: both cursors advance together.
                                faSrc = nextAttribute(itrSrc);
                                sSrcNext = (faSrc == null) ? null : faSrc.getName();

                                faDest = nextAttribute(itrDest);
                                sDestNext = (faDest == null) ? null : faDest.getName();
                                continue;
                            }

                            // sSrcNext not found in destination path
                            bIsDirectory = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                            // Source sorts first, or is a folder facing a same-named file: it is
                            // missing from the destination, so folders are walked with bDestExists
                            // false and files are queued as new.
                            if (bIsDirectory)
                            {
                                String sChildRelativeDir = sSrcParentRelativeDir.length() == 0 ? sSrcNext : sSrcParentRelativeDir + "/" + sSrcNext;
                                if (!isExcluded(sChildRelativeDir, null, sSrcNext, bIsDirectory, filter))
                                {
                                    syncDir(sChildRelativeDir, sSrcParentRelativeDir.length() == 0 ? sSrcNext : sDestParentDir + oDestStorage.getSeparator() + sSrcNext, oStorage, oDestStorage, false, bIsV7BackupFile, persist, filter);
                                }
                            }
                            else if (!isExcluded(sSrcParentRelativeDir, sSrcNext, sSrcNext, bIsDirectory, filter))
                            {
                                // Flag true reports the relative parent, flag false the full local
                                // parent.
                                String sSrcParentDir = bIsV7BackupFile ? sSrcParentRelativeDir : oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;
                                // On immutable storage a non-metadata file may exist only as
                                // <name>.z.<suffix> copies, which sort after <name> and so reach
                                // this branch.
                                if ( isImmutable() && !isMetadataPath( backupSetId, sSrcParentRelativeDir ) )
                                {
                                    com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();

                                    String pdf = null;
                                    FileAttribute oDest = null;
                                    
                                    // check existing versions of the source file in destination
                                    while ( sDestNext != null && sDestNext.startsWith( sSrcNext + ".z." ) )
                                    {
                                        if ( sDestNext.endsWith( ".del" ) )
                                        {
                                            pdf = null;
                                            oDest = null;
                                        }
                                        else
                                        {
                                            pdf = sDestNext;
                                            oDest = faDest;
                                        }
                                        
                                        faDest = nextAttribute(itrDest);
                                        sDestNext = (faDest == null) ? null : faDest.getName();
                                    }
                                    
                                    if ( oDest != null && faSrc.getSize() != oDest.getSize() )
                                    {
                                        if ( !bIsV7BackupFile )
                                        {
                                            if (options != null)
                                            {
                                                options.log( "Delete size mismatch file on replication. sSrcParent='" + oStorage.getAccessInfo().getTopDir() +
                                                        File.separator + sSrcParentRelativeDir + "' sDestParent='" + sDestParentDir + "' " +
                                                        "sName='" + sDestNext + "' sMode=resync " +
                                                        "lSrcFileSize=" + faSrc.getSize() + " " +
                                                        "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                        "lDestFileSize=" + oDest.getSize() + " " +
                                                        "lDestLastModified=" + oDest.getLastModified());
                                            }

                                            // upload the .del marker of the replaced file
                                            logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( pdf ), 0 );
                                            
                                            logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                        }
                                        else
                                        {
                                            if (options != null)
                                            {
                                                options.log( "Delete size mismatch file on replication. sParent='" + sSrcParentRelativeDir + "' " +
                                                        "sName='" + sDestNext + "' sMode=resync " +
                                                        "lSrcFileSize=" + faSrc.getSize() + " " +
                                                        "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                        "lDestFileSize=" + oDest.getSize() + " " +
                                                        "lDestLastModified=" + oDest.getLastModified());
                                            }
                                            
                                            // upload the .del marker of the replaced file
                                            logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( pdf ), 0 );
                                            logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                        }
                                    }
                                    else if ( oDest == null )
                                    {
                                        // no live version in destination: upload it as new
                                        if ( !bIsV7BackupFile )
                                            logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                        else
                                            logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                    }
                                }
                                else
                                {
                                    // Mutable storage, or metadata folders on immutable storage:
                                    // the file is queued as new.
                                    if (!bIsV7BackupFile)
                                    {
                                        logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                    }
                                    else
                                    {
                                        logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                    }
                                }

                                if (debug)
                                {
                                    // Counted under code 1 in the debug summary.
                                    addToReport(report, "1", sSrcParentDir + "/" + sSrcNext);
                                    System.out.println(WRITE_HEADER + DateUtil.formatNow(Locale.US) + " File replicated to RPS.  " + "Path = " + sSrcParentDir + "/" + sSrcNext + " ," + "srcSize = " + faSrc.getSize() + " ," + "srcLastModified = " + faSrc.getLastModified());
                                }
                            }

                            // Only the source cursor moves; the destination entry, if any, is
                            // compared again with the next source name.
                            faSrc = nextAttribute(itrSrc);
                            sSrcNext = (faSrc == null) ? null : faSrc.getName();
                        }
                    }
                    else
                    {
                        // Stopped or changed config: this folder is left, and the callers' loops
                        // break on the same flags at their next check.
                        break;
                    }
                }
            }
            finally
            {
                // The destination iterator closes before the source iterator; both close even when
                // the walk throws.
                if (itrDest != null)
                {
                    itrDest.close();
                }
            }
        }
        finally
        {
            if (itrSrc != null)
            {
                itrSrc.close();
            }

            // The summary is printed per folder, so nested walks print theirs before their
            // parent's.
            if (debug) printReport(report);
        }
    }
    
    private void syncDirLogs( String sSrcParentRelativeDir, String sDestParentDir, LocalDiskManager oStorage, CloudStorage<? extends FileAttribute, ?> oDestStorage, boolean bDestExists, boolean bIsV7BackupFile, boolean persist, PathFilter filter, String WRITE_HEADER ) throws Throwable
    {
        // Immutable-storage merge for log folders. Non-log entries take a plain three-way compare;
        // a name ending in .log or .log.zip is matched against each destination entry starting
        // with its .log form, so rotated or zipped copies count as the same log. Nothing is
        // deleted: leftovers get .del markers, and today's log is never queued.
        RowIterator<FileAttribute> itrSrc;
        RowIterator<FileAttribute> itrDest = null;
        FileAttribute faSrc, faDest;
        String sSrcNext, sDestNext;
        String sListDir;
        boolean bIsDirectory = true;
        Map<String, List<String>> report = null;

        if ( debug )
        {
            System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " sPath = " + sSrcParentRelativeDir + ", sTargetDir = " + sDestParentDir + ", bDestExists = " + bDestExists );
        }

        // Records the folder on the config as syncDir does; the caller clears it after the walk.
        config.setSnapshotId( sSrcParentRelativeDir );

        if ( "".equals( sSrcParentRelativeDir ) )
        {
            // user parent directory, nothing to be sync, return immediately
            if ( debug )
            {
                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " Empty user dir " + sSrcParentRelativeDir );
            }

            return;
        }

        // There is no tree deletion here; a missing destination folder is only ever created.
        if ( !oDestStorage.exists( sDestParentDir ) )
        {
            // Source path exists while destination sDestParentDir not exists, need to create sDestParentDir
            oDestStorage.createDirectory( sDestParentDir );
            if ( debug )
            {
                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " mkdir sTargetDir = " + sDestParentDir );
            }
        }

        if ( oStorage instanceof ReplicableManager )
        {
            // Same listing choice as syncDir: snapshot listing for the replay manager, a completed
            // listing task otherwise.
            itrSrc = ( (ReplicableManager) oStorage ).listInSnapshot( sSrcParentRelativeDir, false, false, persist );
        }
        else
        {
            ListFilesTask listTask = oStorage.newListing( oStorage, sSrcParentRelativeDir, "", false, false, true );
            listTask.run();

            itrSrc = listTask;
        }

        if ( debug )
        {
            report = new HashMap<String, List<String>>();
        }

        try
        {
            try
            {
                if ( bDestExists )
                {
                    // An empty destination path falls back to the user path resolved from the
                    // source folder.
                    sListDir = ( sDestParentDir.length() == 0 ) ? ReplicateConfig.resolveUserPath( config, sSrcParentRelativeDir ) : sDestParentDir;
                    if ( debug )
                    {
                        System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " itrDest sListDir = " + sListDir );
                    }

                    ListFilesTask listTask = oDestStorage.newListing( oDestStorage, sListDir, "resync", false, false, true );
                    reportProgress( sListDir );
                    listTask.run();

                    itrDest = listTask;
                }

                // Prime both cursors; a null name means that side is used up.
                faSrc = nextAttribute( itrSrc );
                sSrcNext = ( faSrc == null ) ? null : faSrc.getName();

                faDest = nextAttribute( itrDest );
                sDestNext = ( faDest == null ) ? null : faDest.getName();

                while ( sSrcNext != null || sDestNext != null )
                {
                    // A stop or changed config ends this folder; a reported failure is thrown
                    // below.
                    if ( !stopped && !config.isChanged() ) // continue replicate only replay manager not stopped
                    {
                        if ( stopped )
                        {
                            if ( debug )
                            {
                                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " break by interrupt" );
                            }
                            break;
                        }

                        if ( error != null )
                        {
                            if ( debug )
                            {
                                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " send file error = " + error.getMessage() );
                            }
                            throw error;
                        }

                        // skip snapshots folder for v6
                        if ( !bIsV7BackupFile && "Snapshots".equals( sSrcNext ) )
                        {
                            if ( debug )
                            {
                                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " !bIsV7BackupFile and src next = " + sSrcNext );
                            }

                            // Snapshots is passed over; if that ends the source the loop restarts
                            // with only destination entries left.
                            faSrc = nextAttribute( itrSrc );
                            sSrcNext = ( faSrc == null ) ? null : faSrc.getName();

                            if ( sSrcNext == null )
                            {
                                if ( debug )
                                {
                                    System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " !bIsV7BackupFile and no file left in source" );
                                }

                                continue;
                            }
                        }

                        // Source used up: each leftover gets a marker unless it is itself a .del
                        // entry or its marker follows it directly; no folder check is made here.
                        if ( sSrcNext == null )
                        {
                            if ( debug )
                            {
                                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " No more child in source sDestNext = " + sDestNext + ", sSrcNext not exists" );
                            }

                            String sSrcParentDir = oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;
                            com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();
                            
                            if ( options != null )
                            {
                                // Delete the file since the file is not found in source path
                                options.log( "Delete excessive file on replication. sSrcParent='" + sSrcParentDir + "' sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync" );
                            }

                            String todelete = sDestNext;
                            faDest = nextAttribute(itrDest);
                            sDestNext = (faDest == null) ? null : faDest.getName();

                            // Example: leftover b.log followed by b.log.del is skipped together
                            // with its marker; leftover c.log followed by d.log queues c.log.del.
                            if ( toDiskName( todelete ).equals( sDestNext ) )
                            {
                                faDest = nextAttribute(itrDest);
                                sDestNext = (faDest == null) ? null : faDest.getName();
                            }
                            else if ( !todelete.endsWith( ".del" ) )
                            {
                                logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( todelete ), 0 );
                            }
                            
                            continue;
                        }

                        // Destination used up: a .log file is queued unless it is today's log;
                        // other files, including .log.zip, are queued as new.
                        if ( sDestNext == null )
                        {
                            if ( debug )
                            {
                                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " No more child in destination sSrcNext = " + sSrcNext + ", sDestNext not exists" );
                            }

                            bIsDirectory = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                            if ( bIsDirectory )
                            {
                                String sChildRelativeDir = sSrcParentRelativeDir.length() == 0 ? sSrcNext : sSrcParentRelativeDir + "/" + sSrcNext;
                                if ( !isExcluded( sChildRelativeDir, null, sSrcNext, bIsDirectory, filter ) )
                                {
                                    // Recursion stays in syncDirLogs so nested folders keep log
                                    // handling.
                                    syncDirLogs( sChildRelativeDir, sSrcParentRelativeDir.length() == 0 ? sSrcNext : sDestParentDir + oDestStorage.getSeparator() + sSrcNext, oStorage, oDestStorage, false, bIsV7BackupFile, persist, filter, WRITE_HEADER );
                                }
                            }
                            else
                            {
                                if ( !isExcluded( sSrcParentRelativeDir, sSrcNext, sSrcNext, bIsDirectory, filter ) )
                                {
                                    if ( sSrcNext.endsWith( ".log" ) )
                                    {
                                        if ( !isTodayLog( sSrcNext ) )
                                        {
                                            if (!bIsV7BackupFile)
                                            {
                                                logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                            }
                                            else
                                            {
                                                logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                            }
                                        }
                                    }
                                    else
                                    {
                                        if (!bIsV7BackupFile)
                                        {
                                            logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                        }
                                        else
                                        {
                                            logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                        }
                                    }
                                }
                            }

                            faSrc = nextAttribute( itrSrc );
                            sSrcNext = ( faSrc == null ) ? null : faSrc.getName();
                        }
                        else
                        {
                            if ( debug )
                            {
                                System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " sSrcNext = " + sSrcNext + ", sDestNext = " + sDestNext + " , sSrcNext.compareTo(sDestNext) = " + sSrcNext.compareTo( sDestNext ) );
                            }

                            // Names ending neither in .log nor .log.zip take the three-way
                            // compare: a smaller source is new, a smaller destination is a
                            // leftover, equal folders are walked.
                            if ( !sSrcNext.endsWith( ".log" ) && !sSrcNext.endsWith( ".log.zip" ) )
                            {
                                // Source sorts first: missing in the destination; folders are
                                // walked with bDestExists false, files queued.
                                if ( sSrcNext.compareTo( sDestNext ) < 0 )
                                {
                                    bIsDirectory = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                                    if ( bIsDirectory )
                                    {
                                        String sChildRelativeDir = sSrcParentRelativeDir.length() == 0 ? sSrcNext : sSrcParentRelativeDir + "/" + sSrcNext;
                                        if ( !isExcluded( sChildRelativeDir, null, sSrcNext, bIsDirectory, filter ) )
                                        {
                                            syncDirLogs( sChildRelativeDir, sSrcParentRelativeDir.length() == 0 ? sSrcNext : sDestParentDir + oDestStorage.getSeparator() + sSrcNext, oStorage, oDestStorage, false, bIsV7BackupFile, persist, filter, WRITE_HEADER );
                                        }
                                    }
                                    else if ( !isExcluded( sSrcParentRelativeDir, sSrcNext, sSrcNext, bIsDirectory, filter ) )
                                    {
                                        if (!bIsV7BackupFile)
                                        {
                                            logNewFileIfStable(oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize());
                                        }
                                        else
                                        {
                                            logNewFile(sSrcParentRelativeDir, sSrcNext, faSrc.getSize());
                                        }
                                    }

                                    faSrc = nextAttribute( itrSrc );
                                    sSrcNext = ( faSrc == null ) ? null : faSrc.getName();
                                }
                                else if ( sSrcNext.compareTo( sDestNext ) > 0 )
                                {
                                    // Destination file name are smaller than source file name, that means the
                                    // destination file is not existing in source path.

                                    String sSrcParentDir = oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;
                                    com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();

                                    if ( options != null )
                                    {
                                        // Delete the file since the file is not found in source path
                                        options.log( "Delete excessive file on replication. sSrcParent='" + sSrcParentDir + "' sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync" );
                                    }

                                    // A leftover gets a marker unless its marker follows it
                                    // directly, in which case both are skipped.
                                    String todelete = sDestNext;
                                    faDest = nextAttribute(itrDest);
                                    sDestNext = (faDest == null) ? null : faDest.getName();
                                    
                                    if ( !toDiskName( todelete ).equals( sDestNext ) )
                                    {
                                        logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( todelete ), 0 );
                                    }
                                    else
                                    {
                                        faDest = nextAttribute(itrDest);
                                        sDestNext = (faDest == null) ? null : faDest.getName();
                                    }
                                }
                                else
                                {
                                    // same name in source and destination
                                    bIsDirectory = faSrc.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
                                    // Matching folders are walked with bDestExists true; a
                                    // matching non-log file is left as is, since no size check is
                                    // made for it.
                                    if ( bIsDirectory )
                                    {
                                        String sChildRelativeDir = sSrcParentRelativeDir.length() == 0 ? sSrcNext : sSrcParentRelativeDir + "/" + sSrcNext;
                                        if ( !isExcluded( sChildRelativeDir, null, sSrcNext, bIsDirectory, filter ) )
                                        {
                                            syncDirLogs( sChildRelativeDir, sSrcParentRelativeDir.length() == 0 ? sDestNext : sDestParentDir + oDestStorage.getSeparator() + sDestNext, oStorage, oDestStorage, true, bIsV7BackupFile, persist, filter, WRITE_HEADER );
                                        }
                                    }

                                    // Both cursors advance past the matched pair.
                                    faSrc = nextAttribute( itrSrc );
                                    sSrcNext = ( faSrc == null ) ? null : faSrc.getName();

                                    faDest = nextAttribute( itrDest );
                                    sDestNext = ( faDest == null ) ? null : faDest.getName();
                                }
                            }
                            else
                            {
                                // temp is the .log form, e.g. app.log.zip gives app.log, so a
                                // plain log and its zipped copy match the same destination
                                // entries.
                                String temp = sSrcNext;

                                // remove the .zip
                                if ( !sSrcNext.endsWith( ".log" ) )
                                {
                                    temp = sSrcNext.replace( ".log.zip", ".log" );
                                }

                                String pdf = null;
                                FileAttribute oDest = null;
                                
                                // check existing versions of the source log in destination
                                while ( sDestNext != null && sDestNext.startsWith( temp ) )
                                {
                                    if ( sDestNext.endsWith( ".del" ) )
                                    {
                                        pdf = null;
                                        oDest = null;
                                    }
                                    else
                                    {
                                        pdf = sDestNext;
                                        oDest = faDest;
                                    }

                                    faDest = nextAttribute(itrDest);
                                    sDestNext = (faDest == null) ? null : faDest.getName();
                                }
                                
                                // A live copy exists: nothing is queued for today's log; other
                                // logs are compared and, on a difference, replaced by a marker for
                                // the old copy plus a new upload.
                                if ( oDest != null )
                                {
                                    if ( !isTodayLog( sSrcNext ) )
                                    {
                                        com.ixdaria.afc.cloud.CloudOptions options = oStorage.getOptions();
                                        String sSrcParentDir = bIsV7BackupFile ? sSrcParentRelativeDir : oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir;

                                        String fullPath = sSrcParentRelativeDir + File.separator + sSrcNext;
                                        // A plain .log against a zipped copy is judged by size and
                                        // time read from the zip name. Example: copy
                                        // app.log.1a2b.ff.zip gives time 0x1a2b = 6699 and size
                                        // 0xff = 255, so a 255-byte source with time 6699 queues
                                        // nothing. pdf is non-null here because it is set together
                                        // with oDest.
                                        if ( sSrcNext.endsWith( ".log" ) && pdf.endsWith( ".zip" ) )
                                        {
                                            // compare the size and last modified encoded in the destination zip name
                                            if ( faSrc.getSize() != parseZipSize( pdf ) || faSrc.getLastModified() != parseZipLastModified( pdf ) )
                                            {
                                                // upload the .del marker of the replaced file
                                                logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( pdf ), 0 );
                                                
                                                if ( !bIsV7BackupFile )
                                                {
                                                    if ( options != null )
                                                    {
                                                        options.log( "Delete size mismatch file on replication. sSrcParent='" + sSrcParentDir + "' " +
                                                                "sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync " +
                                                                "lSrcFileSize=" + faSrc.getSize() + " " +
                                                                "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                                "lDestFileSize=" + oDest.getSize() + " " +
                                                                "lDestLastModified=" + oDest.getLastModified() );
                                                    }

                                                    logNewFileIfStable( oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize() );
                                                }
                                                else
                                                {
                                                    if ( options != null )
                                                    {
                                                        options.log( "Delete size mismatch file on replication. sParent='" + sSrcParentRelativeDir + "' " +
                                                                "sName='" + sDestNext + "' sMode=resync " +
                                                                "lSrcFileSize=" + faSrc.getSize() + " " +
                                                                "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                                "lDestFileSize=" + oDest.getSize() + " " +
                                                                "lDestLastModified=" + oDest.getLastModified() );
                                                    }

                                                    logNewFile( sSrcParentRelativeDir, sSrcNext, faSrc.getSize() );
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // check the existing file with respect to source file, if these files have difference in size, we replicate again
                                            if ( faSrc.getSize() != oDest.getSize() )
                                            {
                                                if ( debug )
                                                {
                                                    addToReport( report, "2", fullPath );
                                                    System.out.println( WRITE_HEADER + DateUtil.formatNow( Locale.US ) + " Replicate file because size mismatch.  " +
                                                            "Path = " + fullPath + " ," +
                                                            "srcSize = " + faSrc.getSize() + " ," +
                                                            "destSize = " + oDest.getSize() + " ," +
                                                            "srcLastModified = " + faSrc.getLastModified() + " ," +
                                                            "destLastModified = " + oDest.getLastModified() );
                                                }

                                                // upload the .del marker of the replaced file
                                                logNewFileIfStable( config.getReplayManager().getDirectory().getPath(), sDestParentDir, toDiskName( pdf ), 0 );

                                                // The marker for the old copy was queued just above;
                                                // e.g. a 300-byte source against a 255-byte copy
                                                // queues both the marker and the upload.
                                                if ( !bIsV7BackupFile )
                                                {
                                                    if ( options != null )
                                                    {
                                                        options.log( "Delete size mismatch file on replication. sSrcParent='" + sSrcParentDir + "' " +
                                                                "sDestParent='" + sDestParentDir + "' " + "sName='" + sDestNext + "' sMode=resync " +
                                                                "lSrcFileSize=" + faSrc.getSize() + " " +
                                                                "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                                "lDestFileSize=" + oDest.getSize() + " " +
                                                                "lDestLastModified=" + oDest.getLastModified() );
                                                    }

                                                    logNewFileIfStable( sSrcParentDir, sDestParentDir, sSrcNext, faSrc.getSize() );
                                                }
                                                else
                                                {
                                                    if ( options != null )
                                                    {
                                                        options.log( "Delete size mismatch file on replication. sParent='" + sSrcParentRelativeDir + "' " +
                                                                "sName='" + sDestNext + "' sMode=resync " +
                                                                "lSrcFileSize=" + faSrc.getSize() + " " +
                                                                "lSrcLastModified=" + faSrc.getLastModified() + " " +
                                                                "lDestFileSize=" + oDest.getSize() + " " +
                                                                "lDestLastModified=" + oDest.getLastModified() );
                                                    }

                                                    logNewFile( sSrcParentRelativeDir, sSrcNext, faSrc.getSize() );
                                                }
                                            }
                                        }
                                    }
                                }
                                else if ( sSrcNext.endsWith( ".log" ) )
                                {
                                    // No live copy: a .log is queued unless it is today's; a
                                    // .log.zip is queued as is.
                                    if ( !isTodayLog( sSrcNext ) )
                                    {
                                        if ( !bIsV7BackupFile )
                                        {
                                            logNewFileIfStable( oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize() );
                                        }
                                        else
                                        {
                                            logNewFile( sSrcParentRelativeDir, sSrcNext, faSrc.getSize() );
                                        }
                                    }
                                }
                                else
                                {
                                    if ( !bIsV7BackupFile )
                                    {
                                        logNewFileIfStable( oStorage.getAccessInfo().getTopDir() + File.separator + sSrcParentRelativeDir, sDestParentDir, sSrcNext, faSrc.getSize() );
                                    }
                                    else
                                    {
                                        logNewFile( sSrcParentRelativeDir, sSrcNext, faSrc.getSize() );
                                    }
                                }
                                
                                // Only the source cursor moves; the prefix loop already consumed
                                // the matching destination entries.
                                faSrc = nextAttribute(itrSrc);
                                sSrcNext = (faSrc == null) ? null : faSrc.getName();
                            }
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }
            finally
            {
                if ( itrDest != null )
                {
                    itrDest.close();
                }
            }
        }
        finally
        {
            if ( itrSrc != null )
            {
                itrSrc.close();
            }

            if ( debug )
            {
                printReport( report );
            }
        }
    }
    
    /**
     * Marker name for a file removed on immutable storage: a.log gives a.log.del. The walks
     * compare it with the next destination name to tell whether the marker already exists.
     */
    public static String toDiskName( String logName )
    {
        return logName + ".del";
    }
    
    /**
     * Reads the last dot field before .zip as hex: x.log.1a2b.ff.zip gives 0xff = 255. A name
     * without .zip makes lastIndexOf return -1 and substring throw; a non-hex field throws
     * NumberFormatException.
     */
    public static long parseZipSize( String zip )
    {
        zip = zip.substring( 0, zip.lastIndexOf( ".zip" ) );
        String temp = zip.substring( zip.lastIndexOf( "." ) + 1 );
        return Long.parseLong( temp, 16 );
    }
    
    /**
     * Reads the second-to-last dot field before .zip as hex: x.log.1a2b.ff.zip gives 0x1a2b =
     * 6699.
     */
    public static long parseZipLastModified( String zip )
    {
        zip = zip.substring( 0, zip.lastIndexOf( ".zip" ) );
        zip = zip.substring( 0, zip.lastIndexOf( "." ) );
        String temp = zip.substring( zip.lastIndexOf( "." ) + 1 );
        return Long.parseLong( temp, 16 );
    }
    
    /**
     * True only for the exact name <current date as yyyy-MM-dd>.log in the default time zone;
     * zipped or suffixed names never match.
     */
    public static boolean isTodayLog( String file )
    {
        DateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
        return ( format.format( new Date() ) + ".log" ).equals( file );
    }
    
    /**
     * Paths that must not be overwritten on immutable storage: anything inside an OBS@ or
     * Predefined@ folder of the backup set, or a path ending in one of skipDirs.
     */
    public static boolean isSkippedPath( String backupSetId, String sPath )
    {
        if ( containsObsFolder( backupSetId, sPath ) )
        {
            return true;
        }
        
        for (String path : skipDirs)
        {
            if (sPath.endsWith(path))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Plain substring test, e.g. set 123 matches x/123/OBS@5/y and 123/Predefined@-1/y.
     */
    public static boolean containsObsFolder( String backupSetId, String path )
    {
        return ( path.contains( backupSetId + "/OBS@" ) ||
                path.contains( backupSetId + "/Predefined@" ) );
    }
    
    /**
     * Substring test for the backup set's blocks or settings folder, or /pdf anywhere in the path;
     * on immutable storage such files skip the version check, are left as is when matched and are
     * queued as plain new files when missing.
     */
    public static boolean isMetadataPath( String backupSetId, String path )
    {
        return ( path.contains( backupSetId + "/blocks" ) ||
                 path.contains( backupSetId + "/settings" ) ||
                 path.contains( "/pdf" ) );
    }
    
    /**
     * Matches the db UserLog and StorageLog folders or any entry of logPaths anywhere in the path;
     * a match sends syncDir to syncDirLogs on immutable storage.
     */
    public static boolean isLogPath( String path )
    {
        if ( path.contains( "/db/UserLog" ) || path.contains( "/db/StorageLog" ) )
        {
            return true;
        }
        else
        {
            for ( String p : logPaths )
            {
                if ( path.contains( p ) )
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Inserts /immutable-<timestamp> right after the first component matching
     * immutablePathPattern, or appends it when none matches. Example: bs/Predefined@-5/x with
     * timestamp 7 gives bs/Predefined@-5/immutable-7/x, while bs/x gives bs/x/immutable-7.
     */
    public static String appendImmutableSuffix( String path, long timestamp )
    {
        String subfix = "/immutable-" + timestamp;
        
        Matcher m = immutablePathPattern.matcher(path);
        if ( m.find() )
        {
            return path.replaceFirst( m.group( 0 ), m.group( 0 ) + subfix );
        }
        else
        {
            return path + subfix;
        }
    }
    
    /**
     * Groups a path under its code; a path already listed under that code is not added again, so
     * counts are of distinct paths.
     */
    private void addToReport(Map<String, List<String>> report, String method, String path)
    {
        List<String> list = null;
        if (report.containsKey(method))
        {
            list = report.get(method);
        }
        else
        {
            list = new ArrayList<String>();
            report.put(method, list);
        }

        if (!list.contains(path))
        {
            list.add(path);
        }
    }

    /**
     * Prints one count line per code followed by its paths; codes come in HashMap order, which is
     * not fixed.
     */
    private void printReport(Map<String, List<String>> report)
    {
        if (report == null)
        {
            return;
        }

        for (Map.Entry<String, List<String>> entry : report.entrySet())
        {
            String method = entry.getKey();
            int count = entry.getValue().size();

            Iterator<String> itr = entry.getValue().iterator();

            if ("1".equals(method))
            {
                System.out.println(count + " Files - (" + method + "): New file replicated");
            }
            else if ("2".equals(method))
            {
                System.out.println(count + " Files - (" + method + "): File size mismatch");
            }
            else if ("3".equals(method))
            {
                System.out.println(count + " Files - (" + method + "): CRC passed");
            }
            else if ("4".equals(method))
            {
                System.out.println(count + " Files - (" + method + "): CRC failed");
            }
            else if ("5".equals(method))
            {
                System.out.println(count + " Files - (" + method + "): File same size and last modified");
            }

            while (itr.hasNext())
            {
                String path = itr.next();
                System.out.println("File: " + path);
            }
        }
    }

    /**
     * Streams the whole file through a CRC32; the read loop discards the data because
     * CheckedInputStream updates the checksum as it reads. The stream is closed even on failure,
     * and an IOException propagates to syncDir.
     */
    private long computeCrc( LocalDiskManager oSrc, String sPath, String sName, byte[] buffer ) throws IOException
    {
        InputStream input = null;
        try
        {
            input = oSrc.openInputStream( sPath, sName );
            CheckedInputStream cis = new CheckedInputStream( input, new CRC32() );

            while ( cis.read( buffer ) >= 0 )
            {
            }
            return cis.getChecksum().getValue();
        }
        finally
        {
            if ( input != null )
            {
                input.close();
            }
        }
    }

    /**
     * New-file entry by relative path with no destination name; the size is added to bytes done.
     */
    private void logNewFile( String sPath, String sName, long lEventDataDelta ) throws SQLException
    {
        logEntry( sPath, sName, 'n', lEventDataDelta );
    }
    
    /**
     * Example: a file modified 20 s ago gives timeDiff 20000 < 60000 and is dropped with no entry
     * and no bytes counted; one modified two minutes ago is queued with its size.
     */
    private void logNewFileIfStable( String sPath, String dest, String sName, long lEventDataDelta ) throws SQLException
    {
        File file = new File( sPath, sName );
        long timeDiff = System.currentTimeMillis() - FileUtil.lastModified( file );
        int edgetime = 60000;
        
        // skip files modified within the last minute
        if ( timeDiff < edgetime )
        {
            return;
        }
        else
        {
            logEntryWithName( sPath, dest, sName, 'n', lEventDataDelta );
        }
    }
    
    /**
     * Removal by relative path; no bytes are counted.
     */
    private void logRemovedFile( String sPath, String sName ) throws SQLException
    {
        logEntry( sPath, sName, 'r', 0 );
    }
    
    /**
     * Removal that keeps the destination folder beside the name; no bytes are counted.
     */
    private void logRemovedNamedFile( String sPath, String dest, String sName ) throws SQLException
    {
        logEntryWithName( sPath, dest, sName, 'r', 0 );
    }

    /**
     * Adds the size to the config's done counter before enqueueing, so progress counts queued
     * work; if enqueueing throws, the bytes are already counted.
     */
    private void logEntry( String sPath, String sName, char type, long lEventDataDelta ) throws SQLException
    {
        config.addBytesDone( lEventDataDelta );
        journal.enqueuePendingFile( loginName, backupSetId, logSequence.incrementAndGet(), type, sPath, null, sName );
    }
    
    /**
     * Same as logEntry, but callers pass the destination folder as sFrom and the file name as sTo.
     */
    private void logEntryWithName( String sPath, String sFrom, String sTo, char type, long lEventDataDelta ) throws SQLException
    {
        config.addBytesDone( lEventDataDelta );
        journal.enqueuePendingFile( loginName, backupSetId, logSequence.incrementAndGet(), type, sPath, sFrom, sTo );
    }

}

/*
 * Holds the replication settings and runtime state of one backup set: snapshot and replay
 * directories, mode, sequence-file markers and byte counters that are mirrored to a
 * RepProgressInfo. A subset of this state is persisted to ReplicateDB by saveState. The public
 * constructor ends in load, which derives the directories, clears stored replay logs, builds the
 * LocalDiskManager and ReplicableManager, and saves the fresh state. create builds an instance
 * with empty login and backup set that is not persisted until reconfigure sets its directories.
 * Non-RPS cloud managers are shared across all instances through a static reference count, so
 * every acquireCloudManagerDest must be paired with releaseCloudManagerDest. openFile, closeFile
 * and moveToTemp coordinate open source streams under a read-write lock.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CountingInputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileLocation;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.WrappedCloudException;
import com.ixdaria.afc.cloud.local.replicate.ReplicateDB;
import com.ixdaria.afc.cloud.local.replicate.ReplicateState$Row;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.rps.RepProgressInfo;
import com.ixdaria.afc.cloud.rps.RpsManager;
import com.ixdaria.afc.io.BackupInputStream;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.RangedFileInputStream;
import com.ixdaria.afc.io.SourceFileStream;
import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.google.api.client.auth.oauth2.TokenResponseException;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReplicateConfig implements IConstant {

    private static final long snapshotDelay;

    static {
        // Parsed once at class load; an absent or non-numeric property leaves -1, and only a value
        // above zero makes clearLocalData pause.
        long delay = -1;
        String timestamp = System.getProperty("com.ixdaria.afc.cloud.local.ReplicateConfig.takeSnapshotDelay");
        try {
            if (timestamp != null) {
                delay = Long.parseLong(timestamp);
            }
        } catch (NumberFormatException ignored) {
        }
        snapshotDelay = delay;
    }

    /**
     * A fair lock, so waiting threads are granted it in arrival order; openFile and closeFile take
     * the write side, while moveToTemp takes the read side so several moves can run together but
     * never during an open or close.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    private final Lock readLock = lock.readLock();

    private final Lock writeLock = lock.writeLock();

    /**
     * Number of holders of sharedCloudManager across all instances; it is read and changed only
     * inside the ReplicateConfig.class monitor, and RPS managers are never counted.
     */
    private static volatile int cloudManagerRefCount = 0;

    private static volatile CloudStorage<? extends FileAttribute, ?> sharedCloudManager;

    private String baseDir;

    private String configDir;

    private String snapshotDir;

    private String replayDir;

    private String fileFilter;

    private File localDir;

    private String login;

    private volatile String backupSetId;

    private volatile String destId;

    private String destPath;

    private IAccessInfo accessInfo;

    private String cloudPath;

    private CloudEvent cloudConfig;

    private ReplicableManager replicator;

    private LocalDiskManager snapshotStore;

    private ReplicateScheduler logger;

    private String caption;

    private ArrayList<String> fileNames;

    private RepProgressInfo statusReporter;

    /**
     * Start and end sequence-file markers: openFile sets them, closeFile and resetState set them
     * to null, and load and setMode(REPLAY) set them to empty strings.
     */
    private volatile String startSeqFile;

    private volatile String endSeqFile;

    private volatile String currentReplayFile;

    private volatile String lastFile;

    private volatile String lastSnapshot;

    /**
     * Replay log counter: resetState sets it to 0, nextLogSeq increments it, and saveState
     * persists it.
     */
    private AtomicInteger logSeq = new AtomicInteger();

    /**
     * Streams opened by openFile, keyed by file path; a second open of the same path replaces the
     * earlier entry.
     */
    private ConcurrentSkipListMap<String, SourceFileStream> openFiles = new ConcurrentSkipListMap<String, SourceFileStream>();

    private volatile boolean stopped = false;

    /**
     * Not volatile; stop sets it to true before saving state, and load sets it back to false.
     */
    private boolean dirty = false;

    private volatile boolean ready = false;

    private volatile boolean replaying = false;

    private volatile boolean enabled = false;

    private volatile ReplicateConfig$Mode mode = ReplicateConfig$Mode.RESYNC;

    /**
     * -1 is the value resetState restores.
     */
    private volatile int errorCode = -1;

    private String destSubDir = "replication";

    private ArrayList<File> sourceFiles;

    private ArrayList<String> deletedPaths;

    private ArrayList<String> pendingPaths;

    private String tempRoot;

    private IXProtocol.Option.TrafficLimit trafficLimit;

    private volatile long bytesRead, bytesWritten, seqNumber, pendingBytes, bytesUploaded;

    private ReplicateDB stateStore;

    /**
     * Suffix counter for buildTempPath, which keeps names distinct within a single millisecond;
     * clearLocalData sets it back to 0.
     */
    private final AtomicInteger tempFileSeq = new AtomicInteger(0);

    private final AppInfo context;

    public ReplicateConfig(boolean replicationEnabled, String slotPath, String rootDir, String userName, String backupSetId, String key, IAccessInfo accessInfo, String cloudPath, String destId, CloudEvent cloudConfig, File localDir, ReplicateScheduler logger, String caption, ArrayList<String> fileNames, String destPath, RepProgressInfo statusReporter, String destSubDir, ArrayList<File> sourceFiles, ArrayList<String> deletedPaths, ArrayList<String> pendingPaths, String tempRoot, ThrottleSetting ioContext, AppInfo context, ReplicateDB db) {
        this.enabled = replicationEnabled;
        this.configDir = slotPath;
        this.baseDir = rootDir;
        this.login = userName;
        this.backupSetId = backupSetId;
        this.accessInfo = accessInfo;
        this.cloudPath = cloudPath;
        this.destId = destId;
        this.cloudConfig = cloudConfig;
        this.localDir = localDir;
        this.logger = logger;
        this.caption = caption;
        this.fileNames = fileNames;
        this.destPath = destPath;
        this.statusReporter = statusReporter;
        this.destSubDir = destSubDir;
        this.sourceFiles = sourceFiles;
        this.deletedPaths = deletedPaths;
        this.pendingPaths = pendingPaths;
        this.tempRoot = tempRoot;
        this.context = context;
        this.stateStore = db;

        // Must run last, because load reads baseDir, backupSetId, login, localDir, cloudConfig and
        // stateStore, all assigned above.
        load(key, ioContext);
    }

    /**
     * Does not call load, so snapshotDir and replayDir stay null and saveState writes nothing
     * until reconfigure assigns them.
     */
    private ReplicateConfig(boolean replicationEnabled, String slotPath, IAccessInfo accessInfo, String cloudPath, String destId, CloudEvent cloudConfig, File localDir, ReplicateScheduler logger, RepProgressInfo statusReporter, String destSubDir, ArrayList<File> sourceFiles, String tempRoot, ThrottleSetting ioContext, AppInfo context, ReplicateDB db) {
        this.enabled = replicationEnabled;
        this.configDir = slotPath;
        this.baseDir = "";
        this.login = "";
        this.backupSetId = "";
        this.accessInfo = accessInfo;
        this.cloudPath = cloudPath;
        this.destId = destId;
        this.cloudConfig = cloudConfig;
        this.localDir = localDir;
        this.logger = logger;
        this.fileNames = new ArrayList<String>();
        this.statusReporter = statusReporter;
        this.destSubDir = destSubDir;
        this.sourceFiles = sourceFiles;
        this.deletedPaths = new ArrayList<String>();
        this.pendingPaths = new ArrayList<String>();
        this.tempRoot = tempRoot;
        this.trafficLimit = new IXProtocol.Option.TrafficLimit();
        this.context = context;
        this.stateStore = db;

        fileFilter = ".*";
        startSeqFile = "";
        endSeqFile = "";
        // The storage location gets an empty key and the empty baseDir assigned above.
        snapshotStore = new LocalDiskManager(new FileLocation("", baseDir), localDir, new ReplicateScheduler(1), cloudConfig);
        replicator = new ReplicableManager(this, logger, false, ioContext);
        resetCounters(true);
    }

    public static ReplicateConfig create(boolean replicationEnabled, String configRoot, IAccessInfo accessInfo, String cloudPath, String destId, CloudEvent cloudConfig, File localDir, ReplicateScheduler logger, RepProgressInfo statusReporter, String destSubDir, ArrayList<File> sourceFiles, String tempRoot, ThrottleSetting ioContext, AppInfo context, ReplicateDB db) {
        return new ReplicateConfig(replicationEnabled, configRoot, accessInfo, cloudPath, destId, cloudConfig, localDir, logger, statusReporter, destSubDir, sourceFiles, tempRoot, ioContext, context, db);
    }

    /**
     * Resets state before clearing the stored replay logs and rebuilding the managers, then saves,
     * so the persisted row starts as RESYNC with logSeq 0, dirty false and empty markers; for
     * example, baseDir "/data" with backupSetId "42" gives "/data/42/Snapshots" and
     * "/data/42/Replay".
     */
    private void load(String key, ThrottleSetting ioContext) {
        this.trafficLimit = new IXProtocol.Option.TrafficLimit();
        snapshotDir = baseDir + File.separator + backupSetId + File.separator + "Snapshots";
        replayDir = baseDir + File.separator + backupSetId + File.separator + "Replay";
        resetState();
        stateStore.clearReplayLogs(login, backupSetId);
        dirty = false;
        fileFilter = ".*";
        replaying = false;
        snapshotStore = new LocalDiskManager(new FileLocation(key, baseDir), localDir, new ReplicateScheduler(1), cloudConfig);

        String tag = Thread.currentThread().getName() + " [" + "ReplicateConfig.load" + "]";
        String pre = tag + "[Login = " + login + ", BSetID = " + backupSetId + "]";
        if (DEBUG) {
            System.out.println(pre + DateUtil.getLogTime(Locale.US) + " " + replayDir + " logSeq = " + logSeq.get());
        }
        replicator = new ReplicableManager(this, logger, true, ioContext);
        // These overwrite the nulls that resetState stored, so the saved row holds empty strings
        // rather than null.
        startSeqFile = "";
        endSeqFile = "";
        resetCounters(false);
        saveState();
    }

    public void saveState() {
        // Skips persisting while snapshotDir is null, as it is for instances built through create
        // until reconfigure runs.
        if (snapshotDir == null)
            return;
        ReplicateState$Row row = new ReplicateState$Row();
        row.setLogin(login);
        row.setBackupSetId(backupSetId);
        // The mode is stored by ordinal, so reordering the ReplicateConfig$Mode constants would
        // change the meaning of rows that are already saved.
        row.setMode(mode.ordinal());
        row.setStartSeqFile(startSeqFile);
        row.setEndSeqFile(endSeqFile);
        row.setLogSeq(logSeq.get());
        row.setDirty(dirty);
        stateStore.setReplicateState(row);
    }

    public synchronized void stop() {
        // The row is saved with dirty set to true before either manager is shut down.
        dirty = true;
        saveState();
        if (replicator != null) {
            replicator.shutdown();
        }
        if (snapshotStore != null) {
            snapshotStore.shutdown();
        }
    }

    /**
     * Deletes the Snapshots tree under configDir, the rps tree and the replay directory, then
     * recreates snapshotDir so it exists even if one of the deletes covered it, and only then
     * commits the snapshot; temporary names restart at suffix 1.
     */
    public void clearLocalData() {
        tempFileSeq.set(0);
        FileUtil.deleteTree(configDir + File.separator + "Snapshots");
        FileUtil.deleteTree(baseDir + File.separator + backupSetId + File.separator + "rps");
        FileUtil.mkdirs(new File(snapshotDir));
        FileUtil.deleteTree(new File(replayDir));
        replicator.commitSnapshot();

        if (snapshotDelay > 0) {
            new IdleTask().sleep(snapshotDelay);
        }
    }

    public void finishSnapshot() {
        replicator.releaseSnapshot();
    }

    public int nextLogSeq() {
        return logSeq.incrementAndGet();
    }

    public String getReplayDir() {
        return replayDir;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String getFileFilter() {
        return fileFilter;
    }

    public ReplicableManager getReplicator() {
        return replicator;
    }

    public LocalDiskManager getSnapshotStore() {
        return snapshotStore;
    }

    public static String buildLoginFailedMessage(String caption, IAccessInfo accessInfo) {
        String sTemp;

        // A caption that is non-null and non-empty takes precedence; otherwise the message names
        // the cloud from accessInfo.
        if (caption != null && !"".equals(caption)) {
            sTemp = caption;
        } else {
            sTemp = accessInfo.getCloudName();
        }
        return "Failed to login to destination \"" + sTemp + "\" with the credentials provided";
    }

    public static String buildAccessFailedMessage(String caption, IAccessInfo accessInfo, Throwable te) {
        String sTemp;

        if (caption != null && !"".equals(caption)) {
            sTemp = caption;
        } else {
            sTemp = accessInfo.getCloudName();
        }
        // Unwraps only one level of WrappedCloudException.
        if (te instanceof WrappedCloudException) {
            te = te.getCause();
        }
        // For a token failure, uses the error description from the response details; otherwise
        // uses the exception message, and a RestClientException with no usable text falls back to
        // getErrorMessage.
        String sError = te instanceof TokenResponseException ? ((TokenResponseException)te).getDetails().getErrorDescription() : te.getMessage();
        if ((sError == null || "".equals(sError)) && te instanceof RestClientException) {
            sError = ((RestClientException)te).getErrorMessage();
        }
        return "Failed to access destination \"" + sTemp + "\". Reason=\"" + sError + "\"";
    }

    /**
     * Creates a new manager when the destination is RPS or no manager is held. Only a non-RPS
     * manager is stored as the shared one and counted.
     */
    public CloudStorage<? extends FileAttribute, ?> acquireCloudManagerDest() {
        // Locked on the class, because the count and the shared manager are static and span all
        // instances.
        synchronized (ReplicateConfig.class) {
            String tag = "[" + Thread.currentThread().getName() + "]" + "[ReplicateConfig.getCloudManagerDest]";
            String out = tag + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";
            // An RPS destination is detected here by the type of accessInfo, while release detects
            // it by the manager's type.
            boolean bRpsDest = accessInfo instanceof RpsAccessInfo;
            if (DEBUG)
                System.out.println(out + DateUtil.getLogTime(Locale.US) + " bRpsDest: " + bRpsDest + ", iDestCloudManagerRefCount: " + cloudManagerRefCount);
            // RPS destinations always get their own manager; others share one while referenced
            CloudStorage<? extends FileAttribute, ?> rv = bRpsDest || cloudManagerRefCount == 0 ? CloudStorage.createManager(getAccessInfo(), getLocalDir(), getReplicator().getScheduler(), getReplicator().getIoContext(), context, getStatusReporter()) : sharedCloudManager;
            // Each non-RPS acquire, including the one that creates the manager, stores it as
            // shared and adds one; for example, the first call moves the count from 0 to 1 with a
            // new manager, and a second call returns that manager and moves the count to 2.
            if (!bRpsDest) {
                sharedCloudManager = rv;
                ++cloudManagerRefCount;
            }
            if (DEBUG)
                System.out.println(out + DateUtil.getLogTime(Locale.US) + (cloudManagerRefCount == 1 ? " [New]" : " [Exist]") + " Updated iDestCloudManagerRefCount++: " + cloudManagerRefCount);
            return rv;
        }
    }

    public void releaseCloudManagerDest(CloudStorage<? extends FileAttribute, ?> manager) {
        // A null manager returns without touching the count.
        if (manager == null) {
            return;
        }
        String threadName = Thread.currentThread().getName();
        boolean bRpsDest = manager instanceof RpsManager;
        synchronized (ReplicateConfig.class) {
            String tag = "[" + threadName + "]" + "[ReplicateConfig.freeCloudManagerDest]";
            String out = tag + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";
            if (DEBUG) {
                System.out.println(out + DateUtil.getLogTime(Locale.US) + " iDestCloudManagerRefCount: " + cloudManagerRefCount + ", RPS accinfDest: " + (accessInfo instanceof RpsAccessInfo));
                Exception e = new Exception();
                e.printStackTrace();
            }
            // Only non-RPS managers were counted in acquire, so only they are uncounted here.
            if (!bRpsDest)
                --cloudManagerRefCount;
            if (DEBUG) {
                System.out.println(out + DateUtil.getLogTime(Locale.US) + " Updated iDestCloudManagerRefCount--: " + cloudManagerRefCount + ", bRpsDest: " + bRpsDest + ", shutdown: " + (bRpsDest || cloudManagerRefCount == 0));
                Exception e = new Exception();
                e.printStackTrace();
            }
            // An RPS manager is always shut down; the shared one is shut down only by the last
            // release, for example count 2 to 1 keeps it and 1 to 0 shuts it down, after which the
            // next acquire sees a count of 0 and creates a new manager.
            if (bRpsDest || cloudManagerRefCount == 0) {
                if (DEBUG)
                    System.out.println(out + DateUtil.getLogTime(Locale.US) + " Start to shut down cloud manager");
                manager.shutdown();
            }
        }
    }

    public void setLogger(ReplicateScheduler log) {
        logger = log;
        replicator.setScheduler(log);
    }

    public void setSnapshotSeqFiles(String startSeqFile, String endSeqFile) {
        this.startSeqFile = startSeqFile;
        this.endSeqFile = endSeqFile;
    }

    public void addBytesRead(long n) {
        // The reporter receives the running total, not the increment.
        bytesRead += n;
        if (statusReporter != null) {
            statusReporter.setReadBytes(bytesRead);
        }
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void addBytesWritten(long n) {
        bytesWritten += n;
        if (statusReporter != null) {
            statusReporter.setWrittenBytes(bytesWritten);
        }
    }

    public long getBytesWritten() {
        return bytesWritten;
    }

    private void resetState() {
        currentReplayFile = null;
        lastFile = null;
        startSeqFile = null;
        endSeqFile = null;
        mode = ReplicateConfig$Mode.RESYNC;
        errorCode = -1;
        logSeq.set(0);
    }

    public synchronized void resetCounters(boolean totalToo) {
        // Pending bytes, uploaded bytes and the stopped flag are always cleared; read and written
        // totals are cleared only when totalToo is true.
        pendingBytes = 0;
        bytesUploaded = 0;
        stopped = false;
        if (totalToo) {
            bytesRead = 0;
            bytesWritten = 0;
        }
        if (statusReporter != null) {
            statusReporter.resetBytes();
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean flag) {
        stopped = flag;
    }

    public synchronized void addPendingBytes(long n) {
        // The pending total is reported through setWrittenBytes, the same slot addBytesWritten
        // uses, so the reporter shows whichever of the two ran last.
        pendingBytes += n;
        if (statusReporter != null) {
            statusReporter.setWrittenBytes(pendingBytes);
        }
    }

    public synchronized long getPendingBytes() {
        return pendingBytes;
    }

    public synchronized void addUploadedBytes(long n) {
        // The uploaded total is reported through setReadBytes, shared with addBytesRead.
        bytesUploaded += n;
        if (statusReporter != null) {
            statusReporter.setReadBytes(bytesUploaded);
        }
    }

    public synchronized long getUploadedBytes() {
        return bytesUploaded;
    }

    public String getSnapshotSeqFile() {
        return startSeqFile;
    }

    public void setLastSnapshot(String path) {
        lastSnapshot = path;
    }

    public String getEndSeqFile() {
        return endSeqFile;
    }

    public String getCurrentReplayFile() {
        return currentReplayFile;
    }

    public void setCurrentReplayFile(String file) {
        currentReplayFile = file;
    }

    public String getLastFile() {
        return lastFile;
    }

    public void setLastFile(String file) {
        lastFile = file;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public ReplicateConfig$Mode getMode() {
        return mode;
    }

    public void setMode(ReplicateConfig$Mode mode) {
        this.mode = mode;
        if (statusReporter != null) {
            statusReporter.setMode(this.mode.ordinal());
        }
        // Entering REPLAY clears both sequence markers to empty strings.
        if (mode == ReplicateConfig$Mode.REPLAY) {
            startSeqFile = "";
            endSeqFile = "";
        }
    }

    public boolean isIdle() {
        return !isActive();
    }

    public boolean isActive() {
        // Disabled is never active; when enabled, RESYNC counts as active only while replaying, so
        // enabled, RESYNC and not replaying is idle.
        return enabled && (mode != ReplicateConfig$Mode.RESYNC || replaying);
    }

    public boolean isResync() {
        return mode == ReplicateConfig$Mode.RESYNC;
    }

    public boolean isReplay() {
        return mode == ReplicateConfig$Mode.REPLAY;
    }

    public boolean isSleep() {
        return mode == ReplicateConfig$Mode.SLEEP;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isReplaying() {
        return replaying;
    }

    public void setReplaying(boolean status) {
        replaying = status;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling resets mode, markers, error code and logSeq and persists them; enabling
        // changes only the flag.
        if (!enabled) {
            resetState();
            saveState();
        }
    }

    public String getDestPath() {
        return destPath;
    }

    public String getBackupSetId() {
        return backupSetId;
    }

    public ArrayList<String> getFileNames() {
        return fileNames;
    }

    public void setSeqNumber(long v) {
        this.seqNumber = v;
        if (statusReporter != null) {
            statusReporter.setSeqNumber(this.seqNumber);
        }
    }

    public long getSeqNumber() {
        return seqNumber;
    }

    public void replay() {
        // Replication is stopped while holding the replicator's monitor; the flags and counters
        // are reset only after that monitor is released.
        synchronized (replicator) {
            replicator.stopReplication();
            if (DEBUG) {
                String tag = Thread.currentThread().getName() + " [" + "ReplicateConfig.load" + "]";
                String pre = tag + "[Login = " + login + ", BSetID = " + backupSetId + "]";
                System.out.println(pre + DateUtil.getLogTime(Locale.US) + " replayDir = " + getReplayDir());
            }
        }

        replaying = false;
        resetState();
        resetCounters(true);
    }

    public void setTrafficLimit(IXProtocol.Option.TrafficLimit trafficLimit) {
        this.trafficLimit = trafficLimit;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getDestId() {
        return destId;
    }

    public String getRootDir() {
        return configDir;
    }

    public void reconfigure(String configRoot, File tempDir, String rootDir) {
        configDir = configRoot;
        // Unlike load, the replay directory is placed under
        // configRoot/Snapshots/login/backupSetId/Replay, while snapshotDir still follows
        // rootDir/backupSetId/Snapshots.
        replayDir = configRoot + File.separator + "Snapshots" + File.separator + login + File.separator + backupSetId + File.separator + "Replay";
        localDir = tempDir;
        baseDir = rootDir;
        snapshotDir = rootDir + File.separator + backupSetId + File.separator + "Snapshots";
        // Keeps the encryption key of the previous snapshot store, or uses an empty key when there
        // was none.
        FileLocation loc = snapshotStore != null ? snapshotStore.getStorage() : null;
        snapshotStore = new LocalDiskManager(new FileLocation(loc != null ? loc.getEncryptKey() : "", rootDir), tempDir, new ReplicateScheduler(1), cloudConfig);
    }

    public String getCaption() {
        return caption;
    }

    public void setEventListener(Replicator worker) {
        replicator.setReplicateWorker(worker);
    }

    public String getLogin() {
        return login;
    }

    public static String getCloudPath(ReplicateConfig config, String subPath) {
        // Non-RPS paths are rooted at destSubDir/user/login; for example, with destSubDir
        // "replication", login "u1" and subPath "a\b.txt", the result is
        // "replication/user/u1/a/b.txt", and under RPS it is "u1/a/b.txt".
        subPath = normalizeSeparators(subPath);
        if (config.getAccessInfo() instanceof RpsAccessInfo) {
            return config.getLogin() + "/" + subPath;
        } else {
            return config.getDestSubDir() + "/user/" + config.getLogin() + "/" + subPath;
        }
    }

    static String normalizeSeparators(String subPath) {
        // Backslashes are converted only when no forward slash is present, so a mixed path such as
        // "a/b\c" is returned unchanged.
        if (subPath.contains("/")) {
            return subPath;
        } else {
            return subPath.replace("\\", "/");
        }
    }

    public static String getDestPrefix(ReplicateConfig config, String subPath) {
        // Unlike getCloudPath, the sub-path is not normalized here and no login is inserted.
        if (config.getAccessInfo() instanceof RpsAccessInfo) {
            return subPath;
        } else {
            return config.getDestSubDir() + "/" + subPath;
        }
    }

    public RepProgressInfo getStatusReporter() {
        return statusReporter;
    }

    public String getDestSubDir() {
        return destSubDir;
    }

    public void setDestSubDir(String destSubDir) {
        this.destSubDir = destSubDir;
    }

    public ArrayList<File> getSourceFiles() {
        return sourceFiles;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public ArrayList<String> getDeletedPaths() {
        return deletedPaths;
    }

    public void setAccessInfo(IAccessInfo accessInfo) {
        this.accessInfo = accessInfo;
    }

    public IAccessInfo getAccessInfo() {
        return accessInfo;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public ArrayList<String> getPendingPaths() {
        return pendingPaths;
    }

    public String getTempRoot() {
        return tempRoot;
    }

    public File getLocalDir() {
        return localDir;
    }

    public ReplicateDB getStateStore() {
        return stateStore;
    }

    public SourceFileStream openFile(String snapshotSeq, String last, long start, long length, String path) throws CloudException {
        writeLock.lock();
        try {
            // The stream is opened before the map or the markers change, so a CloudException from
            // openStream leaves both untouched.
            SourceFileStream temp = openStream(path, start, length);
            openFiles.put(path, temp);
            setSnapshotSeqFiles(snapshotSeq, last);
            return temp;
        } finally {
            writeLock.unlock();
        }
    }

    public void closeFile(String snapshotSeq, String last, String path) {
        if (path == null) {
            return;
        }
        writeLock.lock();
        try {
            // Both markers are cleared to null whatever snapshotSeq and last hold.
            openFiles.remove(path);
            setSnapshotSeqFiles(null, null);
        } finally {
            writeLock.unlock();
        }
    }

    public String moveToTemp(String snapshotSeq, String last, String path) throws IOException {
        readLock.lock();
        try {
            // Returns null when the path has no open stream; on success the entry stays in
            // openFiles under its original path.
            SourceFileStream forMove = openFiles.get(path);
            if (forMove == null) {
                return null;
            }
            String tempPath = newTempPath();
            forMove.moveFile(path, tempPath);
            return tempPath;
        } finally {
            readLock.unlock();
        }
    }

    public String newTempPath() {
        return buildTempPath(snapshotDir);
    }

    /**
     * Builds base + separator + current millis + "." + sequence; for example, base "/snap" at 5000
     * ms with sequence 3 gives "/snap/5000.3".
     */
    public String buildTempPath(String base) {
        long now = System.currentTimeMillis();
        int fileSeq = tempFileSeq.incrementAndGet();
        return base + File.separator + now + "." + fileSeq;
    }

    public void removeOldSeqFiles(long lastSeq) {
        removeSeqFiles(snapshotDir, lastSeq);
    }

    @SneakyThrows
    public void removeSeqFiles(String dir, long lastSeq) {
        File file = new File(dir);
        try {
            FolderIterator iter = FolderIterator.getInstance(dir);
            try {
                // Every subdirectory is deleted whole; a file is kept only when the digits before
                // its first dot form a number at least lastSeq; for example, with lastSeq 5000,
                // "5000.1" stays while "4999.2", "abc.1" and "readme" are deleted.
                while (iter.hasNext()) {
                    ChildFile f = (ChildFile) iter.next();
                    String name = f.getName();
                    if (f.isDirectory()) {
                        FileUtil.deleteTree(new File(file, name));
                    } else {
                        int n = name.indexOf(".");
                        if (n != -1) {
                            try {
                                if (lastSeq <= Long.parseLong(name.substring(0, n))) {
                                    continue;
                                }
                            } catch (NumberFormatException ignored) {
                                // files without a numeric prefix are removed as well
                            }
                        }
                        FileUtil.delete(new File(file, name));
                    }
                }
            } finally {
                iter.close();
            }
        } catch (UnsatisfiedLinkError e) {
            String sReason = "[" + "ReplicateConfig.removeSeqFiles" + "]" + " Unexpected " + "UnsatisfiedLinkError" + ". Message='" + e.getMessage() + "'";
            throw new CloudException2(sReason, e);
        } catch (SecurityException e) {
            String sReason = "[" + "ReplicateConfig.removeSeqFiles" + "]" + " Unexpected " + "SecurityException" + ". Message='" + e.getMessage() + "'";
            throw new CloudException2(sReason, e);
        }
    }

    private SourceFileStream openStream(String path, long start, long length) throws CloudException {
        // A ranged, counted stream is used when either bound is non-negative; passing -1 for both
        // reads the whole file through BackupInputStream with a 64 * 1024 = 65536 argument and no
        // counting wrapper.
        if (start >= 0 || length >= 0) {
            try {
                RangedFileInputStream is = new RangedFileInputStream(new File(path), start, length);
                CountingInputStream cis = new CountingInputStream(is, cloudConfig);
                return new SourceFileStream(cis, path, cloudConfig);
            } catch (IOException e) {
                // An IOException from the ranged open becomes a CloudException that names the
                // path.
                String sReason = "[" + "ReplicableConfig.getPhysicalFileInputStream" + "]" + " Failed to open '" + path + "'. Error='" + e.getMessage() + "'";
                throw new CloudException(sReason, e);
            }
        }
        InputStream is = BackupInputStream.open(path, true, false, false, 64 * 1024);
        return new SourceFileStream(is, path, cloudConfig);
    }
}

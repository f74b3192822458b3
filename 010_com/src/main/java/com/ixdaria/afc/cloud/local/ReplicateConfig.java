/*
 * Holds the replication state for one login, backup set and destination. It derives the rps and
 * Snapshots directories, and keeps progress as one JSON line in repcfg.json: last parent and file,
 * mode, replay sequence and the clean-shutdown flag. It also owns the replay queue, the rolling
 * replay logs and, when replay is enabled, the moveFiles B+tree database. The constructor runs
 * initialize, which loads the saved progress, resets it unless the previous run ended through
 * markCleanShutdown, and builds the local store and worker. It then saves at once with
 * clean-shutdown false. Destination cloud managers are handed out through acquireCloudManager and
 * must be returned through releaseCloudManager.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.adt.RollingLogStore;
import com.ixdaria.afc.adt.SizedQueue;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudSpec;
import com.ixdaria.afc.cloud.CloudWrapperException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.restclient.HttpResponseException;
import com.ixdaria.afc.cloud.rps.RpsStats;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.db.bdb.BptreeDb;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.net.IXProtocol.Option.TrafficLimit;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.JobControl;
import com.ixdaria.afc.util.LocalFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class ReplicateConfig
implements IConstant
{
    // Guards the shared destination cloud manager and its reference count
    private static final Object cloudManagerLock = new Object();
    /**
     * Counts current holders of the shared non-RPS manager; static, so it is shared by every
     * instance in the JVM, not kept per destination.
     */
    private static volatile int iCloudManagerRefCount = 0;

    /**
     * The shared manager for non-RPS destinations, replaced whenever acquireCloudManager runs with
     * the count at 0; after the last release it still points at the shut-down manager until then.
     */
    private static volatile CloudStorage cloudManagerDest;

    private LocalDiskManager replicationStore;
    private ReplicableManager replicationWorker;

    private String rpsDir;
    private String snapshotsDir;

    private String baseDir;
    private String login;
    private String rootDir;
    private String fileRegex;
    private File useTempDir;
    private String destPath;
    private String destId;
    private long lastSyncTime;
    private String backupSetId;

    private boolean cleanShutdown = false;
    /**
     * Progress as read by loadConfig; lastParent and lastFile below are what saveConfig writes.
     * They start as "" and become null after resetReplication.
     */
    private String lastReplicatedDir;
    private String lastReplicatedFile;
    private String lastParent = "";
    private String lastFile = "";
    private SizedQueue replayQueue;
    private RollingLogStore<ChangeLogEntry> replayLogs;
    /**
     * Null unless replay is enabled and openMoveFilesDb succeeded, so callers of getMoveFilesDb
     * must handle null.
     */
    private volatile BptreeDb moveFilesDb;
    private boolean replayPaused = false;
    /**
     * Location being worked on; setPendingLocation(null, null) moves it into lastParent and
     * lastFile.
     */
    private String pendingParent;
    private String pendingFile;

    /**
     * bytesReplicated and bytesPending survive resetCounters(false); checkpointBytes and
     * transferredBytes are cleared by every resetCounters call.
     */
    private long bytesReplicated;
    private long bytesPending;
    private long checkpointBytes;
    private long transferredBytes;
    private boolean resyncRequested = false;

    /**
     * Tuning values handed to BdbTempTable by openMoveFilesDb; dbCacheSize copies dbNodeSize, so
     * it starts at 128.
     */
    private int dbPageSize = 19;
    private short dbNodeSize = 128;
    private int dbCacheSize = dbNodeSize;
    private byte dbMaxDepth = 9;
    private int dbCacheCount = 4;
    private int dbThreads = 1;

    private TrafficLimit trafficLimit;
    private StreamOptions protocol;

    /**
     * RESYNC until loadConfig reads a saved mode or setMode changes it.
     */
    private volatile Mode mode = Mode.RESYNC;
    private int replaySeq = -1;
    /**
     * Sequence exactly as read from repcfg.json, kept even after replaySeq changes; -1 when
     * nothing was loaded.
     */
    private int loadedSeq = -1;

    private CloudOptions cloudOptions;
    
    private JobControl jobControl;
    private String snapshotRoot;
    private ArrayList<String> fileList;
    private RpsStats rpsStats;

    private File configFile;

    private String replicationFolder = "replication";

    private ArrayList<File> snapshotFiles;
    private ArrayList<String> pathList;
    private IAccessInfo accessInfo;
    private String cloudPath;
    private ArrayList<String> excludeList;
    private String tag;

    /**
     * Field initializers, including replayEnabled and resyncDone declared further down, run before
     * this body, so the values assigned here are the ones initialize sees; replayEnabled must be
     * set before initialize because it decides whether the moveFiles database is opened.
     */
    public ReplicateConfig(boolean replayEnabled, String baseDir, String rootDir, String login, String backupSetId, IAccessInfo accessInfo, String cloudPath, String destId, CloudOptions cloudOptions, File useTempDir, JobControl jobControl, String snapshotRoot, ArrayList<String> fileList, String destPath, RpsStats rpsStats, String replicationFolder, ArrayList<File> snapshotFiles, ArrayList<String> pathList, ArrayList<String> excludeList, String tag, StreamOptions protocol)
    {
        this.replayEnabled = replayEnabled;
        this.baseDir = baseDir;
        this.rootDir = rootDir;
        this.login = login;
        this.backupSetId = backupSetId;
        this.accessInfo = accessInfo;
        this.cloudPath = cloudPath;
        this.destId = destId;
        this.cloudOptions = cloudOptions;
        this.useTempDir = useTempDir;
        this.jobControl = jobControl;
        this.snapshotRoot = snapshotRoot;
        this.fileList = fileList;
        this.destPath = destPath;
        this.rpsStats = rpsStats;
        this.replicationFolder = replicationFolder;
        this.snapshotFiles = snapshotFiles;
        this.pathList = pathList;
        this.excludeList = excludeList;
        this.tag = tag;
        initialize(protocol);
    }

    /**
     * Steps run in a fixed order: directories first because repcfg.json lives in rpsDir, then the
     * load, then the reset decision that depends on the loaded flag, and the save last so the file
     * records this run as not yet cleanly shut down.
     */
    private void initialize(StreamOptions protocol)
    {
        replaySeq = 0;
        trafficLimit = new TrafficLimit();
        this.protocol = protocol;
        // For example baseDir "/data", login "u1" and backup set "42" give
        // "/data/Snapshots/u1/42/rps".
        rpsDir = baseDir + File.separator + "Snapshots" + File.separator + this.login + File.separator + this.backupSetId + File.separator + "rps";
        // With rootDir "/dest" and backup set "42" this is "/dest/42/Snapshots".
        snapshotsDir = rootDir + File.separator + this.backupSetId + File.separator + "Snapshots";
        configFile = new File(rpsDir, "repcfg.json");

        File rpsDir_file = new File(rpsDir);
        if (!LocalFileUtil.exists2(rpsDir_file))
        {
            LocalFileUtil.ensureDirectories(rpsDir_file);
        }
        File snapshotsDir_file = new File(snapshotsDir);
        if (!LocalFileUtil.exists2(snapshotsDir_file))
        {
            LocalFileUtil.ensureDirectories(snapshotsDir_file);
        }

        loadConfig(configFile);

        // A run that ended without markCleanShutdown, or a file that could not be read, discards
        // the saved position, so progress is resumed only after a clean stop.
        if (!cleanShutdown)
        {
            resetReplication();
        }
        // Cleared in memory now and written as false by the saveConfig at the end of this method.
        cleanShutdown = false;
        fileRegex = ".*";
        resyncDone = false;
        // The store gets its own JobControl under the same name rather than sharing jobControl
        // itself.
        replicationStore = new LocalDiskManager(new CloudSpec("", rootDir), useTempDir, new JobControl(jobControl.getName(), 1), cloudOptions);

        // A positive loaded sequence is passed to SizedQueue; 0 or -1 uses its default
        // constructor.
        if (replaySeq > 0)
        {
            replayQueue = new SizedQueue(replaySeq);
        }
        else
        {
            replayQueue = new SizedQueue();
        }

        // Replay logs live in rpsDir under the "replay-" prefix and ".log" suffix.
        replayLogs = new RollingLogStore<ChangeLogEntry>(new File(rpsDir), "replay-", ".log", new ChangeLogEntry());
        if (replayEnabled)
        {
            // A failure is only printed and leaves moveFilesDb null, so construction still
            // completes.
            try
            {
                moveFilesDb = openMoveFilesDb(new File(rpsDir));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // saveConfig logs failures through this worker's logger, so the first save has to wait
        // until the worker exists.
        replicationWorker = new ReplicableManager(this, jobControl, true, protocol);

        pendingParent = "";
        pendingFile = "";
        // Passing false keeps the cumulative bytes but clears checkpoint and transferred bytes,
        // the resync flag and the RpsStats values.
        resetCounters(false);
        saveConfig();
    }

    /**
     * Maps the db tuning fields onto BdbTempTable arguments and opens the table in rpsDir, first
     * waiting out any lock file younger than a minute.
     */
    private BdbTempTable openMoveFilesDb(File rpsDir)
    {
        int cacheSize = dbPageSize;
        short maxKey = dbNodeSize;
        int cacheReserved = dbCacheSize;
        byte maxLevel = dbMaxDepth;
        int subDirs = dbCacheCount;
        int cacheWaters = dbThreads;

        String pathToJar = new File(rpsDir, "moveFiles.xml").getPath();
        File lockFile = new File(rpsDir, "moveFiles.bdb.lck");

        // wait until an existing lock is at least a minute old, then remove it
        while (lockFile.exists())
        {
            // Holds the lock's age in milliseconds. For example, a lock last touched 20000 ms ago
            // sleeps 40000 ms, then the loop checks again and waits once more if the lock was
            // refreshed meanwhile.
            long lastModified = System.currentTimeMillis() - lockFile.lastModified();
            if (lastModified < 60000L)
            {
                try
                {
                    Thread.sleep(60000L - lastModified);
                }
                catch (InterruptedException e)
                {
                    // The interrupt flag is restored before rethrowing; every caller shown catches
                    // Exception and only prints it.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }
                continue;
            }
            // Once deleted, the loop condition fails and the table is opened.
            LocalFileUtil.deleteFile(lockFile);
        }

        // Keys are IBptree.LongKey and values IBptree.SimpleValues, opened with mode "rw".
        return new BdbTempTable(null, rpsDir, "moveFiles", IBptree.LongKey.class, IBptree.SimpleValues.class,
                false, true, "rw", 128, cacheReserved, maxKey, cacheSize, maxLevel, subDirs, cacheWaters);
    }

    /**
     * Reads only the first line, which holds the single JSON object that saveConfig writes. Any
     * failure, such as a missing file, bad JSON, a missing key or an unknown mode name, falls
     * through to resetReplication, so progress is either fully loaded or fully cleared.
     */
    private void loadConfig(File file)
    {
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            JSONObject config;
            try
            {
                config = new JSONObject(reader.readLine());
            }
            finally
            {
                reader.close();
            }
            // The saved "dir" and "file" come from lastParent and lastFile, and they are read back
            // into both lastReplicatedDir/lastReplicatedFile and lastParent/lastFile.
            lastReplicatedDir = config.getString("dir");
            lastReplicatedFile = config.getString("file");
            lastParent = lastReplicatedDir;
            lastFile = lastReplicatedFile;
            // Enum.valueOf throws for a name it does not know, which sends control to the reset in
            // the catch block.
            mode = Mode.valueOf(Mode.class, config.getString("mode"));
            replaySeq = config.getInt("seq");
            loadedSeq = replaySeq;
            // Read here so initialize can decide, right after this call, whether to keep the
            // loaded progress.
            cleanShutdown = config.getBoolean("clean-shutdown");
            if (DEBUG_REPLICATION)
            {
                String s = Thread.currentThread().getName() + " [ReplicationConfig.readConfig]";
                String s1 = s + "[Login = " + this.getLogin() + ", BSetID = " + this.getBackupSetId() + ", DestID = " + this.getDestId() + "] ";
                System.out.println(s1 + DateParser.formatNow(Locale.US) + " Start Replicate Dir = " + lastReplicatedDir + ", Start Replicate File = " + lastReplicatedFile + ", Replay Log Sequence = " + replaySeq);
            }
        }
        catch (Exception e)
        {
            resetReplication();
            if (DEBUG_REPLICATION)
            {
                String s = Thread.currentThread().getName() + " [ReplicationConfig.readConfig]";
                String s1 = s + "[Login = " + this.getLogin() + ", BSetID = " + this.getBackupSetId() + ", DestID = " + this.getDestId() + "] ";
                System.out.println(s1 + DateParser.formatNow(Locale.US) + "Error when read " + "repcfg.json");
                e.printStackTrace();
                System.out.println(DateParser.formatNow(Locale.US) + "Replication reset");
            }
        }
    }

    /**
     * Persist the local cache of replication status to disk
     * so it can be recovered after restart
     */
    public void saveConfig()
    {
        try
        {
            JSONObject config = new JSONObject();
            // Null values are written as "" so the getString calls in loadConfig succeed; a reset
            // position therefore comes back as "", not null.
            if (lastParent == null)
            {
                config.put("dir", "");
            }
            else
            {
                config.put("dir", lastParent);                	
            }
            if (lastFile == null)
            {
                config.put("file", "");
            }
            else
            {
                config.put("file", lastFile);
            }
            config.put("mode", mode.toString());
            config.put("seq", replaySeq);
            config.put("clean-shutdown", cleanShutdown);

            // The directory is recreated if missing, for example after reconfigure has moved
            // rpsDir.
            File rpsDir_file = new File(rpsDir);
            if (!LocalFileUtil.exists2(rpsDir_file))
            {
                LocalFileUtil.ensureDirectories(rpsDir_file);
            }
            FileWriter writer = null;
            try {
                // FileWriter truncates the file and the whole object is rewritten each time.
                writer = new FileWriter(configFile);
                config.write(writer);
            } finally {
                if (writer != null) writer.close();
                if (DEBUG_REPLICATION)
                {
                    String s = Thread.currentThread().getName() + " [ReplicationConfig.save]";
                    String s1 = s + "[Login = " + this.getLogin() + ", BSetID = " + this.getBackupSetId() + ", DestID = " + this.getDestId() + "] ";
                    System.out.println(s1 + DateParser.formatNow(Locale.US) + " Last Replicated Parent = " + (lastParent == null ? " null" : lastParent) + " Last Replicated File = " + (lastFile == null ? " null" : lastFile) + " Replayed Log Seq = " +  replaySeq);
                }
            }
        } catch (Exception e) {
            // Errors are only logged; in-memory state is unchanged and the previous file contents
            // may remain.
            getReplicationWorker().getLogger().error("Failed to save config file " + configFile.getAbsolutePath() + ", " + e.getMessage());
        }
    }

    /**
     * Closes the moveFiles database and records a clean stop, so the next initialize keeps the
     * saved position; moveFilesDb still references the closed database afterwards.
     */
    public void markCleanShutdown()
    {
        if (moveFilesDb != null) moveFilesDb.close();
        cleanShutdown = true;
        saveConfig();
    }

    public void startReplication() throws CloudException
    {
        // Starting discards the worker's snapshot.
        replicationWorker.discardSnapshot();
    }

    public void stopReplication()
    {
        // Stopping takes a snapshot through the worker.
        replicationWorker.takeSnapshot();
    }

    public int getQueueSize()
    {
        return replayQueue.size();
    }

    public RollingLogStore<ChangeLogEntry> getReplayLogs()
    {
        return replayLogs;
    }    


    public String getSnapshotsDir()
    {
        return snapshotsDir;
    }

    public String getRpsDir()
    {
        return rpsDir;
    }

    /**
     * Returns rootDir, the root of the local replication store.
     */
    public String getDestDir()
    {
        return rootDir;
    }

    public String getFileRegex()
    {
        return fileRegex;
    }

    public ReplicableManager getReplicationWorker()
    {
        return replicationWorker;
    }

    public LocalDiskManager getReplicationStore()
    {
        return replicationStore;
    }

    /**
     * Falls back to the access info's cloud name when none is given. A name "Main" gives "Failed
     * to login to destination \"Main\" with the credentials provided"; an empty name drops the
     * quoted part.
     */
    public static String buildLoginFailedMessage(String cloudName, IAccessInfo ai)
    {
        if (cloudName == null)
        {
            cloudName = ai.getCloudName();
        }
        return "Failed to login to destination " + (cloudName.length() == 0 ? "" : "\"" + cloudName + "\" ") + "with the credentials provided";
    }

    /**
     * Unwraps one level of CloudWrapperException and, when an HttpResponseException has a null or
     * empty message, uses its reason instead; for example name "Main" with message "timeout" gives
     * Failed to access destination "Main". Reason="timeout".
     */
    public static String buildAccessFailedMessage(String cloudName, IAccessInfo ai, Throwable x)
    {
        if (cloudName == null)
        {
            cloudName = ai.getCloudName();
        }
        Throwable cause = x;
        if ((x instanceof CloudWrapperException))
        {
            cause = x.getCause();
        }
        String message = cause.getMessage();
        if (((message == null) || ("".equals(message))) && ((cause instanceof HttpResponseException)))
        {
            message = ((HttpResponseException) cause).getReason();
        }
        return "Failed to access destination \"" + cloudName + "\". Reason=\"" + message + "\"";
    }

	public CloudStorage acquireCloudManager()
    {
        // Decided from the current accessInfo; releaseCloudManager decides again the same way, so
        // accessInfo must not change between an acquire and its release.
        boolean bRpsDest = (getAccessInfo() instanceof RpsAccessInfo);

        CloudStorage cloudManagerDestRef = null;
        String threadName = Thread.currentThread().getName();
        String sMethodPrefix = "[" + threadName + "][ReplicateConfig.getCloudManagerDest]" + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";
        synchronized (cloudManagerLock)
        {
            if (DEBUG_CLOUD_MANAGER)
            {
                String s5 = sMethodPrefix + DateParser.formatNow(Locale.US) + " bRpsDest: " + bRpsDest + ", iDestCloudManagerRefCount: " + iCloudManagerRefCount;
                System.out.println(s5);
            }
            // RPS destinations get a new manager on every call, and releaseCloudManager shuts each
            // one down. Other destinations share one static manager, created only when the shared
            // count is 0. The count covers only holders of the shared manager, and every acquire
            // must be matched by exactly one release.
            if ((bRpsDest) || (iCloudManagerRefCount == 0))
            {
                if (!bRpsDest)
                {
                    iCloudManagerRefCount += 1;
                }
                if (DEBUG_CLOUD_MANAGER)
                {
                    String s5 = sMethodPrefix + DateParser.formatNow(Locale.US) + "[New] Updated iDestCloudManagerRefCount++: " + iCloudManagerRefCount;
                    System.out.println(s5);
                }
                RpsStats rpsStats = getRpsStats();
                File useTempDir = getDestFile();
                // Creation happens while holding the lock, so concurrent non-RPS callers wait and
                // then receive this same instance.
                cloudManagerDestRef = CloudStorage.createManager(getAccessInfo(), useTempDir, getReplicationWorker().getLogger(), getReplicationWorker().getJobControl(), rpsStats);
                if (!bRpsDest)
                {
                    cloudManagerDest = cloudManagerDestRef;
                }

                return cloudManagerDestRef;
            }
            // For example, with the count at 2 a third caller gets the existing manager and the
            // count becomes 3.
            cloudManagerDestRef = cloudManagerDest;
            iCloudManagerRefCount += 1;
            if (DEBUG_CLOUD_MANAGER)
            {
                String s5 = sMethodPrefix + DateParser.formatNow(Locale.US) + " [Exist] Updated iDestCloudManagerRefCount++: " + iCloudManagerRefCount;
                System.out.println(s5);
            }
            return cloudManagerDestRef;
        }
    }

	/**
	 * A null argument returns without touching the count. For non-RPS managers, three releases
	 * take the count 3, 2, 1, 0 and only the last one shuts the manager down. Each RPS release
	 * shuts down the manager passed in.
	 */
	public void releaseCloudManager(CloudStorage cmDest)
    {
        if (cmDest == null) {
            return;
        }
        String threadName = Thread.currentThread().getName();
        boolean bRpsDest = (getAccessInfo() instanceof RpsAccessInfo);
        synchronized (cloudManagerLock) {
            String sMethodPrefix = "[" + threadName + "][ReplicateConfig.freeCloudManagerDest]" + "[Login: " + getLogin() + ", BSetID: " + getBackupSetId() + ", DestID: " + getDestId() + "]";
            if (DEBUG_CLOUD_MANAGER)
            {
                String s5 = sMethodPrefix + DateParser.formatNow(Locale.US) + " iDestCloudManagerRefCount: " + iCloudManagerRefCount;
                System.out.println(s5);
                new Exception().printStackTrace();
            }
            if (!bRpsDest)
            {
                iCloudManagerRefCount -= 1;
            }
            if (DEBUG_CLOUD_MANAGER)
            {
                String s5 = sMethodPrefix + DateParser.formatNow(Locale.US) + " Updated iDestCloudManagerRefCount--: " + iCloudManagerRefCount + ", bRpsDest: " + bRpsDest + ", shutdown: " + ((bRpsDest) || (iCloudManagerRefCount == 0));
                System.out.println(s5);
                new Exception().printStackTrace();
            }
            if ((bRpsDest) || (iCloudManagerRefCount == 0))
            {
                if (DEBUG_CLOUD_MANAGER)
                {
                    String s5 = sMethodPrefix + DateParser.formatNow(Locale.US) + " Start to shut down cloud manager";
                    System.out.println(s5);
                }

                // Shuts down the passed manager, not the static field, which keeps its reference
                // until the next acquire at count 0 replaces it.
                cmDest.shutdown();
            }
        }
    }

    public JobControl getJobControl()
    {
        return jobControl;
    }

    /**
     * Forwards to the worker; replicationStore keeps the JobControl it was built with.
     */
    public void setJobControl(JobControl jobControl)
    {
        this.jobControl = jobControl;
        replicationWorker.setJobControl(jobControl);
    }

    /**
     * Any call other than (null, null) just replaces the pending pair. For example, pending ("a",
     * "b") followed by (null, null) sets last to ("a", "b") and leaves pending null. The commit is
     * in memory until saveConfig runs.
     */
    public void setPendingLocation(String pendingParent, String pendingFile)
    {
    	if ((pendingParent == null) && (pendingFile == null))	// commit the pending location as the last replicated one
    	{
    		lastParent = this.pendingParent;
    		lastFile = this.pendingFile;
    	}
        this.pendingParent = pendingParent;
        this.pendingFile = pendingFile;
    }

    /**
     * Adds to the cumulative total and mirrors it to RpsStats; addTransferredBytes writes the same
     * RpsStats value, so the most recent call of either decides what is reported.
     */
    public void addBytesReplicated(long bytes)
    {
        bytesReplicated += bytes;
        if (rpsStats != null)
        {
            rpsStats.setReplicatedBytes(bytesReplicated);
        }
    }

    public long getBytesReplicated()
    {
        return bytesReplicated;
    }

    public long getBytesPending()
    {
        return bytesPending;
    }

    /**
     * Shares the RpsStats pending value with setCheckpointBytes; the latest call of either wins.
     */
    public void setBytesPending(long bytesPending)
    {
        this.bytesPending = bytesPending;
        if (rpsStats != null)
        {
            rpsStats.setPendingBytes(bytesPending);
        }
    }

    /**
     * Clears progress in memory only, back to RESYNC with sequence -1; callers must call
     * saveConfig to persist it. resyncDone, the queue and the replay logs are not touched.
     */
    private void resetReplication()
    {
        lastReplicatedDir = null;
        lastReplicatedFile = null;
        lastParent = null;
        lastFile = null;
        mode = Mode.RESYNC;
        replaySeq = -1;

        if (DEBUG_REPLICATION)
        {
            String s = Thread.currentThread().getName() + " [ReplicationConfig.resetReplication]";
            String s1 = s + "[Login = " + this.getLogin() + ", BSetID = " + this.getBackupSetId() + ", DestID = " + this.getDestId() + "] ";
            System.out.println(s1 + DateParser.formatNow(Locale.US) + " Reset Replication");
        }
    }

    /**
     * Passing true also clears the cumulative replicated and pending bytes; RpsStats is reset in
     * both cases.
     */
    public void resetCounters(boolean resetAll)
    {
        checkpointBytes = 0L;
        transferredBytes = 0L;
        resyncRequested = false;
        if (resetAll)
        {
            bytesReplicated = 0L;
            bytesPending = 0L;
        }
        if (rpsStats != null)
        {
            rpsStats.reset();
        }
    }

    public boolean isResyncRequested()
    {
        return resyncRequested;
    }

    public void setResyncRequested(boolean flag)
    {
        resyncRequested = flag;
    }

    public void setCheckpointBytes(long checkpointBytes)
    {
        this.checkpointBytes = checkpointBytes;
        if (rpsStats != null)
        {
            rpsStats.setPendingBytes(this.checkpointBytes);
        }
    }

    public long getCheckpointBytes()
    {
        return checkpointBytes;
    }

    public void addTransferredBytes(long bytes)
    {
        transferredBytes += bytes;
        if (rpsStats != null)
        {
            rpsStats.setReplicatedBytes(transferredBytes);
        }
    }

    public long getTransferredBytes()
    {
        return transferredBytes;
    }

    public String getPendingParent()
    {
        return pendingParent;
    }

    public String getPendingFile()
    {
        return pendingFile;
    }

    public String getLastReplicatedDir()
    {
        return lastReplicatedDir;
    }

    public void setLastReplicatedDir(String s)
    {
        lastReplicatedDir = s;
    }

    public String getLastReplicatedFile()
    {
        return lastReplicatedFile;
    }

    public void setLastReplicatedFile(String s)
    {
        lastReplicatedFile = s;
    }

    public boolean isReplayPaused()
    {
        return replayPaused;
    }

    public void setReplayPaused(boolean replayPaused)
    {
        this.replayPaused = replayPaused;
    }

    public Mode getMode()
    {
        return mode;
    }

    /**
     * RpsStats receives the ordinal, so reordering the Mode constants changes the reported
     * numbers. Entering REPLAY blanks lastParent and lastFile, so the next save writes an empty
     * position.
     */
    public void setMode(Mode mode)
    {
        this.mode = mode;
        if (rpsStats != null)
        {
            rpsStats.setMode(this.mode.ordinal());
        }
        if (mode == Mode.REPLAY)
        {
            lastParent = "";
            lastFile = "";
        }
    }

    /**
     * Do we need to do a resync immediately?
     */
    public boolean isResyncNeeded()
    {
        // Always true while replay is disabled; otherwise true only in RESYNC mode until
        // setResyncDone(true) is called.
        return (!replayEnabled) || ((mode == Mode.RESYNC) && (!resyncDone));
    }

    public boolean isResyncMode()
    {
        return mode == Mode.RESYNC;
    }

    public boolean isReplayMode()
    {
        return mode == Mode.REPLAY;
    }

    public boolean isSleepMode()
    {
        return mode == Mode.SLEEP;
    }

    public int getReplaySeq()
    {
        return replaySeq;
    }

    public void setReplaySeq(int seq)
    {
        replaySeq = seq;
    }

    /**
     * Cleared by initialize and reloadReplication, so each start or reload begins with the resync
     * still to do.
     */
    private volatile boolean resyncDone = false;

    public boolean isResyncDone()
    {
        return resyncDone;
    }

    public void setResyncDone(boolean resyncDone)
    {
        this.resyncDone = resyncDone;
    }

    public BptreeDb getMoveFilesDb()
    {
        return moveFilesDb;
    }

    private volatile boolean replayEnabled = false;

    public boolean isReplayEnabled()
    {
        return replayEnabled;
    }

    /**
     * Enabling opens the database only when none is open; disabling resets progress and saves it,
     * but leaves an open database open.
     */
    public void setReplayEnabled(boolean enabled)
    {
        this.replayEnabled = enabled;
        if (enabled)
        {
            if (moveFilesDb == null)
            {
                try
                {
                    moveFilesDb = openMoveFilesDb(new File(rpsDir));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            resetReplication();
            saveConfig();
        }
    }

    public String getDestPath()
    {
        return destPath;
    }

    public String getBackupSetId()
    {    
    	return backupSetId;
    }

    public ArrayList<String> getFileList()
    {
        return fileList;
    }    

    public void setLastSyncTime(long lastSyncTime)
    {
    	this.lastSyncTime = lastSyncTime;
        if (rpsStats != null)
        {
            rpsStats.setLastSyncTime(this.lastSyncTime);
        }
    }

    public long getLastSyncTime()
    {
    	return lastSyncTime;
    }

    /**
     * Works under the worker's monitor: the worker releases everything, the moveFiles database is
     * destroyed and reopened empty, the replay logs are deleted and recreated, and the queue is
     * replaced. Progress and counters are reset afterwards, outside the lock. The reset is not
     * saved here.
     */
    public void reloadReplication()
    {
        synchronized (replicationWorker)
        {
            replicationWorker.releaseAll();
            if (moveFilesDb != null)
            {
                try
                {
                    // The destroy comes before the reopen so the new table starts empty; if either
                    // step throws, moveFilesDb may still reference the destroyed table.
                    moveFilesDb.destroy();
                    moveFilesDb = openMoveFilesDb(new File(rpsDir));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try
            {
                replayLogs.deleteAll();
                replayLogs = new RollingLogStore<ChangeLogEntry>(new File(rpsDir), "replay-", ".log", new ChangeLogEntry());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            LocalFileUtil.getRecursiveSize(getRpsDir());
            LocalFileUtil.getRecursiveSize(getSnapshotsDir());
            replayQueue = new SizedQueue();
        }
        resyncDone = false;
        resetReplication();
        resetCounters(true);
    }

    public void setTrafficLimit(TrafficLimit trafficLimit)
    {
        this.trafficLimit = trafficLimit;
    }

    public void setDestId(String destId)
    {
        this.destId = destId;
    }

    public String getDestId()
    {
		return destId;
	}

    public String getBaseDir()
    {
        return baseDir;
    }

    /**
     * Recomputes rpsDir, configFile and snapshotsDir the same way as initialize, and rebuilds the
     * store and replay logs under the new paths. It neither creates directories nor reloads
     * repcfg.json, and the worker keeps running; the next saveConfig creates rpsDir if needed.
     */
    public void reconfigure(String baseDir, File useTempDir, String rootDir)
    {
        this.baseDir = baseDir;
        rpsDir = baseDir + File.separator + "Snapshots" + File.separator + this.login + File.separator + this.backupSetId + File.separator + "rps";
        configFile = new File(rpsDir, "repcfg.json");
        replayLogs = new RollingLogStore<ChangeLogEntry>(new File(rpsDir), "replay-", ".log", new ChangeLogEntry());
        this.useTempDir = useTempDir;
        this.rootDir = rootDir;
        snapshotsDir = rootDir + File.separator + this.backupSetId + File.separator + "Snapshots";
        replicationStore = new LocalDiskManager(new CloudSpec("", rootDir), useTempDir, new JobControl(jobControl.getName(), 1), cloudOptions);
        if (replayEnabled)
        {
            try
            {
                if (moveFilesDb != null)
                {
                    // The old database is closed before a new one is opened under the new rpsDir.
                    moveFilesDb.close();
                }
                moveFilesDb = openMoveFilesDb(new File(rpsDir));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

	public String getSnapshotRoot()
    {
        return snapshotRoot;
    }

	public void addListener(ReplicationListener l)
    {
		replicationWorker.setReplicationTask(l);
	}

    /**
     * Returns useTempDir, which acquireCloudManager also passes to CloudStorage.createManager as
     * its temp directory.
     */
    public File getDestFile()
    {
        return useTempDir;
    }
    
    public String getLogin() {
		return login;
	}

	/**
	 * For example, login "u1" and path "a\\b.txt" give "u1/a/b.txt" for an RPS destination and,
	 * with folder "replication", "replication/user/u1/a/b.txt" otherwise.
	 */
	public static String buildRemotePath(ReplicateConfig config, String relativePath)
	{
	    String s = normalizeSlashes(relativePath);
	    if (config.getAccessInfo() instanceof RpsAccessInfo)
	    {
	        return config.getLogin() + "/" + s;
	    }
	    else
	    {
	        return config.getReplicationFolder() + "/" + "user" + "/" + config.getLogin() + "/" + s;
	    }
	}

	/**
	 * Backslashes are converted only when the path has no forward slash, so a mixed path such as
	 * "a/b\\c" is returned unchanged.
	 */
	static String normalizeSlashes(String path)
	{
	    return path.contains("/") ? path : path.replace("\\", "/");
	}

	/**
	 * Only non-RPS destinations get the replication folder prefix; the directory's slashes are
	 * left as given.
	 */
	public static String buildRemoteDir(ReplicateConfig config, String dir)
	{
	    if (!(config.getAccessInfo() instanceof RpsAccessInfo))
	    {
	        dir = config.getReplicationFolder() + "/" + dir;
	    }
	    return dir;
	}

	public RpsStats getRpsStats()
    {
        return rpsStats;
    }

	public String getReplicationFolder()
    {
        return replicationFolder;
    }

	public void setReplicationFolder(String replicationFolder)
    {
        this.replicationFolder = replicationFolder;
    }

    public ArrayList<File> getSnapshotFiles()
    {
        return snapshotFiles;
    }

    public void setCleanShutdown(boolean clean)
    {
        cleanShutdown = clean;
    }

    public ArrayList<String> getPathList()
    {
        return pathList;
    }

	public void setAccessInfo(IAccessInfo accessInfo)
    {
		this.accessInfo = accessInfo;
	}

	public IAccessInfo getAccessInfo()
    {
		return accessInfo;
	}

	public void setCloudPath(String cloudPath)
    {
		this.cloudPath = cloudPath;
	}

	public ArrayList<String> getExcludeList()
    {
		return excludeList;
	}

	public String getTag()
    {
		return tag;
	}
}

/*
 * Holds the state of one replication job and saves its resume point. Construction derives a local
 * rps directory under the base directory and a Snapshots directory under the destination root. It
 * then reloads the JSON checkpoint from repcfg.json, opens the move-files database when
 * replication is enabled, and builds the ReplicableManager that works with this object. Byte
 * counters and the mode are passed on to the optional ProgressInfo listener as they change. The
 * static lock, reference count and shared manager are common to every instance, so acquireManager
 * and releaseManager calls must pair up across all jobs in the process.
 */
package com.ixdaria.afc.cloud.local;

import com.ixdaria.afc.cloud.CloudEventManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ConnectFailedExpt;
import com.ixdaria.afc.cloud.FatalExpt;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.LocalAccessInfo;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.BlockDb2;
import com.ixdaria.afc.db.bdb.IBptree$LongKey;
import com.ixdaria.afc.db.bdb.IBptree$SimpleValues;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.net.IXProtocol$Option$TrafficLimit;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.RollingLog;
import com.ixdaria.cbs.SequenceCounter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONObject;

public class ReplicateConfig implements IConstant
{
   /**
    * These three are static, so one lock and one count guard the shared manager for all
    * ReplicateConfig instances.
    */
   private static final Object LOCK = new Object();
   private static volatile int refCount = 0;
   private static volatile CloudStorage sharedManager;

   /**
    * Starts as RESYNC; loadConfig replaces it from the file, and clearState puts it back.
    */
   private ReplicateConfig$Mode mode = ReplicateConfig$Mode.RESYNC;
   private ReplicableManager monitor;
   private LocalDiskManager localDisk;
   private File snapshotFile;
   private String snapshotDir;
   private String rpsDir;
   private volatile boolean enabled;
   private String hostName;
   private String jobName;
   private String baseDir;
   private String destRoot;
   private String destPath;
   private String userName;

   private SequenceCounter seqCounter;
   private RollingLog<ReplayLogEntry> replayLog;
   /**
    * A value of -1 means there is no sequence to resume; init sets 0 before loading.
    */
   private int seq = -1;
   /**
    * Together with mode, this decides isSyncPending; init and reset clear it.
    */
   private volatile boolean replayPending;
   private String lastDir;
   private String lastFile;
   private boolean failed;

   /**
    * Counters for the current run; resetProgress clears the pending and done counts and, when the
    * run is complete, the sent and received counts too.
    */
   private long bytesTotal;
   private long bytesDone;
   private long bytesSent;
   private long bytesReceived;
   private long bytesPending;
   private boolean inProgress;
   private String dirStatus;
   private String fileStatus;

   private CloudEventManager cloudConfig;
   private File configFile;
   /**
    * Read from the file at load time, then set false in init and true in shutdown, so a false
    * value found at start means the last run did not shut down cleanly.
    */
   private boolean cleanShutdown;
   /**
    * Null until openMoveFilesDb succeeds; reset and updateLocation replace it with a newly opened
    * database.
    */
   private volatile BlockDb2 moveFilesDb;
   private IXProtocol$Option$TrafficLimit trafficLimit;

   private int bufferSize = 19;
   private short blockSize = 128;
   /**
    * Field initializers run in order, so this takes blockSize's value of 128.
    */
   private int ioBufferSize = blockSize;
   private byte threadCount = (byte)9;
   private int retryCount = 4;
   private int version = 1;

   /**
    * The checkpoint that saveConfig writes, kept apart from lastDir and lastFile; setStatus,
    * setMode and loadConfig update it.
    */
   private String lastDirSaved = "";
   private String lastFileSaved = "";
   private int savedSeq = -1;
   private String fileFilter;

   private ConcurrencyManager transferConfig;
   private String rootName;
   private ArrayList<String> excludeList;
   private ProgressInfo statsListener;
   private String replicationDir = "replication";
   private ArrayList<File> fileList;
   private ArrayList<String> nameList;

   private IAccessInfo accessInfo;
   private String accessName;
   
   private ArrayList<String> pathList;
   
   private String sourceName;

   /**
    * Stores every argument and then runs init, so construction creates directories, reads and
    * writes repcfg.json, and may open the move-files database.
    */
   public ReplicateConfig(boolean enabled,
                          String baseDir,
                          String destRoot,
                          String userName,
                          String jobName,
                          IAccessInfo accessInfo,
                          String accessName,
                          String destPath,
                          CloudEventManager cloudConfig,
                          File snapshotFile,
                          ConcurrencyManager transferConfig,
                          String rootName,
                          ArrayList<String> excludeList,
                          String hostName,
                          ProgressInfo statsListener,
                          String replicationDir,
                          ArrayList<File> fileList,
                          ArrayList<String> nameList,
                          ArrayList<String> pathList,
                          String sourceName)
   {
      this.enabled = enabled;
      this.baseDir = baseDir;
      this.destRoot = destRoot;
      this.userName = userName;
      this.jobName = jobName;
      this.accessInfo = accessInfo;
      this.accessName = accessName;
      this.destPath = destPath;
      this.cloudConfig = cloudConfig;
      this.snapshotFile = snapshotFile;
      this.transferConfig = transferConfig;
      this.rootName = rootName;
      this.excludeList = excludeList;
      this.hostName = hostName;
      this.statsListener = statsListener;
      this.replicationDir = replicationDir;
      this.fileList = fileList;
      this.nameList = nameList;
      this.pathList = pathList;
      this.sourceName = sourceName;
      init();
   }

   private void init()
   {
      seq = 0;
      trafficLimit = new IXProtocol$Option$TrafficLimit();
      // Example: base "/b", user "u1" and job "j" give "/b/Snapshots/u1/j/rps", using the platform
      // separator.
      rpsDir = baseDir + File.separator + "Snapshots" + File.separator + userName + File.separator + jobName + File.separator + "rps";
      snapshotDir = destRoot + File.separator + jobName + File.separator + "Snapshots";
      configFile = new File(rpsDir, "repcfg.json");
      File file = new File(rpsDir);
      if (!PlatformFileUtil.exists3(file))
      {
         PlatformFileUtil.mkdirs(file);
      }
      file = new File(snapshotDir);
      if (!PlatformFileUtil.exists3(file))
      {
         PlatformFileUtil.mkdirs(file);
      }
      loadConfig(configFile);
      // A checkpoint from a run that never reached shutdown() is dropped, so replication starts
      // over in RESYNC with seq -1.
      if (!cleanShutdown)
         clearState();
      // The flag is cleared here and written to disk by saveConfig at the end of init, so only a
      // later shutdown() marks the file clean again.
      cleanShutdown = false;
      fileFilter = ".*";
      replayPending = false;
      // The local disk view is rooted at destRoot and gets a one-thread ConcurrencyManager in
      // transferConfig's thread group.
      localDisk = new LocalDiskManager(new LocalAccessInfo("", destRoot),
                                       snapshotFile,
                                       new ConcurrencyManager(transferConfig.getThreadGroup(), 1),
                                       cloudConfig);

      // A positive saved seq resumes the counter; 0 or -1 starts a fresh one.
      if (seq > 0)
      {
         seqCounter = new SequenceCounter(seq);
      }
      else
      {
         seqCounter = new SequenceCounter();
      }
      replayLog = new RollingLog<ReplayLogEntry>(new File(rpsDir), "replay-", ".log", new ReplayLogEntry());

      if (this.enabled)
      {
         // A failure here is only printed and leaves moveFilesDb null; a later setEnabled(true)
         // tries again while it is still null.
         try
         {
            moveFilesDb = openMoveFilesDb(new File(rpsDir));
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
      }
      // The monitor must exist before saveConfig runs below, because its error path logs through
      // getMonitor().
      monitor = new ReplicableManager(this, transferConfig, true);

      dirStatus = "";
      fileStatus = "";

      // Passing false keeps bytesSent and bytesReceived and clears only the pending and done
      // counts.
      this.resetProgress(false);

      saveConfig();
   }

   /**
    * Opens the move-files BlockDb in dir once any lock file in that directory is gone.
    */
   private BlockDb openMoveFilesDb(File dir)
   {
      // The locals shadow the fields: the field bufferSize (19) is passed as order, and
      // ioBufferSize (128) is passed as bufferSize.
      int order = bufferSize;
      short blockSize = this.blockSize;
      int bufferSize = ioBufferSize;
      byte clientThreads = this.threadCount;
      int maxDeadLocks = this.retryCount;
      int javaBinaryFormat = this.version;
      File moveFilesDbFile = new File(dir, "moveFiles.xml");
      File moveFilesLockFile = new File(dir, "moveFiles.bdb.lck");
      // wait for a recent lock to expire, remove a stale one
      while (moveFilesLockFile.exists())
      {
         long diff = System.currentTimeMillis() - moveFilesLockFile.lastModified();
         // Example: a lock touched 15000 ms ago leads to a 45000 ms sleep, after which the loop
         // checks the file again.
         if (diff < 60000)
         {
            try
            {
               Thread.sleep(60000 - diff);
            }
            catch (InterruptedException ex)
            {
               // The interrupt flag is restored before the wait is abandoned with an unchecked
               // exception.
               Thread.currentThread().interrupt();
               throw new IllegalStateException("Interrupted while waiting for " + moveFilesLockFile.getAbsolutePath(), ex);
            }
         }
         else
         {
            PlatformFileUtil.delete(moveFilesLockFile);
         }
      }
      return new BlockDb(null,
                         dir,
                         "moveFiles",
                         IBptree$LongKey.class,
                         IBptree$SimpleValues.class,
                         false,
                         true,
                         "rw",
                         128,
                         bufferSize,
                         blockSize,
                         order,
                         clientThreads,
                         maxDeadLocks,
                         javaBinaryFormat);
   }

   /**
    * Only the first line is read, and saveConfig writes its single JSON object there. A missing
    * file, bad JSON, a missing key or an unknown mode name all end in clearState.
    */
   private void loadConfig(File file)
   {
      try
      {
         BufferedReader reader = new BufferedReader(new FileReader(file));
         String data;
         try
         {
            data = reader.readLine();
         }
         finally
         {
            reader.close();
         }
         // Example: {"dir":"d","file":"f","mode":"REPLAY","seq":5,"clean-shutdown":true} sets
         // lastDir to d, lastFile to f, mode to REPLAY and seq and savedSeq to 5.
         JSONObject jsonObj = new JSONObject(data);
         lastDir = jsonObj.getString("dir");
         lastFile = jsonObj.getString("file");
         // The loaded position also becomes the saved checkpoint, so an immediate saveConfig
         // writes it back unchanged.
         lastDirSaved = lastDir;
         lastFileSaved = lastFile;
         mode = ReplicateConfig$Mode.valueOf(ReplicateConfig$Mode.class, jsonObj.getString("mode"));
         seq = jsonObj.getInt("seq");
         savedSeq = seq;
         cleanShutdown = jsonObj.getBoolean("clean-shutdown");
      }
      catch (Exception e)
      {
         clearState();
      }
   }

   /**
    * Writes the saved checkpoint rather than the live lastDir and lastFile, along with the current
    * mode, seq and clean-shutdown flag; null names are stored as empty strings.
    */
   public void saveConfig()
   {
      try
      {
         JSONObject jsonObj = new JSONObject();
         if (lastDirSaved == null)
         {
            jsonObj.put("dir", "");
         }
         else
         {
            jsonObj.put("dir", lastDirSaved);
         }
         if (lastFileSaved == null)
         {
            jsonObj.put("file", "");
         }
         else
         {
            jsonObj.put("file", lastFileSaved);
         }
         // An enum's toString gives its name, which loadConfig reads back with valueOf.
         jsonObj.put("mode", mode.toString());
         jsonObj.put("seq", seq);
         jsonObj.put("clean-shutdown", cleanShutdown);

         // rpsDir is recreated if it was removed, because FileWriter cannot create a file in a
         // missing directory.
         File file = new File(rpsDir);
         if (!PlatformFileUtil.exists3(file))
         {
            PlatformFileUtil.mkdirs(file);
         }
         FileWriter writer = null;
         try
         {
            writer = new FileWriter(configFile);
            jsonObj.write(writer);
         }
         finally
         {
            if (writer != null)
               writer.close();
         }
      }
      catch (Exception ex)
      {
         // Failures are logged and not rethrown, so callers cannot tell that the file was not
         // written.
         getMonitor().getLog().fireError("Failed to save config file " + configFile.getAbsolutePath() + ", " + ex.getMessage());
      }
   }

   /**
    * Rolls back the move-files database and closes the replay log, then records a clean shutdown,
    * so the next init keeps the saved checkpoint.
    */
   public void shutdown()
   {
      if (moveFilesDb != null)
      {
         moveFilesDb.rollback();
      }
      try
      {
         replayLog.close();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
      cleanShutdown = true;
      saveConfig();
   }

   public void startReplication()
         throws FatalExpt
   {
      monitor.freeze();
   }

   public void stopReplication()
   {
      monitor.backupDirs();
   }

   public int getSeqCount()
   {
      return seqCounter.getCount();
   }

   public RollingLog<ReplayLogEntry> getReplayLog()
   {
      return replayLog;
   }

   public String getSnapshotDir()
   {
      return snapshotDir;
   }

   public String getRpsDir()
   {
      return rpsDir;
   }

   public String getDestRoot()
   {
      return destRoot;
   }

   public String getFileFilter()
   {
      return fileFilter;
   }

   public ReplicableManager getMonitor()
   {
      return monitor;
   }

   public LocalDiskManager getLocalDisk()
   {
      return localDisk;
   }

   /**
    * Obtains a CloudManager. This will initialize the CloudManager if required.
    * <p/>
    * If the credential is for RPS, then a new CloudManager is created every
    * time this method is called. Otherwise, a shared CloudManager is returned.
    * In either case, the CloudManager must be released with a call to
    * releaseManager(), so reference counting can work.
    *
    * @return Initialized CloudManager instance
    */
   public CloudStorage acquireManager()
         throws CloudException
   {
      // Only RpsAccessInfo credentials get a private manager; any other access info uses the
      // shared one.
      boolean isNonShared = (accessInfo instanceof RpsAccessInfo);
      synchronized (LOCK)
      {
         // refCount counts only shared acquires; each acquire must still be matched by exactly one
         // releaseManager.
         if (isNonShared || refCount == 0)
         {
            if (!isNonShared)
               refCount++;
            ProgressInfo progInfo = getStatsListener();
            File cfgDir = getConfigDir();
            CloudStorage ret = CloudStorage.createManager(getAccessInfo(),
                                                   cfgDir,
                                                   getMonitor().getLog(),
                                                   Throttle.create(),
                                                   progInfo);
            // Only the shared path stores sharedManager, so a later shared acquire with refCount
            // above 0 returns the shared manager.
            if (!isNonShared)
               sharedManager = ret;
            return ret;
         }
         else
         {
            // Example: the first shared acquire raises refCount from 0 to 1 and creates the
            // manager, and a second acquire returns that same object and leaves refCount at 2.
            refCount++;
            return sharedManager;
         }
      }
   }

   /**
    * Example: cloudName "Dest1" gives Failed to login to destination "Dest1" with the credentials
    * provided, and an empty name drops the quoted part; a null cloudName is taken from aInfo.
    */
   public static String getLoginFailedMessage(String cloudName, IAccessInfo aInfo)
   {
      if (cloudName == null)
      {
         cloudName = aInfo.getCloudName();
      }
      String msg = "Failed to login to destination "
                   + (cloudName.length() == 0 ? "" : ("\"" + cloudName + "\" "))
                   + "with the credentials provided";
      return msg;
   }

   public static String getAccessFailedMessage(String cloudName, IAccessInfo aInfo, Throwable ex)
   {
      if (cloudName == null)
      {
         cloudName = aInfo.getCloudName();
      }
      // A ConnectFailedExpt is unwrapped so that the reason shown is its cause's message.
      Throwable causingEx = (ex instanceof ConnectFailedExpt) ? ex.getCause() : ex;
      String str = causingEx.getMessage();
      String msg = "Failed to access destination \"" + cloudName + "\". " + "Reason=\"" + str + "\"";
      return msg;
   }

   /**
    * Releases a CloudManager. If the CloudManager is for a single use (i.e.
    * RPS), or the last reference is released, then the CloudManager is
    * shutdown by calling CloudManager.shutdown().
    *
    * @param cloudManager Usually the return value of previous call to acquireManager().
    */
   public void releaseManager(CloudStorage cloudManager)
   {
      // A null argument returns without touching refCount.
      if (cloudManager == null)
         return;
      boolean isNonShared = (accessInfo instanceof RpsAccessInfo);
      synchronized (LOCK)
      {
         // For the shared manager the count drops first, and shutdown happens only when this
         // release brings it to 0; for example, refCount 2 becomes 1 and the manager keeps
         // running.
         if (!isNonShared)
            refCount--;
         if (isNonShared || refCount == 0)
         {
            cloudManager.shutdown();
         }
      }
   }

   public ConcurrencyManager getUtilConfig()
   {
      return transferConfig;
   }

   /**
    * The new config also goes to the monitor, which keeps the two in step.
    */
   public void setUtilConfig(ConcurrencyManager config)
   {
      transferConfig = config;
      monitor.setUtilConfig(config);
   }

   /**
    * Calling with both arguments null commits the current status pair as the saved checkpoint and
    * then clears it. Example: after setStatus("d", "f"), setStatus(null, null) makes saveConfig
    * write dir d and file f.
    */
   public void setStatus(String dirStatus, String fileStatus)
   {
      if (dirStatus == null && fileStatus == null)
      {
         lastDirSaved = this.dirStatus;
         lastFileSaved = this.fileStatus;
      }
      this.dirStatus = dirStatus;
      this.fileStatus = fileStatus;
   }

   /**
    * Keeps a running total and reports that total, not the increment, to the listener.
    */
   public void addBytesSent(long bytes)
   {
      bytesSent += bytes;
      if (statsListener != null)
      {
         statsListener.setCompletedSize(bytesSent);
      }
   }

   public long getBytesSent()
   {
      return bytesSent;
   }

   public long getBytesReceived()
   {
      return bytesReceived;
   }

   public void setBytesReceived(long bytes)
   {
      bytesReceived = bytes;
      if (statsListener != null)
      {
         statsListener.setStartTime(bytesReceived);
      }
   }

   /**
    * Forgets both the live and the saved position, returns to RESYNC and sets seq to -1; nothing
    * is written to disk here.
    */
   private void clearState()
   {
      lastDir = null;
      lastFile = null;

      lastDirSaved = null;
      lastFileSaved = null;

      mode = ReplicateConfig$Mode.RESYNC;
      seq = -1;
   }

   /**
    * bytesTotal is left as it is in both cases.
    */
   public void resetProgress(boolean complete)
   {
      bytesPending = 0;
      bytesDone = 0;
      inProgress = false;
      if (complete)
      {
         bytesSent = 0;
         bytesReceived = 0;
      }
      if (statsListener != null)
      {
         statsListener.reset();
      }
   }

   public boolean isInProgress()
   {
      return inProgress;
   }

   public void setInProgress(boolean flag)
   {
      inProgress = flag;
   }

   public void setBytesPending(long bytes)
   {
      bytesPending = bytes;
      if (statsListener != null)
      {
         statsListener.setStartTime(bytesPending);
      }
   }

   public long getBytesPending()
   {
      return bytesPending;
   }

   public void addBytesDone(long bytes)
   {
      bytesDone += bytes;
      if (statsListener != null)
      {
         statsListener.setCompletedSize(bytesDone);
      }
   }

   public long getBytesDone()
   {
      return bytesDone;
   }

   public String getDirStatus()
   {
      return dirStatus;
   }

   public String getFileStatus()
   {
      return fileStatus;
   }

   public String getLastDir()
   {
      return lastDir;
   }

   public void setLastDir(String lastDir)
   {
      this.lastDir = lastDir;
   }

   public String getLastFile()
   {
      return lastFile;
   }

   public void setLastFile(String lastFile)
   {
      this.lastFile = lastFile;
   }

   public boolean isFailed()
   {
      return failed;
   }

   public void setFailed(boolean failed)
   {
      this.failed = failed;
   }

   /**
    * The listener receives the ordinal: RESYNC 0, REPLAY 1, SLEEP 2. Entering REPLAY empties the
    * saved checkpoint, so saveConfig then writes empty dir and file names.
    */
   public void setMode(ReplicateConfig$Mode mode)
   {
      this.mode = mode;
      if (statsListener != null)
      {
         statsListener.setMode(this.mode.ordinal());
      }
      if (mode == ReplicateConfig$Mode.REPLAY)
      {
         lastDirSaved = "";
         lastFileSaved = "";
      }
   }

   /**
    * True when replication is disabled, or when in RESYNC with no replay pending; for example,
    * enabled with RESYNC and replayPending true gives false.
    */
   public boolean isSyncPending()
   {
      return (!enabled) || (mode == ReplicateConfig$Mode.RESYNC && (!replayPending));
   }

   public boolean isResync()
   {
      return mode == ReplicateConfig$Mode.RESYNC;
   }

   public boolean isReplay()
   {
      return mode == ReplicateConfig$Mode.REPLAY;
   }

   public boolean isSleep()
   {
      return mode == ReplicateConfig$Mode.SLEEP;
   }

   public int getSeq()
   {
      return seq;
   }

   public void setSeq(int seq)
   {
      this.seq = seq;
   }

   public boolean isReplayPending()
   {
      return replayPending;
   }

   public void setReplayPending(boolean flag)
   {
      replayPending = flag;
   }

   /**
    * Null when replication was never enabled or when opening the database failed.
    */
   public BlockDb2 getMoveFilesDb()
   {
      return moveFilesDb;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   /**
    * Enabling opens the move-files database only if none is open; disabling drops the checkpoint
    * and writes that to the config file at once.
    */
   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
      if (enabled)
      {
         if (moveFilesDb == null)
         {
            try
            {
               moveFilesDb = openMoveFilesDb(new File(rpsDir));
            }
            catch (Exception ex)
            {
               ex.printStackTrace();
            }
         }
      }
      else
      {
         clearState();
         saveConfig();
      }
   }

   public String getSourceName()
   {
      return hostName;
   }

   public String getJobName()
   {
      return jobName;
   }

   public ArrayList<String> getExcludeList()
   {
      return excludeList;
   }

   public void setBytesTotal(long bytes)
   {
      bytesTotal = bytes;
      if (statsListener != null)
      {
         statsListener.setTotalSize(bytesTotal);
      }
   }

   public long getBytesTotal()
   {
      return bytesTotal;
   }

   public void reset()
   {
      // The move-files database, the replay log and the sequence counter are all replaced while
      // the monitor's lock is held, right after its waiters are woken.
      synchronized (monitor)
      {
         monitor.wakeAllWaiters();
         if (moveFilesDb != null)
         {
            try
            {
               // The database is flushed before a new one is opened from the same rpsDir.
               moveFilesDb.flush();
               moveFilesDb = openMoveFilesDb(new File(rpsDir));
            }
            catch (Exception ex)
            {
               ex.printStackTrace();
            }
         }
         try
         {
            replayLog.close();
            replayLog = new RollingLog<ReplayLogEntry>(new File(rpsDir), "replay-", ".log", new ReplayLogEntry());
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
         PlatformFileUtil.getSize(getRpsDir());
         PlatformFileUtil.getSize(getSnapshotDir());
         seqCounter = new SequenceCounter();
      }
      // Outside the lock, the checkpoint and all counters, including bytes sent and received, are
      // cleared; the config file is not saved here.
      replayPending = false;
      clearState();
      resetProgress(true);
   }

   public void setTrafficLimit(IXProtocol$Option$TrafficLimit trafficLimit)
   {
      this.trafficLimit = trafficLimit;
   }

   public IXProtocol$Option$TrafficLimit getTrafficLimit()
   {
      return trafficLimit;
   }

   public void setDestPath(String path)
   {
      destPath = path;
   }

   public String getDestPath()
   {
      return destPath;
   }

   public String getBaseDir()
   {
      return baseDir;
   }

   public void updateLocation(String baseDir, File snapshotFile, String destRoot)
   {
      this.baseDir = baseDir;
      // Must match the path rule in init; configFile is rebuilt so saveConfig writes to the new
      // rpsDir.
      rpsDir = this.baseDir + File.separator + "Snapshots" + File.separator + userName + File.separator + jobName + File.separator + "rps";
      configFile = new File(rpsDir, "repcfg.json");
      this.snapshotFile = snapshotFile;
      this.destRoot = destRoot;
      snapshotDir = this.destRoot + File.separator + jobName + File.separator + "Snapshots";

      // localDisk is rebuilt so that it is rooted at the new destRoot.
      localDisk = new LocalDiskManager(new LocalAccessInfo("", destRoot),
                                       snapshotFile,
                                       new ConcurrencyManager(transferConfig.getThreadGroup(), 1),
                                       cloudConfig);
      if (this.enabled)
      {
         try
         {
            // The old database is rolled back before the one under the new rpsDir is opened; when
            // replication is disabled, the old handle is left as it is.
            if (moveFilesDb != null)
            {
               moveFilesDb.rollback();
            }
            moveFilesDb = openMoveFilesDb(new File(rpsDir));
         }
         catch (Exception ex)
         {
            ex.printStackTrace();
         }
      }
   }

   public String getRootName()
   {
      return rootName;
   }

   public void setReplicaSource(ReplicateLoop replicaLoop)
   {
      monitor.setReplicaSource(replicaLoop);
   }

   public String getUserName()
   {
      return userName;
   }

   /**
    * Example: user "u1" with suffix "x" gives "u1/x" for RPS access, and otherwise
    * "replication/user/u1/x" when replicationDir is "replication".
    */
   public static String getUserPath(ReplicateConfig repConfig, String suffix)
   {
      IAccessInfo accessInfo = repConfig.getAccessInfo();
      if (accessInfo instanceof RpsAccessInfo)
      {
         return repConfig.getUserName() + "/" + suffix;
      }
      return repConfig.getReplicationDir() + "/" + "user" + "/" + repConfig.getUserName() + "/" + suffix;
   }

   /**
    * Example: suffix "x" stays "x" for RPS access, and otherwise becomes "replication/x" when
    * replicationDir is "replication".
    */
   public static String getReplicationPath(ReplicateConfig repConfig, String suffix)
   {
      IAccessInfo accessInfo = repConfig.getAccessInfo();

      if (accessInfo instanceof RpsAccessInfo)
      {
         return suffix;
      }
      return repConfig.getReplicationDir() + "/" + suffix;
   }

   public ProgressInfo getStatsListener()
   {
      return statsListener;
   }

   public String getReplicationDir()
   {
      return replicationDir;
   }

   public void setReplicationDir(String replicationDir)
   {
      this.replicationDir = replicationDir;
   }

   public ArrayList<File> getFileList()
   {
      return fileList;
   }

   public void setCleanShutdown(boolean cleanShutdown)
   {
      this.cleanShutdown = cleanShutdown;
   }

   public ArrayList<String> getNameList()
   {
      return nameList;
   }

   public void setAccessInfo(IAccessInfo accessInfo)
   {
      this.accessInfo = accessInfo;
   }

   public IAccessInfo getAccessInfo()
   {
      return accessInfo;
   }

   public void setAccessName(String accessName)
   {
      this.accessName = accessName;
   }

   public ArrayList<String> getPathList()
   {
      return pathList;
   }
   
   public String getSourceNameValue()
   {
      return sourceName;
   }

   /**
    * Returns snapshotFile, which acquireManager passes to CloudStorage.createManager as its
    * configuration directory.
    */
   public File getConfigDir()
   {
      return snapshotFile;
   }
}

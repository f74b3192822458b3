package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.BufferPoolImpl;
import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.bfs.cloud.ChunkedStreamException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.CloudFileStatistics;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.bfs.cloud.SharedBlockChannel;
import com.ixdaria.afc.bfs.cloud.SharedBlockOutputStream;
import com.ixdaria.afc.cloud.QuotaExceededException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.backup.cmd.BackupCmd;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupRequestTask;
import com.ixdaria.obx.core.backup.file.CountingSubCmdController;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.file.IndexUploadException;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.ShadowExpt;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sub-command of an {@link AbstractBreakDownableMainCmd} that uploads files through a {@link HotUploadTask}
 * and keeps a small pool of chunk buffers shared with the {@link SharedBlockOutputStream SharedBlockOutputStreams} it creates.
 */
public abstract class SharedBlockSubCmd extends AbstractBackupFileCmd implements SharedBlockChannel {
  /**
   * The main command this sub-command reports completion to and borrows its temp folder and remote
   * database from.
   */
  protected final AbstractBreakDownableMainCmd mainCmd;

  /**
   * Holds the tag argument, not the subCmdName constructor argument; getDisplayName and
   * getSubCmdName both return it.
   */
  protected final String subCmdName; // Sub Command logging Name

  /**
   * Taken from bResume; when true, getSourceList returns no files and sets resumeFlag.
   */
  protected final boolean skipRemoteFiles;

  /**
   * Set by getSourceList when skipRemoteFiles leaves this sub-command nothing to list (007 twin
   * SharedBlockPoolSubCmd: skipUpload, "nothing to be done for this cmd"); false otherwise.
   */
  protected boolean resumeFlag = false;

  public boolean isResumeFlag() {
    return resumeFlag;
  }

  protected final boolean debug = CloudFileSystem.chunkBufferDebug;

  /**
   * Null until initChunkBuffers runs and again after freeChunkBuffers; isAvailable and every pool
   * branch depend on this null check.
   */
  protected BufferPool chunkPool = null;

  private final int initialBufferCount = 1;

  protected final ConcurrentLinkedQueue<SharedBlockOutputStream> pendingQueue = new ConcurrentLinkedQueue<>();

  /**
   * Capacity of the local pool; writeBlock keeps at most this many buffers and hands the rest back
   * to the cloud file system.
   */
  private final int poolSize = 1;

  /**
   * Counts SharedBlocks between reserve and release; isShared is true only while the count is
   * below 1.
   */
  private volatile AtomicInteger sharedBlockCount = new AtomicInteger(0);

  private final OccupiedChunkBuffers occupiedBuffers = new OccupiedChunkBuffers(SharedBlockSubCmd.this);

  protected SharedBlockSubCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String subCmdName, String resumeHomePath, BackupSetEvent backupEvent,
      String logPrefix, BackupCmd backupCmd, AbstractDestination destination, String tag, boolean bResume, AbstractBreakDownableMainCmd mainCmd) {
    super(cmdInfo, backupSet, subCmdName, resumeHomePath, backupEvent, logPrefix, backupCmd, destination);

    // Runs before the fields below are assigned, so copyReportFrom must not rely on mainCmd, subCmdName
    // or skipRemoteFiles.
    copyReportFrom(mainCmd);

    this.subCmdName = tag;
    this.skipRemoteFiles = bResume;
    this.mainCmd = mainCmd;
  }

  /**
   * Copies the shared state of the main command.
   * @param cmd {@link CommandBase}
   */
  @Override
  public void copyReportFrom(CommandBase cmd) {
    super.copyReportFrom(cmd);
    // Only a breakdown-capable main command supplies stats, logger, destination options and a
    // buffer count; other commands leave these as the superclass set them.
    if (cmd instanceof AbstractBreakDownableMainCmd) {
      AbstractBreakDownableMainCmd subCmd = (AbstractBreakDownableMainCmd)cmd;
      statsTracker = subCmd.statsTracker;
      jobLogger = subCmd.jobLogger;
      backupActionHolder = subCmd.backupActionHolder;
      // The memory monitor sizes the buffer count per sub-command, passing this instance
      // (SubCmdController's only per-sub-command count: getMaxSubCmdNum, Gws form 'getMaxConcurrentTasksPerCmd').
      chunkBufferCount = subCmd.memoryMonitor.getMaxSubCmdNum(this);
    }
  }

  /**
   * @return message tag
   */
  protected abstract String getTag();

  public int getBufferCount() {
    return chunkBufferCount;
  }

  @Override
  protected void init() {
  }

  // No @Override: no copy of the base chain (BackupSetCmd, BackupFileCmd, BackupCloudFileCmd, CommandBase) declares
  // a name getter (007 twin getSourcePath, 003 getSubCmdName have none either).
  public String getDisplayName() {
    return subCmdName;
  }

  @Override
  protected String getDownloadStartMessage() {
    String SUB_CMD_NAME = getDisplayName();
    String startMsg =
        ObxResources.resources.getMessage("BS_START_DOWNLOAD_REMOTE_FILES", cmdInfo.getLocale()) + (SUB_CMD_NAME != null && !"".equals(SUB_CMD_NAME) ? " (" + SUB_CMD_NAME + ")" : "");
    return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmdInfo.getLocale(), new Object[] {startMsg});
  }

  @Override
  protected String getLogPrefix() {
    return DEBUG ? "[" + getDisplayName() + "] " : super.getLogPrefix();
  }

  @Override
  public void execute() {
    registerListener();
    try {
      if (DEBUG) {
        System.out.println(DateUtil.getTimestamp() + DebugLog.getThreadTag() + "[" + getTag() + ".execute] Start");
      }

      try {
        DebugLog.debugLog(getTag(), "Execute...");

        runJob();

        if (!isStopped()) {
          if (DEBUG) {
            System.out.println(DateUtil.getTimestamp() + DebugLog.getThreadTag() + "[" + getTag() + ".execute] End");
          }
        }
      } catch (Throwable t) {
        // Every failure, errors included, is logged as an event rather than propagated, so execute
        // never throws.
        backupEvent.fireLogErrorEvent(DebugLog.getExceptionDetail(t));
      } finally {
        if ((jobLogger != null)) {
          jobLogger.flush();
        }
      }
    } finally {
      // Outer finally so the listener is removed even if flushing the job logger throws.
      unregisterListener();
    }
  }

  // The sub-command's job (the base run's private runJob; the 008 name executeJob is the base's status-task hook).
  // protected: BackupGwsDocSubCmd overrides it (its doBackup, the only no-arg 'throws Throwable' job step).
  protected void runJob() throws Throwable {
    if (DEBUG) {
      System.out.println(DateUtil.getTimestamp() + DebugLog.getThreadTag() + "[" + getTag() + ".executeJob] Start");
    }

    // the pre-backup privilege step (010 BackupSetCmd2 calls it prepare, after impersonate)
    BackupRequestTask.enableBackupPrivilege(backupSet, new BackupSetEventAdapter(backupEvent));

    if (restorePrivilegeHelper != null) {
      // Sets a thread priority on the privilege helper before any file work starts.
      restorePrivilegeHelper.setPriority(16384);
    }

    if (SystemInfo.isRunByLocalSystem()) {
      if (backupSet.isRunOnClient()) {
        prepareNetShares();
      }
    }

    try {
      try {
        prepareBackupFiles();
        // An abort during preparation skips buffer setup, but cleanup and the temp-file steps
        // below still run.
        if (isStopped())
          return;
        initChunkBuffers();
        try {
          runUploads();
        } finally {
          // Buffers are released before cleanup so pooled chunks go back to the cloud file system
          // even when uploads fail.
          freeChunkBuffers();
        }
      } catch (com.ixdaria.obx.core.backup.file.BackupException shadowExpt) { // ShadowExpt (thrown by no step here) -> BackupException: the 007 twin SharedBlockPoolSubCmd catch on the same lines
        backupEvent.fireLogErrorEvent(shadowExpt.getMessage());
      } catch (InterruptedIOException interruptedIOException) {
        backupEvent.fireLogErrorEvent(interruptedIOException.getMessage());
      } finally {
        updateRemoteServer();
      }
    } finally {
      // Runs last, after cleanup, so the IPC parent folder mode is reset whatever happened above.
      FileUtil.changeFileModes(cmdInfo.getBackupSetIpcFile(backupSet.getID()).getParentFile(), "755");
      deleteTempFolder();
    }
  }

  /**
   * Creates the {@link HotUploadTask} for the given upload context.
   * @param uploadCtx {@link UploadContext}
   * @return {@link HotUploadTask}
   * @throws CloudException exception
   */
  @Override
  protected abstract HotUploadTask createHotUploadScanner(UploadContext uploadCtx) throws CloudException;

  /**
   * Upload files by the {@link HotUploadTask}
   * @param uploader {@link HotUploadTask}
   * @param uploadFiles Files to upload.
   * @throws Exception exception
   */
  @Override
  protected abstract void runHotUpload(HotUploadTask uploader, List<String> uploadFiles) throws Exception;

  /**
   * @return the {@link UploadContext} to upload
   */
  @Override
  protected abstract UploadContext createHotUploadContext();

  /**
   * Creates the request generator the uploads go through.
   */
  @Override
  protected abstract void createRequestGenerator();

  // Was onStop: the base hook at this slot is cbs.BackupCloudFileCmd.checkWorkingDir (007 twin onStart, 003 ensureWorkingDir); the main command registers the cloud listener.
  @Override
  public void checkWorkingDir() {}

  // Was onPause: cbs.BackupCloudFileCmd.removeCloudEventListener (007 twin onFinish, 003 executeJob).
  @Override
  public void removeCloudEventListener() {}

  @Override
  protected void preUpdateRemoteServer() {}

  @Override
  protected void updateDestinationSettings() throws LicenseException, IOException {
    User m = cmdInfo.getUser();
    // Settings are written only when both a remote database and a user exist, and only if
    // updateDestinationSettings reports a change.
    if (rbdb != null && m != null) {
      // The quota slot of User.updateDestinationSettings: the backup quota's QuotaUtil (007 User: null = look it up).
      com.ixdaria.obx.core.profile.QuotaUtil defaultBucket;
      if (backupActionHolder != null)
        defaultBucket = backupActionHolder.getQuotaUtil();
      else
        defaultBucket = null;

      if (m.updateDestinationSettings(cmdInfo, rbdb, defaultBucket, backupActionHolder)) {
        m.writeDestinationSettings(cmdInfo, backupSet.getID(), destination.getID(), true, true, false, false, false, false, false, false);
      }
    }
  }

  protected boolean isMainCmdActive() {
    return mainCmd.isBreakDownEnabled();
  }

  @Override
  protected List<String> getSourceList(BackupSet backupSet) {
    if (skipRemoteFiles) {
      resumeFlag = true;
      return Collections.emptyList();
    }
    return super.getSourceList(backupSet);
  }

  // Was onCleanupStart: BackupFileCmd.applyChunkBufferCount (007 setupBlockCount, 003 updateThreadCount); the count comes from the main command in copyReportFrom.
  @Override
  protected void applyChunkBufferCount() {}

  @Override
  public String toString() {
    return getTag() + " (" + getDisplayName() + ")";
  }

  @Override
  protected void updateRemoteServer() throws LicenseException, IndexUploadException, IndexUpdateException, IOException, InterruptedException {
    // The counting controller is told before super.updateRemoteServer so the heap count is adjusted even if
    // it throws.
    if (statsTracker instanceof CountingSubCmdController) {
      ((CountingSubCmdController)statsTracker).incrementCurrentHeapSize();
    }

    try {
      super.updateRemoteServer();
    } finally {
      // Always notifies the main command's file manager, so it learns the sub-command finished
      // whether cleanup succeeded or not.
      mainCmd.fileManager.removeSubCmd(mainCmd, this);
    }
  }

  protected String getTargetPath() {
    return mainCmd.tempFolderPath;
  }

  protected RemoteBDB$Cloud getCloud() {
    return mainCmd.rbdb;
  }

  @Override
  protected void downloadFileList(String tempFolder) throws IOException, SQLException {
    setRemoteBDB(getCloud());
  }

  // The index is the main command's: it releases it (twins: 007 SharedBlockPoolSubCmd destroyRemoteCloud, 003
  // BackupSubCommand commitBackupFiles).
  @Override
  protected void onCancel() {}

  // Was onSkip: BackupFileCmd.onBackupFinish (003 preCommit); retention is the main command's.
  @Override
  protected void onBackupFinish() {}

  @Override
  protected void onPrepare() {}

  // No @Override: no copy of the base chain (BackupSetCmd, BackupFileCmd, BackupCloudFileCmd, CommandBase) declares
  // this hook, nor its twins' names (007 saveServerInfo, 003 saveServerInfo).
  protected void onRetry() {}

  // No @Override: no copy of the base chain (BackupSetCmd, BackupFileCmd, BackupCloudFileCmd, CommandBase) declares
  // this hook, nor its twins' names (007 accumulateDedupStats, 003 accumulateDedupeStats).
  protected void onComplete() {}

  @Override
  protected boolean checkSourceSelected() {
    if (backupSet.isNoBackupSourceSelected()) {
      backupEvent.fireHideInfoEvent("The path " + getDisplayName() + " has been deselected from the backup set. No selected source for this backup sub-command");
    }
    // Never blocks the run; a deselected source only produces a hidden info message.
    return true;
  }

  // Was onFinish: BackupFileCmd.runRecycleBinRetentionPolicy (007 twin/003 finalizeBackup).
  @Override
  protected void runRecycleBinRetentionPolicy() {}

  // Was onError: BackupFileCmd.removeCorruptedFilesFoundInRestoreDrill (007 twin runRestoreDrills, 003 removeCorruptedFiles).
  @Override
  protected void removeCorruptedFilesFoundInRestoreDrill() {}

  public String getSubCmdLabel() {
    return "SubCmd \"" + getSubCmdName() + "\"";
  }

  @Override
  public boolean isAvailable() {
    return chunkPool != null;
  }

  /**
   * Get the {@link ChunkBuffer} or wait for {@link ChunkBuffer} to be replenished.
   * @param bShared share {@link ChunkBuffer}
   * @param sText caller
   * @param bWait wait until a buffer is available
   * @return {@link ChunkBuffer#getData() ByteArray}
   */
  @Override
  public byte[] readBlock(boolean bShared, String sText, boolean bWait) throws ChunkedStreamException {
    if (isAvailable()) {
      synchronized (chunkPool) {
        try {
          ChunkBuffer buffer = null;
          while (true) {
            // Checked on every pass so an aborted job leaves the wait loop and surfaces as a
            // ChunkedStreamException.
            if (isStopped()) {
              throw new InterruptedException();
            }

            buffer = (ChunkBuffer)chunkPool.poll();
            if (buffer != null) {
              occupiedBuffers.add(buffer, bShared);
              if (debug) {
                System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer INIT SCPOOL SB=" + bShared + " bWait=" + bWait + ": " + sText + " (" + getPoolStatus() + ")"
                    + backupOptions.describeBuffers());
              }
              return buffer.getData();
            }

            byte[] chunkBuffer = backupOptions.getChunkBuffer(bShared, getSubCmdLabel() + " : " + sText, false, false);
            if (chunkBuffer != null) {
              buffer = new ChunkBuffer(this, chunkBuffer, bShared);
              occupiedBuffers.add(buffer, bShared);
              if (debug) {
                System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer INIT CFSPOOL SB=" + bShared + " bWait=" + bWait + ": " + sText + " (" + getPoolStatus() + ")"
                    + backupOptions.describeBuffers());
              }
              return chunkBuffer;
            }

            if (bWait) {
              // wait releases the pool monitor. The 5-second timeout re-checks abort and the cloud
              // pool even if no buffer is returned here.
              chunkPool.wait(5000); // Wait up to 5 seconds for a buffer to be returned
            } else {
              return null;
            }
          }
        } catch (InterruptedException e) {
          throw new ChunkedStreamException("[ICmdUseSharedBlockPool.getChunkBuffer] InterruptedException", e);
        }
      }
    } else {
      try {
        // Without a local pool, the cloud file system itself handles blocking through bWait.
        byte[] chunkBuffer = backupOptions.getChunkBuffer(bShared, getSubCmdLabel() + " : " + sText, bWait, false);
        ChunkBuffer buffer = new ChunkBuffer(this, chunkBuffer, bShared);
        occupiedBuffers.add(buffer, bShared);
        return chunkBuffer;
      } finally {
        if (debug) {
          System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer NoInit SB=" + bShared + " bWait=" + bWait + ": " + sText);
        }
      }
    }
  }

  /**
   * Release the {@link ChunkBuffer} back to the pool or to the cloud file system.
   * @param buffer byteArray
   */
  @Override
  public void writeBlock(byte[] buffer, boolean bShared, String sText) throws ChunkedStreamException {
    ChunkBuffer chunkBuffer = occupiedBuffers.remove(buffer, bShared);

    if (chunkBuffer == null) {
      throw new ChunkedStreamException(
          getSubCmdLabel() + " freeChunkBuffer is called while not in InUse list SB=" + bShared + ": " + sText + " (" + getPoolStatus() + ")" + backupOptions.describeBuffers());
    }

    if (isAvailable()) {
      synchronized (chunkPool) {
        try {
          // Keeps at most poolSize buffers locally; with poolSize 1 a second returned buffer goes
          // straight back to the cloud file system.
          if (chunkPool.size() < poolSize) {
            chunkPool.put(chunkBuffer);
            if (debug) {
              System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " freeChunkBuffer INIT SCPOOL SB=" + bShared + ": " + sText + " (" + getPoolStatus() + ")"
                  + backupOptions.describeBuffers());
            }
          } else {
            backupOptions.freeChunkBuffer(chunkBuffer.getData(), chunkBuffer.isShared(), getSubCmdLabel() + " : " + sText);
            if (debug) {
              System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " freeChunkBuffer INIT CFSPOOL SB=" + bShared + ": " + sText + " (" + getPoolStatus() + ")"
                  + backupOptions.describeBuffers());
            }
          }
          // Wakes readers blocked in chunkPool.wait even when the buffer went to the cloud file
          // system, since that may free a cloud buffer for them.
          chunkPool.notifyAll();
        } catch (InterruptedException eI) {
          throw new ChunkedStreamException("[ICmdUseSharedBlockPool.freeChunkBuffer] InterruptedException", eI);
        }
      }
    } else {
      backupOptions.freeChunkBuffer(chunkBuffer.getData(), chunkBuffer.isShared(), getSubCmdLabel() + " : " + sText);
      if (debug) {
        System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " getChunkBuffer NOINIT SB=" + bShared + ": " + sText);
      }
    }
  }

  public String getSubCmdName() {
    return subCmdName;
  }

  /**
   * @param sbos ShareBlockOutputStream to be upload
   */
  @Override
  public void attach(SharedBlockOutputStream sbos) {
    pendingQueue.add(sbos);
  }

  /**
   * @return SharedBlockOutputStream to uploaded
   */
  @Override
  public SharedBlockOutputStream getAttached() {
    // Throws NoSuchElementException when nothing is attached.
    return pendingQueue.remove();
  }

  /**
   * Upload the {@link #attach pending} {@link SharedBlockOutputStream SharedBlockOutputStreams}
   * @throws QuotaExceededException
   */
  public synchronized void flushChunks(CloudFileStatistics cloudStat) throws QuotaExceededException {
    if (pendingQueue.size() <= 0) {
      return;
    }

    for (SharedBlockOutputStream sbos : pendingQueue) {
      try {
        backupOptions.runTask(sbos, this);
        if (sbos.getPendingFiles().isEmpty()) {
          sbos.updateStatistics(cloudStat);
        }
      } catch (QuotaExceededException eQ) {
        sbos.updateStatistics(cloudStat);
        throw eQ;
      } catch (Throwable t) {
        backupEvent.fireErrorEvent(t.getMessage());
      }
    }
    pendingQueue.clear();
  }

  public synchronized void initChunkBuffers() throws ChunkedStreamException {
    // Local destinations get no pool, so readBlock and writeBlock go straight to the cloud file
    // system.
    if (destination instanceof LocalDestination)
      return;

    if (isAvailable()) {
      return; // Do not reinitialize
    }

    chunkPool = new BufferPoolImpl(poolSize);
    synchronized (chunkPool) {
      for (int i = 0; i < initialBufferCount; i++) {
        try {
          // Blocking request for a shared buffer during setup.
          byte[] chunkBuffer = backupOptions.getChunkBuffer(true, getSubCmdLabel(), true, true);
          if (debug) {
            System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " init getChunkBuffer INIT CFSPOOL SB=" + true + ": " + getSubCmdLabel() + " (" + getPoolStatus() + ")"
                + backupOptions.describeBuffers());
          }
          try {
            // Initialized ChunkBuffers are all shared
            chunkPool.put(new ChunkBuffer(this, chunkBuffer, true));
          } catch (InterruptedException e) {
            throw new ChunkedStreamException("[ICmdUseSharedBlockPool.initChunkBuffers] InterruptedException", e);
          }
        } catch (ChunkedStreamException eC) {
          // Partial setup is undone before rethrowing so no buffer is held.
          freeChunkBuffers();
          throw eC;
        }
      }
      if (debug) {
        System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " initialize chunk buffer of size " + chunkPool.size());
      }
    }
  }

  public synchronized void freeChunkBuffers() {
    if (!isAvailable())
      return;
    if (debug) {
      System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " free chunk buffer of size " + chunkPool.size());
    }
    ChunkedStreamException firstException = null;
    synchronized (chunkPool) {
      // size() is read again after each poll while i grows; with one pooled buffer the loop runs
      // once.
      for (int i = 0; i < chunkPool.size(); i++) {
        try {
          ChunkBuffer chunkBuffer = (ChunkBuffer)chunkPool.poll();
          backupOptions.freeChunkBuffer(chunkBuffer.getData(), chunkBuffer.isShared(), getSubCmdLabel());
          if (debug) {
            System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " final freeChunkBuffer INIT CFSPOOL SB=" + chunkBuffer.isShared() + ": " + getSubCmdLabel() + " (" + getPoolStatus()
                + ")" + backupOptions.describeBuffers());
          }
        } catch (ChunkedStreamException e) {
          if (firstException == null) {
            firstException = e;
          }
          // Do nothing, just continue to free all buffer from pool
        }
      }
      chunkPool = null;
    }
    // The first failure is rethrown only after every buffer has been tried and chunkPool is set to
    // null.
    if (firstException != null) {
      // Rethrown without being declared by this method
      throw sneakyThrow(firstException);
    }
  }

  @Override
  public void reserve(int n) {
    sharedBlockCount.incrementAndGet();
    if (debug) {
      System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " Create SharedBlock " + n);
    }
  }

  @Override
  public void release(int n) {
    sharedBlockCount.decrementAndGet();
    if (debug) {
      System.out.println(DateUtil.getTimestamp() + getSubCmdLabel() + " Close and upload SharedBlock " + n);
    }
  }

  @Override
  public boolean isShared() {
    return sharedBlockCount.get() < 1;
  }

  public String getPoolStatus() {
    // Format is occupied status plus "/F:" and the number of free pooled buffers, 0 once the pool
    // is gone.
    return occupiedBuffers.getStatus() + "/F:" + (chunkPool != null ? chunkPool.size() : 0);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

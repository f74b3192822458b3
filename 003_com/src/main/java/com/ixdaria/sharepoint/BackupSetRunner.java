package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.TaskPool;
import com.ixdaria.afc.util.TerminableRunnable;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Runs a BackupSet for its cloud destinations.
 */
public class BackupSetRunner implements TerminableRunnable {
  /**
   * Read once when the class loads, so later changes to the system property do not reach this
   * value.
   */
  public final static String DAY_CHECK_JOB_STATUS_PROPERTY = System.getProperty("obx.core.action.BackupCmd.dayOfCheckingBackupJobStatus");

  /**
   * Number of days back that setPrevJobEndStatus looks for destinations. The property replaces the
   * default of 7 only when it parses as an integer above zero; "abc", "0" or "-3" all leave 7.
   */
  private static int previousBackupDays = 7;

  static {
    if (DAY_CHECK_JOB_STATUS_PROPERTY != null) {
      try {
        int tmpPreviousBackupDays = Integer.parseInt(DAY_CHECK_JOB_STATUS_PROPERTY);
        if (tmpPreviousBackupDays > 0) {
          previousBackupDays = tmpPreviousBackupDays;
        }
      } catch (NumberFormatException nfe) {
        // keep the default number of days
      }
    }
  }

  /**
   * Read and cleared in one step by takeTerminateRequest.
   */
  private volatile boolean terminateRequested;

  /**
   * Destination IDs of every command built in runBackupJob. Each stage tracker is built over this
   * same list, and runTerminate removes an ID from it.
   */
  private volatile ArrayList terminatedDestinationIds = new ArrayList();

  /**
   * Destination IDs whose command was handed to the pool without an exception. runTerminate
   * removes IDs from here too.
   */
  private volatile ArrayList completedDestinationIds = new ArrayList();

  /**
   * Each stage has its own tracker, and the stage methods lock on the tracker itself, so different
   * stages never block one another. All trackers stay null until runBackupJob creates them.
   */
  private volatile RunTracker checkingState;

  private volatile RunTracker logStartState;

  private volatile RunTracker appManagerState;

  private volatile RunTracker preUploadState;

  private volatile RunTracker shadowCopyState;

  private volatile RunTracker backupState;

  private volatile RunTracker jobState;

  private volatile RunTracker quotaState;

  /**
   * Latch for tryAcquireStart; once true it stays true.
   */
  private volatile boolean startAcquired;

  private volatile ShadowCopy shadowCopy;

  private volatile DiagnosticIpcThread shadowCopyJob;

  private volatile BackupSetIpcThread backupJob;

  /**
   * Latch for tryAcquireStop; once true it stays true.
   */
  private volatile boolean stopAcquired;

  protected GeneralEventListener currentCmd;

  /**
   * List of [Destination, Timestamp] entries to process.
   */
  protected ArrayList destinationEntries;

  /**
   * The pool that runs the command instance of each destination.
   */
  private TaskPool threadCounter;

  /**
   * The backup set to process.
   */
  protected BackupSet backupSet;

  /**
   * The job key for the backup job.
   */
  protected String jobKey;

  /**
   * The backup type.
   */
  protected String backupType;

  /**
   * The delta block type.
   */
  protected String deltaType;

  /**
   * The final backup flag.
   */
  protected boolean isFinal;

  /**
   * The job information logger.
   */
  protected BackupJobLogger jobInfo;

  /**
   * The lock for creating the job logger.
   */
  protected Object jobLock;

  /**
   * The statistics helper for the backup command.
   */
  protected ReportManager statsHelper;

  /**
   * Backup settings for the backup job.
   */
  protected BackupSettings backupHandler;

  /**
   * Last backup job of this set, loaded by loadPrevJobInfo. When it is null or empty,
   * setPrevJobEndStatus does nothing.
   */
  private String previousStats;

  private ArrayList previousJobs;

  /**
   * The abort flag.
   */
  public volatile Boolean abortFlag;

  /**
   * The command instances mapped to their destination info during backup.
   */
  private Map runTrackers;

  /**
   * Returns the backup handler object.
   */
  public BackupSettings getBackupHandler() {
    return backupHandler;
  }

  /**
   * Creates the job logger on first use and returns that same logger to every later caller.
   * jobLock must be set first, because locking on null throws NullPointerException.
   */
  public BackupJobLogger getJobInfo() throws IOException, InterruptedException {
    synchronized (jobLock) {
      if (jobInfo == null) {
        jobInfo = AbstractBackupSetCmd.createBackupJobLogger(cmdInfo, backupSet, jobKey);
      }
      return jobInfo;
    }
  }

  /**
   * Creates a corresponding instance to process the specified destination for the backup set type.
   *
   * @param destId
   *          the ID of the backup set.
   * @param destName
   *          the name of the backup set.
   * @param destType
   *          the backup set type.
   * @param destination
   *          the destination object.
   * @param ts
   *          the timestamp (a.k.a., run tracker) of the destination.
   * @return the command instance.
   */
  @SneakyThrows
  protected TerminableRunnable createBackupCmd(String destId, String destName, String destType, AbstractDestination destination,
      BackupTimestamp ts) {
    String id = "";
    // destType here is the backup set type passed in by runBackupJob, so every destination of a
    // set gets the same command class. Only the Google Workspace branch looks at the destination
    // object itself.
    if ("Office 365 Exchange Online".equals(destType)) {
      return new BackupOffice365Cmd(cmdInfo, backupSet, jobKey, backupType, ts, deltaType, this, destination);
    } else if ("Google Workspace".equals(destType)) {
      if (destination instanceof GwsDocCopyDestination) {
        return new BackupGwsDocCmd(cmdInfo, backupSet, jobKey, backupType, ts, deltaType, this, destination);
      } else {
        return new BackupGwsCmd(cmdInfo, backupSet, jobKey, backupType, ts, deltaType, this, destination);
      }
    } else if ("Cloud File".equals(destType)) {
      // The Dropbox team-mode check looks at the set's cloud file destination, not at the
      // destination argument.
      AbstractDestination cloudFileDestination = backupSet.getCloudFileDestination();
      if (cloudFileDestination instanceof com.ixdaria.obx.cxp.cloud.DropboxDestination) {
        // A Dropbox destination with the ENTIRE_TEAM scope is run by DropboxBusinessMainCmd in team mode
        if (((com.ixdaria.obx.cxp.cloud.DropboxDestination) cloudFileDestination).getScope() == DropboxScope.ENTIRE_TEAM) {
          return new DropboxBusinessMainCmd(cmdInfo, backupSet, jobKey, backupType, ts, deltaType, this,
              destination);
        }
      }
      return new BackupCloudFileCmd(cmdInfo, backupSet, jobKey, backupType, ts, deltaType, this, destination);
    } else {
      // Any other type fails. @SneakyThrows lets the checked Exception escape without a throws
      // clause, and runBackupJob catches it per destination.
      String msg = ObxResources.resources.getMessage("BACKUP_TYPE_NOT_YET_IMPLEMENTED", cmdInfo.getLocale(), new Object[] { destType, destName, destId });
      throw new Exception("" + msg);
    }
  }

  /**
   * The backup entry point to process the command instance for each destination.
   */
  @SneakyThrows
  private void runBackupJob() {
    String msg = "";

    // Fail if there are no destinations to back up
    if (destinationEntries == null || destinationEntries.size() == 0) {
      msg = ObxResources.resources.getMessage("NO_DESTINATIONS_FOUND", cmdInfo.getLocale());
      // This is thrown before the try block, so neither the start nor the end message is logged
      // and no listener is added.
      throw new Exception("" + msg);
    }

    // Prepare for multi-destinations database backup
    prepareDestinations();

    // Only an empty string is replaced by the set's delta type; null is kept. prepareDeltaSettings
    // below may still force "F".
    if ("".equals(deltaType)) {
      deltaType = backupSet.getDeltaType();
    }

    // Prepare for delta settings
    prepareDeltaSettings();

    // logStartBackupMsg picks its message from backupType, so it must run after
    // prepareDestinations may have changed that type to DATABASE.
    cmdInfo.onNotify("LogBackup");
    logStartBackupMsg();

    try {
      // Insertion order makes the commands go to the pool in the same order as destinationEntries.
      runTrackers = new LinkedHashMap();
      for (Iterator i = destinationEntries.iterator(); i.hasNext();) {
        DestinationEntry destEntry = (DestinationEntry) i.next();
        AbstractDestination destination = destEntry.getDestination();
        BackupTimestamp ts = destEntry.getTs();
        // The listener is added to every timestamp, even when its command fails to build, so the
        // finally block can remove it from all of them.
        ts.addListener(listener);
        String destType = destination.getType();
        String backupSetType = backupSet.getType();
        String destName = backupSet.getName();
        String destId = backupSet.getID();
        try {
          // For example, name "Set1", ID "42", type "T" and hash code 7 give "Set1-42-T@7". This
          // is the name handed to the pool with the command.
          String destInfo = destName + "-" + destId + "-" + destType + "@" + destination.hashCode();

          TerminableRunnable cmd = createBackupCmd(destId, destName, backupSetType, destination, ts);

          // Register the listener of the backup set command
          if (cmd instanceof AbstractBackupSetCmd) {
            ((AbstractBackupSetCmd) cmd).registerListener();
          }

          // Only destinations whose command was built are marked started and recorded. A failure
          // here marks just that timestamp failed, and the loop goes on.
          ts.onStarted("");

          String termId = destEntry.getDestination().getID();
          runTrackers.put(cmd, new String[] { destInfo, termId });
          addTerminatedId(termId);
        } catch (Exception e) {
          System.err.println(DebugLog.format(e, true));
          ts.onFailed(e.getMessage());
        }
      }

      // Backup time stamp tracker to monitor destination info related to backup actions.
      checkingState = new RunTracker(terminatedDestinationIds);
      logStartState = new RunTracker(terminatedDestinationIds);
      appManagerState = new RunTracker(terminatedDestinationIds);
      preUploadState = new RunTracker(terminatedDestinationIds);
      shadowCopyState = new RunTracker(terminatedDestinationIds);
      backupState = new RunTracker(terminatedDestinationIds);
      jobState = new RunTracker(terminatedDestinationIds);
      quotaState = new RunTracker(terminatedDestinationIds);

      // The trackers above are created before any command reaches the pool, because running
      // commands call the stage methods that lock on them.
      for (Iterator i = runTrackers.entrySet().iterator(); i.hasNext();) {
        Map.Entry entry = (Map.Entry) i.next();
        try {
          String[] runInfo = (String[]) entry.getValue();
          // A command that cannot be submitted is printed and skipped. Its ID is already in the
          // terminated list but is not added to the completed list.
          threadCounter.execute((TerminableRunnable) entry.getKey(), runInfo[0]);
          addCompletedId(runInfo[1]);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    // Wait for the running commands to finish before logging the end message
    finally {

      // Polls once a second until no command is active in the pool. This way the end message
      // follows the last destination even when the loop above threw.
      while (hasPendingEntries()) {
        new Idle().sleep(1000L);
      }
      // ensure backup end message is generated
      logEndBackupMsg();

      // cleanup listener from backup timestamp
      for (Iterator i = destinationEntries.iterator(); i.hasNext();) {
        // Removal walks destinationEntries, matching the listener being added to every entry.
        DestinationEntry destEntry = (DestinationEntry) i.next();
        BackupTimestamp ts = destEntry.getTs();
        ts.removeListener(listener);
      }
    }
  }

  /**
   * Runs the backup operation.
   */
  @Override
  public void run() {
    try {
      // Any Throwable ends here and is only printed, including checked exceptions thrown through
      // @SneakyThrows.
      runBackupJob();
    } catch (Throwable t) {
      t.printStackTrace(System.err);
    }
  }

  /**
   * Starts a pre-veeam/pre-upload run.
   *
   * @return true if the caller should run pre-veeam/pre-upload or false if otherwise.
   */
  public boolean isRunPreUpload(String desc) {
    // The stage methods must not be called before runBackupJob creates the trackers, since locking
    // on a null tracker throws NullPointerException. Each stage pairs an enter call, an exit call,
    // and an abort call that resets the stage for a retry.
    synchronized (preUploadState) {
      return preUploadState.enterRun(desc, "isRunPreUpload");
    }
  }

  /**
   * Ends a pre-veeam/pre-upload run.
   *
   * @return true if the caller should run post-veeam/post-upload or false if otherwise.
   */
  public boolean isRunPostUpload(String desc) {
    synchronized (preUploadState) {
      return preUploadState.exitRun(desc, "isRunPostUpload");
    }
  }

  /**
   * Clears the completion state for the pre-veeam/pre-upload run.
   */
  public void clearPreRunUpload(String desc) {
    synchronized (preUploadState) {
      preUploadState.abortRun(desc, "clearPreRunUpload");
    }
  }

  /**
   * Returns true if the caller is the first to check a destination. This is to be called to identify which instance
   * should process the checking function.
   */
  public boolean isRunChecking(String desc) {
    synchronized (checkingState) {
      return checkingState.enterRun(desc, "isRunChecking");
    }
  }

  /**
   * Cancels the running checking function. This is to be called when the running checking function is interrupted and
   * the next call should make a retry.
   */
  public void clearRunChecking(String desc) {
    synchronized (checkingState) {
      checkingState.abortRun(desc, "clearRunChecking");
    }
  }

  /**
   * Returns a true if the caller is the first to report a start log message. This is to be called to identify which
   * instance should generate the report.
   */
  public boolean isLogStartMessage(String desc) {
    synchronized (logStartState) {
      return logStartState.enterRun(desc, "isLogStartMessage");
    }
  }

  /**
   * Cancels the process responsible for the running start log message. This is to be called when the process is
   * interrupted and the next call should try reporting the message again.
   */
  public void clearLogStartEndMessage(String desc) {
    synchronized (logStartState) {
      logStartState.abortRun(desc, "clearLogStartEndMessage");
    }
  }

  /**
   * Returns true if the caller is the first to initiate a backup job. This is to be called to identify which instance
   * should process the initialization of the backup job.
   */
  public boolean isRunInitJob(String desc) {
    synchronized (jobState) {
      return jobState.enterRun(desc, "isRunInitJob");
    }
  }

  /**
   * Ends the running backup job. This is to be called once the backup job is finished.
   */
  public boolean isRunEndJob(String desc) {
    synchronized (jobState) {
      return jobState.exitRun(desc, "isRunEndJob");
    }
  }

  /**
   * Cancels the backup job. This is to be called when the backup job is interrupted and the next call should perform the
   * necessary backup job initialization.
   */
  public void clearRunBackupJob(String desc) {
    synchronized (jobState) {
      jobState.abortRun(desc, "clearRunBackupJob");
    }
  }

  /**
   * Returns true if the caller is the first to start shadow copy. This is to be called to identify which instance
   * should process the creation of shadow copy.
   */
  public boolean isRunStartShadowCopy(String desc) {
    synchronized (shadowCopyState) {
      return shadowCopyState.enterRun(desc, "isRunStartShadowCopy");
    }
  }

  /**
   * Ends the shadow copy. This is to be called once the shadow copy is generated.
   */
  public boolean isRunEndShadowCopy(String desc) {
    synchronized (shadowCopyState) {
      return shadowCopyState.exitRun(desc, "isRunEndShadowCopy");
    }
  }

  /**
   * Cancels the shadow copy creation. This is to be called when the shadow copy creation is interrupted and the next
   * call should create the shadow copy.
   *
   * @param desc
   *          informational descriptor to be written to status log.
   */
  public void clearRunShadowCopy(String desc) {
    synchronized (shadowCopyState) {
      shadowCopyState.abortRun(desc, "clearRunShadowCopy");
    }
  }

  /**
   * Called when the backupset is terminated and no further action is issued.
   *
   * @param desc
   *          informational descriptor to be written to status log.
   */
  public synchronized void runTerminate(String desc) {
    // Locks on this, as addTerminatedId and addCompletedId do, so every change to the two ID lists
    // shares one monitor. notifyAll wakes threads waiting on this runner.
    RunTracker.removeItem(terminatedDestinationIds, desc, "runTerminate");

    RunTracker.removeItem(completedDestinationIds, desc, "runTerminate");

    notifyAll();
  }

  /**
   * Verifies if the backup set quota utilization is running.
   *
   * @param desc
   *          informational descriptor to be written to status log.
   * @return a true if the caller should start backup set quota utilization, or false if otherwise.
   */
  public synchronized boolean isRunStartBackupQuotaUtil(String desc) {
    // Unlike the other stages, the quota methods lock on the runner and accept a null tracker,
    // answering false until runBackupJob has created it.
    return quotaState == null ? false : quotaState.enterRun(desc, "isRunStartBackupQuotaUtil");
  }

  /**
   * Ends the backup set quota tracking.
   *
   * @param desc
   *          informational descriptor to be written to status log.
   * @return true if the caller should end backup set quota tracking, or false if otherwise.
   */
  public synchronized boolean isRunStopBackupQuotaUtil(String desc) {
    return quotaState == null ? false : quotaState.exitRun(desc, "isRunStopBackupQuotaUtil");
  }

  /**
   * Cancels the backup set quota stage.
   *
   * @param desc
   *          informational descriptor to be written to status log.
   */
  public synchronized void clearLogBackupSetQuotaUsage(String desc) {
    if (quotaState != null) {
      quotaState.abortRun(desc, "clearLogBackupSetQuotaUsage");
    }
  }

  /**
   * Sets the backup set quota utilization results.
   *
   * @param o
   *          the backup set quota utilization result.
   */
  public synchronized void addQuotaUsage(Object o) {
    if (quotaState != null) {
      // Stored as a one-element result array, which getQuotaUsage reads back as element 0.
      quotaState.setResults(new Object[] { o });
    }
  }

  /**
   * Gets the backup set quota utilization results.
   *
   * @return the backup set quota utilization result.
   */
  public synchronized Object getQuotaUsage() {
    // Returns null when the tracker does not exist yet or holds no results.
    if (quotaState != null) {
      Object[] results = quotaState.getResults();
      if (results != null && results.length > 0) {
        return results[0];
      }
    }
    return null;
  }

  public synchronized boolean tryAcquireStart() {
    // The first caller gets true and every later caller false; nothing in this class clears the
    // flag.
    if (startAcquired) {
      return false;
    }
    startAcquired = true;
    return true;
  }

  public synchronized boolean tryAcquireStop() {
    if (stopAcquired) {
      return false;
    }
    stopAcquired = true;
    return true;
  }

  /**
   * Returns the pending request and clears it in one locked step, so only one caller sees each
   * request.
   */
  public synchronized boolean takeTerminateRequest() {
    try {
      return terminateRequested;
    } finally {
      terminateRequested = false;
    }
  }

  @Override
  public void terminate() {
    // Acts on the pool only. The shadow copy, backup and runner IPC threads are stopped through
    // their own methods.
    threadCounter.terminate(true, false);
  }

  public ShadowCopy getShadowCopy() {
    return shadowCopy;
  }

  public void setShadowCopy(ShadowCopy shadowCopy) {
    this.shadowCopy = shadowCopy;
  }

  public DiagnosticIpcThread getShadowCopyJob() {
    return shadowCopyJob;
  }

  public void setShadowCopyJob(DiagnosticIpcThread shadowCopyJob) {
    this.shadowCopyJob = shadowCopyJob;
  }

  public BackupSetIpcThread getBackupJob() {
    return backupJob;
  }

  public void setBackupJob(BackupSetIpcThread backupJob) {
    this.backupJob = backupJob;
  }

  /**
   * Starts shadow copy and backupset IPC threads.
   */
  public void startJobs() {
    // Either job may be unset; a null job is skipped here and in stopJobs.
    if (shadowCopyJob != null) {
      shadowCopyJob.start();
    }
    if (backupJob != null) {
      backupJob.start();
    }
  }

  /**
   * Stops shadow copy and backupset IPC threads.
   */
  public void stopJobs() {
    if (shadowCopyJob != null) {
      shadowCopyJob.stopRunning2();
    }
    if (backupJob != null) {
      backupJob.stopRunning2();
    }
  }

  public LogEventListener createLogger(BackupTimestamp ts) {
    return new LogAdapter(ts);
  }

  public void createAllCloudBackupIPCThread() throws IOException {

    // Single-host sets get no IPC threads, so their entries keep a null runner.
    if (!backupSet.isMultipleHostBackupSet())
      return;

    String stmp;

    String backupSetType = backupSet.getType();

    String backupSetName = backupSet.getName();

    String stype = "BACKUP";

    String fdate = DiagnosticIpcThread.formatHeader(backupSetType, backupSetName, stype);

    // The log handler to be set for the storage handle object
    CfsDestinationContext context = new CfsDestinationContext();

    StorageHandle storageHandle = null;

    String backupsetHome = BackupSetIndex.getBackupSetHome(cmdInfo.getUser().getID(), backupSet.getID(), backupSet.isReadOnly());

    // One context serves every entry and its logger is replaced on each pass. After the loop,
    // currentCmd holds the logger of the last entry.
    for (Iterator i = getDestinationEntries().iterator(); i.hasNext();) {
      DestinationEntry destEntry = (DestinationEntry) i.next();

      currentCmd = createLogger(destEntry.getTs());

      // Create the context log handler to be set for the storage handle
      context.setLogger(currentCmd);

      if (cmdInfo.isSupportedSet()) {
        ObsManager obsHandle = cmdInfo.getStorageHandle();
        if (obsHandle instanceof BackupObsManager) {
          storageHandle = (BackupObsManager) cmdInfo.createStorageHandle(((BackupObsManager) obsHandle).getMainBucket());

          // With separator "/", set ID "S1" and destination ID "D2", this gives
          // "ipc/BackupSet/S1/D2", one folder per destination.
          stmp = "ipc" + storageHandle.getPathSeparator() + "BackupSet";
          stmp = stmp + storageHandle.getPathSeparator() + backupSet.getID();
          stmp = stmp + storageHandle.getPathSeparator() + destEntry.getDestination().getID();
        } else {
          // Ends the whole call at the first entry that hits this. Runners already set on earlier
          // entries stay in place.
          throw new RuntimeException("[BackupCmd.createAllCloudBackupIPCThread] ObsManager is in incorrect type.");
        }
      } else {
        // It is in legacy destination, get the storage handle directly.
        AbstractDestination dest = destEntry.getDestination();
        if (dest instanceof PooledDestination) {
          // Use the last destination in the pool
          List destList = ((PooledDestination) dest).getDestinationList();
          // An empty pool throws IndexOutOfBoundsException here.
          dest = (AbstractDestination) destList.get(destList.size() - 1);

          storageHandle = cmdInfo.getCloudManager(backupSet, backupSet.getAccessInfo(dest.getID()), dest,
              context, true, true);
        } else {
          storageHandle = cmdInfo.getCloudManager(backupSet, backupSet.getAccessInfo(dest.getID()), dest,
              context, true, true);
        }
        // All legacy destinations share the one ipc folder under the set's home.
        stmp = backupsetHome + "/ipc";
      }
      CloudBackupIpcThread ipcJob =
          new CloudBackupIpcThread(storageHandle, stmp, SystemInfo.getHostName(), cmdInfo.getConfigManager().getHomePath(),
              jobKey, fdate, cmdInfo.getLocale(), destEntry.getTs());
      destEntry.setRunner(ipcJob);
    }
  }

  public CloudBackupIpcThread getRunnerById(String id) {
    DestinationEntry destEntry;
    for (int i = 0; i < destinationEntries.size(); i++) {
      destEntry = (DestinationEntry) destinationEntries.get(i);
      // id must not be null. Returns null when no entry matches or the matching entry has no
      // runner.
      if (id.equals(destEntry.getDestination().getID())) {
        return destEntry.getRunner();
      }
    }
    return null;
  }

  public void startRunners() {
    for (Iterator i = destinationEntries.iterator(); i.hasNext();) {
      DestinationEntry destEntry = (DestinationEntry) i.next();
      CloudBackupIpcThread runner = destEntry.getRunner();
      // Entries without a runner, as with single-host sets, are skipped.
      if (runner != null) {
        runner.start();
      }
    }
  }

  public void stopRunners() {
    for (Iterator i = destinationEntries.iterator(); i.hasNext();) {
      DestinationEntry destEntry = (DestinationEntry) i.next();
      CloudBackupIpcThread runner = destEntry.getRunner();
      if (runner != null) {
        // Storage is closed only after the thread has been told to stop.
        runner.stopRunning2();
        runner.closeStorage();
      }
    }
  }

  public ExecutionState getObjectHandler() {
    return objectHandler;
  }

  public void setObjectHandler(ExecutionState objectHandler) {
    this.objectHandler = objectHandler;
  }

  /**
   * Returns true if any command instance is still running.
   */
  public boolean hasPendingEntries() {
    // Counts commands still active in the pool; runBackupJob polls this before logging the end
    // message.
    return threadCounter.getActiveCount() > 0;
  }

  public synchronized ArrayList getDestinationEntries() {
    // Returns the live list, not a copy.
    return destinationEntries;
  }

  /**
   * Returns true if the caller is the first to run the backup for the destination.
   */
  public boolean isRunBackup(String desc) {
    synchronized (backupState) {
      return backupState.enterRun(desc, "isRunBackup");
    }
  }

  /**
   * Returns true if the caller can end the backup for the destination.
   */
  public boolean isEndBackup(String desc) {
    synchronized (backupState) {
      return backupState.exitRun(desc, "isEndBackup");
    }
  }

  /**
   * Clears the interrupted backup state.
   */
  public void clearEndBackup(String desc) {
    synchronized (backupState) {
      backupState.abortRun(desc, "clearEndBackup");
    }
  }

  private synchronized void addTerminatedId(String id) {
    terminatedDestinationIds.add(id);
  }

  private synchronized void addCompletedId(String id) {
    completedDestinationIds.add(id);
  }

  /**
   * Retrieves the job info of the previous backup job for each destination.
   */
  public void loadPrevJobInfo() {
    try {
      previousStats = statsHelper.getLastJob("BACKUP_STATISTICS", backupSet.getID());
      previousJobs = statsHelper.getUnfinishedJobs(backupSet.getID(), previousStats);
    } catch (Exception e) {
      String logMessage = ObxResources.resources.getMessage("FAILED_TO_GET_PREVIOUS_BACKUP_JOB", cmdInfo.getLocale(), new Object[] { e.getMessage() });
      cmdInfo.getIndexHandle().logError("BackupSetCmd.getPrevJobInfo", "Report", logMessage);
    }
  }

  public String getPrevJobInfo() {
    return previousStats;
  }

  /**
   * Updates the status file for the job that terminated in unusual means.
   */
  public void setPrevJobEndStatus() {
    // There is nothing to resume without a previous job and at least one unfinished job.
    if (previousStats != null && previousStats.length() > 0 && previousJobs != null && previousJobs.size() > 0) {
      try {

        // Only the destinations backed up within the configured number of days are checked
        Calendar cal1 = LogPrefixProvider.now();
        Calendar cal2 = (Calendar) cal1.clone();
        // With the default of 7 and a run on the 15th at 10:00, the window runs from the 8th at
        // 10:00 to now.
        cal2.add(Calendar.DATE, (-1) * BackupSetRunner.previousBackupDays);
        Date start = cal2.getTime();
        Date end = cal1.getTime();

        User user = cmdInfo.getUser();
        List backuplist = user != null ? user.getBackupSetList() : null;
        if (backuplist != null && !backuplist.isEmpty()) {
          ArrayList destinationIds = statsHelper.getDestinationIdsExcept(start, end, backuplist, backupSet.getID(), cmdInfo.getLocale(), jobKey);

          for (Iterator i = destinationIds.iterator(); i.hasNext();) {
            String destId = (String) i.next();

            // Unfinished jobs are resumed once for each destination ID returned.
            statsHelper.resumeIncompleteJobs(backupSet.getID(), destId, previousJobs);
          }
        }
      } catch (IOException e) {
        // Only IOException is logged here; any other exception reaches the caller.
        String logMessage = ObxResources.resources.getMessage("FAILED_TO_SET_PREVIOUS_BACKUP_JOB_STATUS", cmdInfo.getLocale(), new Object[] { e.getMessage() });
        cmdInfo.getIndexHandle().logError("BackupSetCmd.setPrevJobEndStatus", "Report", logMessage);
      }
    }
  }

  /**
   * Checks the last backup job of each destination; if they differ, the backup job is changed to DATABASE.
   */
  private void prepareDestinations() throws IOException, InterruptedException {
    // Stop if backup type is already DATABASE
    if ("DATABASE".equals(backupType)) {
      // Already a full database backup, so the checks below are not needed.
      return;
    }
    String backupSetType = backupSet.getType();
    // Only these database set types can be forced to DATABASE; all other types keep their backup
    // type.
    if ((!"Microsoft Exchange Server".equals(backupSetType))
        && (!"Microsoft SQL Server".equals(backupSetType))
        && (!"Microsoft Windows Virtualization".equals(backupSetType))
        && (!"Oracle Database Server".equals(backupSetType))
        && (!"Tibero Database Server".equals(backupSetType))
        && (!"Lotus Domino".equals(backupSetType))) {
      return;
    }

    String backupSetId = backupSet.getID();
    String lastJobInfo = null;
    String lastDestName = null;
    for (Iterator i = destinationEntries.iterator(); i.hasNext();) {
      AbstractDestination dest = ((DestinationEntry) i.next()).getDestination();
      String destId = dest.getID();
      String destName = dest.getName();
      try {
        String currJobInfo = statsHelper.getLastDestinationJob("BACKUP_STATISTICS", backupSetId, destId);
        // Both reference values come from the first destination, so that destination always
        // matches itself in the comparison below.
        if (lastJobInfo == null) {
          lastJobInfo = currJobInfo;
        }
        if (lastDestName == null) {
          lastDestName = destName;
        }

        // A destination with no previous job needs a full DATABASE backup. The first such
        // destination ends the scan.
        if ("".equals(currJobInfo)) {
          String message = "[-] " + ObxResources.resources.getMessage("RUN_DATABASE_BACKUP_NEW_DESTINATION", cmdInfo.getLocale(), new Object[] { destName, backupType, "DATABASE" });
          getJobInfo().logInfo(message);
          backupType = "DATABASE";
          return;
        }

        // Destinations whose last jobs differ are out of step, so the whole run switches to
        // DATABASE.
        if (!lastJobInfo.equals(currJobInfo)) {
          String message = "[-] " + ObxResources.resources.getMessage("RUN_DATABASE_BACKUP_LAST_JOB_MISMATCH", cmdInfo.getLocale(), new Object[] { destName, currJobInfo, lastDestName, lastJobInfo, backupType, "DATABASE" });
          getJobInfo().logInfo(message);
          backupType = "DATABASE";
          return;
        }
      } catch (IOException e) {
        // A failed lookup is logged and ends the check with backupType unchanged, which also skips
        // the SQL Server check below.
        String message = "[-] " + ObxResources.resources.getMessage("FAILED_TO_GET_LAST_BACKUP_JOB", cmdInfo.getLocale(), new Object[] { destName, backupType });
        getJobInfo().logInfo(message);
        return;
      }
    }

    // Reached only when every destination has the same last job, held in lastJobInfo.
    if ("Microsoft SQL Server".equals(backupSetType)) {
      BackupJobLogger jobLog = AbstractBackupSetCmd.createBackupJobLogger(cmdInfo, backupSet, lastJobInfo);
      // The minimum version depends on cmdInfo.isSupportedSet.
      String version = cmdInfo.isSupportedSet() ? "7.7.1.6" : "2.2.3.1";

      if (!VersionUtil.isAtLeast(jobLog.getVersion(), version)) {
        String message =
            "[-] "
                + ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] {
                    ObxResources.resources.getMessage("DB_CHANGE_BACKUP_TYPE", cmdInfo.getLocale(), new Object[] {
                        backupType, "DATABASE" }),
                    ObxResources.resources.getMessage("MSSQL_DB_FULL_BACKUP_DATA_UPGRADE", cmdInfo.getLocale()) });
        getJobInfo().logInfo(message);
        backupType = "DATABASE";
      } else if (jobLog.isLastFullBackup()) {
        String message =
            "[-] "
                + ObxResources.resources.getMessage("MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] {
                    ObxResources.resources.getMessage("DB_CHANGE_BACKUP_TYPE", cmdInfo.getLocale(), new Object[] {
                        backupType, "DATABASE" }),
                    ObxResources.resources.getMessage("MSSQL_DB_LAST_BACKUP_SET_FULL_BACKUP", cmdInfo.getLocale()) });
        // A last job that was itself a full backup also forces DATABASE.
        getJobInfo().logInfo(message);
        backupType = "DATABASE";
      }
    }
  }

  private void prepareDeltaSettings() throws IOException, InterruptedException {
    String reason = null;

    // A disabled deduplication setting takes precedence; the multi-host check only runs when
    // deduplication is enabled.
    if (!backupSet.getDeduplicationSettings().isEnabled()) {

      reason = ObxResources.resources.getMessage("BS_DELTA_BLOCK_NOT_ENABLED_IN_BS_SETTING", cmdInfo.getLocale());

    } else if (!cmdInfo.isMultiHost(backupSet)) {

      reason = ObxResources.resources.getMessage("BS_DELTA_BLOCK_NOT_ENABLED", cmdInfo.getLocale());
    }

    if (reason != null) {
      String logMsg = "[-] " + reason;
      String prefix = "[-] ";
      String message = prefix + reason;
      getJobInfo().logInfo(message);

      // Supported sets also get a status record with zero counts in the CBS log.
      if (cmdInfo.isSupportedSet()) {
        BackupStatusRecord record = new BackupStatusRecord("info");
        record.setStatus(reason, 0L, 0L, 0L);
        record.setSource("", "");
        getJobInfo().logCbs(prefix + record.toString());
      }

      // Either reason replaces the delta type chosen in runBackupJob with "F".
      deltaType = "F";
    }
  }

  /*
   * Write backup job start message to Application log details panel.
   */
  private void logStartBackupMsg() {
    String key, category;
    // CDP takes precedence over the scheduler flag. logEndBackupMsg uses the same order, so the
    // start and end messages are of the same kind.
    if ("CDP".equals(backupType)) {
      key = "BACKUP_START_CDP_BSET";
      category = "Services";
    } else if (AbstractBackupSetCmd.schedulerEnabled) {
      key = "BACKUP_START_SCHEDULE_BSET";
      category = "Services";
    } else {
      key = "BACKUP_START_MANUAL_BSET";
      category = "Backup";
    }

    String message = ObxResources.resources.getMessage(key, cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID() });
    cmdInfo.getIndexHandle().logInfo("BackupSetCmd.logStartBackupMsg", category, message);
  }

  /*
   * Write backup job end message to Application log details panel.
   */
  private void logEndBackupMsg() {
    String key, category;
    if ("CDP".equals(backupType)) {
      key = "BACKUP_END_CDP_BSET";
      category = "Services";
    } else if (AbstractBackupSetCmd.schedulerEnabled) {
      key = "BACKUP_END_SCHEDULE_BSET";
      category = "Services";
    } else {
      key = "BACKUP_END_MANUAL_BSET";
      category = "Backup";
    }

    String message = ObxResources.resources.getMessage(key, cmdInfo.getLocale(), new Object[] { backupSet.getName(), backupSet.getID() });
    cmdInfo.getIndexHandle().logInfo("BackupSetCmd.logEndBackupMsg", category, message);
  }

  protected void notifyRunner(TerminableRunnable cmd, BackupStatus status, String listener) {
    // Commands that are not BaseCommand instances receive no status.
    if (cmd instanceof BaseCommand) {
      ((BaseCommand) cmd).setStatus(status, listener);
    }
  }

  public void notifyAll2(BackupStatus status, String listener) {
    // runTrackers is null until runBackupJob creates it, so calling this earlier throws
    // NullPointerException.
    Set set = runTrackers.keySet();
    if (set == null || set.isEmpty()) {
      return;
    }

    for (Iterator i = set.iterator(); i.hasNext();) {
      TerminableRunnable cmd = (TerminableRunnable) i.next();
      notifyRunner(cmd, status, listener);
    }
  }

  /**
   * Returns true if the caller is the first to create the application manager.
   */
  public boolean isCreateApplicationManager(String desc) {
    // Same enter, exit and abort pattern as the other stages, on its own tracker.
    synchronized (appManagerState) {
      return appManagerState.enterRun(desc, "isCreateApplicationManager");
    }
  }

  /**
   * Returns true if the caller is the first to cleanup the application manger.
   */
  public boolean isCleanUpApplicationManager(String desc) {
    synchronized (appManagerState) {
      return appManagerState.exitRun(desc, "isCleanUpApplicationManager");
    }
  }

  /**
   * Cancels the process responsible for the application manager creation. This is to be called when the application
   * manager creation is interrupted and the next call should create the application manager.
   *
   * @param desc
   *          informational descriptor to be written to status log.
   */
  public void clearApplicationManager(String desc) {
    synchronized (appManagerState) {
      appManagerState.abortRun(desc, "clearApplicationManager");
    }
  }

  public BackupSettings getApplicationManager(String desc) throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException {
    return backupSet.getApplicationManager(desc);
  }

  public BackupSettings getDefaultHandler() {
    return backupHandler;
  }

  public void setDefaultHandler(BackupSettings backupHandler) {
    this.backupHandler = backupHandler;
  }

  public List getPreList(String type) {
    // Returns null for a type that was never set. preList and postList must be assigned before any
    // of these calls.
    return (List) preList.get(type);
  }

  public void setPreList(String type, List list) {
    preList.put(type, list);
  }

  public List getPostList(String type) {
    return (List) postList.get(type);
  }

  public void setPostList(String type, List list) {
    postList.put(type, list);
  }

  public final boolean isFinalFlag() {
    return isFinal;
  }

  public WrappedThrowable getStatusHandler() {
    return extraHandler;
  }

  public void setStatusHandler(WrappedThrowable extraHandler) {
    this.extraHandler = extraHandler;
  }

  protected AbstractCommandInfo cmdInfo;

  protected Map preList, postList;

  private ExecutionState objectHandler;

  private WrappedThrowable extraHandler;

  public List pending;

  private EventListener listener;

}

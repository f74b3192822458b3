/*
 * Holds the shared machinery for commands: the command info, a `CommandStatus` guarded by its own
 * monitor, and a timer thread that calls the `on*` hooks once a second and at a configurable
 * interval. It also offers static helpers that other code can call without an instance. These
 * helpers build log text about the system, resources, temp drive and user, run restores and turn
 * known failures into localized messages, check whether another instance is alive through an IPC
 * heartbeat file, and apply status changes by fixed rules. A subclass is constructed, calls
 * `startTimer`, does its work and then calls `stopTimer`.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.sharepoint.Cancellable;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.afc.util.DiskUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.MacFileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.afc.util.SizeFormat;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ixdaria.backup.cmd.CloudException2;

public abstract class BaseCommand implements Cancellable, Interruptible, Runnable {

  /**
   * These flags are read from system properties once, when the class loads. Each is true only when
   * its property equals "true", ignoring case, so an absent or misspelled value reads as false.
   */
  public static final boolean tempDirDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.tempDirDebug"));
  public static final String  logProcessInfoInterval = System.getProperty("com.ixdaria.obx.core.action.Command.logProcessInfo.interval");
  public static final boolean schedulerEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.scheduler"));
  public static final boolean serverInitEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.serverinit"));
  public static final boolean jobEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obcs.sch.job"));
  public static final boolean schedulerOrJobEnabled = schedulerEnabled | jobEnabled;


  /**
   * These option tokens and the separator and Y/N strings are static but not final, so assigning
   * one changes it for every command in the JVM.
   */
  public static String separator = "=";
  public static String yes = "Y";
  public static String no = "N";
  public static String appHomeOption = "--app-home";
  public static String backupSetOption = "--backup-set";
  public static String backupDestOption = "--backup-dest";
  public static String settingHomeOption = "--setting-home";
  public static String jobOption = "--job";
  public static String dateOption = "--date";
  public static String restoreSourceOption = "--rstSSrc";
  public static String restoreDSrcOption = "--rstDSrc";
  public static String verifyDeltaFileChecksumOption = "--verify-delta-file-chksum";

  protected CommandStatus status;
  protected AbstractCommandInfo cmdInfo = null;
  protected MacFileUtil sysInfo;
  protected NixUtil nixUtil; // Instance for Linux specific operations
  protected RegistryAccess resourceInfo;
  /**
   * Starts true and is only ever ANDed with results in `backupFiles` and `purgeFiles`, so after
   * one failure it stays false for the life of this command.
   */
  protected boolean success = true;
  /**
   * There is one timer per command. A Thread can be started only once, so calling `startTimer` a
   * second time on the same command throws `IllegalThreadStateException`.
   */
  protected ElapsedTimeThread elapsedTimeThread = new ElapsedTimeThread(this);

  /**
   * Sets how many one-second timer ticks pass between periodic hook calls. The static block below
   * gives it a value.
   */
  static int logProcessInfoIntervalSeconds;

  static {
    // A missing, non-numeric, zero or negative property falls back to 600. For example "30" gives
    // 30, while "abc" and "-5" both give 600.
    int logProcessInfoIntervalInt = 0;

    if (logProcessInfoInterval != null) {
      try {
        logProcessInfoIntervalInt = Integer.parseInt(logProcessInfoInterval);
      }
      catch (NumberFormatException e) {
        // Do nothing
      }
    }

    if (logProcessInfoIntervalInt > 0) {
      logProcessInfoIntervalSeconds = logProcessInfoIntervalInt;
    }
    else {
      logProcessInfoIntervalSeconds = 600;
    }
  }

  public BaseCommand(AbstractCommandInfo aCmdInfo) {

    // A null `cmdInfo` is refused at once because the status, the messages and every helper use
    // it.
    if (aCmdInfo == null) {
      throw new RuntimeException("[Command] cmdInfo cannot be NULL.");
    }

    cmdInfo = aCmdInfo;

    sysInfo = AbstractCommandInfo.getSystemUtil();
    nixUtil = AbstractCommandInfo.getNixUtil();
    resourceInfo = AbstractCommandInfo.getWindowsUtil();

    // `createStatus` runs inside the base constructor, before any subclass field initializers, so
    // an override must not depend on subclass fields.
    status = createStatus();
  }

  /**
   * Subclasses may override this to supply a `CommandStatus` subtype. The default is tied to this
   * command's `cmdInfo` for locale lookups.
   */
  protected CommandStatus createStatus() {
    return new CommandStatus(cmdInfo);
  }

  @Override
  public void cancel() {
    // Does nothing by default
  }

  public String getStartMessage() {
    return buildStartMessage(cmdInfo);
  }

  public static String buildStartMessage(AbstractCommandInfo cmdInfo) {
    // Gives a localized START message followed by product name and version, for example "<START> [
    // Name v1.2 ]".
    String softwareInfo = cmdInfo.getConfigManager().getProductName() + " v" + cmdInfo.getConfigManager().getVersion();
    String startMessage = ObxResources.resources.getMessage("START", cmdInfo.getLocale()) + " [ " + softwareInfo + " ]";
    return startMessage;
  }

  public static String getSystemInfo() {
    String modelInfo = "";

    // The "Model: ...; " prefix appears only when `SystemInfo` reports a model; otherwise the text
    // starts at "OS:".
    if (SystemInfo.hasModel) {
      String s = "; ";
      modelInfo = "Model: " + SystemInfo.model + s;
    }

    StringBuilder sb = new StringBuilder();

    // On Windows 10 and later the display version is shown in brackets; on every other OS and
    // older Windows the raw OS version is used.
    String osInfo = SystemInfo.osName + " [" + ((SystemInfo.isWindows && SystemInfo.osMajorVersion >= 10) ? SystemInfo.osDisplayVersion : SystemInfo.osVersion) + "] " + "(" + SystemInfo.getOsArch() + ")";
    String cpuModel = ComputerInfo.initUtils().getCpuModel();
    long cpuCores = SystemInfo.getNumberOfCores();

    sb.append(modelInfo);
    sb.append("OS: ").append(osInfo).append("; ");
    sb.append("CPU Model: ").append(cpuModel).append("; ");
    sb.append("Number of Cores: ").append(cpuCores).append("; ");
    sb.append(getResourceUsage()).append("; ");

    sb.append("OS User Identifier: ").append(AbstractCommandInfo.getUserIdentifier());

    return sb.toString();
  }

  public static String getResourceUsage() {
    long processMemoryUsageInBytes = ComputerInfo.initUtils().getProcessMemoryUsage();
    // The sampler's average is treated as a fraction and rounded to a whole percent. For example
    // 0.256 becomes "26%".
    double cpuUsage = new CpuUsageSampler().average();
    String cpuUsageStr = Math.round(cpuUsage * 100.0) + "%";

    String memInfo = "Avg CPU Usage: " + cpuUsageStr + "; ";
    memInfo += "Heap Size: " + SizeFormat.format(SystemInfo.getCurrentHeapSize(), 1) + " (Current) / " + SizeFormat.format(SystemInfo.getMaxHeapSize(), 1) + " (Maximum); ";
    // The process memory part is appended only when the reported usage is above zero. It shows the
    // formatted size and then the exact byte count, such as "(1048576B)".
    memInfo += "Physical Memory: " + SizeFormat.format(SystemInfo.getFreePhysicalMemory(), 1) + " (Free) / " + SizeFormat.format(SystemInfo.getTotalPhysicalMemory(), 1) + " (Total)" + (processMemoryUsageInBytes > 0L ? "; Process Memory: " + SizeFormat.format(processMemoryUsageInBytes, 1) + " (" + processMemoryUsageInBytes + "B)" : "");

    return memInfo;
  }

  public static String getTempDirSpaceInfo(String tempDirPath) {
    return buildTempDirSpaceInfo(tempDirPath, true);
  }

  public static String buildTempDirSpaceInfo(String tempDirPath, boolean fullPath) {
    // Only Windows paths are measured here; on other systems, or when the path is null, the result
    // is null and callers get no temp-dir line.
    if (!SystemInfo.isWindows || tempDirPath == null) {
      return null;
    }

    String tempPath = tempDirPath;
    String errorMsg = null;
    long freeSpace = -1;
    long totalSpace = -1;
    String uncPath = FileUtil.getUncSharePath(tempPath);

    // When `FileUtil` finds a UNC share root for the path, that root is measured. A drive path
    // such as "C:\temp" has ":\" at index 1 and is cut to "C:". Anything else, such as a relative
    // path, is marked invalid and never queried.
    if (uncPath != null) {
      tempPath = uncPath;
    }
    else if (tempPath.indexOf(":\\") == 1) {
      tempPath = tempPath.substring(0, 2);
    }
    else {
      errorMsg = "Invalid path";
    }

    if (errorMsg == null && tempPath != null) {
      try {
        freeSpace = DiskUtil.getFreeSpace(tempPath);
        totalSpace = DiskUtil.getTotalSpace(tempPath);
      }
      catch (IOException ioe) {
        // An I/O failure while querying the disk is not thrown. Its message goes into the returned
        // text in place of the sizes.
        errorMsg = ioe.getMessage();
      }
    }

    StringBuilder sb = new StringBuilder();

    // With `fullPath` true, the full result is, for example, "Temp Dir Path: C:\temp; Temp Dir
    // Size: 10 GB (Free) / 100 GB (Total)". With it false, only the "free / total" part appears.
    if (fullPath) {
      sb.append("Temp Dir Path: ").append(tempDirPath).append("; ");
    }

    if (errorMsg != null) {
      sb.append("Cannot get free space: ").append(errorMsg);
    }
    else {
      if (fullPath) {
        sb.append("Temp Dir Size: ");
      }

      sb.append(SizeFormat.format(freeSpace, 1)).append(" (Free) / ").append(SizeFormat.format(totalSpace, 1)).append(" (Total)");
    }

    return sb.toString();
  }

  public static String getUserInfo(AbstractCommandInfo aCmdInfo) {
    User user = aCmdInfo.getUser();
    ServerSettings serverSettings = user.getServerSettings();
    String userInfo = "Host: " + serverSettings.getHost();
    // The port is left out when it is zero or negative.
    if (serverSettings.getPort() > 0)
      userInfo += "; Port: " + serverSettings.getPort();
    userInfo += "; SSL Enabled: " + serverSettings.isSSLEnabled();
    userInfo += "; User: " + user.getFullName() + " (" + user.getID() + ")";
    userInfo += "; [" + user.getProxySettings().toString()  + "]";
    return userInfo;
  }

  /**
   * Runs a restore through the storage handle, with a notifier that reports retries. Exceptions
   * are mapped to localized messages before they leave the method.
   */
  public static void runRestore(AbstractCommandInfo aCmdInfo, String aRestoreSet, String restoreSrc, String backupSet, String jobName, String dateStr, String restoreDest, Map restoreOptionsMap, Logger3 logger, Object aTracker, String aSetName) {
    try {
      ObsManager obsManager = aCmdInfo.getStorageHandle();
      ScheduledRetryNotifier scheduledSuspendNotifier = new ScheduledRetryNotifier(aCmdInfo, aSetName, logger);

      try {
        obsManager.restore(aRestoreSet, restoreSrc, backupSet, jobName, dateStr, restoreDest, restoreOptionsMap,
            aCmdInfo.isVerifyEnabled(), scheduledSuspendNotifier);
      }
      catch (IpRestrictedException restraint) {
        // An IP restriction becomes a plain `Exception` whose message includes the restricted
        // address.
        throw new Exception(ObxResources.resources.getMessage("IP_RESTRICTED_TO_RESTORE_FILES", aCmdInfo.getLocale(), new Object[] {
            restraint.getAddress()
        }));
      }
      catch (ScheduledJobRunningException suspend) {
        // The backup set name is looked up by treating `restoreSrc` as a set ID. When there is no
        // user or no matching set, the message uses an empty name.
        String backupSetName = "";
        User user = aCmdInfo.getUser();
        BackupSet backupSetObj = (user != null ? user.getBackupSet(restoreSrc) : null);

        if (backupSetObj != null) {
          backupSetName = backupSetObj.getName();
        }

        throw new Exception(ObxResources.resources.getMessage("RUN_BY_SCHEDULER_STATUS", aCmdInfo.getLocale(),
            new Object[] {
                backupSetName
            }));
      }
      catch (Throwable t) {
        Throwable cause = t.getCause();

        // Only a `CloudException` found as the cause, not as the thrown object itself, is
        // examined. Its message is read as an error code: an exact "RUN_DIRECT_CONCURRENT" or
        // anything starting with "RUN_DIRECT_EXCEED_VM_LIMIT" is replaced by a localized message,
        // and every other error is rethrown unchanged.
        if (cause instanceof CloudException) {
          String errCode = cause.getMessage();

          if ("RUN_DIRECT_CONCURRENT".equals(errCode)) {
            throw new Exception(ObxResources.resources.getMessage("STOP_RESTORE", aCmdInfo.getLocale()));
          }
          else if (errCode != null && errCode.startsWith("RUN_DIRECT_EXCEED_VM_LIMIT")) {
            throw new Exception(ObxResources.resources.getMessage("RUN_DIRECT_VM_QUOTA_EXCEEDED", aCmdInfo.getLocale()));
          }
        }

        throw t;
      }
    }
    catch (Throwable e) {
      // Both the original failures and the `Exception`s built above land here. `sneakyThrow` lets
      // them leave as they are, checked or not, although this method declares no exceptions.
      throw sneakyThrow(e);
    }
  }

  public static void runRestoreWithSize(AbstractCommandInfo aCmdInfo, String aRestoreSet, String restoreSrc, String backupSet, String jobName, String dateStr, String restoreDest, String regex, long restoreFrom, long restoreto, int numberOfVersions, Logger3 logger, Object aTracker, String aSetName) throws CloudException2 {
    ObsManager obsManager = aCmdInfo.getStorageHandle();
    // This filtered restore reports retries through `RetryNotifier`, while `runRestore` uses
    // `ScheduledRetryNotifier`.
    RetryNotifier retryNotifier = new RetryNotifier(aCmdInfo, aSetName, logger);

    try {
      obsManager.restoreByFilter(aRestoreSet, restoreSrc, backupSet, jobName, dateStr, restoreDest, regex, restoreFrom, restoreto, numberOfVersions, retryNotifier);
    }
    catch (IpRestrictedException restraint) {
      // ignored
    }
  }

  /**
   * Returns three `File`s in this order: the job's log file, the "archive" folder inside the set's
   * backup folder, and the index directory. `purgeFiles` deletes exactly these.
   */
  public static List getArchiveFiles(AbstractCommandInfo aCmdInfo, String backupSet, String aDestId) {
    java.util.ArrayList<File> filesToBackup = new java.util.ArrayList<>();

    // Add files to list
    File logFile = BackupJobLogger.getLogFile(aCmdInfo.getLogDir(), backupSet, aDestId);
    filesToBackup.add(logFile);

    File archDir = new File(BackupJobLogger.getBackupFolder(aCmdInfo.getLogDir(), backupSet), "archive");
    filesToBackup.add(archDir);

    File indexDir = aCmdInfo.getIndexHandle().getIndexDir();
    filesToBackup.add(indexDir);

    return filesToBackup;
  }

  protected File getDestFile(BackupSet set, String name) {
    File buDir = cmdInfo.getBackupSetIpcDir(set.getID());
    return new File(buDir, name);
  }

  /**
   * Reports another instance as running only when its IPC thread is alive and its running file was
   * modified within the last 40 seconds. For example, a file touched 30 s ago gives true and one
   * touched 50 s ago gives false.
   */
  public static boolean isAnotherRunning(IpcThread aRunningIPC, ApplicationType appType, boolean debug) {

    boolean isRunning = false;

    if (aRunningIPC != null && aRunningIPC.isRunning2()) {
      try {
        // If reading or applying the running status throws, the error is discarded and the check
        // still goes on to the file's age.
        appType.updateStatus(aRunningIPC.readRunningStatus());
      }
      catch (Throwable t) {
      }

      File file = aRunningIPC.getRunningFile();

      if (file.exists()) {
        long lastModified = file.lastModified();
        long lastModifiedToCheck = System.currentTimeMillis() - 40000L;
        isRunning = lastModified > lastModifiedToCheck;

        if (debug) {
          System.out.println("[Command.isAnotherRunning] runningIPC=" + file.getAbsolutePath() + " lastModified=" + lastModified + " lastModifiedToCheck=" + lastModifiedToCheck + " result=" + isRunning);
        }
      }
      else if (debug) {
        System.out.println("[Command.isAnotherRunning] runningIPC " + file.getAbsolutePath() + " does not exist");
      }

      return isRunning;
    }

    if (debug) {
      System.out.println("[Command.isAnotherRunning] IPC thread is null or not running");
    }

    return isRunning;
  }

  /**
   * The text is a `MessageFormat` pattern, so "{0}"-style placeholders are filled from `aParam`,
   * and single quotes act as escapes and are not printed.
   */
  protected String formatMessage(String message, Object... aParam) {
    MessageFormat mf = new MessageFormat(message);

    return mf.format(aParam);
  }

  protected void startTimer() {
    elapsedTimeThread.start();
  }

  protected void stopTimer() {
    // Only tells the timer thread to finish its loop; it does not wait for the thread to end, so
    // one last hook call may still be in progress.
    elapsedTimeThread.stopCounting();
  }

  /**
   * Called from the timer thread, not the command's own thread, with whole seconds since the timer
   * started.
   */
  protected void onElapsed(long aElapsedTime) {
    // Do nothing by default
    // Implement in subclass to perform task every second
  }

  /**
   * `onPeriodicUpdate`, `onPeriodicFlush` and `onPeriodicLog` are always called together, in that
   * order, every `logProcessInfoIntervalSeconds` ticks.
   */
  protected void onPeriodicUpdate() {
    // Do nothing by default
    // Implement in subclass to perform task every interval
  }

  protected void onPeriodicFlush() {
    // Do nothing by default
    // Implement in subclass to perform task every interval
  }

  protected void onPeriodicLog() {
    // Do nothing by default
    // Implement in subclass to perform task every interval
  }

  @Override
  public boolean isInterrupted() {
    return isStatusInterrupted(status);
  }

  /**
   * A null status counts as not interrupted. The check holds the status monitor so it reads a
   * value that `setStatusOf` has finished writing.
   */
  public static boolean isStatusInterrupted(CommandStatus aStatus) {
    if (aStatus == null) {
      return false;
    }

    boolean isInterrupted = false;

    synchronized (aStatus) {
      isInterrupted = aStatus.status == BackupStatus.INTERRUPTED || aStatus.status == BackupStatus.INTERRUPTED_WITH_WARNING || aStatus.status == BackupStatus.INTERRUPTED_WITH_ERROR;
    }

    return isInterrupted;
  }

  /**
   * Copies all four fields under the lock, so the copy never mixes a status from one update with
   * counts from another.
   */
  protected CommandStatus getStatusCopy() {
    synchronized (status) {
      return status.copy();
    }
  }

  public boolean setStatus(BackupStatus aStatus, String aMessage) {
    return setStatusOf(status, aStatus, aMessage);
  }

  /**
   * Applies a requested status by fixed rules and returns whether it was stored.
   * COMPLETED_WITH_ERROR and the INTERRUPTED variants are always accepted. COMPLETED_WITH_WARNING
   * is accepted unless an error is already recorded. Any other value, including plain COMPLETED
   * and null, is refused. Once the current status is interrupted, nothing replaces it. Example:
   * start COMPLETED, set COMPLETED_WITH_WARNING (successCount 1), then INTERRUPTED, which is
   * stored as INTERRUPTED_WITH_WARNING. A later COMPLETED_WITH_ERROR still raises failureCount but
   * leaves the status as it is.
   */
  public static boolean setStatusOf(CommandStatus aStatus, BackupStatus aBackupStatus, String aMessage) {
    if (aStatus == null) {
      return false;
    }
    // assume always true and only set to false when necessary
    boolean setStatus = true;

    synchronized (aStatus) {
      if (aBackupStatus == null) {
        setStatus = false;
      }
      else if (aBackupStatus == BackupStatus.INTERRUPTED) {
        // A plain interrupt keeps any earlier warning or error by switching to the matching
        // INTERRUPTED_WITH_* value.
        if (aStatus.getStatus() == BackupStatus.COMPLETED_WITH_WARNING) {
          aBackupStatus = BackupStatus.INTERRUPTED_WITH_WARNING;
        }
        else if (aStatus.getStatus() == BackupStatus.COMPLETED_WITH_ERROR) {
          aBackupStatus = BackupStatus.INTERRUPTED_WITH_ERROR;
        }
      }
      else if (aBackupStatus == BackupStatus.INTERRUPTED_WITH_WARNING || aBackupStatus == BackupStatus.INTERRUPTED_WITH_ERROR) {
        // Will update the status
      }
      else if (aBackupStatus == BackupStatus.COMPLETED_WITH_ERROR) {
        // The counters go up before the final interrupted check, so they change even when that
        // check then refuses the status.
        aStatus.incrementFailureCount();
      }
      else if (aBackupStatus == BackupStatus.COMPLETED_WITH_WARNING) {
        aStatus.incrementSuccessCount();

        if (aStatus.status == BackupStatus.COMPLETED_WITH_ERROR) {
          setStatus = false;
        }
      }
      else {
        setStatus = false;
      }

      // `isStatusInterrupted` locks the same monitor again, which is allowed because Java monitors
      // are reentrant.
      if (setStatus && isStatusInterrupted(aStatus)) {
        setStatus = false;
      }

      if (setStatus) {
        aStatus.status = aBackupStatus;
        aStatus.message = aMessage;
      }
    }

    return setStatus;
  }

  /**
   * A null or empty value is not checked. Otherwise the value is formatted by `VersionUtil`, and
   * `IncompatibleVersionException` is thrown when `VersionUtil` finds it incompatible with this
   * product's version.
   */
  protected void validateDestination(String value) throws IncompatibleVersionException {
    if (value != null && !"".equals(value)) {
      String uploadDest = VersionUtil.format(value, 2);

      if (!VersionUtil.isCompatible(cmdInfo.getConfigManager().getVersion(), uploadDest)) {
        throw new IncompatibleVersionException(uploadDest, "");
      }
    }
  }

  /**
   * Returns null for null. When resolving the canonical path fails with `IOException`, it falls
   * back to the absolute path and does not throw.
   */
  public static String getCanonicalPath(String path) {
    if (path == null) {
      return null;
    }

    File file = new File(path);

    try {
      return file.getCanonicalPath();
    }
    catch (IOException ex) {
      return file.getAbsolutePath();
    }
  }

  protected void backupFiles(BackupSet aSet, BackupTimestamp stamp, List aFilesToBackup) {

    if (cmdInfo.isSupportedSet()) {
      // The upload result is ANDed into `success`, so an earlier failure stays recorded even when
      // this upload succeeds.
      success &= com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud.uploadFiles(cmdInfo, aSet, stamp, aFilesToBackup);
    }
  }

  protected void purgeFiles(BackupSet aSet, String aDestId, boolean isUpdateLastBkTs) {

    if (cmdInfo.isSupportedSet()) {
      // The index handle is cleaned up first, and then the log file, archive folder and index
      // directory from `getArchiveFiles` are deleted one by one.
      cmdInfo.getIndexHandle().cleanUp();

      List filesToDelete = getArchiveFiles(cmdInfo, aSet.getID(), aDestId);

      for (Iterator it = filesToDelete.iterator(); it.hasNext(); ) {
        File fileToDel = (File) it.next();
        success &= RemoteBDB$Cloud.deleteFile(cmdInfo, fileToDel);
      }

      // The last backup time is written only when `success` is still true, so a failure from an
      // earlier upload or from any single delete stops the update.
      if (success && isUpdateLastBkTs) {
        com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud.updateLastBackupTime(cmdInfo, aSet, System.currentTimeMillis());
      }
    }
  }

  /**
   * Shares the other command's `CommandStatus` object instead of copying it, so later changes
   * through either command are seen by both and use the same lock.
   */
  public void copyStatusFrom(BaseCommand aOtherCmd) {
    status = aOtherCmd.status;
  }

  // Rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

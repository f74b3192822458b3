/*
 * Drives the per-destination jobs of one RemoteBDB$Cloud: file backup, retention, dedupe,
 * statistics update and upload. Each retention entry point builds a fresh PolicyExecutor over the
 * same CloudBfs, backup set and destination. It brackets that work by passing a
 * DeleteProfileLogger callback to the CloudBfs methods a and b, with b in a finally block. The
 * latest file, retention and dedupe tasks are kept in fields so the stop methods can cancel them.
 * A file backup runs at most once per instance unless setFileTask resets the field.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.util.retention.PolicyExecutor;
import com.ixdaria.obx.util.retention.RetentionResult;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.TimeZone;

public class CfsManager implements BfsConfig {

   /**
    * The constructor rejects null here, and the other fields are derived from it.
    */
   private final RemoteBDB$Cloud backupFile;
   /**
    * Shared by every task this manager creates, and visible to the package.
    */
   final CloudBfs taskRegistry;

   AbstractCommandInfo projectInfo;

   private CfsDestinationContext destinationContext;
   private FileBackupTask fileTask;
   private PolicyExecutor retentionTask;
   /**
    * Replaced by each startDedupeTask call, so stopDedupeTask reaches only the newest one.
    */
   private DeltaMergeTask2 cleanupTask;


   /**
    * Built once in the constructor and handed to taskRegistry.a and b around every retention run.
    */
   private FileEventListener callback = null;

   public CfsManager(RemoteBDB$Cloud bFile, CfsDestinationContext destinationContext) {
      // Only bFile is checked; destinationContext may be null and is passed on as is.
      if (bFile == null) {
         throw new RuntimeException("[CfsManager] RemoteBDB.Cloud cannot be null.");
      } else {
         this.backupFile = bFile;
         this.taskRegistry = bFile.getCloudBfs();
         this.projectInfo = bFile.getCommandInfo();
         this.destinationContext = destinationContext;
         // The callback receives this manager while the constructor is still running.
         callback = new DeleteProfileLogger(this, destinationContext);
      }
   }

   public CfsDestinationContext getDestinationContext() {
      return destinationContext;
   }

   public String getRemoteName() {
      return backupFile.getRemoteName();
   }

   /**
    * Time-based variant using backupTimeZone. Each call replaces retentionTask, so stopRetention
    * cancels the newest executor only.
    */
   public RetentionResult runRetention(AbstractCommandInfo taskLogger, TimeZone backupTimeZone, int extraMonthRetention, TaskContext ctx, boolean runRecycleBinCleanup) throws BackupException4, IndexClosedException {
      taskRegistry.a(callback);
      RetentionResult ret = null;
      try {
         BackupSet bSet = backupFile.getBackupSet();
         AbstractDestination dest = backupFile.getDestination();
         retentionTask = new PolicyExecutor(taskRegistry, backupFile, destinationContext, bSet, dest);
         ret = retentionTask.removeJobsByTime(taskLogger, backupTimeZone, extraMonthRetention, ctx, runRecycleBinCleanup);
      } finally {
         // Because this is in finally, every call to a is matched by a call to b, even when the
         // executor throws.
         taskRegistry.b(callback);
      }
      return ret;
   }

   /**
    * Same bracket as runRetention, but it calls removeJobsByJob, which takes no time zone.
    */
   public RetentionResult runRetentionNoZone(AbstractCommandInfo taskLogger, int extraMonthRetention, TaskContext ctx, boolean runRecycleBinCleanup) throws BackupException4, IndexClosedException {
      taskRegistry.a(callback);
      RetentionResult ret = null;
      try {
         BackupSet bSet = backupFile.getBackupSet();
         AbstractDestination dest = backupFile.getDestination();
         retentionTask = new PolicyExecutor(taskRegistry, backupFile, destinationContext, bSet, dest);
         ret = retentionTask.removeJobsByJob(taskLogger, extraMonthRetention, ctx, runRecycleBinCleanup);
      } finally {
         taskRegistry.b(callback);
      }
      return ret;
   }

   /**
    * Variant driven by a caller-supplied profileList. It also declares SQLException, which
    * propagates only after b has run.
    */
   public RetentionResult runRetentionList(AbstractCommandInfo taskLogger, TimeZone backupTimeZone, ArrayList profileList, TaskContext ctx, boolean runRecycleBinCleanup) throws BackupException4, IndexClosedException, SQLException {
      taskRegistry.a(callback);
      RetentionResult ret = null;
      try {
         BackupSet bSet = backupFile.getBackupSet();
         AbstractDestination dest = backupFile.getDestination();
         retentionTask = new PolicyExecutor(taskRegistry, backupFile, destinationContext, bSet, dest);
         ret = retentionTask.removeJobsByCustomSetting(taskLogger, backupTimeZone, profileList, ctx, runRecycleBinCleanup);
      } finally {
         taskRegistry.b(callback);
      }
      return ret;
   }

   /**
    * Removes old profiles and returns nothing. It uses the same a/b bracket as the other retention
    * methods.
    */
   public void applyRetention(AbstractCommandInfo command) throws IndexClosedException {
      taskRegistry.a(callback);
      try {
         BackupSet bSet = backupFile.getBackupSet();
         AbstractDestination dest = backupFile.getDestination();
         retentionTask = new PolicyExecutor(taskRegistry, backupFile, destinationContext, bSet, dest);
         retentionTask.removeOldProfiles(command);
      } finally {
         taskRegistry.b(callback);
      }
   }

   /**
    * Only the first call on an instance runs a backup. Later calls return a BackupStatistics built
    * only from the destination's ID and name.
    */
   public BackupStatistics startFileBackup(AbstractCommandInfo command, FileBackupPolicy policy, boolean notifyStartFile, boolean notifyEndFile, boolean isPreBackupJob) throws com.ixdaria.obx.core.backup.file.BackupFileException, IOException, InterruptedException {
      if (fileTask == null) {
         BackupSet bSet = backupFile.getBackupSet();
         FileBackupTask t = new FileBackupTask(taskRegistry, bSet.getID() + "/files", backupFile.getFileIndex(), policy, notifyStartFile, notifyEndFile, isPreBackupJob, backupFile, destinationContext);
         // Stored before run, so stopFileBackup can reach the task while it runs. Nothing here
         // clears it, and that is what blocks a second run.
         fileTask = t;
         return t.run(command);
      } else {
         AbstractDestination dest = backupFile.getDestination();
         return new BackupStatistics(dest.getID(), dest.getName());
      }
   }

   /**
    * Has no effect before the first backup, and cancelling does not clear fileTask.
    */
   public void stopFileBackup() {
      if (fileTask != null) {
         fileTask.cancel();
      }
   }

   public void stopRetention() {
      if (retentionTask != null) {
         retentionTask.cancel();
      }
   }

   /**
    * Creates a new DeltaMergeTask2 on every call, passing the backup set's plain-text encryption
    * key, and returns that task's newStats() result.
    */
   public DedupeStats startDedupeTask() {
      BackupSet bSet = backupFile.getBackupSet();
      AbstractDestination dest = backupFile.getDestination();
      cleanupTask = new DeltaMergeTask2(taskRegistry, bSet, this, backupFile, bSet.getPlainTextEncryptionKey(), dest);
      return cleanupTask.newStats();
   }

   public void stopDedupeTask() {
      if (cleanupTask != null) {
         cleanupTask.cancel();
      }
   }

   /**
    * Writes caller-computed figures into the destination's data area, retention area, dedupe
    * saving and recycle bin beans. The recycle bin gets only compressed size and file count, so
    * its uncompressed size keeps its old value. A null proj raises IllegalArgumentException, and
    * an unknown bSetId raises a RuntimeException naming the ID.
    */
   public static void updateDestStatistics(AbstractCommandInfo proj, String bSetId, String destId,
                             long dataArea, long dataOriginal, long dataFiles,
                             long retentionArea, long retentionOriginal, long retentionFiles,
                             long dedupeDataSize, long dedupeOriginalSize,
                             long recycleBinSize, long recycleBinFiles) {

      if (proj == null) {
         throw new IllegalArgumentException("[CfsManager.updateDestStatistics] Project info cannot be null.");
      }

      BackupSet bSet = proj.getUser().getBackupSet(bSetId);
      if (bSet == null) {
         throw new RuntimeException("[CfsManager.updateDestStatistics] Backup set not found, ID: " + bSetId);
      }
      AbstractDestination dest = bSet.getDestination(destId);
      Statistics stat = dest.getStatistics();
      StatisticsBean statBean = stat.getDataArea();
      statBean.setCompressedSize(dataArea);
      statBean.setUncompressedSize(dataOriginal);
      statBean.setFileCount(dataFiles);
      statBean = stat.getRetentionArea();
      statBean.setCompressedSize(retentionArea);
      statBean.setUncompressedSize(retentionOriginal);
      statBean.setFileCount(retentionFiles);
      StatisticsBean.DedupeSaving save = stat.getDedupeSaving();
      save.setDataSize(dedupeDataSize);
      save.setOriginalSize(dedupeOriginalSize);
      statBean = stat.getRecycleBin();
      statBean.setCompressedSize(recycleBinSize);
      statBean.setFileCount(recycleBinFiles);
   }

   /**
    * A null ctx makes this a silent no-op. Otherwise the precomputed value and the context's
    * times, job ID, count, size and status go to backupFile.uploadFile.
    */
   public void uploadFile(String precomputedSam, TaskContext ctx) throws StorageFullException {
      if (backupFile == null || ctx == null) {
         return;
      }
      backupFile.uploadFile(precomputedSam, ctx.startTime, ctx.endTime, ctx.jobId, ctx.fileCount, ctx.totalSize, ctx.status);
   }

   // Getters and Setters
   public FileBackupTask getFileTask() {
      return fileTask;
   }

   /**
    * Replacing or clearing the task also changes whether startFileBackup runs again and what
    * stopFileBackup cancels.
    */
   public void setFileTask(FileBackupTask fileTask) {
      this.fileTask = fileTask;
   }

   public RemoteBDB$Cloud getBackupFile() {
      return backupFile;
   }
}

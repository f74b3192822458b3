/*
 * Marks a local file as an update, refreshes its time, sizes and permission from disk when the
 * destination type is "FILE", and hands it to the request generator as a delta file. If delta
 * generation reports no data change, the file is instead added as an entry of type "F" tagged with
 * the generator's backup job. Failures are logged rather than thrown, and the change-table entry
 * is released unless the delta was added.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.TaskTable;
import com.ixdaria.afc.delta.DeltaEvent;
import com.ixdaria.afc.delta.NoDataChangeException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;

public class GenerateDeltaFileTask extends BackupFileTask {
   private DeltaEvent deltaGenerator;

   public GenerateDeltaFileTask(RequestGenerator generator, BackupFileLocal localFile, TaskTable taskTable, DeltaEvent deltaGenerator, BackupApplicationManager manager) {
      super(generator, localFile, null, taskTable, manager);
      this.deltaGenerator = deltaGenerator;
   }

   @Override
   public boolean isEligible(Task2 task) {
      // Always false, so this task is never judged eligible against another Task2.
      return false;
   }

   @Override
   public void release() {
      // Signals a user interruption to the delta generator with an empty message.
      this.deltaGenerator.fireInterruptedByUser("");
   }

   @Override
   public String getDescription() {
      return describe(this.localFile);
   }

   @Override
   public void run() {
      boolean completed = false;

      try {
         this.localFile.setUploadType(BackupFileLocal$UploadType.UPDATE_FILE);
         // Captured before the refresh below, so updateEntry receives both the old size and the
         // new one.
         long fileSize = this.localFile.getFileSize();
         if ("FILE".equals(this.destination.getType())) {
            FileEntry2 file = FileUtil.getFile(this.localFile.getFilePath(), true);
            long lastModified = file.getLastModified();
            this.localFile.setLongLastModified(lastModified);
            long actualFileSize = file.getActualFileSize();
            this.localFile.setActualOrgFileSizeLong(actualFileSize);
            long newFileSize = file.getSize();
            this.localFile.setFileSize(newFileSize);
            String filePermission = file.getFilePermission();
            this.localFile.setFilePermission(filePermission);
         }

         try {
            // updateEntry runs only when the generator accepts the file for upload, while
            // addDeltaFile runs in either case.
            if (this.generator.canUpload(this.localFile)) {
               this.changeTable.updateEntry(this.localFile, false, fileSize, this.localFile.getFileSize());
            }

            this.generator.addDeltaFile(this.localFile, this.localFile.getDirIdx());
            completed = true;
         } catch (NoDataChangeException e) {
            this.event
               .fireLogInfoEvent(
                  ObxResources.resources.getMessage("CBT_NO_DATA_CHANGES", this.commandInfo.getLocale(), new Object[]{this.localFile.getFullPath()})
               );
            // Sets type "F" and the latest backup job before addFile, in place of the delta entry.
            this.localFile.setType("F");
            this.localFile.setLatestBackupJob(this.generator.getBackupJob());
            this.generator.addFile(this.localFile, this.localFile.getDirIdx());
         }
      } catch (BackupFileException e) {
         String message = ObxResources.resources.getMessage(
            "BACKUP_FILE_ERROR", this.commandInfo.getLocale(), new Object[]{this.localFile.getFilePath(), this.localFile.getFullPath(), this.localFile.getType()}
         );
         this.event.fireLogErrorEvent(message);
      } catch (Exception e) {
         String message = "[GenerateDeltaFileTask.run][" + Thread.currentThread().getName() + "] Unknown error " + e.getMessage();
         this.event.fireLogErrorEvent(message);
      } finally {
         // completed also stays false on the no-change path, so the entry is released there
         // whether or not addFile succeeded.
         if (!completed) {
            this.changeTable.releaseEntry(this.localFile, false);
         }
      }
   }
}

/*
 * Schedules the restore of one full file version. startRestore makes sure the local file's parent
 * directory exists, then hands the file to any queued DeltaMergeTask already built on it.
 * Otherwise it queues a Restorer through the manager, unless the local copy already matches the
 * version. Progress is reduced by the version's restore size whenever no download is queued.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.QueuedTask;
import com.ixdaria.afc.util.TaskExecutor;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.backup.cmd.LogMessage;

 public class RestoreFullFileTask
   implements RestoreFileConfig
 {
   private final RestoreTask restoreContext;
   private TaskExecutor executor;
   private ParticipantNode version;
   private RestoreFileSet manager;
   private File localFile;
   private File targetFile;
   private boolean confirmOverwrite;
   private Restorer restoreTask = null;

   public RestoreFullFileTask(RestoreTask restoreContext, TaskExecutor executor, RestoreFileSet manager, ParticipantNode version, File localFile, File targetFile, boolean confirmOverwrite)
   {
     this.restoreContext = restoreContext;
     // A null executor falls back to the context's executor. Merge tasks are always looked up on
     // the context's executor, while the restorer is submitted to this one.
     this.executor = (executor == null ? this.restoreContext.executor : executor);
     this.manager = manager;
     this.version = version;
     this.localFile = localFile;
     this.targetFile = targetFile;
     this.confirmOverwrite = confirmOverwrite;
   }

   public void startRestore()
   {
     if (this.localFile != null) {
       File parentDir = this.localFile.getParentFile();
       if (!FileUtil.exists(parentDir)) {
         this.manager.createDirectory(parentDir);
       }
     }

     // Read once; it stamps a merge output that is redirected to the target file.
     Date backupDate = this.manager.getBackupSet().getBackupDate();

     boolean merged = false;
     List tasks = (List) this.restoreContext.executor.getTasks();

     Iterator taskIterator = tasks.iterator();

     while (taskIterator.hasNext()) {
       QueuedTask task = (QueuedTask)taskIterator.next();

       if ((task instanceof DeltaMergeTask)) {
         DeltaMergeTask mergeTask = (DeltaMergeTask)task;
         // A merge whose full file is this local file takes over: with a target file, it writes
         // there stamped with the backup date, otherwise it is told to skip the file. The scan
         // does not stop early, so every matching merge is updated.
         if (mergeTask.getFullFile().equals(this.localFile))
         {
           merged = true;
           if (this.targetFile != null) {
             mergeTask.setOutputFile(this.targetFile);
             mergeTask.setTimestamp(backupDate.getTime());
           }
           else {
             mergeTask.skipFile(this.localFile);
           }
         }
       }
     }

     long restoreSize = Restorer.getRestoreSize(this.version);

     // The local copy counts as already restored only when it exists, its length equals the
     // restore size and its modification time equals the version's. Otherwise it is restored
     // again.
     if ((this.localFile != null) && (this.localFile.exists()) && (this.localFile.length() == restoreSize) && (this.localFile.lastModified() == this.version.getLastModified()))
     {
       this.restoreContext.progress.update(ChangeKind.REMOVE, restoreSize);
     }
     else
     {
       if (merged) {
         this.restoreContext.progress.update(ChangeKind.REMOVE, restoreSize);
       }
       else {
         // Without IfdV3 and with confirmOverwrite set, a detailed log line naming the path and
         // backup job is written and the restorer is created with true. Every other case gets the
         // generic restore-file message and false.
         if ((!this.manager.isIfdV3()) &&
           (this.confirmOverwrite)) {
           String backupJob = this.version.getBackupJob();
           String description = this.version.getFullPath() + " (" + backupJob + ")";

           String message = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", this.restoreContext.getClient().getLocale(), new Object[] { this.manager.formatMessage("RESTORE_FULL_FILE", ""), description });

           this.restoreContext.events.fireLogMessage(new LogMessage(message, true, false));

           this.restoreTask = this.manager.createRestorer(this.version, this.localFile, this.targetFile, message, true);
         }
         else
         {
           String message = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", this.restoreContext.getClient().getLocale(), new Object[] { ObxResources.resources.getMessage("BS_RESTORE_FILE", this.restoreContext.getClient().getLocale()) });

           this.restoreTask = this.manager.createRestorer(this.version, this.localFile, this.targetFile, message, false);
         }

         this.executor.submit(this.restoreTask, "[Restorer][Full] " + this.manager.getFileSetName());
       }
     }
   }
 }

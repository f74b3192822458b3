/*
 * Prepares the delta chain for one file by sorting the backup versions, giving each one a
 * temporary delta file, and returning a DeltaFileSource for each. For each version, any queued
 * DeltaMergeTask already reading that delta file is told to skip it. An existing delta file of the
 * stored size counts as already downloaded; otherwise a Restorer is queued to fetch the file.
 * Progress shrinks by the version's restore size whenever nothing is fetched.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.QueuedTask;
import com.ixdaria.afc.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.backup.cmd.LogMessage;

 public class DeltaRestoreTask
   implements RestoreFileConfig
 {
   private RestoreTask restoreContext;
   private TaskExecutor executor;
   private ArrayList backupFiles;
   private RestoreFileSet restoreManager;
   private ArrayList deltaTasks = new ArrayList();

   public DeltaRestoreTask(RestoreTask restoreContext, TaskExecutor executor, RestoreFileSet restoreManager, ArrayList backupFiles)
   {
     this.restoreContext = restoreContext;
     // A null executor falls back to the context's executor, which is also where queued merge
     // tasks are looked up below.
     this.executor = (executor == null ? this.restoreContext.executor : executor);
     this.restoreManager = restoreManager;
     this.backupFiles = backupFiles;
   }

   public ArrayList prepareDeltaRestore() throws CommandException
   {
     ArrayList sources = new ArrayList();

     if (this.backupFiles.size() == 0) {
       return sources;
     }

     // The sort is done in place on the list passed to the constructor, so the caller sees the new
     // order. An empty list returns before sorting.
     Collections.sort(this.backupFiles, RestoreTask.descTimeComparator);

     for (int i = 0; i < this.backupFiles.size(); i++) {
       // When isRestoreEnabled reports true, the loop aborts with a USER_INTERRUPTED
       // CommandException; restorers already submitted stay queued.
       if (this.restoreContext.isRestoreEnabled()) {
         throw new CommandException(ObxResources.resources.getMessage("USER_INTERRUPTED", this.restoreContext.getClient().getLocale()));
       }

       ParticipantNode node = (ParticipantNode)this.backupFiles.get(i);

       String backupJob = node.getBackupJob();

       File deltaFile = this.restoreManager.getDeltaTmpFile(backupJob);

       File parentDir = deltaFile.getParentFile();
       if (!FileUtil.exists(parentDir)) {
         this.restoreManager.createDirectory(parentDir);
       }
       // The source is added before any skip check, so the returned list holds one entry per
       // version, in sorted order, whether the file is fetched, already present or covered by a
       // merge.
       sources.add(new DeltaFileSource(deltaFile, node.getDeltaInfo()));

       boolean merged = false;
       List tasks = (List) this.restoreContext.executor.getTasks();

       Iterator taskIterator = tasks.iterator();

       while (taskIterator.hasNext()) {
         QueuedTask task = (QueuedTask)taskIterator.next();

         if ((task instanceof DeltaMergeTask)) {
           DeltaMergeTask mergeTask = (DeltaMergeTask)task;

           ArrayList deltaFiles = (ArrayList) mergeTask.getDeltaFiles();

           Iterator sourceIterator = deltaFiles.iterator();
           while (sourceIterator.hasNext()) {
             DeltaFileSource source = (DeltaFileSource)sourceIterator.next();

             if (deltaFile.equals(source.getFile())) {
               mergeTask.skipFile(deltaFile);
               merged = true;

               // The break leaves only the inner loop, so every merge task that lists this delta
               // file is told to skip it.
               break;
             }
           }
         }
       }

       long restoreSize = Restorer.getRestoreSize(node);

       if (deltaFile.exists()) {
         long length = deltaFile.length();
         node.getFileSize();
         node.getCompressedSize();

         // A delta file already on disk with exactly the stored size is treated as complete, so no
         // restorer is queued for it.
         if (length == node.getStoredSize()) {
           this.restoreContext.progress.update(ChangeKind.REMOVE, restoreSize);

           continue;
         }
       }

       if (merged) {
         this.restoreContext.progress.update(ChangeKind.REMOVE, restoreSize);
       }
       else {
         String description = node.getFullPath() + " (" + backupJob + ")";

         String message = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", this.restoreContext.getClient().getLocale(), new Object[] { this.restoreManager.formatMessage("RESTORE_DELTA_FILE", node.getDisplayPath()), description });

         this.restoreContext.events.fireLogMessage(new LogMessage(message, true, false));

         Restorer restorer = new Restorer(this.restoreContext, node, this.restoreManager, deltaFile, null, message, false);

         // The task goes to this.executor, which may differ from the context executor that was
         // scanned for merges; the restorer is also kept in deltaTasks.
         this.executor.submit(restorer, "[Restorer][Delta][" + backupJob + "] " + this.restoreManager.getFileSetName());

         this.deltaTasks.add(restorer);
       }
     }

     return sources;
   }
 }

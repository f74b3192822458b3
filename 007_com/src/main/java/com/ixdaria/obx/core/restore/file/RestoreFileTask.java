package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.obx.core.message.MessageBundle;

import java.io.File;
import java.util.Date;

/**
 * Restores one file. It skips files that already match or are covered by a delta merge, and
 * otherwise submits a FileRestorer to the task queue.
 */
public class RestoreFileTask implements RestoreFileConstants
{
  private final FileRestoreOption session;
  private ReplicateScheduler taskRunner;
  private RestoreFile restoreFile;
  private DownloadTask restorer;
  private File targetFile;
  private File alternateFile;
  private boolean showConfirm;

  private FileRestorer downloadTask = null;

  /**
   * Constructor to initialize restore file task
   *
   * @param session - Restore session
   * @param queue - Task queue, the session's task queue is used if null
   * @param restorer - Restore thread from restorer
   * @param restoreFileObj - File object backed up in BFS
   * @param restoreDest - Destination of restore file
   * @param renameDest - Name changed restore file
   * @param isShowFileConfirm - true to show the file confirmation
   */
  public RestoreFileTask(FileRestoreOption session, ReplicateScheduler queue, DownloadTask restorer, RestoreFile restoreFileObj, File restoreDest, File renameDest, boolean isShowFileConfirm)
  {
    this.session = session;
    this.taskRunner = queue == null ? session.taskQueue : queue;
    this.restorer = restorer;
    this.restoreFile = restoreFileObj;
    this.targetFile = restoreDest;
    this.alternateFile = renameDest;
    this.showConfirm = isShowFileConfirm;
  }

  public void execute()
  {
    // Check and create parent folder if necessary
    if (targetFile != null)
    {
      File parentFile = targetFile.getParentFile();
      if (!FileUtil.exists(parentFile))
      {
        restorer.createDirectory(parentFile);
      }
    }

    // Taken from the restorer's current file. It is used only when a merge task is moved to the
    // rename file.
    Date modDate = restorer.getRestoreFile().getLastModified();
    boolean mergeFlag = false;

    // Always scans the session's own queue, even when a separate queue was passed in.
    for (Interruptible task : session.taskQueue.getTasks())
    {
      // If a delta merge task targets this file, re-target it to the rename file,
      // or register this file as merged when there is no rename file.
      if (task instanceof DeltaMergeTask)
      {
        DeltaMergeTask deltaTask = (DeltaMergeTask)task;
        if (deltaTask.getFullFile().equals(targetFile))
        {
          if (alternateFile != null)
          {
            deltaTask.setTargetFile(alternateFile);
            deltaTask.setLastModified(modDate.getTime()); // Rename restore: carry the last modified time over to the merge task
          }
          else
          {
            deltaTask.addMergedFile(targetFile);
          }

          mergeFlag = true;
        }
      }
    }

    long fileSize = FileRestorer.getActualSize(restoreFile);
    // Skips the download when the target already has the backup's size and timestamp, or when a
    // merge task handles it. Either way its bytes are still reported as removed from progress.
    if ((targetFile != null && targetFile.exists() && targetFile.length() == fileSize && targetFile.lastModified() == restoreFile.getLongLastModified())
        || mergeFlag)
    {
      session.progressManager.update(RestoreProgressManager$CTRL.REMOVE, fileSize);

      return;
    }

    // In silent mode, or without confirmation, no log line is written and the restorer gets false.
    // Otherwise the path plus job, such as "/a/b.txt (Job1)", is logged first.
    if (restorer.isSilentMode() || !showConfirm)
    {
      String logMessage = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", session.getOwner().getLanguage(), new Object[] {MessageBundle.getMessage("BS_RESTORE_FILE", session.getOwner().getLanguage())});
      downloadTask = restorer.createFileRestorer(restoreFile, targetFile, alternateFile, logMessage, false);
    }
    else
    {
      String backupJob = restoreFile.getBackupJob();
      String path = restoreFile.getFullPath();
      path += " (" + backupJob + ")";

      String logMessage = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", session.getOwner().getLanguage(), new Object[] {restorer.getMessage("RESTORE_FULL_FILE", ""), path});
      session.restoreEvent.info(new LogMessage(logMessage, true, false));
      downloadTask = restorer.createFileRestorer(restoreFile, targetFile, alternateFile, logMessage, true);
    }

    // Runs on the queue passed to the constructor, or on the session queue when that was null.
    taskRunner.submit(downloadTask, "[Restorer][Full] " + restorer.getName());
  }
}

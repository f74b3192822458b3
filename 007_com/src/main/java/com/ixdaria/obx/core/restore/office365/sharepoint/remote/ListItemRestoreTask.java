package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.AbnormalListItem;
import com.renronor.share.FileSystemObjectType;
import com.renronor.share.ListItem;

import java.sql.SQLException;

/**
 * The basic implementation of restore list item task.
 */
public abstract class ListItemRestoreTask implements Constant, Interruptible
{
  /**
   * The location used for restore.
   */
  protected final FileRestoreOption location;

  /**
   * The user options.
   */
  protected final RestoreLocation.Office365SharePointOnline.UserOptions options;

  /**
   * The restore utils.
   */
  protected final IRestoreUtils utils;

  /**
   * The restore session.
   */
  protected final FileRestoreSession session;

  /**
   * The file counter cache used to calculate the progress.
   */
  protected final SiteListRestoreCache fileCounter;

  /**
   * The context used for restoring the file.
   */
  protected final ListRestoreContext restoreContext;

  /**
   * The pending file tracker used to retrieve the pending file.
   */
  protected final PendingFileTracker pendingFileTracker;

  /**
   * The path of the list item being processed.
   */
  protected final String itemPath;

  /**
   * Create a base restore worker for processing either the file or the depcy file of the list item.
   *
   * @param taskContext The restore task context.
   */
  protected ListItemRestoreTask(RestoreTaskContext taskContext)
  {
    this.location = taskContext.location;
    this.options = taskContext.options;
    this.utils = taskContext.utils;
    this.session = taskContext.session;
    this.fileCounter = taskContext.fileCounter;
    this.restoreContext = taskContext.restoreContext;
    this.pendingFileTracker = taskContext.pendingFileTracker;
    this.itemPath = taskContext.itemPath;
  }

  /**
   * The name used to identify the task, used as task name, or log details.
   *
   * @return The name for the task.
   */
  protected abstract String getName();

  /**
   * Skips execute() for items already marked failed. Whatever happens, it then updates both
   * counters and unblocks this task's pending files. Each step is in its own try block, so a
   * failing step does not skip the next one. Runtime exceptions from execute() still propagate
   * after the cleanup.
   */
  @Override
  public final void run()
  {
    try
    {
      boolean failed = false;

      try
      {
        failed = this.restoreContext.context.modifiedFieldStore.isItemFailed(this.itemPath);
      }
      catch (SQLException e)
      {
        // When the check fails, failed stays false and the item is still restored.
        this.utils.logWarn("[" + this.getName() + ".run] Fail to check if list item is failed '" + this.itemPath + "'. Reason=" + e, e);
      }

      if (!failed)
      {
        // If the item is not failed before.
        this.execute();
      }
    }
    finally
    {
      try
      {
        // Always update the counter before releasing the block for other tasks.
        this.fileCounter.updateRemainingBasicFileCount(this.restoreContext.context.getSiteId(), this.getBasicFileCount());
      }
      catch (Throwable th)
      {
        this.utils.logError("[" + this.getName() + ".run] Fail to update remaining basic file count. Reason=" + th, th);
      }

      try
      {
        this.fileCounter.updateRemainingDepcyFileCount(this.restoreContext.context.getSiteId(), this.getDepcyFileCount());
      }
      catch (Throwable th)
      {
        this.utils.logError("[" + this.getName() + ".run] Fail to update remaining depcy file count. Reason=" + th, th);
      }

      try
      {
        // Runs even when execute() was skipped or threw, so files waiting on this task are never
        // left blocked by it.
        this.fileCounter.unblockPendingFiles(this.pendingFileTracker.getPendingFileIds());
      }
      catch (BackupSetIndexException e)
      {
        this.utils.logError("[" + this.getName() + ".run] Fail to unblock pending files. Reason=" + e, e);
      }
    }
  }

  @Override
  public void interrupt()
  {

  }

  /**
   * Execute the logic for restoring the item.
   */
  protected abstract void execute();

  /**
   * Get the basic file count, only one of {@link #getBasicFileCount()} and {@link #getDepcyFileCount()} can return 1, one of them must return 0.
   *
   * @return The number of basic file managed by this task.
   */
  protected abstract int getBasicFileCount();

  /**
   * Get the depcy file count, only one of {@link #getBasicFileCount()} and {@link #getDepcyFileCount()} can return 1, one of them must return 0.
   *
   * @return The number of depcy file managed by this task.
   */
  protected abstract int getDepcyFileCount();

  /**
   * Mark the list item to have abnormal status.
   *
   * @param status The status for the list item.
   */
  protected void markAbnormal(AbnormalListItem.Status status)
  {
    // A store failure is logged and swallowed, so marking never interrupts the restore. The log
    // tag says run whatever the caller is.
    try
    {
      this.restoreContext.context.modifiedFieldStore.addAbnormalItem(new AbnormalListItem(this.itemPath, status));
    }
    catch (SQLException ex)
    {
      this.utils.logError("[" + this.getName() + ".run] Fail to add abnormal (" + status + ") list item: " + this.itemPath + ". Reason=" + ex, ex);
    }
  }

  /**
   * Builds a minimal item with only its type and relative path set, for example as an error-log
   * target when the original item is unavailable.
   */
  protected ListItem createListItem(boolean isFolder, String relPath)
  {
    ListItem item = new ListItem();

    item.setFileSystemObjectType(FileSystemObjectType.of(
        isFolder ? FileSystemObjectType.Defines.FOLDER : FileSystemObjectType.Defines.FILE
    ));
    item.setRelativePath(relPath);

    return item;
  }
}

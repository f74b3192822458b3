/*
 * Restores one attachment file of a list item from the backup as a dependency task. The base
 * class's run calls execute only for items not marked failed, then updates this site's progress
 * counters and unblocks the tracked pending files. execute takes the original item from the depcy
 * info and the first pending backup file. It then looks up that file's stored dependency info by
 * file ID and hands them, with the current target item, to ListMetaUtil.restoreAttachment. Any
 * Throwable on this path is caught and written to the restore error log rather than rethrown.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepInfo;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.ListItem;

public class ListItemAttachmentRestoreTask extends ListItemRestoreTask
{
  /**
   * The associated depcy info.
   */
  private final ListItemDepcyInfo info;

  public ListItemAttachmentRestoreTask(RestoreTaskContext context, ListItemDepcyInfo info)
  {
    super(context);
    this.info = info;
  }

  @Override
  protected String getName()
  {
    return "ListItemAttachmentRestoreTask";
  }

  @Override
  protected void execute()
  {
    // Prepare the processing item first.
    ListItem oriItem = this.info != null ? this.info.getOriItem() : null;

    try
    {
      if (oriItem == null)
      {
        // Throwing here sends a missing depcy info or original item into the catch below, so it
        // ends up in the error log; the later this.info calls are never reached with a null info.
        throw new Exception("oriItem is null");
      }

      // Get the first pending file first.
      BackupFile bfDep = (BackupFile) pendingFileTracker.getPendingFiles().get(0);

      // Only the first pending file is used, which fits the single depcy file this task reports in
      // getDepcyFileCount.
      if (bfDep == null)
      {
        throw new Exception("bfDep is null");
      }

      RestoreOptions options = RemoteRestoreUtils.createRestoreStateFor(this.location, this.options, this.info.getType(), true, true, this.getName());

      // Get the depcy info.
      FileDepcyInfo depcy = this.restoreContext.getContext().modifiedFieldStore.getFileDepcyInfo(bfDep.getFileID());
      // The lookup is keyed by the backup file's ID in the modified field store. A missing record
      // and a record without DepInfo both end as the same "depInfo is null" failure.
      DepInfo fileDeps = depcy != null ? depcy.getDepcyInfo() : null;

      if (fileDeps == null)
      {
        throw new Exception("depInfo is null");
      }

      ListItem currItem = (ListItem) this.info.getCurrObj();

      // currItem is the target-side object stored in the depcy info, and the info's new-create
      // flag is passed through unchanged.
      ListMetaUtil.restoreAttachment(
          this.session,
          this.restoreContext.getContext(),
          options,
          this.restoreContext.getSite(),
          this.restoreContext.getSourceSite(),
          oriItem,
          bfDep,
          fileDeps,
          currItem,
          this.info.isNewCreate()
      );
    }
    catch (Throwable th)
    {
      // When the failure was a missing original item, a placeholder file item built from itemPath
      // stands in, so the error log still has a target.
      if (oriItem == null)
      {
        oriItem = this.createListItem(false, this.itemPath);
      }

      RestoreErrorLog errorLog = new RestoreErrorLog(this.restoreContext.getContext().restoreUtils, oriItem, this.restoreContext.getSite());

      errorLog.setTarget(oriItem, this.restoreContext.getSite());
      errorLog.log(LogType.FailCreate, th);
    }
  }

  @Override
  protected int getBasicFileCount()
  {
    // This is a depcy type of file.
    return 0;
  }

  /**
   * Returning 0 basic and 1 depcy makes run() adjust only this site's remaining depcy count,
   * keeping the base class rule that exactly one of the two counts is 1.
   */
  @Override
  protected int getDepcyFileCount()
  {
    // One depcy file is tracked by this worker.
    return 1;
  }
}

package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.renronor.share.Field;
import com.renronor.share.SPList;

import java.util.List;

/**
 * This worker is used for processing list dependency restore.
 */
public class ListItemDependencyRunner
{
  /**
   * The replicate executor used by this worker.
   */
  private final ReplicateScheduler executor = new ReplicateScheduler(2);

  /**
   * The restore location.
   */
  private FileRestoreOption location;

  /**
   * The user options.
   */
  private RestoreLocation.Office365SharePointOnline.UserOptions options;

  /**
   * The restore session.
   */
  private FileRestoreSession session;

  /**
   * The restore context.
   */
  private RestoreSiteContext context;

  /**
   * The source site.
   */
  private SPList sourceSite;

  /**
   * The target site.
   */
  private SPList targetSite;

  /**
   * The source items.
   */
  private List<Field> sourceItems;

  /**
   * The target items.
   */
  private List<Field> targetItems;

  /**
   * Constructs a runner to process depcy task.
   *
   * @param location    The restore location.
   * @param options     The user options.
   * @param session     The restore session.
   * @param context     The restore context.
   * @param sourceSite  The source site.
   * @param targetSite  The target site.
   * @param sourceItems The source items.
   * @param targetItems The target items.
   */
  public ListItemDependencyRunner(FileRestoreOption location, RestoreLocation.Office365SharePointOnline.UserOptions options, FileRestoreSession session, RestoreSiteContext context, SPList sourceSite, SPList targetSite, List<Field> sourceItems, List<Field> targetItems)
  {
    this.location = location;
    this.options = options;
    this.session = session;
    this.context = context;
    this.sourceSite = sourceSite;
    this.targetSite = targetSite;
    this.sourceItems = sourceItems;
    this.targetItems = targetItems;
  }

  /**
   * Processes the list item depcy information.
   */
  public void run()
  {
    // Get the depcy information for the underlying site.
    RowIterator iterator = this.context.modifiedFieldStore.getListItemDepcyInfos();

    // No recorded dependencies: return at once. Nothing was submitted, so there is nothing to wait
    // for.
    if (iterator == null)
    {
      // No depcy to process, just return.
      return;
    }

    try
    {
      // Interruption is checked before each row, so it stops new tasks only. Tasks already
      // submitted are still waited on below.
      while (iterator.hasNext() && !this.context.restoreUtils.isInterrupted())
      {
        // Rows from this iterator must be ListItemDepcyInfo, or the cast throws and ends the loop.
        ListItemDepcyInfo depcyInfo = (ListItemDepcyInfo) iterator.next();
        ListItemDependencyRestoreTask task = new ListItemDependencyRestoreTask(
            this.location,
            this.options,
            this.session,
            this.context,
            this.sourceSite,
            this.targetSite,
            this.sourceItems,
            this.targetItems,
            depcyInfo
        );

        // Run in the executor if the item qualifies, otherwise in this thread.
        if ((this.executor != null) && depcyInfo.getOriItem().isFile())
        {
          // The executor field is final and always set, so the null check always passes. Only file
          // items run in the executor. Other items run here in row order, between submissions.
          this.executor.submit(task, "RestoreItemDepcyTask - " + depcyInfo.getOriItem().getDisplayName());
        }
        else
        {
          task.run();
        }
      }
    }
    finally
    {
      // The iterator is refreshed whether the loop finishes, is interrupted or throws.
      iterator.refresh();
    }

    // Wait for all the pending task to complete.
    RemoteRestoreUtils.waitForPending(this.executor, this.context.restoreUtils);
  }
}

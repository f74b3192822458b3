package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.renronor.share.Field;
import com.renronor.share.SPList;

import java.util.List;

/**
 * This class is used to restore the file dependency information for the {@link com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.FileDepcyInfo}.
 */
public class ListItemFileDependencyRestorer extends ListBasicRestorer
{
  /**
   * Whether update the list item when restore.
   */
  private final boolean updateExisting;

  /**
   * The counter cache used to record restore progress.
   */
  private final SiteListRestoreCache fileCounter;

  /**
   * Constructs a worker which is used for processing depcy flagged file restore.
   *
   * @param location       The restore location.
   * @param options        The user options.
   * @param updateExisting Whether to update list item with the file restored.
   * @param fileCounter    The file counter used for processing progress.
   */
  public ListItemFileDependencyRestorer(FileRestoreOption location, RestoreLocation.Office365SharePointOnline.UserOptions options, boolean updateExisting, SiteListRestoreCache fileCounter)
  {
    // The counter is shared with each builder this restorer creates, so progress from all of them
    // lands in one cache.
    super(location, options);

    this.updateExisting = updateExisting;
    this.fileCounter = fileCounter;
  }

  /**
   * Returns the restore worker for processing file restore.
   *
   * @param location       The restore location.
   * @param options        The user options.
   * @param session        The restore session.
   * @param executor       The executor.
   * @param context        The restore context.
   * @param site           The site.
   * @param list           The list.
   * @param fields         The field used for list creation.
   * @param items          The items to be processed for the list.
   * @param updateExisting Whether to update the list item.
   * @return The restore worker for the file restore.
   */
  @Override
  protected FileDependencyBuilder createListRestoreWorker(FileRestoreOption location, RestoreLocation.Office365SharePointOnline.UserOptions options, FileRestoreSession session, ReplicateScheduler executor, RestoreSiteContext context, SPList site, SPList list, List<Field> fields, List<Field> items, boolean updateExisting)
  {
    // Only location, options, context, site and list are taken from the arguments. The
    // updateExisting argument is ignored in favour of the flag fixed at construction. Session,
    // executor, fields and items are not passed on.
    return new ListItemFileDependencyBuilder(location, options, this.fileCounter, context, site, list, this.updateExisting);
  }
}

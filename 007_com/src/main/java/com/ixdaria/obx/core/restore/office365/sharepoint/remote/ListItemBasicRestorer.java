/*
 * A ListItemRestorer whose only change is the task factory: each list item backup file is handed
 * to a ListItemFileRestoreTask. That task overrides both restoreItem forms so they do not write to
 * the site. Instead they record the normalized backup path, metadata type, dependency info, target
 * and pending flags in the modified field store. getFileDepcyInfo lookups, such as the attachment
 * task's, can then find those records.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DepInfo;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.Field;
import com.renronor.share.ListItem;
import com.renronor.share.SPList;

import java.util.List;

public class ListItemBasicRestorer extends ListItemRestorer
{
  /**
   * Adds nothing of its own; every argument, including updateExisting, goes to ListItemRestorer
   * unchanged.
   */
  public ListItemBasicRestorer(FileRestoreOption location, RestoreLocation.Office365SharePointOnline.UserOptions options, FileRestoreSession session, ReplicateScheduler scheduler, RestoreSiteContext context, SPList site, SPList list, List<Field> fields, List<Field> items, boolean updateExisting)
  {
    super(location,
          options,
          session,
          scheduler,
          context,
          site,
          list,
          fields,
          items,
          updateExisting);
  }

  @Override
  protected String getTaskName()
  {
    return "ListItemBasicRestorer";
  }

  @Override
  protected ListItemRestoreTask2 createTask(IRestoreUtils utils,
                                            BackupFile backupFile,
                                            FileRestoreSession session,
                                            RestoreSiteContext context,
                                            RestoreOptions options,
                                            SPList sourceList,
                                            SPList targetList,
                                            List<Field> sourceFields,
                                            List<Field> targetFields,
                                            ListItem targetItem,
                                            List<DepInfo> depInfos,
                                            boolean updateExisting)
  {
    // All arguments are forwarded as given. The created task's restoreItem overrides store a
    // FileDepcyInfo record keyed by the normalized backup path and always return true.
    return new ListItemFileRestoreTask(utils, backupFile, session, context, options, sourceList, targetList, sourceFields, targetFields, targetItem, depInfos, updateExisting);
  }
}

package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.cbs.ContentTypeUtils;
import com.ixdaria.cbs.FieldUtils;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.ListSettingsUtils;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ItemRestoreLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListRestoreLog;
import com.renronor.share.ContentType;
import com.renronor.share.Field;
import com.renronor.share.ListSettings;
import com.renronor.share.SPList;
import com.renronor.share.ServiceException;
import com.renronor.share.ShareException;

import java.util.List;

/**
 * This is a worker class used to restore the list dependency data, it consists of fields, content types, settings and list items.
 */
public class ListDependencyRestorer extends RemoteRestoreBase
{

  public ListDependencyRestorer(FileRestoreOption location, RestoreLocation.Office365SharePointOnline.UserOptions options)
  {
    super(location, options);
  }

  @Override
  protected String getTaskName()
  {
    return "ListDepcyRestorer";
  }

  /**
   * Process the restore of a list dependency information.
   *
   * @param session The restore session.
   * @param context The restore context.
   * @param site    The site to be processed.
   * @param depcy   The list dependency to be processed.
   * @throws ShareException   Fail to restore the list.
   * @throws ServiceException Fail to restore the list.
   */
  public void restore(FileRestoreSession session, RestoreSiteContext context, SPList site, SiteListDepcyInfo depcy) throws ShareException, ServiceException
  {
    // The target list is looked up before the try block. If this lookup throws, the finally block
    // never runs and nothing is unlinked.
    SPList targetList = ListMetaUtil.getList(context, depcy.getCurrListId());

    try
    {
      ListRestoreLog listLog = new ListRestoreLog(context.restoreUtils, targetList);
      ItemRestoreLog itemLog = new ItemRestoreLog(context.restoreUtils);
      boolean updateSettings = depcy.isUpdateSettings();
      boolean updateItems = depcy.isUpdateItems();
      ListSettings oriSettings = depcy.getOriSettings();
      ListSettings emptySettings = ListSettingsUtils.createEmptySettings();
      List<Field> oriFields = depcy.getOriFields();
      List<Field> targetFields = FieldUtils.getFields(context, targetList.getId());
      List<ContentType> oriContentTypes = depcy.getOriContentTypes();
      List<ContentType> targetContentTypes = ContentTypeUtils.getContentTypes(context, targetList.getId());
      List<String> oriPaths = depcy.getOriDefaultViewFieldNames();
      // The collected items are what the item runner later receives as its target items. The
      // trailing false and the item log are passed straight through.
      List<Field> sourceItems = ListRestorer.collectListItems(context, context.site.getWeb(), site, targetList, oriFields, targetFields, oriPaths, false, itemLog);
      ListRestorer.collectFolderItems(context, targetList, sourceItems, oriContentTypes, targetContentTypes, listLog);

      // Items are restored before settings. The runner waits for its submitted tasks before it
      // returns, so settings are applied only after every item task has ended.
      if (updateItems)
      {
        ListItemDependencyRunner listItemDependencyRunner = new ListItemDependencyRunner(
            restoreFile,
            userOptions,
            session,
            context,
            site,
            targetList,
            oriFields,
            sourceItems);
        listItemDependencyRunner.run();
      }
      if (updateSettings)
      {
        // Empty settings are passed beside the original settings as the second settings argument.
        ListRestorer.applyListSettingsStatic(context, targetList, oriSettings, emptySettings);
      }
    }
    finally
    {
      // The list is unlinked on every exit from the try block, including when an item or settings
      // step throws.
      ListRestorer.unlinkList(context, site, targetList);
    }
  }
}

package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.cbs.RestoreOptions;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.list.ListItemDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.RestoreErrorLog;
import com.renronor.share.Field;
import com.renronor.share.ListItem;
import com.renronor.share.SPList;
import com.renronor.share.XmlEntity;

import java.util.List;

/**
 * This task is used to restore the dependency file for the list item.
 */
public class ListItemDependencyRestoreTask implements Constant, Interruptible
{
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
   * The list item to be processed.
   */
  private ListItemDepcyInfo depcyInfo;

  /**
   * Constructs a dependency restore task.
   *
   * @param location    The restore location.
   * @param options     The user options.
   * @param session     The restore session.
   * @param context     The restore context.
   * @param sourceSite  The source site.
   * @param targetSite  The target site.
   * @param sourceItems The source items.
   * @param targetItems The target items.
   * @param depcyInfo   The depcy info of the list item.
   */
  public ListItemDependencyRestoreTask(FileRestoreOption location, RestoreLocation.Office365SharePointOnline.UserOptions options, FileRestoreSession session, RestoreSiteContext context, SPList sourceSite, SPList targetSite, List<Field> sourceItems, List<Field> targetItems, ListItemDepcyInfo depcyInfo)
  {
    this.location = location;
    this.options = options;
    this.session = session;
    this.context = context;
    this.sourceSite = sourceSite;
    this.targetSite = targetSite;
    this.sourceItems = sourceItems;
    this.targetItems = targetItems;
    this.depcyInfo = depcyInfo;
  }

  protected String getName()
  {
    return "ListItemDepcyRestoreTask";
  }

  /**
   * Any failure is logged as FailCreate against the original item, with the source site as target,
   * and is not rethrown. One bad item therefore does not stop the runner's loop or the executor.
   */
  @Override
  public void run()
  {
    try
    {
      this.restoreItem();
    }
    catch (Throwable th)
    {
      ListItem oriItem = this.depcyInfo.getOriItem();
      RestoreErrorLog errorLog = new RestoreErrorLog(this.context.restoreUtils, oriItem, this.sourceSite);
      errorLog.setTarget(oriItem, this.sourceSite);
      errorLog.log(LogType.FailCreate, th);
    }
  }

  @Override
  public void interrupt()
  {

  }

  /**
   * Try to restore the item depending on the site type.
   *
   * @throws Exception Fail to restore the item.
   */
  private void restoreItem() throws Exception
  {
    RestoreOptions options = RemoteRestoreUtils.createRestoreStateFor(this.location, this.options, this.depcyInfo.getType(), true, true, this.getName());

    // The site type picks the restoreItem overload: an XmlEntity for sites that use XML entities,
    // a ListItem otherwise.
    if (this.targetSite.usesXmlEntity())
    {
      XmlEntity targetProp = this.depcyInfo.getCurrObj();

      // targetProp is already typed XmlEntity, so this check fails only when getCurrObj returned
      // null.
      if (!(targetProp instanceof XmlEntity))
      {
        throw new Exception("Serializable xml entity is expected");
      }

      // The relative URL, new-create and version flags all come from the recorded depcy info. The
      // final true is fixed for every dependency pass.
      ListItemRestoreTask2.restoreItem(this.session,
                                       this.context,
                                       options,
                                       this.sourceSite,
                                       this.targetSite,
                                       this.sourceItems,
                                       this.targetItems,
                                       this.depcyInfo.getOriItem(),
                                       this.depcyInfo.getOriDepInfos(),
                                       (XmlEntity) targetProp,
                                       this.depcyInfo.getRestoreRelativeUrl(),
                                       this.depcyInfo.isNewCreate(),
                                       this.depcyInfo.isWithVersion(),
                                       true);
    }
    else
    {
      XmlEntity targetItem = this.depcyInfo.getCurrObj();

      // A null current object, or one that is not a ListItem, is rejected before the cast.
      if (!(targetItem instanceof ListItem))
      {
        throw new Exception("ListItem object is expected");
      }

      ListItemRestoreTask2.restoreItem(this.session,
                                       this.context,
                                       options,
                                       this.sourceSite,
                                       this.targetSite,
                                       this.sourceItems,
                                       this.targetItems,
                                       this.depcyInfo.getOriItem(),
                                       this.depcyInfo.getOriDepInfos(),
                                       (ListItem) targetItem,
                                       this.depcyInfo.getRestoreRelativeUrl(),
                                       this.depcyInfo.isNewCreate(),
                                       this.depcyInfo.isWithVersion(),
                                       true);
    }
  }
}

/*
 * Holds the state for restoring one list: the site restore context, the list's SiteListDepcyInfo,
 * the source site, a field list, a content type list, and list and extra settings. getSite and the
 * Depcy getters read through to the depcy info on each call and keep no copies of their own. The
 * field and content type lists are the only members with setters.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListDepcyInfo;
import com.renronor.share.ContentType;
import com.renronor.share.ExtraSettings;
import com.renronor.share.Field;
import com.renronor.share.ListSettings;
import com.renronor.share.SPList;

import java.util.List;

public class ListRestoreContext
{
  /**
   * Package-private because ListItemRestoreTask reads restoreContext.context directly for the
   * modified field store and the site ID.
   */
  RestoreSiteContext context;

  private SiteListDepcyInfo depcyInfo;

  private SPList sourceSite;

  private List<Field> sourceItems;

  private List<ContentType> targetItems;

  private ListSettings listSettings;

  private ExtraSettings extraSettings;

  public ListRestoreContext(RestoreSiteContext context, SiteListDepcyInfo depcyInfo, SPList sourceSite, List<Field> sourceItems, List<ContentType> targetItems, ListSettings listSettings, ExtraSettings extraSettings)
  {
    this.context = context;

    this.depcyInfo = depcyInfo;

    this.sourceSite = sourceSite;

    this.sourceItems = sourceItems;

    this.targetItems = targetItems;

    this.listSettings = listSettings;

    this.extraSettings = extraSettings;
  }

  public RestoreSiteContext getContext()
  {
    return this.context;
  }

  /**
   * Returns the depcy info's original list, not sourceSite; ListItemAttachmentRestoreTask passes
   * this as the site and getSourceSite as the source site.
   */
  public SPList getSite()
  {
    return this.depcyInfo.getOriList();
  }

  public SPList getSourceSite()
  {
    return this.sourceSite;
  }

  public List<Field> getDepcyItems()
  {
    return this.depcyInfo.getOriFields();
  }

  public List<Field> getSourceItems()
  {
    return this.sourceItems;
  }

  public void setSourceItems(List<Field> items)
  {
    this.sourceItems = items;
  }

  public List<ContentType> getTargetItems()
  {
    return this.targetItems;
  }

  public void setTargetItems(List<ContentType> items)
  {
    this.targetItems = items;
  }

  public List<String> getDepcyPaths()
  {
    return this.depcyInfo.getOriDefaultViewFieldNames();
  }

  public List<ContentType> getDepcyTargets()
  {
    return this.depcyInfo.getOriContentTypes();
  }

  public ListSettings getDepcySettings()
  {
    return this.depcyInfo.getOriSettings();
  }

  public ListSettings getListSettings()
  {
    return this.listSettings;
  }

  /**
   * Reflects only the depcy info's update-settings flag; its update-items flag is not consulted
   * here.
   */
  public boolean isDepcyFlagged()
  {
    return this.depcyInfo.isUpdateSettings();
  }

  public ExtraSettings getExtraSettings()
  {
    return extraSettings;
  }
}

/*
 * Presents a restore context's backup set info as a Hierarchy node with no parent. Name, path and
 * label are null when that info is null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Exposes the restore task information to the connection.
 */
public class RestoreInfoAdapter implements Hierarchy
{

  private final RestoreContext context;

  private final BackupSetInfo2 taskInfo;

  public RestoreInfoAdapter(RestoreContext ctx, BackupSetInfo2 biTask)
  {
    this.context = ctx;
    this.taskInfo = biTask;
  }

  @Override
  public boolean isEnabled()
  {
    // Enabled only when set info exists and its interval is at least 10080; null info counts as
    // disabled.
    return taskInfo != null && taskInfo.getInterval() >= 10080;
  }

  @Override
  public String getName()
  {
    return (taskInfo == null) ? null : taskInfo.getName();
  }

  @Override
  public String getPath()
  {
    // The path reported is the item id, not a file path.
    return (taskInfo == null) ? null : taskInfo.getItemId();
  }

  public RestoreInfoAdapter noParent()
  {
    return null;
  }

  @Override
  public String getLabel()
  {
    return (taskInfo == null) ? null : taskInfo.getLabel();
  }

  @Override
  public Hierarchy getParent()
  {
    return noParent();
  }
}

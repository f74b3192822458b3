/*
 * Wraps a SharePoint user group entry as an element keyed by the group's name, with time 0 and the
 * group size stored as a string. Its children are walked with a DriveIterator, and createElement
 * casts the record to GroupRecord and returns a new GroupResult.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

/**
 * An entity type to represent SharePoint User Group.
 */
public class GroupElement extends BaseSharePointElement
{
  public GroupElement()
  {
  }

  public GroupElement(ItemEntry groupInfo, String sParentOSPath, String sParentFullPath, String sParentPermFullPath, SharePointManager loader)
  {
    super(groupInfo, getGroupKey(groupInfo), 0L, sParentOSPath, "", groupInfo.getName(), String.valueOf(groupInfo.getSize()), sParentFullPath, sParentPermFullPath, loader, FolderType.GROUP);
  }

  @Override
  public String getTypeName()
  {
    return "SharePointGroupElement";
  }

  @Override
  public AbstractCloudIterator getIterator()
  {
    return new DriveIterator(this);
  }

  public GroupResult toGroupItem(GroupRecord item)
  {
    return new GroupResult();
  }

  public static String getGroupKey(ItemEntry group)
  {
    // The key depends only on the group name, so groups with the same name share a key.
    return toIdKey(group.getName());
  }

  public static boolean isVersioned()
  {
    // Returns false in every case.
    return false;
  }

  @Override
  public ElementResult createElement(SerializableEntity dS)
  {
    // The cast throws ClassCastException if dS is not a GroupRecord.
    return toGroupItem((GroupRecord) dS);
  }
}

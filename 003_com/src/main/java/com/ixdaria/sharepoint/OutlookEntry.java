package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.Office365Folder;

public class OutlookEntry extends ObsItem implements ItemInfo, AttributeNode
{
  private ChangeType status = ChangeType.NORMAL;
  private String displayName2;

  private String folderId;

  public OutlookEntry()
  {
  }

  /**
   * Copies every field through the full constructor. The id comes from getPath and the path from
   * getName, so keep this in step with that constructor's argument order.
   */
  public OutlookEntry(OutlookEntry other)
  {
    this(other.getPath(), other.getType(),
         other.getDisplayName(),
         other.getFolderId(),
         other.getModifiedTime(), other.getSize(),
         other.getName(), other.getStorageType(),
         other.getStatus());
  }

  // used by root and category instances
  public OutlookEntry(String id, FileType2 type, String label, Office365Folder category)
  {
    // Root and category entries carry an empty display name and folder id, and -1 for modified
    // time and size.
    this(id, type, "", "", -1, -1, label, category, ChangeType.NORMAL);
  }

  public OutlookEntry(String id, FileType2 type, String displayName, String folderId, long modifiedTime, long size, String path, Office365Folder category, ChangeType status)
  {
    super(id, type, modifiedTime, size, path, category);
    this.displayName2 = displayName;
    this.folderId = folderId;
    this.status = status;
  }

  /**
   * Get display name
   */
  @Override
  public String getDisplayName()
  {
    return(this.displayName2);
  }

  /**
   * Return folder id
   */
  @Override
  public String getFolderId()
  {
    return(folderId);
  }

  public ChangeType getStatus()
  {
    return(status);
  }

  @Override
  public OutlookEntry copy3()
  {
    // Returns a new entry built by the copy constructor, not this instance.
    return(new OutlookEntry(this));
  }

  /**
   * Convenience method to convert a DeleteState to a ChangeType
   * @param state - delete state to convert
   * @return DELETED if state is deleted; NORMAL otherwise
   */
  public static ChangeType statusOf(DeleteState state)
  {
    // Any state that is not deleted maps to NORMAL.
    return(state.isDeleted() ? ChangeType.DELETED : ChangeType.NORMAL);
  }
}

/*
 * Value object for a listed file or folder that holds its name, path, owner, size, folder flag,
 * dates, child count, etag and hidden flag. The shorter constructors chain into the full one,
 * defaulting childCount to 0, etag to null and hidden to false. size is the only field with a
 * setter.
 */
package com.ixdaria.sharepoint;

import java.util.Date;

public class ObjectInfo
{
  private String name;
  private String path;
  private String owner;
  private long size;
  private boolean folder;
  private Date created;
  private Date modified;
  private int childCount;
  private String etag;
  private boolean hidden;

  /**
   * Leaves every field at its Java default, so strings and dates are null.
   */
  public ObjectInfo()
  {
	  
  }

  public ObjectInfo(String name, String path, String owner, boolean folder, long size, Date created, Date modified)
  {
    this(name, path, owner, folder, size, created, modified, 0);
  }

  public ObjectInfo(String name, String path, String owner, boolean folder, long size, Date created, Date modified, int childCount)
  {
    this(name, path, owner, folder, size, created, modified, childCount, null);
  }

  public ObjectInfo(String name, String path, String owner, boolean folder, long size, Date created, Date modified, int childCount, String etag)
  {
    this(name, path, owner, folder, size, created, modified, childCount, etag, false);
  }

  public ObjectInfo(String name, String path, String owner, boolean folder, long size, Date created, Date modified, int childCount, String etag, boolean hidden)
  {
    this.name = name;
    this.path = path;
    this.owner = owner;
    this.folder = folder;
    this.size = size;
    this.created = created;
    this.modified = modified;
    this.childCount = childCount;
    this.etag = etag;
    this.hidden = hidden;
  }

  public String getName()
  {
    return name;
  }

  public String getPath()
  {
    return path;
  }

  public String getOwner()
  {
    return owner;
  }

  public long getSize()
  {
    return size;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  public boolean isFolder()
  {
    return folder;
  }

  public Date getCreated()
  {
    return created;
  }

  public Date getModified()
  {
    return modified;
  }

  public int getChildCount()
  {
    return childCount;
  }

  public String getEtag()
  {
    return etag;
  }

  public boolean isHidden()
  {
    return hidden;
  }

  @Override
  public String toString()
  {
    // Folders get a slash after the name and their child count appended with no separator; etag
    // and hidden are not printed. A folder "docs" with 3 children and no other data gives "docs/,
    // null, null, folder, 0, null, null3".
    StringBuilder sb = new StringBuilder();
    sb.append(getName());
    if (isFolder())
    {
      sb.append("/");
    }
    sb.append(", ").append(getPath());
    sb.append(", ").append(getOwner());
    sb.append(", ").append((isFolder()) ? "folder" : "file");
    sb.append(", ").append(getSize());
    sb.append(", ").append(getCreated());
    sb.append(", ").append(getModified());
    if (isFolder())
    {
      sb.append(getChildCount());
    }
    return sb.toString();
  }
}

/*
 * Immutable path record (path, name, type byte, extension type) that FilterListBase builds to feed
 * filter and list matching. A type of 0 marks a directory. Entries sort by compareKey over all
 * four fields in order.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.PathItem;

public class PathEntryImpl extends PathItem implements SortKey
{
  protected String path;
  protected String name;
  protected byte type;
  protected String extType;
  private PathEntryImpl()
  {}
  
  public PathEntryImpl(String path, String name, byte type, String extType)
  {
    this.path = path;
    this.name = name;
    this.type = type;
    this.extType = extType;
  }

  public String getSourcePath() 
  { 
    return path; 
  }
  
  public String getName()
  {
    return name;
  }

  @Override
  public String getPath()
  { 
    return getSourcePath(); 
  }
  
  @Override
  public boolean isDir()
  {
    return 0 == type; 
  }
  
  public String getExtType()
  {
    return extType;
  }


  /**
   * A null other sorts this entry after it. Fields are compared in order: path, name, type, then
   * extType. The type difference cannot overflow because both are bytes; for example, type 0
   * against 1 gives -1, so a directory sorts first.
   */
  public int compareKey(PathEntryImpl other)
  {
    if (other == null) return 1;

    int result = StringUtil.compare(this.path, other.path);

    if (result != 0) return result;

    result = StringUtil.compare(this.name, other.name);

    if (result != 0) return result;

    result = (this.type - other.type);

    if (result != 0) return result;

    return StringUtil.compare(this.extType, other.extType); 
  }

  /**
   * Any argument that is not a PathEntryImpl throws ClassCastException.
   */
  public int compareTo(Object obj) 
  { 
    return compareKey((PathEntryImpl) obj); 
  }

}

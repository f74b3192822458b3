/*
 * Slash-separated path held as its segments, with helpers for the full path, the last segment and
 * the parent.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ObsPath {
  public final String[] parts;

  public ObsPath(String[] strs) {
    super();
    this.parts = strs;
  }
  
  public ObsPath(String str) {
    super();
    // A null or empty string gives null parts, which getPath turns into an empty string and
    // getName and getParentPath into null.
    this.parts = (str == null || "".equals(str)) ? null : StringUtil.split(str, "/");
  }
  
  public ObsPath(String parent, String name) {
    this(joinPaths(parent, name));
  }
  
  public String getPath() {
    return parts != null ? StringUtil.join((Object[])parts, "/") : "";
  }
  
  private static String joinPaths(String parent, String name) {
    // An empty parent yields the name alone, or null when both are empty; an empty name under a
    // non-empty parent throws. Example: parent a and name b give a/b.
    if(parent == null || "".equals(parent)) return (name == null || "".equals(name)) ? null : name;
    if(name == null || "".equals(name)) throw new RuntimeException("[Path.getFullPath] Invalid path: " + parent + "/" + (String)null);
    return parent + "/" + name;    
  }
  
  public String getName()  {
    return (parts != null && parts.length >= 1) ? parts[parts.length - 1] : null;
  }

  public String getParentPath() {
    return (parts != null && parts.length >= 2) ? StringUtil.joinFirst(parts, "/", parts.length -1) : null;
  }
  
}

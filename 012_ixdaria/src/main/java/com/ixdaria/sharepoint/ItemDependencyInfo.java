/*
 * Holds the restore details of one item under a string key, and orders and compares entries by
 * that key alone through StringUtil.compare. Two entries with the same key are equal whatever
 * their type code, source, dependency lists, URL or flags hold. clone builds a new record over the
 * same referenced objects.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class ItemDependencyInfo implements BackupEntry
{
  private String key;

  private ItemTypeCode target;
  private Source2 source;
  /**
   * The list is stored as given, and clone passes the same list to the copy, so a change made
   * through one entry shows in the other.
   */
  private List dependencies;
  /**
   * Filled from the constructor parameter named dirty.
   */
  private Dependents dependents;
  
  
  private String restoreRelativeUrl;
  private boolean includeChildren;
  private boolean forceRestore;

  public ItemDependencyInfo()
  {
    // The defaults use an empty key and an empty restore URL rather than null, with every
    // reference field null and both flags false.
    this("", null, null, null, null, "", false, false);
  }

  public ItemDependencyInfo(String key, ItemTypeCode target, Source2 source, List dependencies, Dependents dirty, String restoreRelativeUrl, boolean includeChildren, boolean forceRestore)
  {
    this.key = key;
    this.target = target;
    this.source = source;
    this.dependencies = dependencies;
    this.dependents = dirty;
    this.restoreRelativeUrl = restoreRelativeUrl;
    this.includeChildren = includeChildren;
    this.forceRestore = forceRestore;
  }

  public String toString()
  {
    // Only the key and the restore URL appear in the text; the other fields are left out.
    return "[ListItemDepcyInfo]" //
        + "[sKey=" + key + "]" //
        + "[sRestoreRelativeUrl=" + restoreRelativeUrl + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof ItemDependencyInfo))
      throw new RuntimeException("[ListItemDepcyInfo.compareTo] other is not of ListItemDepcyInfo type");

    ItemDependencyInfo otherAsListItemDepcyInfo = (ItemDependencyInfo)other;

    return StringUtil.compare(key, otherAsListItemDepcyInfo.key);
  }

  public boolean equals(Object other)
  {
    if (compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public Object clone()
  {
    return new ItemDependencyInfo(key, target, source, dependencies, dependents, restoreRelativeUrl, includeChildren, forceRestore);
  }
}

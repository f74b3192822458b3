/*
 * Maps a string key to a restore-relative URL, and orders, compares and hashes entries by the key
 * alone. The hash is the key's own, or 0 when the key is null. The URL appears only in toString
 * and in the copies made by clone.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class RelPathInfo implements BackupEntry
{
  private String key;
  private String restoreRelativeUrl;

  public RelPathInfo()
  {
    // Both strings default to empty rather than null.
    this("", "");
  }

  public RelPathInfo(String key, String restoreRelativeUrl)
  {
    this.key = key;
    this.restoreRelativeUrl = restoreRelativeUrl;
  }

  public String toString()
  {
    return "[ListRelPathInfo]" //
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

    if (!(other instanceof RelPathInfo))
      throw new RuntimeException("[ListRelPathInfo.compareTo] other is not of ListRelPathInfo type");

    RelPathInfo otherAsListRelPathInfo = (RelPathInfo)other;

    return StringUtil.compare(key, otherAsListRelPathInfo.key);
  }

  public boolean equals(Object other)
  {
    // The type test comes first, so another type gives false instead of reaching the exception in
    // compareTo.
    if (!(other instanceof RelPathInfo))
      return false;

    if (compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public int hashCode()
  {
    return key == null ? 0 : key.hashCode();
  }

  public Object clone()
  {
    return new RelPathInfo(key, restoreRelativeUrl);
  }
}

/*
 * Maps a string key to a current id and name under the same rules as the other key-based entries.
 * StringUtil.compare on the key decides ordering and equality, and hashCode derives from the key,
 * with 0 when it is null. getCurrId is the only accessor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class FieldInfo implements BackupEntry
{
  private String key;
  private String currId;
  private String currName;

  public FieldInfo()
  {
    // Each of the three strings starts empty rather than null.
    this("", "", "");
  }

  public FieldInfo(String key, String currId, String currName)
  {
    this.key = key;
    this.currId = currId;
    this.currName = currName;
  }

  public String getCurrId()
  {
    return currId;
  }

  public String toString()
  {
    return "[ListFieldInfo]" //
        + "[sKey=" + key + "]" //
        + "[sCurrId=" + currId + "]" //
        + "[sCurrName=" + currName + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof FieldInfo))
      throw new RuntimeException("[ListFieldInfo.compareTo] other is not of ListFieldInfo type");

    FieldInfo otherAsListFieldInfo = (FieldInfo)other;

    return StringUtil.compare(key, otherAsListFieldInfo.key);
  }

  public boolean equals(Object other)
  {
    // The instanceof test short-circuits, so compareTo is reached only for FieldInfo arguments.
    if (other instanceof FieldInfo && compareTo(other) == 0)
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
    return new FieldInfo(key, currId, currName);
  }
}

/*
 * Ties an integer current id and a title to a string key, and orders, compares and hashes entries
 * by the key alone. The id and title take no part in any of these, so two entries with the same
 * key count as one in sorted or hashed collections.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ItemInfo implements BackupEntry
{
  private String key;
  private int currId;
  private String currTitle;

  public ItemInfo()
  {
    // The default id is -1 and both strings are empty.
    this("", -1, "");
  }

  public ItemInfo(String key, int currId, String currTitle)
  {
    this.key = key;
    this.currId = currId;
    this.currTitle = currTitle;
  }

  public String toString()
  {
    return "[ListItemInfo]" //
        + "[sKey=" + key + "]" //
        + "[iCurrId=" + currId + "]" //
        + "[sCurrTitle=" + currTitle + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof ItemInfo))
      throw new RuntimeException("[ListItemInfo.compareTo] other is not of ListItemInfo type");

    ItemInfo otherAsListItemInfo = (ItemInfo)other;

    return StringUtil.compare(key, otherAsListItemInfo.key);
  }

  public boolean equals(Object other)
  {
    // Another type gives false before compareTo could throw.
    if (!(other instanceof ItemInfo))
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
    return new ItemInfo(key, currId, currTitle);
  }
}

/*
 * Maps a string key to a current id and name, and exposes the id through getCurrId. Ordering and
 * equality go through StringUtil.compare on the key, and hashCode uses the key's hash, or 0 for
 * null. A lookup by key therefore finds an entry whatever its id and name hold.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ContentTypeInfo implements BackupEntry
{
  private String key;
  private String currId;
  private String currName;

  public ContentTypeInfo()
  {
    // The defaults are empty strings, not null, so the key hashes by its string value.
    this("", "", "");
  }

  public ContentTypeInfo(String key, String currId, String currName)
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
    return "[ListContentTypeInfo]" //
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

    if (!(other instanceof ContentTypeInfo))
      throw new RuntimeException("[ListContentTypeInfo.compareTo] other is not of ListContentTypeInfo type");

    ContentTypeInfo otherAsListContentTypeInfo = (ContentTypeInfo)other;

    return StringUtil.compare(key, otherAsListContentTypeInfo.key);
  }

  public boolean equals(Object other)
  {
    // The type is checked before compareTo, whose type check would throw.
    if (!(other instanceof ContentTypeInfo))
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
    return new ContentTypeInfo(key, currId, currName);
  }
}

/*
 * Pairs a string key with a FieldValue, and orders, compares and hashes entries by the key alone
 * through StringUtil.compare and the key's own hash. The value is only shown by toString and
 * passed on by clone.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class KnownNullFieldInfo implements BackupEntry
{
  private String key;
  private FieldValue value;

  public KnownNullFieldInfo()
  {
    // The default key is empty and the value is null.
    this("", null);
  }

  public KnownNullFieldInfo(String key, FieldValue value)
  {
    this.key = key;
    this.value = value;
  }

  public String toString()
  {
    return "[ListKnownNullFieldValueInfo]" //
        + "[sKey=" + key + "]" //
        + "[value=" + value + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof KnownNullFieldInfo))
      throw new RuntimeException("[ListKnownNullFieldValueInfo.compareTo] other is not of ListKnownNullFieldValueInfo type");

    KnownNullFieldInfo otherAsListKnownNullFieldValueInfo = (KnownNullFieldInfo)other;

    return StringUtil.compare(key, otherAsListKnownNullFieldValueInfo.key);
  }

  public boolean equals(Object other)
  {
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
    // The copy refers to the same FieldValue object.
    return new KnownNullFieldInfo(key, value);
  }
}

/*
 * Pairs a string key with a FieldOptions object exposed through getCurrField, and orders and
 * compares entries by the key through StringUtil.compare. The field object is never consulted when
 * comparing, so entries with the same key are equal even when they refer to different fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class ModifiedReadOnlyFieldInfo implements BackupEntry
{
  private String key;
  private FieldOptions currField;

  public ModifiedReadOnlyFieldInfo()
  {
    // The default key is empty and no field is set.
    this("", null);
  }

  public ModifiedReadOnlyFieldInfo(String key, FieldOptions currField)
  {
    this.key = key;
    this.currField = currField;
  }

  public FieldOptions getCurrField()
  {
    return currField;
  }

  public String toString()
  {
    return "[ListModifiedReadOnlyFieldInfo]" //
        + "[sKey=" + key + "]" //
        + "[currField=" + currField + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof ModifiedReadOnlyFieldInfo))
      throw new RuntimeException("[ListModifiedReadOnlyFieldInfo.compareTo] other is not of ListModifiedReadOnlyFieldInfo type");

    ModifiedReadOnlyFieldInfo otherAsListModifiedReadOnlyFieldInfo = (ModifiedReadOnlyFieldInfo)other;

    return StringUtil.compare(key, otherAsListModifiedReadOnlyFieldInfo.key);
  }

  public boolean equals(Object other)
  {
    // Another type gives false before compareTo could throw.
    if (!(other instanceof ModifiedReadOnlyFieldInfo))
      return false;
    if (compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public Object clone()
  {
    // The clone shares the same FieldOptions reference as this entry.
    return new ModifiedReadOnlyFieldInfo(key, currField);
  }
}

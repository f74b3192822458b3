/*
 * Pairs two integers and orders, compares and hashes entries by the first one, the key, using
 * Integer.compare. The second integer never affects equality.
 */
package com.ixdaria.sharepoint;

public class TitleToIdInfo implements BackupEntry
{
  private int key;
  private int oriId;

  public TitleToIdInfo()
  {
    // Both values default to -1.
    this(-1, -1);
  }

  /**
   * The argument named iCurrId is stored in oriId, which toString prints as iOriId.
   */
  public TitleToIdInfo(int key, int iCurrId)
  {
    this.key = key;
    this.oriId = iCurrId;
  }

  public String toString()
  {
    return "[ListItemTitleToIdInfo]" //
        + "[iKey=" + key + "]" //
        + "[iOriId=" + oriId + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof TitleToIdInfo))
      throw new RuntimeException("[ListItemTitleToIdInfo.compareTo] other is not of ListItemTitleToIdInfo type");

    TitleToIdInfo otherAsListItemTitleToIdInfo = (TitleToIdInfo)other;

    return Integer.compare(key, otherAsListItemTitleToIdInfo.key);
  }

  public boolean equals(Object other)
  {
    if (other instanceof TitleToIdInfo && compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public int hashCode()
  {
    // The key doubles as the hash, which agrees with equals.
    return key;
  }

  public Object clone()
  {
    return new TitleToIdInfo(key, oriId);
  }
}

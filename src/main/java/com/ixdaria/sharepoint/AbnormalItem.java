/*
 * Records a path with an AbnormalStatus and orders, compares and hashes entries by the path alone.
 * The hash is the path's own hash, or 0 when the path is null. Two items with the same path
 * therefore collapse into one entry in hashed sets, whatever their statuses.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class AbnormalItem implements BackupEntry
{
  private String path;
  private AbnormalStatus status;

  /**
   * Leaves both fields null, so hashCode gives 0 for such an item.
   */
  public AbnormalItem()
  {
  }

  public AbnormalItem(String path, AbnormalStatus status)
  {
    this.path = path;
    this.status = status;
  }

  public String toString()
  {
    return "[AbnormalListItem]" //
        + "[sPath=" + path + "]" //
        + "[status=" + status + "]";
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof AbnormalItem))
      throw new RuntimeException("[AbnormalListItem.compareTo] other is not of AbnormalListItem type");

    AbnormalItem otherAsAbnormalListItem = (AbnormalItem)other;

    return StringUtil.compare(path, otherAsAbnormalListItem.path);
  }

  /**
   * Objects with equal paths are equal. The hash code is derived from the path.
   */
  public boolean equals(Object other)
  {
    // The type test comes first, so an object of another type gives false instead of reaching the
    // exception in compareTo.
    if (!(other instanceof AbnormalItem))
      return false;
    if (compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public int hashCode()
  {
    return path == null ? 0 : path.hashCode();
  }

  public Object clone()
  {
    return new AbnormalItem(path, status);
  }
}

/*
 * Keeps an integer item id with two check-in flags, and orders, compares and hashes records by
 * that id alone. The flags are carried along by toString and clone, but they never affect
 * compareTo, equals or hashCode. So two records with the same id count as equal even when their
 * flags differ.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.IntUtil;

public class DocumentVersionStatus implements BackupEntry
{
  private int itemId;
  boolean checkedIn;
  boolean checkInWithNewVersion;

  /**
   * The no-argument form gives item id 0 with both flags false.
   */
  public DocumentVersionStatus()
  {
    this(0, false, false);
  }

  public DocumentVersionStatus(int itemId, boolean checkedIn, boolean checkInWithNewVersion)
  {
    this.itemId = itemId;
    this.checkedIn = checkedIn;
    this.checkInWithNewVersion = checkInWithNewVersion;
  }

  public String toString()
  {
    return "[DocumentItemVersionStatus]" //
        + " iOriItemID: " + itemId //
        + " bCheckedIn: " + checkedIn //
        + " bCheckInWithNewVersion: " + checkInWithNewVersion;
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    // An argument of any other type throws instead of returning a sign.
    if (!(other instanceof DocumentVersionStatus))
      throw new RuntimeException("[DocumentItemVersionStatus.compareTo] other is not of DocumentItemVersionStatus type");

    DocumentVersionStatus otherAsDocumentItemVersionStatus = (DocumentVersionStatus)other;

    return IntUtil.compare(itemId, otherAsDocumentItemVersionStatus.itemId);
  }

  public int hashCode()
  {
    // The id itself is the hash, which agrees with equals comparing ids only.
    return itemId;
  }

  public boolean equals(Object other)
  {
    // The instanceof test runs first, so an object of another type gives false instead of reaching
    // the exception in compareTo.
    if (other instanceof DocumentVersionStatus && compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public Object clone()
  {
    return new DocumentVersionStatus(itemId, checkedIn, checkInWithNewVersion);
  }
}

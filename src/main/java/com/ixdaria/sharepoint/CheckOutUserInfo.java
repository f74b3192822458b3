/*
 * Stores a checked-out user id and principal name under an integer key, and uses only the key for
 * ordering, equality and hashing. Integer.compare gives the right sign for any pair of ints,
 * including negatives such as the default -1.
 */
package com.ixdaria.sharepoint;

public class CheckOutUserInfo implements BackupEntry
{
  private int key;
  private int currCheckedOutUserId;
  private String currCheckedOutUserPrincipalName;

  public CheckOutUserInfo()
  {
    // The defaults use -1 for both the key and the user id, and an empty name.
    this(-1, -1, "");
  }

  public CheckOutUserInfo(int key, int currCheckedOutUserId, String currCheckedOutUserPrincipalName)
  {
    this.key = key;
    this.currCheckedOutUserId = currCheckedOutUserId;
    this.currCheckedOutUserPrincipalName = currCheckedOutUserPrincipalName;
  }

  public String toString()
  {
    return "[ListItemCheckOutUserInfo]" //
        + "[iKey=" + key + "]" //
        + "[iCurrCheckedOutUserId=" + currCheckedOutUserId + "]" //
        + "[sCurrCheckedOutUserPrincipalName=" + currCheckedOutUserPrincipalName + "]";

  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof CheckOutUserInfo))
      throw new RuntimeException("[ListItemCheckOutUserInfo.compareTo] other is not of ListItemCheckOutUserInfo type");

    CheckOutUserInfo otherAsListItemCheckOutUserInfo = (CheckOutUserInfo)other;

    // For example, keys -1 and 5 give a negative result, so entries with the default key sort
    // ahead of entries with positive keys.
    return Integer.compare(key, otherAsListItemCheckOutUserInfo.key);
  }

  public boolean equals(Object other)
  {
    // Another type gives false here before compareTo could throw.
    if (!(other instanceof CheckOutUserInfo))
      return false;
    if (compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public int hashCode()
  {
    // The key serves as the hash, matching equals, which ignores the user fields.
    return key;
  }

  public Object clone()
  {
    return new CheckOutUserInfo(key, currCheckedOutUserId, currCheckedOutUserPrincipalName);
  }
}

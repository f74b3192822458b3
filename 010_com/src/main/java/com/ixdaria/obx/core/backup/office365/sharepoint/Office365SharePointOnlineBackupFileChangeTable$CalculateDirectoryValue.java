/*
 * Temporary-table record that maps a parent directory path to a numeric id. Lookups use a probe
 * built from the path alone, with id -1. Stored records carry the id that the change table
 * assigned when it first saw the path.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.db.tmp.TempRecord;

public class Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue
  implements TempRecord
{
  private String sFullPath;
  /**
   * Package-private so the change table can read it directly. The value -1 marks a path-only
   * probe.
   */
  int iDirId;

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue()
  {
  }

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(String sFullPath)
  {
    this(sFullPath, -1);
  }

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(String sFullPath, int iDirId)
  {
    this.sFullPath = sFullPath;
    this.iDirId = iDirId;
  }

  /**
   * The path is compared before the id, and a probe with id -1 matches a stored record with the
   * same path whatever that record's id.
   */
  public int compareTo(Object o)
  {
    if (this == o)
      return 0;
    if (!(o instanceof Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue))
      throw new RuntimeException("[CalculateDirectoryValue.compareTo] other is not of CalculateDirectoryValue type!");
    Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue other = (Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue)o;
    // Path order comes from the change table's static comparePath.
    int iPathResult = Office365SharePointOnlineBackupFileChangeTable.comparePath(this.sFullPath, other.sFullPath);
    if (iPathResult != 0 || this.iDirId == -1 || other.iDirId == -1)
      return iPathResult;
    // The paths are equal and both ids are set, so the ids break the tie numerically. For example,
    // 2 against 5 gives -1.
    if (this.iDirId < other.iDirId)
      return -1;
    if (this.iDirId > other.iDirId)
      return 1;
    return 0;
  }

  public boolean equals(Object o)
  {
    // Equality follows compareTo. A record with id -1 therefore equals any record with the same
    // path, and comparing against another type throws instead of returning false.
    return compareTo(o) == 0;
  }

  public Object clone()
  {
    return new Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(this.sFullPath, this.iDirId);
  }

  public String toString()
  {
    return "CalculateDirectoryValue{sFullPath=\"" + this.sFullPath + '"' + ", iDirId=" + this.iDirId + '}';
  }
}

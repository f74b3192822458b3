package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.db.tmp.TempRecord;

/**
 * Maps a parent path to a numeric directory id for the delete table.
 */
public class Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue
  implements TempRecord
{
  private String sFullPath;
  int iDirId;

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue()
  {
  }

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(String sFullPath)
  {
    // An id of -1 marks a lookup probe that holds only the path.
    this(sFullPath, -1);
  }

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue(String sFullPath, int iDirId)
  {
    this.sFullPath = sFullPath;
    this.iDirId = iDirId;
  }

  /**
   * The id is compared before the path, so a probe with id -1 matches a stored record only if that
   * record also has id -1.
   */
  public int compareTo(Object o)
  {
    if (this == o)
      return 0;
    if (!(o instanceof Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue))
      throw new RuntimeException("[CalculateDirectoryValue.compareTo] other is not of CalculateDirectoryValue type!");
    Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue other = (Office365SharePointOnlineBackupFileChangeTable$CalculateDirectoryValue)o;
    if (this.iDirId < other.iDirId)
      return -1;
    if (this.iDirId > other.iDirId)
      return 1;
    return Office365SharePointOnlineBackupFileChangeTable.comparePath(this.sFullPath, other.sFullPath);
  }

  /**
   * Equality follows compareTo, so comparing with another type throws rather than returning false.
   */
  public boolean equals(Object o)
  {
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

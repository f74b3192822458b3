/*
 * Record for the temporary delete table. It extends the inherited move-file value with the id of
 * the file's parent directory. Records sort by that directory id first and then by the inherited
 * order. The copy constructor backs clone.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileChangeTable$CalculateMoveFileValue;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

public class Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue
  extends BackupFileChangeTable$CalculateMoveFileValue
{
  /**
   * Id that the change table's directory table gave to this file's parent path. It is the first
   * part of the sort key.
   */
  private int iDirId;

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue()
  {
  }

  public Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue(ArrayList dirIdxList, BackupFileLocal backupFile, int iDirId)
  {
    super(dirIdxList, backupFile);
    this.iDirId = iDirId;
  }

  private Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue(Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue other)
  {
    super(other);
    this.iDirId = other.iDirId;
  }

  public int compareTo(Object o)
  {
    if (this == o)
      return 0;
    // Only records of this same type can be compared. Any other object throws instead of getting
    // an order.
    if (!(o instanceof Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue))
      throw new RuntimeException("[CalculateDeleteFileValue.compareTo] other is not of CalculateDeleteFileValue type!");
    Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue other = (Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue)o;
    // The directory id decides the order first. For example, ids 3 and 7 give a negative result.
    // Only equal ids fall through to the inherited comparison.
    int result = new Integer(this.iDirId).compareTo(Integer.valueOf(other.iDirId));
    if (result != 0)
      return result;
    return super.compareTo(o);
  }

  public Object clone()
  {
    return new Office365SharePointOnlineBackupFileChangeTable$CalculateDeleteFileValue(this);
  }

  public String toString()
  {
    return "CalculateDeleteFileValue{iDirId=" + this.iDirId + ", alDirIdx=" + this.alDirIdx + '}';
  }
}

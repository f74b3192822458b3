/*
 * Pairs a long file id with a DependencyKey and orders entries by the file id only, through
 * LongUtil.compare. The key is shown by toString and passed on by clone, but it is ignored by
 * compareTo and equals.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LongUtil;

public class FileDependencyInfo implements BackupEntry
{
  private long fileId;
  private DependencyKey depcyInfo;

  /**
   * The defaults are file id 0 and no dependency key.
   */
  public FileDependencyInfo()
  {
    this(0, null);
  }

  public FileDependencyInfo(long fileId, DependencyKey valInfo)
  {
    this.fileId = fileId;
    this.depcyInfo = valInfo;
  }

  public String toString()
  {
    return "[FileDepcyInfo]" //
        + " lFileID: " + fileId //
        + " depcyInfo: " + depcyInfo;
  }

  // -------------------------------------------------------------------------
  // Interface of BackupEntry
  // -------------------------------------------------------------------------
  public int compareTo(Object other)
  {
    if (this == other)
      return 0;

    if (!(other instanceof FileDependencyInfo))
      throw new RuntimeException("[FileDepcyInfo.compareTo] other is not of FileDepcyInfo type");

    FileDependencyInfo otherFileDepcyInfo = (FileDependencyInfo)other;

    return LongUtil.compare(fileId, otherFileDepcyInfo.fileId);
  }

  public boolean equals(Object other)
  {
    if (compareTo(other) == 0)
      return true;
    else
      return false;
  }

  public Object clone()
  {
    // The copy is handed the same DependencyKey reference; only the outer record is new.
    return new FileDependencyInfo(fileId, depcyInfo);
  }
}

/*
 * Opens a BackupSetInfo2 for a file node in two steps: it first builds a CloudBasic reader with
 * FileRestoreTask.createReader, then hands the reader and the node to BackupSetInfo2.open. The two
 * openIterator overloads differ only in whether the boolean flag is passed on.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreHelper
{
  public static CloudBasic createSource(RestoreSet paramRestoreSet, FileMetaInfo paramFileMetaInfo)
  {
    return FileRestoreTask.createReader(paramRestoreSet, paramFileMetaInfo);
  }
  
  public static BackupSetInfo2 openIterator(RestoreSet paramRestoreSet, FileNode paramFileNode, boolean paramBoolean)
    throws IOException
  {
    return BackupSetInfo2.open(createSource(paramRestoreSet, paramFileNode), paramFileNode, paramBoolean);
  }
  
  public static BackupSetInfo2 openIterator(RestoreSet paramRestoreSet, FileNode paramFileNode)
    throws IOException
  {
    return BackupSetInfo2.open(createSource(paramRestoreSet, paramFileNode), paramFileNode);
  }
}

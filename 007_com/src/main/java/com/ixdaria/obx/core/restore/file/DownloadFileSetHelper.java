/*
 * Static helpers that resolve the cloud storage for a restore set and file through FileRestorer,
 * then build a DownloadFileSet from that storage and the file, with or without an explicit
 * encryption flag.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.obx.core.profile.RestoreSet;

public class DownloadFileSetHelper
{
  public static CloudBasic getCloudStorage(RestoreSet restoreSet, BackupFileMetadata restoreFile)
  {
    return FileRestorer.getCloudBasic3(restoreSet, restoreFile);
  }

  public static DownloadFileSet getDownloadFileSet(RestoreSet restoreSet, RestoreFile restoreFile, boolean isEncrypted)
  {
    // restoreFile must also be a BackupFileMetadata; otherwise the cast throws ClassCastException.
    return DownloadFileSet.getInstance(getCloudStorage(restoreSet, (BackupFileMetadata)restoreFile), restoreFile, isEncrypted);
  }

  public static DownloadFileSet getDownloadFileSet(RestoreSet restoreSet, RestoreFile restoreFile)
  {
    // Same cast requirement as the overload above; this overload passes no encryption flag to
    // DownloadFileSet.getInstance.
    return DownloadFileSet.getInstance(getCloudStorage(restoreSet, (BackupFileMetadata)restoreFile), restoreFile);
  }
}

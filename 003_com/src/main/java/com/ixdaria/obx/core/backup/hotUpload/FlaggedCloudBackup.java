package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;

public class FlaggedCloudBackup extends CloudFileBackup {
  /**
   * Only exposed through getFlag.
   */
  private final boolean flag;

  public FlaggedCloudBackup(AbstractCommandInfo command, AbstractCloudBackupMgr fileSystem, BackupSet bset, BackupTimestamp timestamp, String rootNoBs, boolean flag) {
    super(command, fileSystem,bset, timestamp,  rootNoBs);
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }

  /**
   * Creates an item to backup for an entry, looking the entry up by its path when it is not
   * already a cloud file object.
   *
   * @param entry the entry to backup.
   * @return the backup item or null if the item could not be created.
   */
  @Override
  public BackupFileLocal createEntryItem(FileEntry2 entry, String parentPath, HotUploader task, BackupTimestamp ts) {
    try {
      FileEntry cloudFileObject = null;
      // Cloud file objects are used directly; other entries are looked up by path.
      if (entry instanceof FileEntry) {
        cloudFileObject = (FileEntry)entry;
      } else {
        cloudFileObject = fileSystem.getBackupFile(entry.getPath());
      }
      // The entry's own path is passed even when the object was looked up.
      return fileSystem.convertToBackupFile(cloudFileObject, entry.getPath(), parentPath, ts);
    } catch (Exception ex) {
    }
    // Any failure yields null, which the iterators treat as skipping the entry.
    return null;
  }
}

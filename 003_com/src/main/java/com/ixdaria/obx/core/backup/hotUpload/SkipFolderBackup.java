package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;

public class SkipFolderBackup extends FlaggedCloudBackup {
  public SkipFolderBackup(AbstractCommandInfo command, AbstractCloudBackupMgr fileSystem, BackupSet bset, BackupTimestamp timestamp, String rootNoBs, boolean flag) {
    super(command, fileSystem,bset, timestamp,  rootNoBs, flag);
  }

  /**
   * Message files are never skipped.
   *
   * @param item node for current item.
   *
   * @return true if the item should not be backed up, false otherwise.
   */
  @Override
  public boolean shouldSkip(BackupFileLocal  item) {
    // Message files are always backed up; other items use the base rule.
    if (item.isTeamsMessageFiles()) return false;
    return super.shouldSkip(item);
  }

  @Override
  protected FileIterator newListing(HotUploader task, String root, String shortName, String encoding) throws CloudException2 {
    // Listing drops chat messages that refer to a selected path.
    return new ChatMessageIterator(this, fileSystem, task, root, shortName, skipMissing, false, encoding);
  }
}

package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.obx.core.backup.office365.CloudEntry;

public class ContentFilteredBackup extends FlaggedCloudBackup {
  private BackupState fileFilter;
  final boolean includeTeams;

  public ContentFilteredBackup(AbstractCommandInfo command, AbstractCloudBackupMgr fileSystem, BackupSet bset, BackupTimestamp timestamp, String rootNoBs, boolean flag, BackupState backupState, boolean includeTeams) {
    super(command, fileSystem,bset, timestamp,  rootNoBs, flag);
    this.fileFilter = backupState;
    this.includeTeams = includeTeams;
  }

  /**
   * Gets the path to use for this file item when building the backup file name.
   *
   * @param item the backup object that is to be named.
   *
   * @return the path to use to name this backup object.
   */
  @Override
  public String getItemPath(BackupFileLocal item) {
    // Directories are named without a file name component.
    return CloudEntry.getDisplayPath(item.getFullPath(), item.isDir() ? "" : item.getExMailSubject(), session.getLocale());
  }

  /**
   * @param item being considered for backup.
   * @return true if the item should be skipped.
   */
  @Override
  public boolean shouldSkip(BackupFileLocal item) {
    // Chat rooms are never skipped here. Whether they are listed at all depends on includeTeams in
    // TeamsChatIterator.
    if (item.isTeamsChatRoom()) return false;
    return super.shouldSkip(item);
  }

  @Override
  protected FileIterator newListing(HotUploader task, String root, String shortName, String encoding) throws CloudException2 {
    // Listing excludes Teams chats when includeTeams is false.
    return new TeamsChatIterator(this, fileSystem, task, root, shortName, skipMissing, false, encoding);
  }
}

/*
 * Narrows the Exchange Online change handling to mailboxes. Mailbox-type entries count as folder
 * items, which does two things: the status message is set from the mailbox label, and the
 * inherited removeFile drops items of deleted mailboxes. Public-folder filtering is turned off, so
 * addFile never rejects an entry.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cbs.ExchangeAppManager;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.AbstractCloudItemBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.core.backup.file.RequestGenerator;

public class MailboxBackupMgr extends ExchangeOnlineBackupMgr {
  public MailboxBackupMgr(AbstractCommandInfo abstractCommandInfo, BackupSet backupSet, RemoteBdbIndex bdb,
                          BackupTimestamp backupTs, RequestGenerator gen, ExchangeAppManager backupMgr,
                          Office365ExchangeBackupManager backupParityMgr, AbstractDestination dest, String name) {
    super(abstractCommandInfo, backupSet, bdb, backupTs, gen, backupMgr, backupParityMgr, dest, name);
  }

  @Override
  public boolean isPublicFolder(BackupFile2 file2) {
    return false;
  }

  /**
   * Builds the localized mailbox label plus ": " plus the quota item's label. When no quota item
   * was found, the entry's edn is used instead.
   */
  protected String describeMailboxBackup(BackupFileLocal file, QuotaItem quotaItem) {
    String backupStr = ObxResources.resources.getMessage("BS_BACKUP_MAILBOX", backupSet.getLanguage()) + ": ";
    String mailbox = "";
    if (quotaItem != null) {
      mailbox = quotaItem.getLabel(false);
    } else {
      mailbox = file.getEdn();
    }

    return (backupStr + mailbox);
  }

  /**
   * A mailbox entry's note is set from its quota item, or to "" when the tracker finds none. The
   * status message is set even when there is no tracker. Other entries go to the tracker, as in
   * the removal path.
   */
  @Override
  protected void handleFileChange(AbstractDestination dest, BackupFileLocal cf, AbstractCloudItemBackupMgr fileStore) {
    if (isFolderItem(cf)) { //describe mail box backup
      QuotaItem quotaItem = null;
      if (changeTracker != null) {
        String mailboxUsername = changeTracker.getMailboxUsername(cf);
        quotaItem = changeTracker.getQuotaItem(dest, mailboxUsername);
        cf.setNote(quotaItem != null ? quotaItem.toString() : "");
      }
      commandInfo.setStatusMessage(describeMailboxBackup(cf, quotaItem));

    } else if (this.changeTracker != null) { //second condition for handling for other exch online resource
      this.changeTracker.trackChange(dest, cf, fileStore);
    }
  }

  @Override
  protected boolean isFolderItem(BackupFile2 file2) {
    return isMailboxType(file2);
  }
}

/*
 * Filters a cloud listing for a SkipFolderBackup by dropping chat-message entries whose sender is
 * one of the Teams backup manager's selected users. FilteredFileIterator.findNext calls isExcluded
 * after an entry matches the task filters and before the entry becomes a backup item. Entries
 * without a TeamsAttribute pass. Chat-message entries are decided by their sender. Other Teams
 * entries fall to the inherited check, which returns false.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.office365.teams.TeamsAttribute;
import com.ixdaria.afc.cloud.office365.teams.TeamsItem;
import com.ixdaria.afc.cloud.microsoft.graph.resource.IdentitySet;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Identity;
import com.ixdaria.afc.cloud.office365.teams.ChatMessageItem;
import com.ixdaria.backup.cmd.TeamsFileBackup;

public class ChatMessageIterator extends FilteredFileIterator {
  /**
   * Holds the owner typed as SkipFolderBackup so that its file system can be reached for the
   * selected-user check.
   */
  final SkipFolderBackup owner5;

  public ChatMessageIterator(SkipFolderBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    owner5 = owner;
  }

  @Override
  protected boolean isExcluded(FileEntry file) {
    // A null or non-Teams attribute fails the instanceof test, so the entry is kept.
    if (!(file.getAttribute() instanceof TeamsAttribute)) {
      return false;
    }
    // fileSystem must be a TeamsFileBackup whenever a TeamsAttribute is listed, since this cast comes
    // before the type check.
    TeamsFileBackup teamsMgr = (TeamsFileBackup) owner5.fileSystem;
    TeamsAttribute fileObj = (TeamsAttribute)file.getAttribute();
    String type = fileObj.getType();
    // Only entries whose type string equals the CHAT_MESSAGE constant's name are checked for a
    // sender.
    if (Constant.Office365DummyFolder.CHAT_MESSAGE.name().equals(type)) {
      TeamsItem itemInfo = ((TeamsAttribute) fileObj).getTeamsItem();
      // A chat-message entry whose item is not a ChatMessageItem skips the sender check and
      // reaches the inherited check.
      if (itemInfo instanceof ChatMessageItem) {
        IdentitySet body = ((ChatMessageItem) itemInfo).getFrom();
        // A missing identity set and an identity set with no user both count as no sender.
        Identity target = body != null ? body.getUser(): null;
        // A message with no sender is kept.
        if (target == null) {
          // no sender
          return false;
        }
        // The message is excluded when its sender is a selected user.
        if (teamsMgr.isSelectedUser(target.getId())) {
          return true;
        }
        return false;
      }
    }
    return super.isExcluded(file);
  }
}

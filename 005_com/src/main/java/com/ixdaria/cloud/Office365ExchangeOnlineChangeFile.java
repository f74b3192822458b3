/*
 * Handles Exchange Online changes. Non-mail items get narrower change detection, and deletes of
 * user and mailbox entries are guarded. isChanged keeps the base decision for mail files and
 * otherwise also requires that no compared field was cleared. addToDelete consults the user
 * registry, when one is present, and the skip rule before writing a delete through changeWriter.
 */
package com.ixdaria.cloud;

import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.FileBackupOptions;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadConfig;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public class Office365ExchangeOnlineChangeFile extends CloudChangeFile {

  public Office365ExchangeOnlineChangeFile(BackupJob job, BackupSet backupSet, RemoteBDB$Cloud backupContext,
      TaskLogger logger, FileBackupOptions backupOptions, ChangeFileListener listener, ChangeFileSettings settings,
      AbstractDestination destination, String name) {
    super(job, backupSet, backupContext, logger, backupOptions, listener, settings, destination, name);
  }

  @Override
  protected boolean isChanged(BackupFile current, BackupFile latest) {
    // For non-mail items, any field whose latest value is empty and differs from the current one
    // vetoes the change. Example: the base reports changed, and extId goes from "abc" to "" →
    // false. A cleared parent id vetoes only when the current value differs from both the parent
    // id and the alternate parent id.
    return isMailFile(current) ? super.isChanged(current, latest) :

        super.isChanged(current, latest) && !(
            !latest.getExtType().equals(current.getExtType()) && "".equals(latest.getExtType()))
            && !(!latest.getExtId().equals(current.getExtId()) && "".equals(latest.getExtId()))
            && !(
            !latest.getExtParentId().equals(current.getExtParentId()) &&
                !latest.getExtParentId().equals(current.getAltParentId()) &&
                "".equals(latest.getExtParentId()))
            && !(!latest.getExtOwner().equals(current.getExtOwner()) && "".equals(latest.getExtOwner()))
            && !(!latest.getExtVersion().equals(current.getExtVersion()) && "".equals(latest.getExtVersion()))
            && !(!latest.getChangeToken().equals(current.getChangeToken()) && "".equals(latest.getChangeToken()))
            && !(!latest.getExtTag().equals(current.getExtTag()) && "".equals(latest.getExtTag()))
            && !(!latest.getExtLabel().equals(current.getExtLabel()) && "".equals(latest.getExtLabel()))
            && !(!latest.getExtData().equals(current.getExtData()) && "".equals(latest.getExtData()));
  }

  @Override
  public boolean addToDelete(BackupFile file, ArrayList list) {
    // A user or mailbox entry that the registry keeps for this backup set is never deleted. Other
    // entries have their delete recorded in the registry first. An unkept user still falls through
    // to the checks below.
    if (isUserOrMailbox(file)) {
      if (userRegistry != null) {
        if (userRegistry
            .isUserKept(this.backupSet.getID(), userRegistry
                .getUserKey(file))) {
          return false;
        }
      }
    } else {
      if (userRegistry != null) {
        userRegistry.recordDelete(this.backupSet, file, this.deleteContext);
      }
    }

    // Returns false without writing when the skip rule applies; true means the delete was written.
    if (shouldSkipDelete(file)) {
      if (HotUploadConfig.debug) {
        DebugLog.printDebug("Office365ExchangeOnlineChangeFile", "addToDelete",
            "Skip DELETE: " + file.getFullPath());
      }
      return false;
    }

    if (HotUploadConfig.debug) {
      DebugLog.printDebug("Office365ExchangeOnlineChangeFile", "addToDelete",
          "DELETE " + (file.isFile() ? "File" : "Directory") + ": " + file.getFullPath());
    }

    this.changeWriter.writeDelete(file, list);
    return true;
  }

  public static boolean isUserOrMailboxType(BaseBackupFile file) {
    String extType = file.getExtType();
    return "USER_TYPE".equals(extType) || ExchangeItemType.MAILBOX.name().equals(extType);
  }

  @Override
  protected boolean isUserOrMailbox(BaseBackupFile file) {
    return isUserOrMailboxType(file);
  }

  /**
   * Directories and paths with fewer than five segments are never mail; otherwise segment index 4
   * must be exactly "Mail".
   */
  public static boolean isMailFile(BaseBackupFile file) {
    if (file.isDir()) {
      return false;
    }
    String[] segments = new OfficePath(file.getFullPath()).segments;
    if (segments.length < 5) {
      return false;
    }
    return "Mail".equals(segments[4]);
  }

}

/*
 * Drops Exchange entries of the Teams chat type when the owning ContentFilteredBackup was built
 * with includeTeams false. This check keeps every other entry.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.FileAttribute;

public class TeamsChatIterator extends FilteredFileIterator {
  final ContentFilteredBackup owner4;

  public TeamsChatIterator(ContentFilteredBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    owner4 = owner;
  }

  @Override
  protected boolean isExcluded(FileEntry file) {
    // Entries whose attribute is null or not an ExchangeAttribute are never excluded here.
    if (!(file.getAttribute() instanceof ExchangeAttribute)) {
      return false;
    }
    FileAttribute fileObj = file.getAttribute();
    String type = ((ExchangeAttribute)fileObj).getType();
    // For example, a TEAMS_CHAT entry returns true when includeTeams is false. The same entry with
    // includeTeams true, or an entry of any other type, returns false.
    if (Office365DummyFolder.TEAMS_CHAT.name().equals(type) && !owner4.includeTeams) {
      return true; //exclude chat room if not included
    }
    return false;
  }
}

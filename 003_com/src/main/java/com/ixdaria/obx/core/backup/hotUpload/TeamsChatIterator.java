package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.sharepoint.ExchangeAttribute;
import com.ixdaria.sharepoint.FileAttribute;

public class TeamsChatIterator extends FilteredFileIterator {
  final ContentFilteredBackup owner4;

  public TeamsChatIterator(ContentFilteredBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    owner4 = owner;
  }

  @Override
  protected boolean isExcluded(CloudFileObject file) {
    // Only Exchange attributes are checked; every other entry is kept.
    if (!(file.getFileObject() instanceof ExchangeAttribute)) {
      return false;
    }
    FileAttribute fileObj = file.getFileObject();
    String type = ((ExchangeAttribute)fileObj).getTypeName();
    // The type name is compared with the enum constant's name, so the match is exact and
    // case-sensitive.
    if (AttributeType.TEAMS_CHAT.name().equals(type) && !owner4.includeTeams) {
      return true; //exclude chat room if not included
    }
    return false;
  }
}

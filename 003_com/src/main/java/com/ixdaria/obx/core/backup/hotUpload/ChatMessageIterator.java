package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.sharepoint.CloudItem;
import com.ixdaria.sharepoint.FolderInfo;
import com.ixdaria.sharepoint.MessageBody;
import com.ixdaria.sharepoint.MessageSource;
import com.ixdaria.sharepoint.MessageWithReplies;
import com.ixdaria.sharepoint.TeamsBackupMgr;

public class ChatMessageIterator extends FilteredFileIterator {
  final SkipFolderBackup owner5;

  public ChatMessageIterator(SkipFolderBackup owner, AbstractCloudBackupMgr source, HotUploader task, String root, String shortName, boolean recursive, boolean includeLinks, String encoding) throws CloudException2 {
    super(owner, source, task, root, shortName, recursive, includeLinks, encoding);
    owner5 = owner;
  }

  @Override
  protected boolean isExcluded(CloudFileObject file) {
    if (!(file.getFileObject() instanceof CloudItem)) {
      return false;
    }
    // fileSystem must be a TeamsBackupMgr whenever a CloudItem is listed, since this cast comes
    // before the type check.
    TeamsBackupMgr teamsMgr = (TeamsBackupMgr) owner5.fileSystem;
    CloudItem fileObj = (CloudItem)file.getFileObject();
    String type = fileObj.getTypeName();
    if (AttributeType.CHAT_MESSAGE.name().equals(type)) {
      FolderInfo itemInfo = ((CloudItem) fileObj).getItemInfo();
      if (itemInfo instanceof MessageWithReplies) {
        MessageBody body = ((MessageWithReplies) itemInfo).getBody();
        MessageSource target = body != null ? body.getRef(): null;
        // A message with no body or no reference is kept.
        if (target == null) {
          // no referenced target
          return false;
        }
        // The message is excluded when the item it refers to is itself selected by path.
        if (teamsMgr.isSelectedPath(target.getId())) {
          return true;
        }
        return false;
      }
    }
    // Other types use the default rule.
    return super.isExcluded(file);
  }
}

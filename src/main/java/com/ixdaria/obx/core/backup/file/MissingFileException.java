package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.resource.MessageBundle;

// A block file listed in the index that the destination listing does not have (007 form of the 008 FileNotFoundBlockException); written for this build, in no file.
class MissingFileException extends BackupFileFailure {
  MissingFileException(RequestGenerator owner, String filePath) {
    super(owner, filePath);
  }

  @Override
  public String getSummary() {
    return MessageBundle.getMessage("BLOCK_FILE_NOT_FOUND", owner.backupContext.getLocale(), new Object[] {reason});
  }

  @Override
  public String getDetail() {
    return reason;
  }

  @Override
  public String getMessageId() {
    return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
  }
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.resource.MessageBundle;

// A block file whose destination id has no cloud storage in the registry (007 form of the 008 InvalidDestBlockFile); written for this build, in no file.
class MissingDestinationException extends BackupFileFailure {
  private final long destId;

  MissingDestinationException(RequestGenerator owner, String filePath, long destId) {
    super(owner, filePath);
    this.destId = destId;
  }

  @Override
  public String getSummary() {
    return MessageBundle.getMessage("BLOCK_FILE_INVALID_DEST_ID", owner.backupContext.getLocale(), new Object[] {reason, destId});
  }

  @Override
  public String getDetail() {
    return reason + " (destId=" + destId + ")";
  }

  @Override
  public String getMessageId() {
    return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
  }
}

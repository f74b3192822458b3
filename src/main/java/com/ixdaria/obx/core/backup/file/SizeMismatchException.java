package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.resource.MessageBundle;

// A block file whose size at the destination differs from the size in the index (007 form of the 008 FileSizeMismatchException); written for this build, in no file.
class SizeMismatchException extends BackupFileFailure {
  private final long actualSize;
  private final long expectedSize;

  SizeMismatchException(RequestGenerator owner, String filePath, long actualSize, long expectedSize) {
    super(owner, filePath);
    this.actualSize = actualSize;
    this.expectedSize = expectedSize;
  }

  @Override
  public String getSummary() {
    return MessageBundle.getMessage("BLOCK_FILE_INCORRECT_SIZE", owner.backupContext.getLocale(), new Object[] {reason, actualSize, expectedSize});
  }

  @Override
  public String getDetail() {
    return reason + " (actual=" + actualSize + ", expected=" + expectedSize + ")";
  }

  @Override
  public String getMessageId() {
    return "REMOVE_BLOCK_FILE_SIZE_INCORRECT_FILE_FROM_INDEX";
  }
}

package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.resource.MessageBundle;

// A block file found at its destination with the expected size (007 form of the 008 BlockFileCheckedTask); written for this build, in no file.
class ValidationOk extends ValidationResult {
  private final String filePath;
  private final long fileSize;
  private final long fileCount;

  ValidationOk(RequestGenerator owner, String filePath, long fileSize, long fileCount) {
    super(owner);
    this.filePath = filePath;
    this.fileSize = fileSize;
    this.fileCount = fileCount;
  }

  @Override
  public String getMessage() {
    return MessageBundle.getMessage("BLOCK_FILE_CHECKED_OK", owner.backupContext.getLocale(),
        new Object[] {filePath + " (files=" + fileCount + ")", Long.valueOf(fileSize)});
  }
}

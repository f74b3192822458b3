package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.db.sqlite.BlockFileRecord;

// A block file that failed validation, with the index record to remove (007 form of the 008 SqliteErrorInfo); written for this build, in no file.
class ValidationFailure extends ValidationResult {
  private final BlockFileRecord blockFile;
  private final BackupFileFailure failure;

  ValidationFailure(RequestGenerator owner, BlockFileRecord blockFile, BackupFileFailure failure) {
    super(owner);
    this.blockFile = blockFile;
    this.failure = failure;
  }

  public BlockFileRecord getBlockFile() {
    return blockFile;
  }

  public BackupFileFailure getFailure() {
    return failure;
  }

  @Override
  public String getMessage() {
    return failure.getSummary();
  }
}

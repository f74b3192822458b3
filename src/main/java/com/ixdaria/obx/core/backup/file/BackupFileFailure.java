package com.ixdaria.obx.core.backup.file;

/**
 * Subclasses supply the summary and detail text. reason is protected, so subclasses may change it
 * after construction.
 */
abstract class BackupFileFailure extends Exception {
  final RequestGenerator owner;

  protected String reason;

  BackupFileFailure(RequestGenerator owner, String reason) {
    this.owner = owner;
    this.reason = reason;
  }

  public abstract String getSummary();

  public abstract String getDetail();

  /** Message id logged for each backup file removed from the index because of this failure. */
  public abstract String getMessageId();
}

/*
 * Holds one command's mutable outcome: a status value, a message resource key and counts of
 * successes and failures. The fields are public and have no locking of their own; `BaseCommand`
 * changes and copies them while holding this object's monitor. A new instance reads as COMPLETED
 * with the key "BS_STOP_SUCCESS". `getMessage` and `toString` turn the key into text in the
 * command's locale.
 */
package com.ixdaria.sharepoint;

public class CommandStatus {

  public BackupStatus status = BackupStatus.COMPLETED;
  public String message = "BS_STOP_SUCCESS";
  public long successCount = 0L;
  public long failureCount = 0L;
  private AbstractCommandInfo cmdInfo;

  public CommandStatus(AbstractCommandInfo aCmdInfo) {
    cmdInfo = aCmdInfo;
  }

  public String getMessage() {
    // `message` holds a resource key, not display text. The key is looked up on every call in the
    // command info's current locale.
    return ObxResources.resources.getMessage(message, cmdInfo.getLocale());
  }

  public String getMessageKey() {
    return message;
  }

  public BackupStatus getStatus() {
    return status;
  }

  public long getSuccessCount() {
    return successCount;
  }

  public void incrementSuccessCount() {
    successCount++;
  }

  public long getFailureCount() {
    return failureCount;
  }

  public void incrementFailureCount() {
    failureCount++;
  }

  @Override
  public String toString() {
    return getMessage();
  }

  /**
   * Returns a separate snapshot that has the same `cmdInfo`, so later changes to either object do
   * not affect the other.
   */
  public CommandStatus copy() {
    CommandStatus retVal = new CommandStatus(cmdInfo);

    retVal.status = status;
    retVal.message = message;
    retVal.successCount = successCount;
    retVal.failureCount = failureCount;

    return retVal;
  }

  @Override
  public Object clone() {
    return copy();
  }
}

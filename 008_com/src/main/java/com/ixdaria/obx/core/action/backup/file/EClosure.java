/*
 * Reports that starting the backup failed and will be retried. It builds a localized notice with
 * the retry delay and the next attempt number, and a second message with the failure reason. All
 * three events go out through the command's backupEvent, and call simply delegates to runAttempt.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.RetryTask;
import com.ixdaria.obx.core.ObxResources;

class EClosure extends RetryTask {
  final BackupSetCmd backupSetCmd;

  EClosure(BackupSetCmd backupSetCmd) {
    this.backupSetCmd = backupSetCmd;
    super();
  }

  public Void runAttempt() {
    String LOG_START_BACKUP_FAILED = ObxResources.resources.getMessage("LOG_START_BACKUP_FAILED_MSG", backupSetCmd.cmdInfo.getLocale());
    // The delay is divided by 1000 and the count raised by one, so a delay of 30000 with count 2
    // shows 30 and 3.
    String sMsg = ObxResources.resources.getMessage("BS_GENERAL_MSG", backupSetCmd.cmdInfo.getLocale(), new Object[] {LOG_START_BACKUP_FAILED, ObxResources.resources
        .getMessage("WILL_RETRY_AFTER", backupSetCmd.cmdInfo.getLocale(), new Object[] {Long.valueOf(getRetryDelay() / 1000), Integer.valueOf(getRetryCount() + 1)})});
    String sHideInfo = ObxResources.resources.getMessage("MSG_WITH_REASON", backupSetCmd.cmdInfo.getLocale(), new Object[] {LOG_START_BACKUP_FAILED, getReason()});

    LogEvent logEvent = new LogEvent();
    logEvent.message = sMsg;
    logEvent.detail = "";
    logEvent.code = -1;
    backupSetCmd.backupEvent.fireLogBackupEvent(logEvent);
    backupSetCmd.backupEvent.fireLogInfoEvent(sMsg);
    backupSetCmd.backupEvent.fireLogHideInfoEvent(sHideInfo);
    return null;
  }

  @Override
  public Object call() {
    return runAttempt();
  }
}

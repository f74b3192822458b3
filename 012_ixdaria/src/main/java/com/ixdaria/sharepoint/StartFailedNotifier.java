/*
 * Retry callback that reports a failed backup start which will be retried, writing a log entry, an
 * info line with the retry notice and an error line with the reason to the owner engine's logger.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.RetryCallable;

class StartFailedNotifier extends RetryCallable {
    final BackupEngine owner;

    StartFailedNotifier(BackupEngine owner) {
        this.owner = owner;
    }

    public Void notifyStartFailed() {
        String failedMessage = Messages2.instance.getMessage("LOG_START_BACKUP_FAILED_MSG", this.owner.jobInfo.getSetInfo());
        // Delay divided by 1000 (30000 gives 30); retry count plus one names the coming attempt.
        String msg = Messages2.instance.getMessage("WILL_RETRY_AFTER", this.owner.jobInfo.getSetInfo(), new Object[]{this.getRetryDelay() / 1000L, this.getRetryCount() + 1});
        String errorMessage = Messages2.instance.getMessage("BS_GENERAL_MSG", this.owner.jobInfo.getSetInfo(), new Object[]{failedMessage, msg});
        String logMessage = Messages2.instance.getMessage("MSG_WITH_REASON", this.owner.jobInfo.getSetInfo(), new Object[]{failedMessage, this.getReason()});
        LogEntry log = new LogEntry();
        log.message = errorMessage;
        log.detail = "";
        log.index = -1;
        this.owner.logger.addLogEntry(log);
        this.owner.logger.logInfo(errorMessage);
        this.owner.logger.logError(logMessage);
        return null;
    }

    @Override
    public Object call() {
        return this.notifyStartFailed();
    }
}

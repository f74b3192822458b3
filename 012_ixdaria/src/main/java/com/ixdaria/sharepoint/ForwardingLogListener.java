/*
 * Log listener that maps each kind of backup event onto a ProgressListener call, passing the
 * event's toString() as text. Info, detail, status and note go to logInfo, warnings to logWarn,
 * errors to logError, and progress becomes a log entry.
 */
package com.ixdaria.sharepoint;

public class ForwardingLogListener extends AbstractLogListener {
    /**
     * May be null; every handler checks it first and then does nothing.
     */
    protected ProgressListener logger;

    protected ForwardingLogListener(ProgressListener logger) {
        this.logger = logger;
    }

    @Override
    public void onMessageInfo(BackupEvent ev) {
        if (this.logger != null) {
            this.logger.logMessage(ev.toString());
        }

    }

    @Override
    public void onMessageWarn(BackupEvent ev) {
        if (this.logger != null) {
            this.logger.logWarn(ev.toString());
        }

    }

    @Override
    public void onMessageDetail(BackupEvent ev) {
        if (this.logger != null) {
            this.logger.logInfo(ev.toString());
        }

    }

    @Override
    public void onLogRecord(BackupEvent ev) {
        if (this.logger != null) {
            // Assumes every log-record event is a WarningEvent, otherwise the cast throws; levels
            // other than WARN and ERROR, null included, fall through to logInfo.
            WarningEvent wev = (WarningEvent)ev;
            if ("WARN".equals(wev.getLevel())) {
                this.logger.logWarn(ev.toString());
            } else if ("ERROR".equals(wev.getLevel())) {
                this.logger.logSevere(ev.toString());
            } else {
                this.logger.logInfo(ev.toString());
            }
        }

    }

    @Override
    public void onMessageStatus(BackupEvent ev) {
        if (this.logger != null) {
            this.logger.logInfo(ev.toString());
        }

    }

    @Override
    public void onProgress(BackupEvent ev) {
        if (this.logger != null) {
            // Progress is stored as a log entry with empty detail and index -1 instead of a text
            // log line.
            LogEntry log = new LogEntry();
            log.message = ev.toString();
            log.detail = "";
            log.index = -1;
            this.logger.addLogEntry(log);
        }

    }

    @Override
    public void onMessageNote(BackupEvent ev) {
        if (this.logger != null) {
            this.logger.logInfo(ev.toString());
        }

    }

    @Override
    public void onMessageError(BackupEvent ev) {
        if (this.logger != null) {
            this.logger.logError(ev.toString());
        }

    }
}

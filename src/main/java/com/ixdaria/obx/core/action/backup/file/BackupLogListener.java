package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.DuplicateBlockInfo;
import com.ixdaria.afc.event.EventListenerAdapter;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.event.ProgressInfo;
import com.ixdaria.afc.event.ThreadStatsInfo;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.backup.cmd.DetailedRecord;
import com.ixdaria.backup.cmd.FileLogger;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.QuotaInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.ShadowCopy;
import com.ixdaria.obx.core.backup.file.ShadowCopy$RetryEventData;
import com.ixdaria.obx.rpt.AbstractReport;

import java.io.File;

/**
 * Routes backup log events for one backup set command into its job logger, progress records,
 * report and backup set event, and sets the job status from warnings, errors and stop events.
 */
public class BackupLogListener extends EventListenerAdapter
{
    final BackupSetCmd cmd;

    public BackupLogListener(BackupSetCmd cmd)
    {
        this.cmd = cmd;
    }

    public FileLogger getJobLogger()
    {
        return cmd.jobLogger;
    }

    /**
     * Do debug message log.
     */
    @Override
    public void doDebug(LogMessage2 message)
    {
        onInfo(message);
    }

    /**
     * Do system info log.
     */
    @Override
    public void doSystemInfo(LogMessage2 message)
    {
        onInfo(message);
    }

    /**
     * Do system error log.
     */
    @Override
    public void doSystemError(LogMessage2 message)
    {
        onError(message);
    }

    /**
     * Formats a log message by prefixing it with a destination identifier and status label.
     *
     * @param message the original message text
     * @param destinationID the ID of the backup destination; if it is an empty string {@code ""},
     *        an empty string {@code ""} is returned
     * @return the formatted log message (e.g., {@code "[destinationID] Statuslabel message"}),
     *         or an empty string {@code ""} if the destination ID is empty
     */
    private String buildMessage(String message, String destinationID)
    {
        // An empty destination ID yields an empty string, so every logger call below writes ""
        // rather than the unprefixed text; "-" is passed for general messages so they are still
        // written.
        if ("".equals(destinationID))
        {
            // No destination, nothing to format
            return "";
        }
        
        // Example: destination "D1", status label "S: " and message "done" give "[D1] S: done";
        // there is no space between the label and the message.
        return "[" + destinationID + "]" + " " + cmd.getStatusLabel() + message;
    }

    /**
     * Write log entry to the log file.
     *
     * @param record the DetailedRecord in log entry object
     * @param destinationID the ID of the backup destination
     */
    private void writeEntry(DetailedRecord record, String destinationID)
    {
        // Entry records are written only when the command supports some output mode, the same
        // guard used for progress and stats.
        if (!cmd.cmdInfo.isSupportedAny())
        {
            return;
        }
                
        cmd.jobLogger.logCbs(buildMessage(record.toString(), destinationID));
    }

    /**
     * Write log entry to the log file.
     *
     * @param entryLevel the entry log level
     * @param message the entry log message
     * @param destinationID the ID of the backup destination
     */
    private void logLeveledEntry(String entryLevel, String message, String destinationID)
    {
        // Generate DetailedRecord record
        DetailedRecord record = new DetailedRecord(entryLevel);
        // The three numeric fields are zero because a plain text entry has no size or count to
        // report.
        record.setInfo(message, 0, 0, 0);
        record.setPaths("", "");

        writeEntry(record, destinationID);
    }
    
    /*
     * log messages
     */

    @Override
    public synchronized void onLog(LogMessage2 message)
    {
        // Uses the current destination of the backup event; the general variants below pass "-"
        // instead.
        logPlain(message, this.cmd.backupEvent.getDestinationID());
    }

    private String logPlain(LogMessage2 message, String destinationID)
    {
        // Read the message
        Object information = message.getData();

        // Actual message to be written to the job logger
        String actualMessage = buildMessage(message.toString(), destinationID);

        // Log message to file
        cmd.jobLogger.addMessage(actualMessage);

        // Always return log message
        return actualMessage;
    }

    @Override
    public synchronized void onInfo(LogMessage2 message)
    {
        // Synchronized like the other handlers so lines from several threads are not interleaved
        // and status changes are applied one at a time.
        logInfoMessage(message, this.cmd.backupEvent.getDestinationID());
    }

    private String logInfoMessage(LogMessage2 message, String destinationID)
    {
        // Read the message
        Object information = message.getData();

        // Determine if this message needs to
        // to be logged to backup logger
        boolean logBackupLog = true;

        // Determine if this message needs to
        // to write entry log
        boolean writeEntryLog = true;

        // An InfoMessage wrapper carries per-message switches for the job log and entry log, and
        // the payload it wraps replaces the data for the type checks below.
        if (information instanceof InfoMessage)
        {
            InfoMessage msg = (InfoMessage) information;
            logBackupLog = msg.isJobLogged();

            writeEntryLog = msg.isEntryLogged();

            // Handle InfoMessage differently
            // than other type of message
            information = msg.getInfo();
        }

        // Information message text
        String informationText = message.toString();

        // Duplicate shared block data is rendered through a localized template instead of the
        // message's own text.
        if (information instanceof DuplicateBlockInfo)
        {
            DuplicateBlockInfo shared = (DuplicateBlockInfo) information;

            informationText = ObxResources.resources.getMessage("DUPLICATED_SHARED_BLOCK_FOUND", cmd.cmdInfo.getLocale(), new Object[] {shared.getSource(), shared.getTarget(), shared.getSize()});
        }

        // Message prefixed with the destination ID
        String actualMessage = buildMessage(informationText, destinationID);

        // Log to backup logger (if it is not null)
        if (cmd.jobLogger != null)
        {
            if (logBackupLog)
            {
                // Write message to job logger
                cmd.jobLogger.logInfo(actualMessage);
            }

            // Write entry if the message requires entry logging
            if (writeEntryLog)
            {
                // A DetailedRecord payload is written as its own entry; anything else becomes a
                // new "info" entry built from the text.
                if (information instanceof DetailedRecord)
                {
                    writeEntry((DetailedRecord) information, destinationID);
                }
                else
                {
                    logLeveledEntry("info", informationText, destinationID);
                }
            }
        }

        // Progress is recorded even when the job logger is null or the message opted out of the
        // job log.
        if (cmd.cmdInfo.isSupportedAny())
        {
            cmd.recordProgress("info", actualMessage);
        }

        // Always return the log message even it is empty
        return actualMessage;
    }

    @Override
    public synchronized void onWarn(LogMessage2 message)
    {
        // Create actual warning message
        String actualMessage = logWarningMessage(message, this.cmd.backupEvent.getDestinationID());

        // Level -1 is used by every event this listener fires; the warning text goes in the title
        // with an empty detail.
        LogEvent logEvent = new LogEvent();
        logEvent.message = actualMessage;
        logEvent.detail = "";
        logEvent.code = -1;

        // Call the listener
        cmd.backupEvent.fireLogBackupEvent(logEvent);

        // Any warning lowers the completion status to completed with warning.
        cmd.updateStatus(AbstractReport.Status.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");

        if (cmd.cmdInfo.isSupportedAny())
        {
            cmd.recordProgress("warn", actualMessage);
        }
    }

    private String logWarningMessage(LogMessage2 message, String destinationID)
    {
        // Read the message
        Object information = message.getData();

        // Determine if this message needs to
        // to be logged to backup logger
        boolean logBackupLog = true;

        // Determine if this message needs to
        // to write entry log
        boolean writeEntryLog = true;

        // Determine if this message needs to
        // to be recorded in report object
        boolean recordToReport = true;

        if (information instanceof InfoMessage)
        {
            InfoMessage msg = (InfoMessage) information;
            logBackupLog = msg.isJobLogged();

            writeEntryLog = msg.isEntryLogged();

            // Only an InfoMessage can opt out of being recorded in the report; other data is
            // always recorded.
            recordToReport = msg.isReportRecorded();

            // Handle InfoMessage differently
            // than other type of message
            information = msg.getInfo();
        }

        // Warning message text
        String warningText = message.toString();

        // Message prefixed with the destination ID
        String actualMessage = buildMessage(warningText, destinationID);

        // Log to backup logger (if it is not null)
        if (cmd.jobLogger != null)
        {
            if (logBackupLog)
            {
                // Write message to job logger
                cmd.jobLogger.logWarning(actualMessage);
            }

            // Write entry if the message requires entry logging
            if (writeEntryLog)
            {
                if (information instanceof DetailedRecord)
                {
                    writeEntry((DetailedRecord) information, destinationID);
                }
                else
                {
                    logLeveledEntry("warn", warningText, destinationID);
                }
            }
        }

        if (cmd.cmdInfo.isSupportedAny() && recordToReport)
        {
            // The report is written only while the job logger is open, so warnings arriving after
            // the log is closed skip the report.
            if (cmd.jobLogger != null && !cmd.jobLogger.isClosed())
            {
                // Write to report only if job logger is active
                cmd.logBackupWarn(warningText, destinationID);
            }
        }

        // Always return the log message even it is empty
        return actualMessage;
    }

    @Override
    public synchronized void onError(LogMessage2 message)
    {
        // Create actual error message
        String actualMessage = logErrorMessage(message, this.cmd.backupEvent.getDestinationID());

        LogEvent logEvent = new LogEvent();
        logEvent.message = actualMessage;
        logEvent.detail = "";
        logEvent.code = -1;

        cmd.backupEvent.fireLogBackupEvent(logEvent);
        // Any error lowers the completion status to completed with error.
        cmd.updateStatus(AbstractReport.Status.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");

        if (cmd.cmdInfo.isSupportedAny())
        {
            cmd.recordProgress("error", actualMessage);
        }

        // Keep only the first error message
        if ("".equals(cmd.extraLabel))
        {
            cmd.extraLabel = actualMessage;
        }
    }

    private String logErrorMessage(LogMessage2 message, String destinationID)
    {
        // Read the message
        Object information = message.getData();

        // Determine if this message needs to
        // to be logged to backup logger
        boolean logBackupLog = true;

        // Determine if this message needs to
        // to write entry log
        boolean writeEntryLog = true;

        // Determine if this message needs to
        // to be recorded in report object
        boolean recordToReport = true;

        if (information instanceof InfoMessage)
        {
            InfoMessage msg = (InfoMessage) information;
            logBackupLog = msg.isJobLogged();
            writeEntryLog = msg.isEntryLogged();
            recordToReport = msg.isReportRecorded();

            // Handle InfoMessage differently
            // than other type of message
            information = msg.getInfo();
        }

        String errorText = message.toString();
        // For an exception payload only its message is logged, which may be null and then appears
        // as "null" in the text.
        if (information instanceof Exception)
        {
            // Only record the message of the exception
            errorText = ((Exception) information).getMessage();
        }

        // Message prefixed with the destination ID
        String actualMessage = buildMessage(errorText, destinationID);

        // Log to backup logger (if it is not null)
        if (cmd.jobLogger != null)
        {
            if (logBackupLog)
            {
                // Write message to job logger
                cmd.jobLogger.logError(actualMessage);
            }

            // Write entry if the message requires entry logging
            if (writeEntryLog)
            {
                if (information instanceof DetailedRecord)
                {
                    writeEntry((DetailedRecord) information, destinationID);
                }
                else
                {
                    // The entry level for errors is spelled "erro" here.
                    logLeveledEntry("erro", errorText, destinationID);
                }
            }
        }

        if (cmd.cmdInfo.isSupportedAny() && recordToReport)
        {
            if (cmd.jobLogger != null && !cmd.jobLogger.isClosed())
            {
                // Write to report only if job logger is active
                cmd.logBackupError(errorText, destinationID);
            }
        }

        // Always return the log message even it is empty
        return actualMessage;
    }

    @Override
    public synchronized void onStopBySystemError(LogMessage2 message)
    {
        // The remote connection is closed before the status is set and file processing is
        // cancelled.
        cmd.closeRemote();
        if (cmd.jobLogger != null && !cmd.jobLogger.isClosed())
        {
            String msg = message.toString();

            // The error event is fired only when updateStatus reports the status was applied, so a
            // repeated stop does not log twice.
            if (cmd.updateStatus(AbstractReport.Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_SYSTEM_ERROR"))
            {
                cmd.backupEvent.fireLogErrorEvent(msg);
            }
            
            cmd.fileHelper.cancel();
        }
    }

    @Override
    public synchronized void onStopByUser(LogMessage2 message)
    {
        cmd.closeRemote();
        cmd.updateStatus(AbstractReport.Status.INTERRUPTED, "BS_STOP_BY_USER");
        cmd.fileHelper.cancel();
    }

    @Override
    public synchronized void onQuotaExceeded(LogMessage2 message)
    {
        cmd.closeRemote();
        if (cmd.jobLogger != null && !cmd.jobLogger.isClosed())
        {
            Object obj = message.getData();
            // A QuotaInfo payload supplies its own stop code; any other payload falls back to the
            // generic quota stop code.
            String stopCode = (obj instanceof QuotaInfo ? ((QuotaInfo) obj).getStopCode() : "BS_STOP_BY_QUOTA_EXCEEDED");
            if (cmd.updateStatus(AbstractReport.Status.INTERRUPTED_WITH_ERROR, stopCode))
            {
                cmd.backupEvent.fireLogErrorEvent(message.getData().toString());
            }
            cmd.fileHelper.cancel();
        }
    }

    @Override
    public synchronized void onModuleQuotaExceeded(LogMessage2 message)
    {
        cmd.closeRemote();
        cmd.updateStatus(AbstractReport.Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_MODULE_QUOTA_EXCEEDED");
        cmd.fileHelper.cancel();
    }

    @Override
    public synchronized void onStopByScheduler(LogMessage2 message)
    {
        cmd.closeRemote();
        cmd.updateStatus(AbstractReport.Status.INTERRUPTED, "BS_STOP_BY_SCHEDULER");
        cmd.fileHelper.cancel();
    }

    @Override
    public synchronized void onStillRunning(LogMessage2 message)
    {
        cmd.closeRemote();
        if (cmd.updateStatus(AbstractReport.Status.INTERRUPTED, "BS_STILL_RUNNING"))
        {
            cmd.backupEvent.fireLogInfoEvent(message.toString());
        }
        cmd.fileHelper.cancel();
    }

    @Override
    public synchronized void onSnapshotStart(LogMessage2 message)
    {
        String msg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", cmd.cmdInfo.getLocale(), new Object[] {ObxResources.resources.getMessage("SC_SNAPSHOT_START", cmd.cmdInfo.getLocale())});

        LogEvent logEvent = new LogEvent();
        logEvent.message = msg;
        logEvent.detail = "";
        logEvent.code = -1;

        cmd.backupEvent.fireLogBackupEvent(logEvent);
        cmd.logInfo(msg);
    }

    @Override
    public synchronized void onSnapshotCreated(LogMessage2 message)
    {
        String msg = ObxResources.resources.getMessage("SC_SNAPSHOT_CREATED", cmd.cmdInfo.getLocale());

        LogEvent logEvent = new LogEvent();
        logEvent.message = msg;
        logEvent.detail = "";
        logEvent.code = -1;

        cmd.backupEvent.fireLogBackupEvent(logEvent);
        cmd.logInfo(msg);
    }

    @Override
    public synchronized void onSnapshotDelete(LogMessage2 message)
    {
        // Without a shadow copy there is no ID-to-volume map, so the delete is not reported.
        if (cmd.shadowCopy == null)
        {
            return;
        }

        String shadowID = message.toString();
        String volume = cmd.shadowCopy.getIDToVolume(shadowID);
        // Appends a separator so the volume always shows as a root, for example "C:" becomes "C:\"
        // on Windows.
        if (!volume.endsWith(File.separator))
        {
            volume += File.separator;
        }

        String msg = ObxResources.resources.getMessage("SC_SNAPSHOT_DELETE", cmd.cmdInfo.getLocale(), new Object[] {volume});
        
        LogEvent logEvent = new LogEvent();
        logEvent.message = msg;
        logEvent.detail = "";
        logEvent.code = -1;

        cmd.backupEvent.fireLogBackupEvent(logEvent);
        cmd.logInfo(msg);
    }

    @Override
    public synchronized void onVolumeError(LogMessage2 message)
    {
        String msg = ObxResources.resources.getMessage("SC_VOL_ERROR", cmd.cmdInfo.getLocale(), new Object[] {message.toString()});
        cmd.logInfo(msg);
    }

    @Override
    public synchronized void onVolumeInvalid(LogMessage2 message)
    {
        String msg = ObxResources.resources.getMessage("SC_VOL_INVALID", cmd.cmdInfo.getLocale(), new Object[] {message.toString()});
        cmd.logWarn(msg);
    }

    @Override
    public synchronized void onSnapshotRetry(LogMessage2 message)
    {
        String msg = null;
        Object obj = message.getData();

        // Shadow copy retry data yields an attempt count message; any other payload is shown as
        // plain text.
        if (obj instanceof ShadowCopy$RetryEventData)
        {
            ShadowCopy$RetryEventData data = (ShadowCopy$RetryEventData) obj;
            msg = ObxResources.resources.getMessage("VSS_RETRY_MSG", cmd.cmdInfo.getLocale(), new Object[] {data.attempt, data.maxAttempts, data.delay});
        }
        else
        {
            msg = ObxResources.resources.getMessage("SC_RETRY_MSG", cmd.cmdInfo.getLocale(), new Object[] {message.toString()});
        }
        
        LogEvent logEvent = new LogEvent();
        logEvent.message = msg;
        logEvent.detail = "";
        logEvent.code = -1;
        
        cmd.backupEvent.fireLogBackupEvent(logEvent);
        cmd.backupEvent.fireLogInfoEvent(msg);
    }

    @Override
    public synchronized void onStopByError(LogMessage2 message)
    {
        cmd.closeRemote();
        if (cmd.jobLogger != null && !cmd.jobLogger.isClosed())
        {
            if (cmd.updateStatus(AbstractReport.Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_ERROR"))
            {
                cmd.backupEvent.fireLogErrorEvent(message);
            }
            cmd.fileHelper.cancel();
        }
    }

    @Override
    public synchronized void onStopByWarning(LogMessage2 message)
    {
        cmd.closeRemote();
        if (cmd.jobLogger != null && !cmd.jobLogger.isClosed())
        {
            if (cmd.updateStatus(AbstractReport.Status.INTERRUPTED_WITH_WARNING, "BS_STOP_BY_WARNING"))
            {
                cmd.backupEvent.fireLogWarnEvent(message);
            }
            cmd.fileHelper.cancel();
        }
    }

    @Override
    public synchronized void onUserLocked(LogMessage2 message)
    {
        cmd.closeRemote();
        cmd.updateStatus(AbstractReport.Status.INTERRUPTED, "USER_LOCKED");
        cmd.fileHelper.cancel();
    }

    @Override
    public synchronized void onBackupSkipped(LogMessage2 message)
    {
        cmd.closeRemote();
        if (cmd.updateStatus(AbstractReport.Status.INTERRUPTED, "BACKUP_SKIPPED"))
        {
            cmd.backupEvent.fireLogInfoEvent(message.toString());
        }

        cmd.fileHelper.cancel();

        if (CommandBase.schedulerEnabled)
        {
            // Under the scheduler the report summary is printed to standard output after a skipped
            // backup.
            System.out.println(cmd.getReport());
        }
    }

    @Override
    public synchronized void onGeneralLog(LogMessage2 message)
    {
        logPlain(message, "-");
    }

    @Override
    public synchronized void onGeneralInfo(LogMessage2 message)
    {
        logInfoMessage(message, "-");
    }

    @Override
    public synchronized void onGeneralWarn(LogMessage2 message)
    {
        String displayedMessage = logWarningMessage(message, "-");
        
        LogEvent logEvent = new LogEvent();
        logEvent.message = displayedMessage;
        logEvent.detail = "";
        logEvent.code = -1;

        // Call the listener
        cmd.backupEvent.fireLogBackupEvent(logEvent);

        // General warnings and errors set the status on the backup settings, not on the command as
        // the destination handlers do.
        cmd.coordinator.reportToTasks(AbstractReport.Status.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");

        if (cmd.cmdInfo.isSupportedAny())
        {
            cmd.recordProgress("warn", displayedMessage);
        }
    }

    @Override
    public synchronized void onGeneralError(LogMessage2 message)
    {
        String displayedMessage = logErrorMessage(message, "-");
        
        LogEvent logEvent = new LogEvent();
        logEvent.message = displayedMessage;
        logEvent.detail = "";
        logEvent.code = -1;

        cmd.backupEvent.fireLogBackupEvent(logEvent);
        cmd.coordinator.reportToTasks(AbstractReport.Status.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");

        if (cmd.cmdInfo.isSupportedAny())
        {
            cmd.recordProgress("error", displayedMessage);
        }
    }

    @Override
    public synchronized void onProgress(LogMessage2 message)
    {
        Object obj = message.getData();
        if (obj instanceof ProgressInfo)
        {
            ProgressInfo progress = (ProgressInfo) obj;

            String threadName = progress.getThreadName();
            int percentage = progress.getPercentage();
            String processLabel = progress.getProcessLabel();
            String logLabel = progress.getLogLabel();
            
            String msg = "[" + threadName + "]";
            // A non-empty log label marks a local copy step and takes priority over the
            // percentage.
            if (!"".equals(logLabel))
            {
                String copyMsg = ObxResources.resources.getMessage("BS_GENERAL_LOCAL_COPY", cmd.cmdInfo.getLocale(), new Object[] {processLabel, logLabel});
                msg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", cmd.cmdInfo.getLocale(), new Object[] {msg, copyMsg});
            }
            else
            {
                // A percentage of -1 means no percentage is known, so only the process label is
                // shown.
                if (percentage != -1)
                {
                    msg = ObxResources.resources.getMessage("BS_GENERAL_PROCESS_SMSG", cmd.cmdInfo.getLocale(), new Object[] {msg, percentage, processLabel});
                }
                else
                {
                    msg = ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", cmd.cmdInfo.getLocale(), new Object[] {msg, processLabel});
                }
            }

            // The entry log is written only when an upload is due or the step reaches 100 percent,
            // which keeps entry records sparse.
            if (cmd.jobMonitor.isUploadPending() || (progress.completed && progress.percentage == 100))
            {
                // Also write the entry log when an upload is due or the progress is complete
                cmd.backupEvent.fireLogInfoEvent(new InfoMessage(msg, true, true));
                
                // Marks the progress as completed; a later event that is complete at 100 percent
                // writes the entry log again.
                progress.completed = true;
                
                // Reset until the next upload is due
                cmd.jobMonitor.setUploadPending(false);
            }
            else
            {
                cmd.backupEvent.fireLogInfoEvent(new InfoMessage(msg, true, false));
            }

            if (cmd.cmdInfo.isSupportedAny())
            {
                cmd.statsTracker.update(processLabel, percentage, threadName, progress.getDetails());
            }
        }
    }

    @Override
    public void onStatsUpdate(LogMessage2 message)
    {
        Object obj = message.getData();
        if (obj instanceof ThreadStatsInfo)
        {
            ThreadStatsInfo statsUpdate = (ThreadStatsInfo) obj;
            if (!cmd.cmdInfo.isSupportedAny())
            {
                return;
            }

            String threadName = statsUpdate.getThreadName();
            // Stats with an empty thread name are dropped.
            if (!"".equals(threadName))
            {
                cmd.statsTracker.update(threadName, statsUpdate.getState(), statsUpdate.getDetails());
            }
        }
    }

    @Override
    public void onFileSize(LogMessage2 message)
    {
        Object obj = message.getData();
        // Only Long payloads are treated as a file size; anything else is ignored.
        if (!(obj instanceof Long))
        {
            return;
        }

        long fileSize = ((Long) obj).longValue();

        if (cmd.cmdInfo.isSupportedAny())
        {
            cmd.statsTracker.update(fileSize);
        }
    }
}

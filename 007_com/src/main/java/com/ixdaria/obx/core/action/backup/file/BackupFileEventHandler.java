/*
 * Turns events from the backup engine into job log lines, report display items and status changes
 * on the owning BackupSetCmd. The info, warning and error handlers share one path. They unwrap an
 * optional LogMessage for per-sink flags, build a tagged line, write it to the job logger and add
 * a record entry, and in debug mode they also update file stats. The stop handlers call
 * interruptCloud, request an interrupted status through updateStatus and interrupt the owner's
 * file filter. Several add a report entry only when updateStatus returns true. The on...Event
 * handlers that touch status, report or logger are synchronized on this instance, so they run one
 * at a time.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.ani.event.EventModel.ModelObject;
import com.ixdaria.cbs.CommandBase;
import com.ixdaria.cbs.DefaultModelListener;
import com.ixdaria.cbs.DisplayItem;
import com.ixdaria.cbs.FileLogger;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.LotusDatabaseInfo;
import com.ixdaria.cbs.NamedValue;
import com.ixdaria.cbs.ProgressEvent;
import com.ixdaria.cbs.QuotaExceededEvent;
import com.ixdaria.cbs.TransferEvent;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.rpt.AbstractReport.Status;

public class BackupFileEventHandler extends DefaultModelListener {
   /**
    * All state these handlers use lives on the owner (logger, reporter, debug helper, status,
    * stats). The handler keeps none of its own.
    */
   final BackupSetCmd owner;

   public BackupFileEventHandler(BackupSetCmd owner) {
      this.owner = owner;
   }

   /**
    * May return null, since the owner's jobLogger is null-checked on the info, warning and error
    * paths below.
    */
   public FileLogger getLogWriter() {
      return this.owner.jobLogger;
   }

   @Override
   public void doDebug(ModelObject event) {
      // Debug events are logged at info level with the reporter's tag.
      this.onDebugEvent(event);
   }

   @Override
   public void doSystemInfo(ModelObject event) {
      // System info takes the same info-level path as debug events.
      this.onDebugEvent(event);
   }

   @Override
   public void doSystemError(ModelObject event) {
      // System errors take the full error path: error log line, display item, COMPLETED_WITH_ERROR
      // status request and first-error capture in extraInfo.
      this.onHashEvent(event);
   }

   // An empty tag suppresses the message entirely
   private String formatMessage(String message, String tag) {
      // With tag "T" and message "m", the result is "[T] " + getExtraTag() + "m". The extra tag is
      // placed straight before the message with no separator.
      return "".equals(tag) ? "" : "[" + tag + "] " + this.owner.getExtraTag() + message;
   }

   private void logRecord(LotusDatabaseInfo info, String tag) {
      // Record entries are written only in debug mode. Otherwise this does nothing, even when a
      // LogMessage asked for a record.
      if (this.owner.defaultHelper.isDebugEnabled()) {
         String line = this.formatMessage(info.toString(), tag);
         this.owner.jobLogger.writeInfo(line);
      }
   }

   private void logEntry(String level, String text, String tag) {
      // Wraps plain text in a LotusDatabaseInfo so that content which isn't a record still goes
      // through logRecord. The level string goes to the constructor, the text is the path, all
      // times are 0 and the labels are empty.
      LotusDatabaseInfo info = new LotusDatabaseInfo(level);
      info.setPathAndTimes(text, 0L, 0L, 0L);
      info.setLabels("", "");
      this.logRecord(info, tag);
   }

   @Override
   public synchronized void onLoadEvent(ModelObject<?> event) {
      this.logObject(event, this.owner.backupReporter.getTag());
   }

   /**
    * Writes only a plain job-log line through writeMessage. There are no LogMessage flags, no
    * record entry and no stats here.
    */
   private void logObject(ModelObject<?> event, String tag) {
      event.getObject();
      String line = this.formatMessage(event.toString(), tag);
      this.owner.jobLogger.writeMessage(line);
   }

   @Override
   public synchronized void onDebugEvent(ModelObject<?> event) {
      this.logInfoObject(event, this.owner.backupReporter.getTag());
   }

   private void logInfoObject(ModelObject<?> event, String tag) {
      Object content = event.getObject();
      boolean logFile = true;
      boolean logRecord = true;
      // A LogMessage carries per-sink flags. Its inner content replaces the event object, so a
      // wrapped NamedValue or LotusDatabaseInfo is still recognised below.
      if (content instanceof LogMessage) {
         LogMessage logMessage = (LogMessage)content;
         logFile = logMessage.isLogFile();
         logRecord = logMessage.isLogRecord();
         content = logMessage.getContent();
      }

      String text = event.toString();
      // The localized duplicate-block text replaces event.toString() for both the log line and the
      // record entry.
      if (content instanceof NamedValue) {
         NamedValue namedValue = (NamedValue)content;
         text = ObxMessages.bundle.getMessage("DUPLICATED_SHARED_BLOCK_FOUND", this.owner.defaultHelper.getLocale(), new Object[]{namedValue.getName(), namedValue.getValue(), namedValue.getTimestamp()});
      }

      String line = this.formatMessage(text, tag);
      // Without a job logger, neither the log line nor the record entry is written, but the debug
      // stats update below still runs.
      if (this.owner.jobLogger != null) {
         if (logFile) {
            this.owner.jobLogger.writeInfoMessage(line);
         }

         if (logRecord) {
            // Record content is logged as it is. Any other content becomes an "info" entry built
            // from the text.
            if (content instanceof LotusDatabaseInfo) {
               this.logRecord((LotusDatabaseInfo)content, tag);
            } else {
               this.logEntry("info", text, tag);
            }
         }
      }

      // Stats get the formatted line, tag prefix included, not the raw text.
      if (this.owner.defaultHelper.isDebugEnabled()) {
         this.owner.updateFileStats("info", line);
      }
   }

   @Override
   public synchronized void onGroupEvent(ModelObject<?> event) {
      // Warning event: the formatted line becomes a report display item, and the owner's status is
      // requested as COMPLETED_WITH_WARNING.
      String line = this.logWarnObject(event, this.owner.backupReporter.getTag());
      DisplayItem item = new DisplayItem();
      item.name = line;
      item.description = "";
      item.index = -1;
      this.owner.backupReporter.addDisplayItem(item);
      this.owner.updateStatus(Status.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");
      if (this.owner.defaultHelper.isDebugEnabled()) {
         this.owner.updateFileStats("warn", line);
      }

   }

   private String logWarnObject(ModelObject<?> event, String tag) {
      Object content = event.getObject();
      boolean logFile = true;
      boolean logRecord = true;
      // logDebug, besides logFile and logRecord, gates the owner's logBackupWarning call below.
      boolean logDebug = true;
      if (content instanceof LogMessage) {
         LogMessage logMessage = (LogMessage)content;
         logFile = logMessage.isLogFile();
         logRecord = logMessage.isLogRecord();
         logDebug = logMessage.isLogDebug();
         content = logMessage.getContent();
      }

      // Warning text is always event.toString(). Only the error path takes the message from an
      // Exception.
      String text = event.toString();
      String line = this.formatMessage(text, tag);
      if (this.owner.jobLogger != null) {
         if (logFile) {
            this.owner.jobLogger.writeWarnMessage(line);
         }

         if (logRecord) {
            if (content instanceof LotusDatabaseInfo) {
               this.logRecord((LotusDatabaseInfo)content, tag);
            } else {
               this.logEntry("warn", text, tag);
            }
         }
      }

      if (this.owner.defaultHelper.isDebugEnabled() && logDebug && this.owner.jobLogger != null && !this.owner.jobLogger.isTerminated()) {
         this.owner.logBackupWarning(text, tag);
      }

      // Returned so the caller can reuse the same line for the display item and the stats.
      return line;
   }

   @Override
   public synchronized void onHashEvent(ModelObject<?> event) {
      String line = this.logErrorObject(event, this.owner.backupReporter.getTag());
      DisplayItem item = new DisplayItem();
      item.name = line;
      item.description = "";
      item.index = -1;
      this.owner.backupReporter.addDisplayItem(item);
      // Error event: requests COMPLETED_WITH_ERROR on the owner, after adding the display item.
      this.owner.updateStatus(Status.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");
      if (this.owner.defaultHelper.isDebugEnabled()) {
         this.owner.updateFileStats("error", line);
      }

      // Only the first error line is kept, because extraInfo is set only while it is still the
      // empty string. A null extraInfo is left unchanged.
      if ("".equals(this.owner.extraInfo)) {
         this.owner.extraInfo = line;
      }

   }

   private String logErrorObject(ModelObject<?> event, String tag) {
      Object content = event.getObject();
      boolean logFile = true;
      boolean logRecord = true;
      boolean logDebug = true;
      if (content instanceof LogMessage) {
         LogMessage logMessage = (LogMessage)content;
         logFile = logMessage.isLogFile();
         logRecord = logMessage.isLogRecord();
         logDebug = logMessage.isLogDebug();
         content = logMessage.getContent();
      }

      // For Exception content only getMessage() is used, so the stack trace and exception type are
      // not in the line.
      String text = content instanceof Exception ? ((Exception)content).getMessage() : event.toString();

      String line = this.formatMessage(text, tag);
      if (this.owner.jobLogger != null) {
         if (logFile) {
            this.owner.jobLogger.writeErrorMessage(line);
         }

         if (logRecord) {
            if (content instanceof LotusDatabaseInfo) {
               this.logRecord((LotusDatabaseInfo)content, tag);
            } else {
               // Record entries from the error path use the level string "erro".
               this.logEntry("erro", text, tag);
            }
         }
      }

      if (this.owner.defaultHelper.isDebugEnabled() && logDebug && this.owner.jobLogger != null && !this.owner.jobLogger.isTerminated()) {
         this.owner.logBackupError(text, tag);
      }

      return line;
   }

   @Override
   public synchronized void onAddEvent(ModelObject<?> event) {
      // User stop: cloud work is interrupted first, then the status is set, then the file filter
      // is interrupted. There is no logger check, so this runs even after the logger has
      // terminated.
      this.owner.interruptCloud();
      this.owner.updateStatus(Status.INTERRUPTED, "BS_STOP_BY_USER");
      this.owner.fileFilter.interrupt();
   }

   @Override
   public synchronized void onBuildEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      // interruptCloud always runs, but the status change, report error and filter interrupt
      // happen only while the job logger exists and is not terminated.
      if (this.owner.jobLogger != null && !this.owner.jobLogger.isTerminated()) {
         Object content = event.getObject();
         // A QuotaExceededEvent supplies its own message key. Any other content keeps this
         // default.
         String messageKey = "BS_STOP_BY_QUOTA_EXCEEDED";
         if (content instanceof QuotaExceededEvent) {
            QuotaExceededEvent quotaEvent = (QuotaExceededEvent)content;
            messageKey = quotaEvent.getMessageKey();
         }

         // The report error is added only when updateStatus returns true.
         if (this.owner.updateStatus(Status.INTERRUPTED_WITH_ERROR, messageKey)) {
            this.owner.backupReporter.addError(event.getObject().toString());
         }

         this.owner.fileFilter.interrupt();
      }
   }

   @Override
   public synchronized void onPauseEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      // Module-quota stop: unlike onBuildEvent, there is no logger check and no report entry.
      this.owner.updateStatus(Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_MODULE_QUOTA_EXCEEDED");
      this.owner.fileFilter.interrupt();
   }

   @Override
   public synchronized void onCompleteEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      // Scheduler stop: same sequence as a user stop, with its own message key.
      this.owner.updateStatus(Status.INTERRUPTED, "BS_STOP_BY_SCHEDULER");
      this.owner.fileFilter.interrupt();
   }

   @Override
   public synchronized void onDeleteEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      // The event text is added as report info only when updateStatus returns true. The filter is
      // interrupted either way.
      if (this.owner.updateStatus(Status.INTERRUPTED, "BS_STILL_RUNNING")) {
         this.owner.backupReporter.addInfo(event.toString());
      }

      this.owner.fileFilter.interrupt();
   }

   @Override
   public synchronized void onResumeEvent(ModelObject<?> event) {
      // The snapshot-start text is nested inside the general symbol message, then shown in the
      // report and logged through the owner.
      String message = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", this.owner.defaultHelper.getLocale(), new Object[]{ObxMessages.bundle.getMessage("SC_SNAPSHOT_START", this.owner.defaultHelper.getLocale())});
      DisplayItem item = new DisplayItem();
      item.name = message;
      item.description = "";
      item.index = -1;
      this.owner.backupReporter.addDisplayItem(item);
      this.owner.logInfo((Object)message);
   }

   @Override
   public synchronized void onStartEvent(ModelObject<?> event) {
      // Snapshot-created text is used as it is, with no symbol wrapper.
      String message = ObxMessages.bundle.getMessage("SC_SNAPSHOT_CREATED", this.owner.defaultHelper.getLocale());
      DisplayItem item = new DisplayItem();
      item.name = message;
      item.description = "";
      item.index = -1;
      this.owner.backupReporter.addDisplayItem(item);
      this.owner.logInfo((Object)message);
   }

   @Override
   public synchronized void onCancelEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      if (this.owner.jobLogger != null && !this.owner.jobLogger.isTerminated()) {
         if (this.owner.updateStatus(Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_ERROR")) {
            // Passes the event object itself, where onBuildEvent passes the string of its content.
            this.owner.backupReporter.addError(event);
         }

         this.owner.fileFilter.interrupt();
      }
   }

   @Override
   public synchronized void onDownloadEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      if (this.owner.jobLogger != null && !this.owner.jobLogger.isTerminated()) {
         // Same guard and order as onCancelEvent, but at warning level.
         if (this.owner.updateStatus(Status.INTERRUPTED_WITH_WARNING, "BS_STOP_BY_WARNING")) {
            this.owner.backupReporter.addWarning(event);
         }

         this.owner.fileFilter.interrupt();
      }
   }

   @Override
   public synchronized void onGenerateEvent(ModelObject<?> event) {
      this.owner.interruptCloud();
      // Backup skipped: after the interrupt, in scheduler mode the report summary is printed to
      // standard output.
      if (this.owner.updateStatus(Status.INTERRUPTED, "BACKUP_SKIPPED")) {
         this.owner.backupReporter.addInfo(event.toString());
      }

      this.owner.fileFilter.interrupt();
      if (CommandBase.schedulerEnabled) {
         System.out.println(this.owner.getReport().getSummary());
      }

   }

   @Override
   public synchronized void onInitEvent(ModelObject<?> event) {
      // Init and index events use the fixed tag "-" instead of the reporter's tag.
      this.logObject(event, "-");
   }

   @Override
   public synchronized void onIndexEvent(ModelObject<?> event) {
      this.logInfoObject(event, "-");
   }

   @Override
   public synchronized void onJobEvent(ModelObject<?> event) {
      String line = this.logWarnObject(event, "-");
      DisplayItem item = new DisplayItem();
      item.name = line;
      item.description = "";
      item.index = -1;
      this.owner.backupReporter.addDisplayItem(item);
      // Same as onGroupEvent, except the status is requested on sourceSelection instead of the
      // owner.
      this.owner.sourceSelection.updateStatus(Status.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");
      if (this.owner.defaultHelper.isDebugEnabled()) {
         this.owner.updateFileStats("warn", line);
      }

   }

   @Override
   public synchronized void onKillEvent(ModelObject<?> event) {
      String line = this.logErrorObject(event, "-");
      DisplayItem item = new DisplayItem();
      item.name = line;
      item.description = "";
      item.index = -1;
      this.owner.backupReporter.addDisplayItem(item);
      // Same as onHashEvent, except the status goes to sourceSelection and extraInfo is not
      // touched.
      this.owner.sourceSelection.updateStatus(Status.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");
      if (this.owner.defaultHelper.isDebugEnabled()) {
         this.owner.updateFileStats("error", line);
      }

   }

   @Override
   public synchronized void onUpdateEvent(ModelObject<?> event) {
      Object content = event.getObject();
      // Content other than a ProgressEvent is ignored.
      if (content instanceof ProgressEvent) {
         ProgressEvent progress = (ProgressEvent)content;
         String tag = progress.getTag();
         int percent = progress.getPercent();
         String description = progress.getDescription();
         String localPath = progress.getLocalPath();
         String symbol = "[" + tag + "]";
         String message = "";
         // A non-empty local path wins over everything else. Otherwise a percent other than -1
         // picks the percent message. For example, tag "T", percent 40 and description "d" give
         // BS_GENERAL_PROCESS_SMSG with ("[T]", 40, "d").
         if (!"".equals(localPath)) {
            String localCopyMessage = ObxMessages.bundle.getMessage("BS_GENERAL_LOCAL_COPY", this.owner.defaultHelper.getLocale(), new Object[]{description, localPath});
            message = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", this.owner.defaultHelper.getLocale(), new Object[]{symbol, localCopyMessage});
         } else if (percent != -1) {
            message = ObxMessages.bundle.getMessage("BS_GENERAL_PROCESS_SMSG", this.owner.defaultHelper.getLocale(), new Object[]{symbol, percent, description});
         } else {
            message = ObxMessages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", this.owner.defaultHelper.getLocale(), new Object[]{symbol, description});
         }

         // The else branch runs when the progress timer is running, or when the event is both
         // completed and at percent 100. It adds the message with the last LogMessage flag set to
         // true, marks the event completed and stops the timer.
         if (!this.owner.progressTimer.isRunning() && (!progress.completed || progress.percent != 100)) {
            this.owner.backupReporter.addInfo(new LogMessage(message, true, false));
         } else {
            this.owner.backupReporter.addInfo(new LogMessage(message, true, true));
            progress.completed = true;
            this.owner.progressTimer.setRunning(false);
         }

         if (this.owner.defaultHelper.isDebugEnabled()) {
            // Stats are fed in debug mode only, with the raw description rather than the formatted
            // message.
            this.owner.backupStats.updateProgress(description, percent, tag, progress.getElapsed());
         }
      }

   }

   @Override
   public void onVerifyEvent(ModelObject<?> event) {
      Object content = event.getObject();
      if (content instanceof TransferEvent) {
         TransferEvent transfer = (TransferEvent)content;
         if (this.owner.defaultHelper.isDebugEnabled()) {
            String tag = transfer.getTag();
            if (!"".equals(tag)) {
               this.owner.backupStats.recordTransfer(tag, transfer.getBytes(), transfer.getDuration());
            }
         }
      }

   }

   @Override
   public void onBackupEvent(ModelObject<?> event) {
      Object content = event.getObject();
      // A Long payload is taken as elapsed time and recorded in debug mode only.
      if (content instanceof Long) {
         long elapsed = (Long)content;
         if (this.owner.defaultHelper.isDebugEnabled()) {
            this.owner.backupStats.recordElapsed(elapsed);
         }

      }
   }
}

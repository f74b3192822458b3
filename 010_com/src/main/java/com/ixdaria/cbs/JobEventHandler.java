/*
 * Routes backup events for one job into the job's logger, report, progress feed, status and debug
 * file records. Info, warning and error events share one pattern: an optional LogMessage wrapper
 * chooses whether the logger and the report receive the event, and its content replaces the
 * payload. A StatusEntry payload is then written directly, while any other payload becomes a new
 * entry, and the report write itself only happens in debug mode. Warning and error handlers also
 * push a progress line and raise the completion status. The stop-type handlers abort the remote
 * store, set an interrupted status and interrupt the file helper, and most handlers are
 * synchronized so events from several threads are applied one at a time.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.ixdaria.sharepoint.BackupEvent;

public class JobEventHandler
    extends EventAdapter

{

    /**
     * Shared job whose logger, reporter, settings, status and statistics every handler writes to;
     * it is set once in the constructor and never replaced.
     */
    final BackupSetCmd2 job;

    public JobEventHandler(BackupSetCmd2 job)
    {
        this.job = job;
    }

    public JobLogger getReport()
    {
        return job.jobLogger;
    }

    /**
     * Plain messages and notices take the same tagged info path as onInfo, so they are logged and
     * reported identically.
     */
    @Override
    public void onMessage(BackupEvent e)
    {
        onInfo(e);
    }

    @Override
    public void onNotice(BackupEvent e)
    {
        onInfo(e);
    }

    /**
     * Failures are handled exactly as errors, including the status change and the first-error
     * capture in onError.
     */
    @Override
    public void onFailure(BackupEvent e)
    {
        onError(e);
    }

    /**
     * An empty tag leaves the message unchanged; otherwise the tag is bracketed, so tag "-" and
     * message "Done" give "[-] Done".
     */
    private String prefixWithTag(String message, String tag)
    {
        return (("".equals(tag)) ? "" : "[" + tag + "] ") + message;
    }

    private void writeToReport(StatusEntry entry, String tag)
    {
        // Report entries are only written in debug mode; outside it every report write made
        // through this method is skipped, while logger output in the callers still happens.
        if (!job.settings.isDebugMode())
        {
            return;
        }
        job.jobLogger.logDetail(prefixWithTag(entry.toString(), tag));
    }

    private void logMessage(String level, String message, String tag)
    {
        // Wraps bare text in a StatusEntry at the given level with zero numeric values and empty
        // details, so non-entry payloads reach the report in the same form as real entries.
        StatusEntry entry = new StatusEntry(level);
        entry.setValues(message, 0L, 0L, 0L);
        entry.setDetails("", "");
        writeToReport(entry, tag);
    }

    @Override
    public synchronized void onInfo(BackupEvent e)
    {
        // The reporter's current tag marks job-scoped events; the global handlers use the fixed
        // tag "-" instead.
        String tag = job.reporter.getTag();
        Object o = e.getData();

        boolean useLogger = true;
        boolean useReport = true;
        // Without a wrapper both outputs are used; with one, its flags decide, and its content,
        // not the wrapper, is what the StatusEntry check below sees.
        if (o instanceof LogMessage)
        {
            LogMessage lm = (LogMessage)o;
            useLogger = lm.isForLogger();
            useReport = lm.isForReport();
            o = lm.getContent();
        }

        // The logged text comes from the event's string form, not from the unwrapped content.
        String message = e.toString();
        String taggedMessage = prefixWithTag(message, tag);

        if (useLogger)
        {
            job.jobLogger.logInfo(taggedMessage);
        }

        if (useReport)
        {
            if (o instanceof StatusEntry)
            {
                StatusEntry entry = (StatusEntry)o;
                writeToReport(entry, tag);
            }
            else
            {
                logMessage("info", message, tag);
            }
        }

        // Debug mode also appends the tagged line to the job's file record at level info.
        if (job.settings.isDebugMode())
        {
            job.recordFileEntry("info", taggedMessage);
        }
    }

    @Override
    public synchronized void onWarning(BackupEvent e)
    {
        String tag = job.reporter.getTag();
        // handleWarning does the logging and the report write and returns the tagged text, which
        // is reused for the progress line and the file record.
        String taggedMessage = handleWarning(e, tag);

        ProgressMessage pm = new ProgressMessage();
        pm.message = taggedMessage;
        pm.detail = "";
        pm.progress = -1;
        job.reporter.addProgress(pm);

        // Each warning requests the completed-with-warning status; the boolean that updateStatus
        // returns is not used here.
        job.updateStatus(Status.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");

        if (job.settings.isDebugMode())
        {
            job.recordFileEntry("warn", taggedMessage);
        }
    }

    private String handleWarning(BackupEvent e, String tag)
    {
        Object o = e.getData();

        boolean useLogger = true;
        boolean useReport = true;
        if (o instanceof LogMessage)
        {
            LogMessage lm = (LogMessage)o;
            useLogger = lm.isForLogger();
            useReport = lm.isForReport();
            o = lm.getContent();
        }

        String message = e.toString();
        String taggedMessage = prefixWithTag(message, tag);

        if (useLogger)
        {
            job.jobLogger.logWarning(taggedMessage);
        }

        if (useReport)
        {
            if (o instanceof StatusEntry)
            {
                StatusEntry entry = (StatusEntry)o;
                writeToReport(entry, tag);
            }
            else
            {
                logMessage("warn", message, tag);
            }
        }

        return taggedMessage;
    }

    @Override
    public synchronized void onError(BackupEvent e)
    {
        String tag = job.reporter.getTag();
        String taggedMessage = handleError(e, tag);

        ProgressMessage pm = new ProgressMessage();
        pm.message = taggedMessage;
        pm.detail = "";
        pm.progress = -1;
        job.reporter.addProgress(pm);

        job.updateStatus(Status.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");

        if (job.settings.isDebugMode())
        {
            job.recordFileEntry("error", taggedMessage);
        }

        // Only the first error is kept: once errorMessage holds text, later errors do not
        // overwrite it.
        if ("".equals(job.errorMessage))
        {
            job.errorMessage = taggedMessage;
        }
    }

    private String handleError(BackupEvent e, String tag)
    {
        Object o = e.getData();

        boolean useLogger = true;
        boolean useReport = true;
        if (o instanceof LogMessage)
        {
            LogMessage lm = (LogMessage)o;
            useLogger = lm.isForLogger();
            useReport = lm.isForReport();
            o = lm.getContent();
        }

        // For an exception payload the exception's own message is used instead of the event text;
        // a null message turns into the text "null" when concatenated with the tag.
        String message = (o instanceof Exception) ? ((Exception)o).getMessage() : e.toString();
        String taggedMessage = prefixWithTag(message, tag);

        if (useLogger)
        {
            job.jobLogger.logError(taggedMessage);
        }

        if (useReport)
        {
            if (o instanceof StatusEntry)
            {
                StatusEntry entry = (StatusEntry)o;
                writeToReport(entry, tag);
            }
            else
            {
                logMessage("erro", message, tag);
            }
        }

        // In debug mode errors also go to sendLog with the untagged message and the tag passed
        // separately, besides the file record written by the calling handler.
        if (job.settings.isDebugMode())
        {
            job.sendLog(message, tag);
        }

        return taggedMessage;
    }

    @Override
    public synchronized void onStopByUser(BackupEvent e)
    {
        // The remote store is aborted first, when one is open, before the status is set and the
        // file helper is interrupted.
        if (job.remoteBdb != null)
        {
            job.remoteBdb.abort();
        }
        job.updateStatus(Status.INTERRUPTED, "BS_STOP_BY_USER");
        job.fileHelper.interrupt();
    }

    @Override
    public synchronized void onQuotaExceeded(BackupEvent e)
    {
        if (job.remoteBdb != null)
        {
            job.remoteBdb.abort();
        }
        // The quota text is added to the report only when updateStatus returns true; a false
        // result skips it.
        if (job.updateStatus(Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_QUOTA_EXCEEDED"))
        {
            job.reporter.addError(e.getData().toString());
        }
        job.fileHelper.interrupt();
    }

    @Override
    public synchronized void onStopByScheduler(BackupEvent e)
    {
        if (job.remoteBdb != null)
        {
            job.remoteBdb.abort();
        }
        job.updateStatus(Status.INTERRUPTED, "BS_STOP_BY_SCHEDULER");
        job.fileHelper.interrupt();
    }

    @Override
    public synchronized void onStillRunning(BackupEvent e)
    {
        if (job.remoteBdb != null)
        {
            job.remoteBdb.abort();
        }
        if (job.updateStatus(Status.INTERRUPTED, "BS_STILL_RUNNING"))
        {
            job.reporter.addInfo(e.toString());
        }
        job.fileHelper.interrupt();
    }

    @Override
    public synchronized void onSnapshotStart(BackupEvent e)
    {
        // The snapshot-start text is localized in the job's language and then wrapped by the
        // general symbol template.
        String message =
            Messages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", job.settings.getLanguage(),
                new Object[] {Messages.bundle.getMessage("SC_SNAPSHOT_START", job.settings.getLanguage())});
        ProgressMessage pm = new ProgressMessage();
        pm.message = message;
        pm.detail = "";
        pm.progress = -1;
        job.reporter.addProgress(pm);
                // The same text also goes to showMessage, besides the progress feed.
                job.showMessage(message);
    }

    @Override
    public synchronized void onStopByError(BackupEvent e)
    {
        if (job.remoteBdb != null)
        {
            job.remoteBdb.abort();
        }
        if (job.updateStatus(Status.INTERRUPTED_WITH_ERROR, "BS_STOP_BY_ERROR"))
        {
            // The event object itself is handed to the reporter, not its string form.
            job.reporter.addError(e);
        }
        job.fileHelper.interrupt();
    }

    @Override
    public void onDebug(BackupEvent e)
    {
        e.getData();
        String message = e.toString();
        // Debug events go only to the logger, never to the report or the file record.
        String taggedMessage = prefixWithTag(message, job.reporter.getTag());
        job.jobLogger.logDebug(taggedMessage);
    }

    @Override
    public synchronized void onBackupSkipped(BackupEvent e)
    {
        if (job.remoteBdb != null)
        {
            job.remoteBdb.abort();
        }
        if (job.updateStatus(Status.INTERRUPTED, "BACKUP_SKIPPED"))
        {
            job.reporter.addInfo(e.toString());
        }
        job.fileHelper.interrupt();
                // When the job runs under the scheduler, the status summary is also printed to
                // standard output after the interruption.
                if(BackupSetCmd2.isScheduled)
                        System.out.println(job.getBackupStatus().getSummary());
    }

    @Override
    public synchronized void onGlobalInfo(BackupEvent e)
    {
        // Global info uses the fixed tag "-" and otherwise follows the same logger, report and
        // debug-file path as onInfo.
        handleInfo(e, "-");
    }

    private void handleInfo(BackupEvent e, String tag)
    {
        Object o = e.getData();

        boolean useLogger = true;
        boolean useReport = true;
        if (o instanceof LogMessage)
        {
            LogMessage lm = (LogMessage)o;
            useLogger = lm.isForLogger();
            useReport = lm.isForReport();
            o = lm.getContent();
        }

        String message = e.toString();
        String taggedMessage = prefixWithTag(message, tag);

        if (useLogger)
        {
            job.jobLogger.logInfo(taggedMessage);
        }

        if (useReport)
        {
            if (o instanceof StatusEntry)
            {
                StatusEntry entry = (StatusEntry)o;
                writeToReport(entry, tag);
            }
            else
            {
                logMessage("info", message, tag);
            }
        }

        if (job.settings.isDebugMode())
        {
            job.recordFileEntry("info", taggedMessage);
        }
    }

    @Override
    public synchronized void onGlobalWarning(BackupEvent e)
    {
        String tag = "-";
        String taggedMessage = handleWarning(e, tag);

        ProgressMessage pm = new ProgressMessage();
        pm.message = taggedMessage;
        pm.detail = "";
        pm.progress = -1;
        job.reporter.addProgress(pm);

        // Global events set status through the job's statusTask directly, rather than through
        // job.updateStatus as the job-scoped handlers do.
        job.statusTask.updateStatus(Status.COMPLETED_WITH_WARNING, "BS_STOP_SUCCESS_WITH_WARNING");

        if (job.settings.isDebugMode())
        {
            job.recordFileEntry("warn", taggedMessage);
        }
    }

    @Override
    public synchronized void onGlobalError(BackupEvent e)
    {
        String tag = "-";
        String taggedMessage = handleError(e, tag);

        ProgressMessage pm = new ProgressMessage();
        pm.message = taggedMessage;
        pm.detail = "";
        pm.progress = -1;
        job.reporter.addProgress(pm);

        job.statusTask.updateStatus(Status.COMPLETED_WITH_ERROR, "BS_STOP_SUCCESS_WITH_ERROR");

        // Unlike onError, global errors do not store their text in job.errorMessage.
        if (job.settings.isDebugMode())
        {
            job.recordFileEntry("error", taggedMessage);
        }
    }

    @Override
    public synchronized void onFileProgress(BackupEvent e)
    {
        Object o = e.getData();
        // Payloads other than TransferInfo are ignored.
        if (o instanceof TransferInfo)
        {
            TransferInfo ti = (TransferInfo)o;
            String size = ti.getSize();
            int index = ti.getIndex();
            String fileName = ti.getFileName();
            String localCopy = ti.getLocalCopy();
            String prefix = "[" + size + "]";
            String text = "";
            // A non-empty local copy wins and shows prefix plus local-copy text, for example size
            // "10 MB" gives prefix "[10 MB]"; otherwise an index other than -1 adds the index;
            // otherwise only prefix and file name appear.
            if (!"".equals(localCopy))
            {
                String localCopyMessage =
                    Messages.bundle.getMessage("BS_GENERAL_LOCAL_COPY", job.settings.getLanguage(), new Object[] {fileName, localCopy});
                text =
                    Messages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", job.settings.getLanguage(), new Object[] {prefix, localCopyMessage});
            }
            else if (index != -1)
            {
                text =
                    Messages.bundle.getMessage("BS_GENERAL_PROCESS_SMSG", job.settings.getLanguage(), new Object[] {prefix, index, fileName});
            }
            else
            {
                text =
                    Messages.bundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", job.settings.getLanguage(), new Object[] {prefix, fileName});
            }

            // The line reaches the reporter as info wrapped in a LogMessage, so the two booleans
            // given here set its output flags.
            LogMessage lm = new LogMessage(text, true, false);
            job.reporter.addInfo(lm);

            // debug mode only
            if (job.settings.isDebugMode())
            {
                job.backupStats.recordTransfer(fileName, index, size, ti.getStats());
            }
        }
    }

    @Override
    public void onFileStat(BackupEvent e)
    {
        Object o = e.getData();
        if (!(o instanceof FileStatInfo))
        {
            return;
        }
        FileStatInfo fsi = (FileStatInfo)o;
        if (job.settings.isDebugMode())
        {
            String size = fsi.getSize();
            // An empty size means no file statistics are recorded for this event.
            if (!"".equals(size))
            {
                job.backupStats.recordFileStat(size, fsi.getCount(), fsi.getStats());
            }
        }
    }

    @Override
    public void onSpeedUpdate(BackupEvent e)
    {
        Object o = e.getData();
        // Only a Long payload is taken as a speed value, and it is recorded only in debug mode.
        if (!(o instanceof Long))
        {
            return;
        }
        long speed = ((Long)o).longValue();
        if (job.settings.isDebugMode())
        {
            job.backupStats.recordSpeed(speed);
        }
    }

}

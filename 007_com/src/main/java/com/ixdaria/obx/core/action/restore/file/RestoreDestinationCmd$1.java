/*
 * Routes restore events from a RestoreDestinationCmd into its logger, job log and job status.
 * Progress, complete, error and cancel events share one pattern: an optional LogMessage wrapper
 * supplies the logOut and displayOnClient flags (and, for cancel, notify), and the payload's text
 * goes to the logger at hidden, info, warn or error level. When shown on the client, that text
 * also becomes a job-log entry. Error, cancel, pause, skip and resume events also set the
 * command's stop status, while message and change events only update the job's current file and
 * byte total.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.EventListenerAdapter;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.LotusFolderInfo;
import com.ixdaria.cbs.NamedValue2;
import com.ixdaria.obx.rpt.AbstractReport;

class RestoreDestinationCmd$1 extends EventListenerAdapter {
    final RestoreDestinationCmd cmd;

    RestoreDestinationCmd$1(RestoreDestinationCmd cmd) {
        this.cmd = cmd;
    }

    /**
     * Writes the entry only when the report option is on, first stamping it with the restore set's
     * name as its folder; with reporting off the entry is dropped.
     */
    private void appendToLog(LotusFolderInfo info) {
        if (!this.cmd.jobOptions.isReportEnabled()) {
            return;
        }

        info.setFolder(this.cmd.restoreJob.restoreSet.getName());
        this.cmd.logger.writeEntry(info.toString());
    }

    /**
     * Wraps plain text in a LotusFolderInfo under the given code, with all times and sizes zero,
     * so it fits the same job-log format as real file entries.
     */
    private void logMessage(String apiCode, String msg) {
        LotusFolderInfo info = new LotusFolderInfo(apiCode);
        info.setPathAndTimes(msg, 0L, 0L, 0L);
        info.setSizeRange(0L, 0L);
        this.appendToLog(info);
    }

    @Override
    public void onProgress(EventModel.ModelObject<?> object) {
        Object o = object.getObject();
        boolean logOut = true;
        boolean displayOnClient = true;
        // Without a LogMessage wrapper both flags stay true; with one, its flags decide, and its
        // payload replaces the object for the steps below.
        if (o instanceof LogMessage) {
            LogMessage logMsg = (LogMessage) o;
            logOut = logMsg.isLogOut();
            displayOnClient = logMsg.isDisplayOnClient();
            o = logMsg.getPayload();
        }

        String msg = o.toString();
        if (DebugLog2.enabled) {
            DebugLog2.debug("Hide", msg);
        }

        if (logOut) {
            this.cmd.logger.logHidden(msg);
        }
        if (displayOnClient) {
            // Payloads that are already LotusFolderInfo entries are logged as they are; any other
            // payload is logged as text under the code hide.
            if (o instanceof LotusFolderInfo) {
                this.appendToLog((LotusFolderInfo) o);
            } else {
                logMessage("hide", msg);
            }
        }
    }

    @Override
    public void onComplete(EventModel.ModelObject<?> object) {
        Object o = object.getObject();
        boolean logOut = true;
        boolean displayOnClient = true;
        if (o instanceof LogMessage) {
            LogMessage logMsg = (LogMessage) o;
            logOut = logMsg.isLogOut();
            displayOnClient = logMsg.isDisplayOnClient();
            o = logMsg.getPayload();
        }

        String msg = o.toString();
        if (DebugLog2.enabled) {
            DebugLog2.debug("Info", msg);
        }

        if (logOut) {
            this.cmd.logger.logInfo(msg);
        }
        if (displayOnClient) {
            if (o instanceof LotusFolderInfo) {
                this.appendToLog((LotusFolderInfo) o);
            } else {
                logMessage("info", msg);
            }
        }
        // Only completion, error and cancel events update the job's status line, and only with
        // reporting on.
        if (this.cmd.jobOptions.isReportEnabled()) {
            this.cmd.restoreJob.setStatus("info", msg);
        }
    }

    @Override
    public void onError(EventModel.ModelObject<?> object) {
        Object o = object.getObject();
        boolean logOut = true;
        boolean displayOnClient = true;
        if (o instanceof LogMessage) {
            LogMessage logMsg = (LogMessage) o;
            logOut = logMsg.isLogOut();
            displayOnClient = logMsg.isDisplayOnClient();
            o = logMsg.getPayload();
        }

        String msg = o.toString();
        if (DebugLog2.enabled) {
            DebugLog2.debug("Warn", msg);
        }

        if (logOut) {
            this.cmd.logger.logWarn(msg);
        }

        if (displayOnClient) {
            if (o instanceof LotusFolderInfo)
                this.appendToLog((LotusFolderInfo) o);
            else
                logMessage("warn", msg);
        }

        if (this.cmd.jobOptions.isReportEnabled()) {
            this.cmd.restoreJob.setStatus("warn", msg);
        }
        // An error event records the outcome as completed with a warning rather than with an
        // error.
        this.cmd.setStopStatus(AbstractReport.Status.COMPLETED_WITH_WARNING, "RESTORE_STOP_SUCCESS_WITH_WARNING");
    }

    @Override
    public void onCancel(EventModel.ModelObject<?> object) {
        Object o = object.getObject();
        boolean logOut = true;
        boolean displayOnClient = true;
        boolean notify = true;
        if (o instanceof LogMessage) {
            LogMessage logMsg = (LogMessage) o;
            logOut = logMsg.isLogOut();
            displayOnClient = logMsg.isDisplayOnClient();
            notify = logMsg.isNotify();
            o = logMsg.getPayload();
        }

        // For an exception payload its message is used instead of toString, so the exception class
        // name stays out of the logs.
        String msg = o instanceof Exception ? ((Exception) o).getMessage() : o.toString();
        if (DebugLog2.enabled) {
            DebugLog2.debug("Error", msg);
        }
        if (logOut) {
            this.cmd.logger.logError(msg);
        }
        if (displayOnClient) {
            if (o instanceof LotusFolderInfo) {
                this.appendToLog((LotusFolderInfo) o);
            } else {
                logMessage("erro", msg);
            }
        }

        // With reporting on, a cancel also completes the job's progress and, if notify holds and
        // the logger is open, reports the event with the restore set's name.
        if (this.cmd.jobOptions.isReportEnabled()) {
            this.cmd.restoreJob.setStatus("error", msg);
            this.cmd.restoreJob.completeProgress();

            if (notify && this.cmd.logger != null && !this.cmd.logger.isClosed()) {
                this.cmd.reportEvent(msg, this.cmd.restoreJob.restoreSet.getName());
            }
        }

        this.cmd.setStopStatus(AbstractReport.Status.COMPLETED_WITH_ERROR, "RESTORE_STOP_SUCCESS_WITH_ERROR");

        // Only the first cancel message becomes the error summary; later ones leave it unchanged
        // while it is non-empty.
        if ("".equals(this.cmd.errorSummary)) {
            this.cmd.errorSummary = msg;
        }
    }

    @Override
    public void onPause(EventModel.ModelObject<?> object) {
        // A pause is recorded as interrupted with error; the object is forwarded as a cancel event
        // only when setStopStatus returns true and the object is not null.
        if (this.cmd.setStopStatus(AbstractReport.Status.INTERRUPTED_WITH_ERROR, "RESTORE_STOP_BY_ERROR")) {
            if (object != null) {
                this.cmd.restoreJob.restoreEvent.fireCancel(object);
            }
        }

        this.cmd.restoreJob.deltaCalculator.setMessage("");
    }

    @Override
    public void onSkip(EventModel.ModelObject<?> paramModelObject) {
        // A skip is treated as a user stop: the status is set to interrupted, the delta message is
        // cleared, then stopByUser runs.
        this.cmd.setStopStatus(AbstractReport.Status.INTERRUPTED, "RESTORE_STOP_BY_USER");
        this.cmd.restoreJob.deltaCalculator.setMessage("");
        this.cmd.stopByUser();
    }

    @Override
    public void onResume(EventModel.ModelObject<?> object) {
        // A resume is recorded as interrupted and, under the same conditions as a pause, forwarded
        // as a completion event.
        if (this.cmd.setStopStatus(AbstractReport.Status.INTERRUPTED, "STOP_RESTORE")) {
            if (object != null) {
                this.cmd.restoreJob.restoreEvent.fireComplete(object);
            }
        }

        this.cmd.restoreJob.deltaCalculator.setMessage("");
    }

    @Override
    public void onMessage(EventModel.ModelObject<?> object) {
        // Only NamedValue2 payloads carry the current file name and count; anything else is
        // ignored.
        if (!(object.getObject() instanceof NamedValue2)) {
            return;
        }

        NamedValue2 item = (NamedValue2) object.getObject();
        if (this.cmd.jobOptions.isReportEnabled()) {
            this.cmd.restoreJob.setCurrentFile(item.getValue(), item.getCount());
        }
    }

    @Override
    public void onChange(EventModel.ModelObject<?> object) {
        Object o = object.getObject();

        // Only Long payloads are taken as the byte total; for example 1048576 sets the job total
        // to 1048576 bytes when reporting is on.
        if (!(o instanceof Long)) {
            return;
        }

        Long bytes = (Long) o;
        if (this.cmd.jobOptions.isReportEnabled()) {
            this.cmd.restoreJob.setTotalBytes(bytes.longValue());
        }
    }
}

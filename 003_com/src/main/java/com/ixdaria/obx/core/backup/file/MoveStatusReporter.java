/*
 * Tracks the progress of a move-processing pass for a RequestGenerator. The owner raises the
 * processed and moved counters and can time get, move and delete steps, and each periodic flush
 * sends a (processed/total) progress line to the owner's event handler. Full log messages are
 * spaced out by RequestGenerator.moveProgressInterval, and finish forces one last message unless
 * the last logged count already equals the total.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.PeriodicReporter;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadConfig;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.PathInfo;

class MoveStatusReporter extends PeriodicReporter {

    /**
     * Zero until the first unforced report, which only records the time, so the first real message
     * comes at least one interval later.
     */
    private long lastReportTime = 0;

    /**
     * Processed count at the last logged message; finish compares it with totalCount.
     */
    private int reportedCount = 0;

    private int totalCount = 0;

    private int processedCount = 0;

    private int movedFiles = 0;

    private long lTotalGetTime = 0;

    private long lTotalMoveActionTime = 0;

    private long lTotalDeleteTime = 0;

    private long lGetCount = 0;

    private long lMoveActionCount = 0;

    private long lDeleteCount = 0;

    private long lGetStartTime = 0;

    private long lMoveActionStartTime = 0;

    private long lDeleteStartTime = 0;

    private String label = null;

    /**
     * Replaced by reset, which leaves the description empty and the index at -1 so that only the
     * name carries the message.
     */
    PathInfo progressInfo = new PathInfo();

    final RequestGenerator owner;

    MoveStatusReporter(RequestGenerator owner, int total, long interval, String label) {
        super(interval);
        this.owner = owner;
        this.totalCount = total;
        this.label = label;
        reset();
    }

    @Override
    protected void reset() {
        progressInfo = new PathInfo();
        progressInfo.description = "";
        progressInfo.index = -1;
    }

    final void incrementProcessed() {
        processedCount++;
    }

    final void incrementMoved() {
        movedFiles++;
    }

    private String buildMessage(int processed) {
        String progress = "(" + processed + "/" + totalCount + ")";
        String msg = ObxResources.resources.getMessage("BS_GENERAL_MSG", owner.jobContext.getLocale(), new Object[] {label, progress});
        return(msg);
    }

    /**
     * The progress display is updated on every call, but the log message is shown only when forced
     * or when at least moveProgressInterval ms have passed since the last one. For example, with a
     * 5000 ms interval, unforced calls at 0, 3000 and 6000 ms after the first call start the
     * clock, skip, then log.
     */
    private void report(boolean force) {
        int processed = processedCount;
        String msg = buildMessage(processed);
        progressInfo.name = msg;
        owner.bsEventHandler.updateProgress(progressInfo);

        // The first unforced call only starts the clock.
        if(!force && lastReportTime <= 0) {
            lastReportTime = System.currentTimeMillis();
            return;
        }

        if(!force) {
            long current = System.currentTimeMillis();
            long duration = current - lastReportTime;
            if(duration < RequestGenerator.moveProgressInterval) {
                return;
            }
        }

        lastReportTime = System.currentTimeMillis();
        owner.bsEventHandler.showMessage(new LogMessage(msg, true, false));

        owner.bsEventHandler.logDebug("[parseMove] Moved files=" + movedFiles);

        // Timing totals are collected only when logMoveProgressInfo is on, and they are logged
        // under the same switch.
        if(RequestGenerator.logMoveProgressInfo) {
            owner.bsEventHandler.logDebug("[parseMove] Move info: lTotalGetTime=" + lTotalGetTime + " lGetCount=" + lGetCount
                    + " lTotalMoveActionTime=" + lTotalMoveActionTime + " lMoveActionCount=" + lMoveActionCount
                    + " lTotalMoveActionTime=" + lTotalDeleteTime + " lDeleteCount=" + lDeleteCount);
        }

        reportedCount = processed;

        if(HotUploadConfig.MOVE_DEBUG) {
            DebugLog.logToFile("[RequestGenerator] [parseMove] " + msg);
        }
    }

    @Override
    public void flush() {
        report(false);
    }

    @Override
    public void finish() {
        // The forced final report is skipped when the last logged count already equals the total,
        // for example 40 of 40.
        if(reportedCount != totalCount) report(true);
        super.finish();
    }

    /**
     * Each start and end pair does nothing unless logMoveProgressInfo is on. An end must follow
     * its matching start, because it subtracts the stored start time.
     */
    final void startGetTimer() {
        if(!RequestGenerator.logMoveProgressInfo) {
            return;
        }

        lGetStartTime = System.currentTimeMillis();
    }

    final void endGetTimer() {
        if(!RequestGenerator.logMoveProgressInfo) {
            return;
        }

        lTotalGetTime += System.currentTimeMillis() - lGetStartTime;
        lGetCount++;
    }

    final void startMoveTimer() {
        if(!RequestGenerator.logMoveProgressInfo) {
            return;
        }

        lMoveActionStartTime = System.currentTimeMillis();
    }

    final void endMoveTimer() {
        if(!RequestGenerator.logMoveProgressInfo) {
            return;
        }

        lTotalMoveActionTime += System.currentTimeMillis() - lMoveActionStartTime;
        lMoveActionCount++;
    }

    final void startDeleteTimer() {
        if(!RequestGenerator.logMoveProgressInfo) {
            return;
        }

        lDeleteStartTime = System.currentTimeMillis();
    }

    final void endDeleteTimer() {
        if(!RequestGenerator.logMoveProgressInfo) {
            return;
        }

        lTotalDeleteTime += System.currentTimeMillis() - lDeleteStartTime;
        lDeleteCount++;
    }

}

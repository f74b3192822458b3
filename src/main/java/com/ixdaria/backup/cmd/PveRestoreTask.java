/*
 * Polls one Proxmox disk-move task and mirrors its progress into a FileRestoreProgress. Each log
 * line from the task is prefixed and forwarded to the manager; the percentage parsed from
 * "transferred ... (NN.NN%)" lines becomes byte deltas, and a line starting with "TASK ERROR:" is
 * stored in error. Construction starts the progress, and the first time isRunning reports false or
 * isStopped reports true, the progress is completed exactly once.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiTask;
import com.ixdaria.afc.pve.api.PveApiTaskPoller;
import com.ixdaria.obx.core.restore.file.FileRestoreProgress;

/**
 * Move disk task
 */
class PveRestoreTask extends PveApiTaskPoller
{
    private final String logSource;
    private final PveApiTask moveTask;
    private final CountdownTimer settings;
    private final FileRestoreProgress restoreFile;

    /**
     * Bytes already reported to restoreFile, so each update adds only the difference.
     */
    private long bytesWritten = 0;
    private int percent = 0;
    private boolean stopped = false;
    private boolean finished = false;

    /**
     * Set from a "TASK ERROR:" log line and left for the caller to read.
     */
    Exception error = null;

    PveRestoreTask(ControlManagerBase manager, String taskId, FileRestoreProgress restoreFile, CountdownTimer settings, PveApiTask moveTask)
    {
        // No timeout limit is given to the base poller; settings.reset on each progress line
        // restarts the timer instead.
        super(manager, moveTask, "MLS@" + taskId, settings.getName(), settings.getDescription(), Long.MAX_VALUE);
        logSource = "MP@" + taskId;

        this.restoreFile = restoreFile;
        this.settings = settings;
        this.moveTask = moveTask;
        open();
    }

    private void open()
    {
        if (restoreFile != null) {
            restoreFile.start();
        }
    }

    private void finish()
    {
        // The flag makes finish run only once, whichever status check notices the end first.
        if (finished) return;

        finished = true;

        if (restoreFile != null) {
            restoreFile.complete(true, null);
        }
    }

    private void notifyProgress(String taskId, int source, String message, boolean isProgress)
    {
        // "#" marks progress lines and "@" other log lines in the forwarded message; only progress
        // lines restart the timer.
        String role = "@";
        if (isProgress) {
            role = "#";
            settings.reset();
        }

        int percent = parsePercent(message);
        // A line without a parsable percentage keeps the last value, so it reports a byte delta of
        // zero.
        if (percent >= 0) {
            this.percent = percent;
        }

        if (client != null) { // manager = the poller base's client (the ControlManagerBase given to super)
            if (isProgress) {
                if (restoreFile != null) {
                    // With a total of 1000 bytes, going from 15 to 40 percent gives 400 bytes and
                    // adds 400 - 150 = 250.
                    long bytes = (restoreFile.stats.getTotalSize() * this.percent) / 100;
                    restoreFile.addBytes(bytes - bytesWritten, 0);
                    this.bytesWritten = bytes;
                }
            }

            // Matched ignoring case and only at the start of the line.
            if (message.toUpperCase().startsWith("TASK ERROR:")) {
                this.error = new Exception(message);
            }

            message = role + "Task '" + taskId + "' (" + source + ") " + message;
            client.onEvent(this, logSource, 0, message);
        }
    }

    private int parsePercent(String message)
    {
        if (message == null) return -1;

        try {
            // For "transferred 1.5 GiB of 10.0 GiB (15.00%)" the text between " (" and "%)" is
            // "15.00", whose integer part 15 is returned.
            String etalonBegin = "transferred ";
            String etalonEnd = " (";
            String etalonDone = "%)";

            message = message.trim();
            message = message.toLowerCase();

            int begin = message.indexOf(etalonBegin);
            if (begin < 0) return -1;

            message = message.substring(begin + etalonBegin.length());
            int end = message.indexOf(etalonEnd);
            int done = message.indexOf(etalonDone);

            // Returns -1 when " (" is missing or comes after "%)".
            if ((end <= 0) || (done <= end)) return -1;

            message = message.substring(end + etalonEnd.length(), done);

            String intPart = null;
            int dot = message.indexOf(".");
            // A value such as ".5" reads as 0; only values containing a decimal point give a
            // result, otherwise the substring call throws and -1 is returned.
            if (dot == 0) {
                intPart = "0";
            } else {
                intPart = message.substring(0, dot);
            }

            int result = Integer.parseInt(intPart);

            return result;

        } catch (Throwable t) {

            // DO NOTHING

        }

        return -1;
    }

    @Override
    public boolean isRunning()
    {
        boolean result = super.isRunning();
        if (!result) {
            finish();
        }

        return result;
    }

    @Override
    public boolean isStopped()
    {
        boolean result = super.isStopped();
        if (result) {
            finish();
        }

        return result;
    }

    @Override
    protected void onProgress(String taskId, int source, String message, boolean isProgress)
    {
        notifyProgress(taskId, source, message, isProgress);
    }

    final boolean queryStatus()
    {
        // A stopped task is no longer polled.
        if (isStopped()) return false;

        try {
            return moveTask.poll(this);

        } catch (Throwable t) {
            client.onEvent(target, taskId, 0, new Exception("Fail to get task '" + moveTask.getUpid() + "' status", t));

            // A polling failure is logged and the last known running state is returned instead of
            // failing.
            return isRunning();
        }
    }

    final void stopTask(String cause)
    {
        // Skipped when the task has already stopped or a stop was already sent; stopped is set
        // only after moveTask.stop succeeds, so a failed stop can be tried again.
        if (isStopped() || stopped) return;

        try {
            client.onEvent(target, taskId, 0, new Exception("Stop task (" + cause + ") '" + moveTask.getUpid() + "'"));

            moveTask.stop();
            this.stopped = true;

        } catch (Throwable t) {

            client.onEvent(target, taskId, 0, new Exception("Fail to stop task (" + cause + ") '" + moveTask.getUpid() + "'", t));

        }
    }
}

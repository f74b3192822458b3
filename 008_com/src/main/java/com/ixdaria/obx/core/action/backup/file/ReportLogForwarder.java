/*
 * Adapts listener callbacks to a TaskScheduler reporter. Info, warning and error messages are
 * passed on as text, together with the label and destination fixed at construction. Trace and
 * plain log messages are dropped.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.EventListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.TaskScheduler;

/**
 * Forwards info, warning and error messages to the reporter.
 */
public class ReportLogForwarder extends EventListenerAdapter
{
    private final String label;

    private final String destination;

    private final TaskScheduler reporter;

    public ReportLogForwarder(BackupFileCmd cmd, String label, String destination, TaskScheduler reporter)
    {
        this.label = label;
        this.destination = destination;
        this.reporter = reporter;
    }

    /**
     * Trace output never reaches the reporter, and neither does onLog output.
     */
    @Override
    public void onTrace(LogMessage2 message)
    {
    }

    @Override
    public void onLog(LogMessage2 message)
    {
    }

    @Override
    public void onInfo(LogMessage2 message)
    {
        // Every entry from this forwarder carries the same label and destination pair, whatever
        // the message level.
        reporter.addInfo(label, destination, message.toString());
    }

    @Override
    public void onWarn(LogMessage2 message)
    {
        reporter.addWarning(label, destination, message.toString());
    }

    @Override
    public void onError(LogMessage2 message)
    {
        reporter.addError(label, destination, message.toString());
    }
}

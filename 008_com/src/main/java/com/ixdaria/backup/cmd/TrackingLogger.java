package com.ixdaria.backup.cmd;

/**
 * A BaseLogger that records in its LogStatus whether warnings or errors have been logged.
 */
public class TrackingLogger
extends BaseLogger
{
    final LogStatus status;

    public TrackingLogger(LogStatus status, TaskScheduler scheduler, LogTarget logTarget, String logName)
    {
        super(scheduler, logTarget, logName);
        this.status = status;
    }

    @Override
    public void doWarn(LogMessage2 message)
    {
        status.hasWarning = true;   //  mark warnings logged
        super.doWarn(message);
    }

    @Override
    public void doError(LogMessage2 message)
    {
        status.hasError = true;   //  mark errors logged
        super.doError(message);
    }
}

/*
 * Forwards info, warning and error events as text from event.toString() to an AlertMonitor, always
 * under the category and module fixed at construction. Start and end events are ignored, and the
 * command passed in is not kept.
 */
package com.ixdaria.sharepoint;

public class LogForwarder extends DeltaEventAdapter
{
    private final String logCategory;

    private final String logModule;

    private final AlertMonitor logger;

    public LogForwarder(BackupFileCmd cmd, String logCategory, String logModule, AlertMonitor logger)
    {
        this.logCategory = logCategory;
        this.logModule = logModule;
        this.logger = logger;
    }

    @Override
    public void handleStart(AppEvent event)
    {

    }

    @Override
    public void handleEnd(AppEvent event)
    {

    }

    @Override
    public void handleInfo(AppEvent event)
    {
        logger.logInfo(logCategory, logModule, event.toString());
    }

    @Override
    public void handleWarning(AppEvent event)
    {
        logger.logWarn(logCategory, logModule, event.toString());
    }

    @Override
    public void handleError(AppEvent event)
    {
        logger.logError(logCategory, logModule, event.toString());
    }
}

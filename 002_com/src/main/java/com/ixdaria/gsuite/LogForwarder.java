package com.ixdaria.gsuite;

import com.ixdaria.afc.event.LogEvent;

/**
 * Handles the GeneralEvent and forwards them to a LogWriter.
 */
public class LogForwarder extends LogEventAdapter
{
    private String logName;

    private LogWriter writer;

    /**
     * writer may be null. In that case every event is dropped silently.
     */
    public LogForwarder(LogWriter writer, String logName)
    {
        this.writer = writer;
        this.logName = logName;
    }

    @Override
    public void onInfo(LogEvent event)
    {
        // Events that are not LogEventImpl have no context, so an empty string is used.
        String context = "";
        if (event instanceof LogEventImpl)
        {
            context = ((LogEventImpl) event).getContext();
        }
        // The message text comes from the event's toString().
        writeLog(context, event.toString(), "INFO");
    }

    @Override
    public void onWarn(LogEvent event)
    {
        String context = "";
        if (event instanceof LogEventImpl)
        {
            context = ((LogEventImpl) event).getContext();
        }
        writeLog(context, event.toString(), "WARN");
    }

    @Override
    public void onError(LogEvent event)
    {
        String context = "";
        if (event instanceof LogEventImpl)
        {
            context = ((LogEventImpl) event).getContext();
        }
        writeLog(context, event.toString(), "ERROR");
    }

    @Override
    public void onDebug(LogEvent event)
    {
        String context = "";
        if (event instanceof LogEventImpl)
        {
            context = ((LogEventImpl) event).getContext();
        }
        writeLog(context, event.toString(), "DEBUG");
    }

    /**
     * Passes the message to the log writer.
     *
     * @param context The context of the message.
     * @param message String to be logged.
     * @param level   Either INFO or WARN or ERROR or DEBUG
     */
    private void writeLog(String context, String message, String level)
    {
        if (writer != null)
        {
            writer.log(context, message, level, logName);
        }
    }

    @Override
    public void onInterrupt(LogEvent event)
    {
        // An interrupt is logged at ERROR level.
        String context = "";
        if (event instanceof LogEventImpl)
        {
            context = ((LogEventImpl) event).getContext();
        }
        writeLog(context, event.toString(), "ERROR");
    }
}

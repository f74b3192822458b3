/*
 * Turns job listener output into localized text, using one resource key fixed at construction, and
 * fires it on a BackupSetEvent. Output becomes an info event. Non-empty output also becomes a
 * backup log event, whose message is the log source and whose detail is the raw text. Errors
 * become error events prefixed with "[error]", and warnings are ignored.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.backup.cmd.JobListenerAdapter;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;

import java.io.PrintWriter;

/**
 * Listener that converts log messages into localized strings and fires them on the backup set event.
 */
public class MessageLogHandler extends JobListenerAdapter
{
    protected AbstractCommandInfo context;
    
    /**
     * Created once per handler and overwritten on every non-empty output, so listeners receive the
     * same object each time.
     */
    protected LogEvent logEvent;
    
    protected BackupSetEvent event;
    
    protected String messageKey;
    
    protected String logSource = "";
    
    protected PrintWriter writer = null;
    
    protected String tag = "";

    public MessageLogHandler(AbstractCommandInfo context, BackupSetEvent event, String messageKey, String logSource)
    {
        this(context, event, messageKey, logSource, null, "");
    }

    public MessageLogHandler(AbstractCommandInfo context, BackupSetEvent event, String messageKey, String logSource, PrintWriter writer, String tag)
    {
        this.context = context;
        logEvent = new LogEvent();
        this.event = event;
        this.messageKey = messageKey;
        this.logSource = logSource;
        this.writer = writer;
        this.tag = tag;
    }

    /**
     * Log info.
     */
    @Override
    public void onOutput(LogMessage2 message)
    {
        String msg = message.toString();
        String action = ObxResources.resources.getMessage(messageKey, context.getLocale(), new Object[] {msg});
        // Fired even when the text is empty, in which case the key is formatted with an empty
        // argument.
        event.fireLogInfoEvent(action);
        if (!"".equals(msg))
        {
            logEvent.message = logSource;
            logEvent.detail = msg;
            logEvent.code = -1;
            event.fireLogBackupEvent(logEvent);
        }
    }

    /**
     * Log error.
     */
    @Override
    public void onError(LogMessage2 message)
    {
        // The message object itself, not its string, is passed as the format argument.
        String msg = "[error]" + ObxResources.resources.getMessage(messageKey, context.getLocale(), new Object[] {message});
        event.fireLogErrorEvent(msg);
    }
    
    /**
     * Log warning; ignored.
     */
    public void logWarn(LogMessage2 message)
    {
    }
}

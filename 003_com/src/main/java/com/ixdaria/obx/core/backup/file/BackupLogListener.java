/*
 * Routes backup log events into the four log levels of a BackupTimestamp, turning each event
 * payload into text first. The info, detail, warning and error handlers follow one pattern: do
 * nothing when no timestamp was supplied, format a LocalizedMessage payload through
 * RemoteBdbIndex.formatMessage with the command info, and otherwise use the event's own string
 * form. onEventA, onEventUpperQ and onEventUpperR add no logic of their own and forward to the
 * detail or error handler. Every handler is synchronized on the listener, so lines from different
 * threads reach the timestamp one at a time.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.EventAdapterBase;
import com.ixdaria.cbs.LocalizedMessage;

/**
 * Operational log event processor
 */
class BackupLogListener
    extends EventAdapterBase
{

    /**
     * Passed to RemoteBdbIndex.formatMessage whenever a payload is a LocalizedMessage.
     */
    private AbstractCommandInfo commandInfo;

    /**
     * Receives every log line; when null, all handlers drop their events.
     */
    private BackupTimestamp timestamp;

    public BackupLogListener(AbstractCommandInfo commandInfo, BackupTimestamp timestamp)
    {
        this.commandInfo = commandInfo;
        this.timestamp = timestamp;
    }

    /**
     * Detailed messages, logged only when debugging is enabled.
     */
    @Override
    public synchronized void onEventA(AppEvent ev)
    {
        // Debug-level events are discarded before any formatting unless the global debug flag is
        // set.
        if(!DebugLog.debugEnabled)
        {
            return;
        }
        onEventUpperN(ev);
    }

    /**
     * Informative operational log messages.
     */
    @Override
    public synchronized void onEventUpperM(AppEvent ev)
    {
        if(timestamp == null)
        {
            return;
        }
        Object o = ev.getPayload();
        String s;
        if(o instanceof LocalizedMessage)
        {
            s = RemoteBdbIndex.formatMessage(commandInfo, (LocalizedMessage) o);
        }
        else
        {
            s = ev.toString();
        }
        timestamp.logInfo(s);
    }

    /**
     * Detailed operational log messages.
     */
    @Override
    public synchronized void onEventUpperN(AppEvent ev)
    {
        if(timestamp == null)
        {
            return;
        }
        Object o = ev.getPayload();
        String s;
        if(o instanceof LocalizedMessage)
        {
            s = RemoteBdbIndex.formatMessage(commandInfo, (LocalizedMessage) o);
        }
        else
        {
            s = ev.toString();
        }
        timestamp.logDebug(s);
    }

    /**
     * Warning messages.
     */
    @Override
    public synchronized void onEventUpperO(AppEvent ev)
    {
        if(timestamp == null)
        {
            return;
        }
        Object o = ev.getPayload();
        String s;
        if(o instanceof LocalizedMessage)
        {
            s = RemoteBdbIndex.formatMessage(commandInfo, (LocalizedMessage) o);
        }
        else
        {
            s = ev.toString();
        }
        timestamp.logWarning(s);
    }

    /**
     * Error messages.
     */
    @Override
    public synchronized void onEventUpperP(AppEvent ev)
    {
        if(timestamp == null)
        {
            return;
        }
        Object o = ev.getPayload();
        String s;
        if(o instanceof LocalizedMessage)
        {
            s = RemoteBdbIndex.formatMessage(commandInfo, (LocalizedMessage) o);
        }
        else
        {
            s = ev.toString();
        }
        timestamp.logError(s);
    }

    /**
     * Forwarded as a detail (debug-level) message.
     */
    @Override
    public synchronized void onEventUpperQ(AppEvent ev)
    {
        onEventUpperN(ev);
    }

    /**
     * Forwarded as an error message.
     */
    @Override
    public synchronized void onEventUpperR(AppEvent ev)
    {
        onEventUpperP(ev);
    }
}

/*
 * Sends log events at four levels to the listeners held in the AbstractLogEvent superclass. Each
 * one-argument method forwards with an empty source string. When the debug console flag is on and
 * no listener is registered, each two-argument method prints to standard output. Otherwise it
 * wraps the object in a LogEventData and calls the matching do method on every listener while
 * holding R_LOCK.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.afc.cloud.IConstant;

import java.util.List;

public class LogEvent
        extends AbstractLogEvent
{
    @Override
    public void fireInfoEvent(Object obj)
    {
        fireInfoEvent("", obj);
    }

    @Override
    public void fireWarnEvent(Object obj)
    {
        fireWarnEvent("", obj);
    }

    @Override
    public void fireErrorEvent(Object obj)
    {
        fireErrorEvent("", obj);
    }

    @Override
    public void fireDebugEvent(Object obj)
    {
        // A debug event without a source goes to doDebug with an empty source.
        fireDebugEvent("", obj);
    }

    public void fireInfoEvent(String source, Object obj)
    {
        // With no listeners and the debug console on, the event is only printed and no
        // LogEventData is built. With the flag off and no listeners, the loop below runs zero
        // times.
        if (IConstant.debugConsole && (llListeners.size() == 0))
        {
            System.out.println("[LogEvent.fireInfoEvent] obj=" + obj.toString());
            return;
        }

        LogEventData leData = new LogEventData(this, obj, source);
        R_LOCK.lock();

        try
        {
            // The double cast reinterprets the raw list's elements, and an element that is not a
            // CloudEventListener throws ClassCastException here. An exception from one listener
            // skips the rest.
            for (CloudEventListener l : (List<CloudEventListener>) (List) llListeners)
                l.doInfo(leData);
        }
        finally
        {
            // Unlocking in finally releases the lock even when a listener throws.
            R_LOCK.unlock();
        }
    }

    public void fireWarnEvent(String source, Object obj)
    {
        if (IConstant.debugConsole && (llListeners.size() == 0))
        {
            System.out.println("[LogEvent.fireWarnEvent] obj=" + obj.toString());
            return;
        }

        LogEventData leData = new LogEventData(this, obj, source);
        R_LOCK.lock();

        try
        {
            for (CloudEventListener l : (List<CloudEventListener>) (List) llListeners)
                l.doWarn(leData);
        }
        finally
        {
            R_LOCK.unlock();
        }
    }

    public void fireErrorEvent(String source, Object obj)
    {
        if (IConstant.debugConsole && (llListeners.size() == 0))
        {
            System.out.println("[LogEvent.fireErrorEvent] obj=" + obj.toString());
            return;
        }

        LogEventData leData = new LogEventData(this, obj, source);
        R_LOCK.lock();

        try
        {
            for (CloudEventListener l : (List<CloudEventListener>) (List) llListeners)
                l.doError(leData);
        }
        finally
        {
            R_LOCK.unlock();
        }
    }

    @Override
    public void fireDebugEvent(String source, Object obj)
    {
        if (IConstant.debugConsole && (llListeners.size() == 0))
        {
            System.out.println("[LogEvent.fireDebugEvent] obj=" + obj.toString());
            return;
        }

        LogEventData leData = new LogEventData(this, obj, source);
        R_LOCK.lock();

        try
        {
            for (CloudEventListener l : (List<CloudEventListener>) (List) llListeners)
                l.doDebug(leData);
        }
        finally
        {
            R_LOCK.unlock();
        }
    }
}

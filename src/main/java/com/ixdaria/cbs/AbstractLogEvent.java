package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudEventListener;
import com.ixdaria.ani.event.AbstractEvent;

/**
 * Base of LogEvent: the listener list and read/write locks of AbstractEvent for cloud event
 * listeners, and the log levels a subclass fires (the gsuite EventDispatcher/LogEventDispatcher
 * pair has the same shape).
 */
public abstract class AbstractLogEvent extends AbstractEvent<CloudEventListener>
{
    public abstract void fireInfoEvent(Object obj);

    public abstract void fireWarnEvent(Object obj);

    public abstract void fireErrorEvent(Object obj);

    public abstract void fireDebugEvent(Object obj);

    public abstract void fireDebugEvent(String source, Object obj);
}

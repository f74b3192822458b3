/*
 * Event source that keeps listeners in registration order and fans each message out to them. Each
 * fire method wraps its argument in a single ParamEvent with this object as source. It then calls
 * the matching do method on every registered listener in turn.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.EventSource;
import com.ixdaria.afc.event.ParamEvent;

import java.util.EventListener;
import java.util.LinkedList;

public class MSExchangeMessageBackupEvent implements EventSource
{
    private static final MSExMessageRes res = new MSExMessageRes();
    private LinkedList listeners = new LinkedList();

    public MSExchangeMessageBackupEvent()
    {

    }

    public void fireInfoEvent(Object s)
    {
        ParamEvent event = new ParamEvent(this, s);
        for(Object object : listeners)
        {
            ((MSExchangeMessageBackupEvent$Listener)object).doInfo(event);
        }
    }

    public void fireWarnEvent(Object s)
    {
        ParamEvent event = new ParamEvent(this, s);
        for(Object object : listeners)
        {
            ((MSExchangeMessageBackupEvent$Listener)object).doWarn(event);
        }
    }

    public void fireErrorEvent(Object s)
    {
        ParamEvent event = new ParamEvent(this, s);
        for(Object object : listeners)
        {
            ((MSExchangeMessageBackupEvent$Listener)object).doError(event);
        }
    }

    public void fireDebugEvent(Object s)
    {
        ParamEvent event = new ParamEvent(this, s);
        for(Object object : listeners)
        {
            ((MSExchangeMessageBackupEvent$Listener)object).doDebug(event);
        }
    }

    /**
     * Any EventListener is accepted here, but the fire methods cast each entry to this class's
     * Listener interface. A listener of another type therefore causes ClassCastException at
     * dispatch.
     */
    public final void addListener(EventListener listener)
    {
        listeners.add(listener);
    }

    public final void removeListener(EventListener listener)
    {
        listeners.remove(listener);
    }

    public final void removeAllListeners()
    {
        listeners.clear();
    }
}

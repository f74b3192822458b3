package com.ixdaria.afc.bfs.rps;

import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.EventSource;
import com.ixdaria.cbs.ObservableSource;

import java.util.EventListener;
import java.util.LinkedList;

public class RpsEventSource
    extends ObservableSource
    implements RpsConfig, EventSource
{
    // Attributes -----------------------------------------------------------------------------------------------------------------------

    private static final RpsDefaults eventHelper = new RpsDefaults();
    /**
     * Not read in the methods shown.
     */
    private ReplicationOption helper = null;

    // Implementation ------------------------------------------------------------------------------------------------------------------

    /**
     * Adds the specified listener to receive events from this object.
     * 
     * @param listener - Rps specific event listener
     */
    @Override
    public final void addListener(EventListener listener)
    {
        listeners.add(listener);
    } // end addListener method,

    /**
     * Passes the object to the onEventA (info) method of every listener
     */
    public void fireEvent2(Object o)
    {
        EventModel.ModelObject<Object> event = new EventModel.ModelObject<>(this, o);
        // Every listener is cast to RpsEventListener; adding any other EventListener causes a
        // ClassCastException when an event fires.
        for (RpsEventListener listener : (LinkedList<RpsEventListener>) listeners)
            listener.onEventA(event);
    } // end fireEvent2 method.

    public void fireError(Object o)
    {
        EventModel.ModelObject<Object> event = new EventModel.ModelObject<>(this, o);

        // The built listener's error event is onEventC (RpsEventModel.error).
        for (RpsEventListener listener : (LinkedList<RpsEventListener>) listeners)
            listener.onEventC(event);
    } // end fireError method.

    /**
     * Signals a log entry, only when debug is enabled
     */
    public void fireLog(Object o)
    {
        if (!debug)
            return;

        // The thread name is prefixed directly with no separator; a null object throws here.
        o = Thread.currentThread().getName() + o.toString();

        EventModel.ModelObject<Object> event = new EventModel.ModelObject<>(this, o);

        for (RpsEventListener listener : (LinkedList<RpsEventListener>) listeners)
            listener.onDebugEvent(event);
    } // end fireLog method.
} // end RpsEventSource class.
//////////////////////////////////////////////////////// end of RpsEventSource.java

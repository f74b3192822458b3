/*
 * Broadcasts delta progress and control events to registered listeners. Each fire method wraps its
 * argument in a ModelObject whose source is this DeltaEvent, takes the lock inherited from
 * GeneralEvent, and calls one matching hook on every listener, casting each to
 * DeltaStatusListener. The lock is released in a finally block, so an exception from one hook ends
 * the loop for the remaining listeners but does not leave the lock held.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.event.GeneralEvent;
// DeltaEventListener = built DeltaStatusListener (same do* hooks); their event object is the built EventModel.ModelObject (was LogMessage2)
import com.ixdaria.ani.event.EventModel.ModelObject;

import java.util.Iterator;

/**
 * An event listener for handling the events as specified for processing delta files generally, the
 * event to be fired when getting the checksum of the base, generating the delta, merging with the
 * base.
 */
public class DeltaEvent extends GeneralEvent
{
    /**
     * Constructor to create an instance of DeltaEvent
     */
    public DeltaEvent()
    {
        // The listener collection and the lock come from GeneralEvent; nothing else is set up
        // here.
        super();
    }

    public void fireStartGettingChksum(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        // The lock is held for the whole loop, so a hook that blocks stalls fire calls made from
        // other threads.
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                // A registered listener that is not a DeltaStatusListener makes this cast throw
                // ClassCastException, skipping the listeners after it.
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doStartGettingChksum(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireEndGettingChksum(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doEndGettingChksum(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * DeltaBuilder passes its progressInfo array here, with the percent at index 0 and the display
     * path at index 1, and reuses that same array for every later update.
     */
    public void fireGeneratingDeltaStatus(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doGeneratingDeltaStatus(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * During execute, DeltaBuilder adds a listener to this object whose interrupt hook sets its
     * interrupted flag; processInput then throws DeltaInterruptedException on its next loop pass.
     */
    public void fireInterruptedByUser(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doInterruptedByUser(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireStartMergeDelta(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doStartMergeDelta(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireEndMergeDelta(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doEndMergeDelta(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Uses doGeneratingCBTDeltaStatus, a hook separate from the plain delta progress hook, so
     * listeners can tell the two kinds of progress apart.
     */
    public void fireGeneratingCBTDeltaStatus(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doGeneratingCBTDeltaStatus(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireDeduplicationStatus(Object obj)
    {
        ModelObject<Object> msg = new ModelObject<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaStatusListener listener = (DeltaStatusListener) i.next();
                listener.doDeduplicationStatus(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }
}

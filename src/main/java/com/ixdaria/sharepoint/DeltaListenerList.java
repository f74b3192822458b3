/*
 * Broadcasts the stages of a delta run to registered listeners, with one fire method per callback:
 * start, unit emit, chunk start and end, and finish. The listener list and its lock are fields
 * from the superclass, and every method follows the same build-event, lock, iterate, unlock
 * sequence.
 */
package com.ixdaria.sharepoint;

import java.util.List;

/**
 * Each fire method builds one event and calls every listener while holding the lock. A slow
 * listener delays other fires, and a throwing listener skips the remaining listeners.
 */
public class DeltaListenerList extends Logger3
{

    public void fireStart(Object source)
    {
        // Built outside the lock, so every listener in this fire gets the same event instance.
        AppEvent event = new AppEvent(this, source);
        // Locking before try means unlock only runs once the lock is actually held.
        lock.lock();
        try
        {
            for (DeltaListener2 l : (List<DeltaListener2>) listeners)
            {
                l.onStart(event);
            }
        }
        finally
        {
            // Unlocking in finally keeps the lock from staying held when a listener throws.
            lock.unlock();
        }
    }

    public void fireUnitEmit(Object source)
    {
        AppEvent event = new AppEvent(this, source);
        lock.lock();
        try
        {
            for (DeltaListener2 l : (List<DeltaListener2>) listeners)
            {
                l.onUnitEmit(event);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireChunkStart(Object source)
    {
        AppEvent event = new AppEvent(this, source);
        lock.lock();
        try
        {
            for (DeltaListener2 l : (List<DeltaListener2>) listeners)
            {
                l.onChunkStart(event);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireChunkEnd(Object source)
    {
        AppEvent event = new AppEvent(this, source);
        lock.lock();
        try
        {
            for (DeltaListener2 l : (List<DeltaListener2>) listeners)
            {
                l.onChunkEnd(event);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireFinish(Object source)
    {
        AppEvent event = new AppEvent(this, source);
        lock.lock();
        try
        {
            for (DeltaListener2 l : (List<DeltaListener2>) listeners)
            {
                // Same sequence as fireStart; only the callback called on each listener differs.
                l.onFinish(event);
            }
        }
        finally
        {
            lock.unlock();
        }

    }
}

/*
 * Each fire method wraps its payload, with the dispatcher as source, in one model object. It then
 * calls the matching callback on each listener in list order while holding the inherited read
 * lock.
 */
package com.ixdaria.cbs;

import com.ixdaria.ani.event.EventModel;

/* This class manages the set of DeltaListeners and dispatches/broadcasts all events to the set of all listeners */
public class ListenerDispatcher extends GeneralEvent<DeltaListener>
{
    public void fireStarted(Object obj)
    {
        // The model object is built before locking, which keeps the allocation out of the locked
        // section; the same instance goes to every listener.
        EventModel.ModelObject<Object> modelObj = new EventModel.ModelObject<>(this, obj);

        R_LOCK.lock();
        try
        {
            for (DeltaListener listener : llListeners)
            {
                listener.onStarted(modelObj);
            }
        }
        finally
        {
            // Unlocking in finally means a listener that throws does not leave the read lock held.
            // That exception ends the loop and reaches the caller, so later listeners are skipped.
            R_LOCK.unlock();
        }
    }

    public void fireFinished(Object obj)
    {
        EventModel.ModelObject<Object> modelObj = new EventModel.ModelObject<>(this, obj);

        R_LOCK.lock();
        try
        {
            for (DeltaListener listener : llListeners)
            {
                listener.onFinished(modelObj);
            }
        }
        finally
        {
            R_LOCK.unlock();
        }
    }

    public void fireUpdated(Object obj)
    {
        EventModel.ModelObject<Object> modelObj = new EventModel.ModelObject<>(this, obj);

        R_LOCK.lock();
        try
        {
            for (DeltaListener listener : llListeners)
            {
                listener.onUpdated(modelObj);
            }
        }
        finally
        {
            R_LOCK.unlock();
        }
    }

    public void fireFailed(Object obj)
    {
        EventModel.ModelObject<Object> modelObj = new EventModel.ModelObject<>(this, obj);

        R_LOCK.lock();
        try
        {
            for (DeltaListener listener : llListeners)
            {
                listener.onFailed(modelObj);
            }
        }
        finally
        {
            R_LOCK.unlock();
        }
    }

    /**
     * DeltaFileGenerator.matchBlocks calls this with the data length once checksums are prepared,
     * not only when work is cancelled.
     */
    public void fireCancelled(Object obj)
    {
        EventModel.ModelObject<Object> modelObj = new EventModel.ModelObject<>(this, obj);

        R_LOCK.lock();
        try
        {
            for (DeltaListener listener : llListeners)
            {
                listener.onCancelled(modelObj);
            }
        }
        finally
        {
            R_LOCK.unlock();
        }
    }
}

package com.ixdaria.afc.delta;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.backup.cmd.LogMessage2;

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
        super();
    }

    /**
     * Every fire method builds one message and delivers it to each listener while holding the
     * lock. A listener that blocks therefore delays all other firings, and adding or removing
     * listeners during delivery waits for it to finish.
     */
    public void fireStartGettingChksum(Object obj)
    {
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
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
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
                listener.doEndGettingChksum(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireGeneratingDeltaStatus(Object obj)
    {
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
                listener.doGeneratingDeltaStatus(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * DeltaBuilder's own listener reacts by setting its interrupted flag. The scan loop then
     * throws on its next iteration, so interruption is not immediate.
     */
    public void fireInterruptedByUser(Object obj)
    {
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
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
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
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
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
                listener.doEndMergeDelta(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public void fireGeneratingCBTDeltaStatus(Object obj)
    {
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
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
        LogMessage2 msg = new LogMessage2<Object>(this, obj);
        lock.lock();

        try
        {
            for (Iterator i = listeners.iterator(); i.hasNext(); )
            {
                DeltaEventListener listener = (DeltaEventListener) i.next();
                listener.doDeduplicationStatus(msg);
            }
        }
        finally
        {
            lock.unlock();
        }
    }
}

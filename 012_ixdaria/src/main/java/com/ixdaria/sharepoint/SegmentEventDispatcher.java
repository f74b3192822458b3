/*
 * Sends a SegmentEvent wrapping the given data to every listener in the inherited backupSet,
 * holding the inherited vssDatabase lock for the whole walk; notifyStarted calls onStarted and
 * notifyFinished calls onFinished.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * Dispatches segment events to the registered {@link SegmentListener}s.
 */
public class SegmentEventDispatcher
extends BackupSession
{
    public void notifyStarted(Object data)
    {
        SegmentEvent event = new SegmentEvent(this, data);

        vssDatabase.lock();
        try
        {
            // A listener that throws stops delivery to the rest, but the finally block still
            // releases the lock.
            Iterator i = backupSet.iterator();
            while (i.hasNext())
            {
                SegmentListener l = (SegmentListener) i.next();
                l.onStarted(event);
            }
        }
        finally
        {
            vssDatabase.unlock();
        }
    }

    public void notifyFinished(Object data)
    {
        SegmentEvent event = new SegmentEvent(this, data);

        vssDatabase.lock();
        try
        {
            Iterator i = backupSet.iterator();
            while (i.hasNext())
            {
                SegmentListener l = (SegmentListener) i.next();
                l.onFinished(event);
            }
        }
        finally
        {
            vssDatabase.unlock();
        }
    }
}

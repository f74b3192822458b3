/*
 * Broadcasts snapshot start, finish and retry notices. Each fire method wraps the cookie in a
 * LogEvent whose source is this object, then calls the matching callback on each listener in the
 * inherited listeners list while holding the inherited lock.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.obcs.LogEvent;

import java.util.List;

public class MSVMBackupEvent extends GeneralEvent
{
    /**
     * Notify the listeners that a snapshot starts.
     *
     * @param cookie information passed to the listeners.
     */
    public final void fireStartSnapShotEvent(Object cookie)
    {
        // One event object is built per call and handed to all listeners in turn.
        LogEvent evt = new LogEvent(this, cookie);
        // Unlocking in finally means a listener that throws still releases the lock, though
        // listeners after it in the list are not called.
        lock.lock();
        try
        {
            // The unchecked cast assumes each registered listener implements
            // MSVMBackupEvent$Listener; any other element fails with ClassCastException when
            // reached.
            for (MSVMBackupEvent$Listener listener : (List<MSVMBackupEvent$Listener>) listeners)
            {
                listener.doStartSnapShot(evt);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public final void fireFinishSnapShotEvent(Object cookie)
    {
        LogEvent evt = new LogEvent(this, cookie);
        lock.lock();
        try
        {
            for (MSVMBackupEvent$Listener listener : (List<MSVMBackupEvent$Listener>) listeners)
            {
                listener.doFinishSnapShot(evt);
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    public final void fireRetrySnapShotEvent(Object cookie)
    {
        LogEvent evt = new LogEvent(this, cookie);
        lock.lock();
        try
        {
            for (MSVMBackupEvent$Listener listener : (List<MSVMBackupEvent$Listener>) listeners)
            {
                listener.doRetrySnapShot(evt);
            }
        }
        finally
        {
            lock.unlock();
        }
    }
}

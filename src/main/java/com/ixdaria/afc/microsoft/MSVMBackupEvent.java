/*
 * Broadcasts snapshot start, finish and retry events to the listeners list inherited from
 * GeneralEvent. Each final fire method builds one LogEvent from this object and the given source.
 * It then hands that same instance to every listener, in list order.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.LogEvent;

import java.util.List;

public class MSVMBackupEvent extends GeneralEvent
{

    public MSVMBackupEvent()
    {
        
    }
    
    public final void fireStartSnapShotEvent(Object source)
    {
        LogEvent infoEvent = new LogEvent<>(this, source);
        // Each element is cast to MSVMBackupEvent$Listener, so any other kind throws
        // ClassCastException, after earlier listeners have already run.
        for(MSVMBackupEvent$Listener listener : (List<MSVMBackupEvent$Listener>) listeners)
        {
            listener.doStartSnapShot(infoEvent);
        }
    }
    
    public final void fireFinishSnapShotEvent(Object source)
    {
        LogEvent infoEvent = new LogEvent<>(this, source);
        for(MSVMBackupEvent$Listener listener : (List<MSVMBackupEvent$Listener>) listeners)
        {
            listener.doFinishSnapShot(infoEvent);
        }
    }
    
    public final void fireRetrySnapShotEvent(Object source)
    {
        LogEvent infoEvent = new LogEvent<>(this, source);
        for(MSVMBackupEvent$Listener listener : (List<MSVMBackupEvent$Listener>) listeners)
        {
            listener.doRetrySnapShot(infoEvent);
        }
    }
}

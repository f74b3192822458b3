/*
 * Sends snapshot start, finish and retry notices to the inherited listeners list, wrapping the
 * given name in a BackupSetMessage whose source is this event.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.afc.event.BackupSetMessage;

import java.util.LinkedList;

public class MSVMBackupEvent extends GeneralEvent
{
    public final void fireStartSnapShotEvent(Object name)
    {
        // One message is built per call and passed to every listener in list order.
        BackupSetMessage e = new BackupSetMessage(this, name);
        // The raw double cast requires every entry to be an MSVMBackupEvent$Listener; any other
        // type throws ClassCastException inside the loop.
        for (MSVMBackupEvent$Listener listener : (LinkedList<MSVMBackupEvent$Listener>) (LinkedList) listeners)
            listener.doStartSnapShot(e);
    }

    public final void fireFinishSnapShotEvent(Object name)
    {
        BackupSetMessage e = new BackupSetMessage(this, name);
        for (MSVMBackupEvent$Listener listener : (LinkedList<MSVMBackupEvent$Listener>) (LinkedList) listeners)
            listener.doFinishSnapShot(e);
    }

    public final void fireRetrySnapShotEvent(Object name)
    {
        BackupSetMessage e = new BackupSetMessage(this, name);
        for (MSVMBackupEvent$Listener listener : (LinkedList<MSVMBackupEvent$Listener>) (LinkedList) listeners)
            listener.doRetrySnapShot(e);
    }
}

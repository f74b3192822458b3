/*
 * Callbacks for a VM backup's log messages and snapshot lifecycle; MSVMBackupEvent calls the
 * start, finish and retry ones with a LogEvent.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.LogEvent;

import java.util.EventListener;

public abstract interface MSVMBackupEvent$Listener extends EventListener
{
    abstract void doInfo(LogEvent evt);

    abstract void doWarn(LogEvent evt);

    abstract void doError(LogEvent evt);

    abstract void doStartSnapShot(LogEvent evt);

    abstract void doFinishSnapShot(LogEvent evt);

    abstract void doRetrySnapShot(LogEvent evt);
}

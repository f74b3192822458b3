/*
 * Declares six callbacks, each taking a LogEvent; MSVMBackupEvent's fire methods call the three
 * snapshot ones, once per listener.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.LogEvent;

import java.util.EventListener;

public interface MSVMBackupEvent$Listener extends EventListener
{
    public void doInfo(LogEvent event);
    public void doWarn(LogEvent event);
    public void doError(LogEvent event);
    public void doStartSnapShot(LogEvent event);
    public void doFinishSnapShot(LogEvent event);
    public void doRetrySnapShot(LogEvent event);
}

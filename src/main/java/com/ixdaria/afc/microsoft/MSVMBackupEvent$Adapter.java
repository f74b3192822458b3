/*
 * Gives empty bodies for all six listener callbacks, so a subclass overrides only the events it
 * handles and ignores the rest.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.LogEvent;

public abstract class MSVMBackupEvent$Adapter implements MSVMBackupEvent$Listener
{
    @Override
    public void doInfo(LogEvent event){}
    @Override
    public void doWarn(LogEvent event){}
    @Override
    public void doError(LogEvent event){}
    @Override
    public void doStartSnapShot(LogEvent event){}
    @Override
    public void doFinishSnapShot(LogEvent event){}
    @Override
    public void doRetrySnapShot(LogEvent event){}
}

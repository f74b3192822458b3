/*
 * Gives every listener callback an empty body, so a subclass overrides only the log or snapshot
 * events it needs and the rest are quietly ignored.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.obcs.LogEvent;

public abstract class MSVMBackupEvent$Adapter implements MSVMBackupEvent$Listener
{
    @Override
    public void doInfo(LogEvent evt)
    {
    }

    @Override
    public void doWarn(LogEvent evt)
    {
    }

    @Override
    public void doError(LogEvent evt)
    {
    }

    @Override
    public void doStartSnapShot(LogEvent evt)
    {
    }

    @Override
    public void doFinishSnapShot(LogEvent evt)
    {
    }

    @Override
    public void doRetrySnapShot(LogEvent evt)
    {
    }
}

package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.p;

/**
 * Empty handlers so subclasses override only the levels they need.
 */
public abstract class MSExchangeMessageBackupEvent$Adapter
    implements MSExchangeMessageBackupEvent$Listener
{
    public void doInfo(p event) { }
    public void doWarn(p event) { }
    public void doError(p event) { }
    public void doDebug(p event) { }
}

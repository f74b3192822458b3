/*
 * Listener with every callback empty, so a subclass overrides only the event levels it needs.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.ParamEvent;

public abstract class MSExchangeMessageBackupEvent$Adapter
    implements MSExchangeMessageBackupEvent$Listener
{
    public void doInfo(ParamEvent event) { }
    public void doWarn(ParamEvent event) { }
    public void doError(ParamEvent event) { }
    public void doDebug(ParamEvent event) { }
}

/*
 * Callbacks for the four message levels the backup event source dispatches, each receiving a
 * ParamEvent.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.ParamEvent;

import java.util.EventListener;

public interface MSExchangeMessageBackupEvent$Listener
    extends EventListener
{
    public void doInfo(ParamEvent event);
    public void doWarn(ParamEvent event);
    public void doError(ParamEvent event);
    public void doDebug(ParamEvent event);

}

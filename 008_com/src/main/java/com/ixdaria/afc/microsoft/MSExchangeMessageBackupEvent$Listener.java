package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.event.p;

import java.util.EventListener;

/**
 * One callback per level; each fire method on MSExchangeMessageBackupEvent calls the matching one.
 */
public interface MSExchangeMessageBackupEvent$Listener
    extends EventListener
{
    public void doInfo(p event);
    public void doWarn(p event);
    public void doError(p event);
    public void doDebug(p event);

}

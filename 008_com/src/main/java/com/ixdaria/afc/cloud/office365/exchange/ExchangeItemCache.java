/*
 * Retry controller for an Exchange cache whose info events carry the EwsManager key prefix as well
 * as the path and sleep time.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.event.GeneralEvent;
import com.ixdaria.backup.cmd.EventSource;

public class ExchangeItemCache extends CloudCacheRetryController {

    public ExchangeItemCache(EwsManager ewsManager, GeneralEvent cloudEvent, boolean bDebugAction) {
        super(ewsManager, cloudEvent, bDebugAction);
    }

    @Override
    protected CloudCacheInfoEvent newInfoEvent(EventSource source, String path, long sleepTime) {
        // The cast requires cloudManager to be an EwsManager, as the constructor supplies. Any
        // other manager type would throw ClassCastException here.
        return new CloudCacheInfoEvent(source, path, sleepTime, ((EwsManager) cloudManager).getKeyPrefix());
    }
}

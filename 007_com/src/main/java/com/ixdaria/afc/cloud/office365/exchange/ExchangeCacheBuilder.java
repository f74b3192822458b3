/*
 * Specializes CloudCacheRetryController so that each cache entry it creates also carries the cache
 * option of the JsonServer supplying the records.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.cache.CacheEntry;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.cbs.GeneralEvent;

public class ExchangeCacheBuilder extends CloudCacheRetryController
{

	public ExchangeCacheBuilder(JsonServer source, GeneralEvent event, boolean isAccountApiMigrated)
    {
        super(source, event, isAccountApiMigrated);
    }
    
	@Override
	protected CacheEntry createCacheEntry(EventModel record, String applicationClientIdentifier, long expirationTime)
	{
		// source is the inherited field filled by the constructor; the cast expects a JsonServer
		// there and throws ClassCastException for any other type.
		return new CacheEntry(record, applicationClientIdentifier, expirationTime, ((JsonServer) source).getCacheOption());
	}	
}

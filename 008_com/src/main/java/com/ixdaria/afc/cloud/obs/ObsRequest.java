/*
 * Builds a REST request from a cache entry's key and value and keeps the entry for subclasses;
 * shouldCache is overridden to return false.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CacheEntry;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.RestRequest;

class ObsRequest extends RestRequest implements Constant
{
	protected CacheEntry cacheEntry;

	public ObsRequest(AbstractCachedCloudManager oManager, CacheEntry oCacheEntry)
	{
		super(oManager, oCacheEntry.getKey(), oCacheEntry.getValue(), null);
		cacheEntry = oCacheEntry;
	}

	@Override
	protected boolean shouldCache()
	{
		return false;
	}
}

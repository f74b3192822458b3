/*
 * Cache settings that supply an existing CacheManager instead of creating one.
 */
package com.ixdaria.sharepoint;

public class ManagedCacheSettings extends CacheControlBase
{
	private CacheManager cacheManager;

	public CacheManager getCacheManager()
	{
		return cacheManager;
	}

}

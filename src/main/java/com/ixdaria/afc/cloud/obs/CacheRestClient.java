package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.restclient.AbstractTokenCredentials;
import com.ixdaria.afc.cloud.restclient.Constant;

/**
 * Rest client created from the cloud access settings; it never needs a refresh.
 */
class CacheRestClient extends AbstractTokenCredentials implements Constant
{
	protected CloudAccessInfo	config;

	public CacheRestClient(AbstractCachedCloudManager manager, CloudAccessInfo aConfig)
	{
		super(manager, aConfig.getUsername(), aConfig.getPassword(), null);
		this.config = aConfig;
	}

	/**
	 * Always returns false, so the credentials taken from the access info are never reported as
	 * needing a refresh.
	 */
	@Override
	protected boolean needsRefresh()
	{
		return false;
	}

}

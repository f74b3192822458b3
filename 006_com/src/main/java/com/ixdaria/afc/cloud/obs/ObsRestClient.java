/*
 * An OAuth token provider built from network access settings, whose token is never marked as
 * needing a refresh.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.restclient.AbstractOAuthTokenProvider;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.cbs.AbstractCachedCloudManager;

class ObsRestClient extends AbstractOAuthTokenProvider
                         implements Constant
{
	protected AbstractNetworkAccessInfo config;

	public ObsRestClient(AbstractCachedCloudManager manager, AbstractNetworkAccessInfo config)
	{
		// The user name and access key come from config; the fourth argument is passed as null.
		super(manager, config.getUserName(), config.getAccessKey(), null);
		this.config = config;
	}

	/**
	 * Always returns false: the token is never refreshed.
	 */
	@Override
	protected boolean needsRefresh() 
	{
		return false;
	}
}

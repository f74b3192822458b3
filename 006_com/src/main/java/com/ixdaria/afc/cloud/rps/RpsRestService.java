/*
 * OAuth token provider for the Rps cloud: it passes the user name and access key from the access
 * info to the parent, with null as the fourth argument, keeps the access info in config, and
 * reports that no token refresh is needed.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.restclient.AbstractOAuthTokenProvider;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.cbs.AbstractCachedCloudManager;

public class RpsRestService extends AbstractOAuthTokenProvider implements Constant
{
	protected AbstractNetworkAccessInfo config;

	public RpsRestService(AbstractCachedCloudManager service, AbstractNetworkAccessInfo config)
	{
		super(service, config.getUserName(), config.getAccessKey() ,null);
		this.config = config;
	}

	@Override
	protected boolean needsRefresh()
	{
		// no refresh for rps cloud
		return false;
	}

}

// Stand-in for the Microsoft sign-in client that holds the Graph service's delegated token (in no file): a sign-in service is not rebuilt. No network, no token: sign-in (GraphAuthHelper) fails before any token is set. Members as GraphService calls them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.ICloudManager;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ServiceConfig;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;

public class ExchangeClient extends RestClientConfig
{
	public ExchangeClient(ICloudManager manager, IConstant$Cloud cloud, ServiceConfig config, String appId, String redirectUri)
	{
		super(null);
	}

	public void setToken(OAuthToken2 token)
	{
	}

	/** The access token: none, as sign-in never issues one. */
	public String getToken()
	{
		return null;
	}
}

// Stand-in for the Microsoft sign-in client that holds the application (app-only) token (in no file): a sign-in service is not rebuilt. No network, no token: sign-in (GraphAuthHelper) fails before any token is set. Members as GraphService calls them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.ICloudManager;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ServiceConfig;

public class ExchangeAppClient
{
	public ExchangeAppClient(ICloudManager manager, IConstant$Cloud cloud, ServiceConfig config)
	{
	}

	public void setAppToken(AppToken token)
	{
	}

	/** The application token: none, as sign-in never issues one. */
	public String getToken()
	{
		return null;
	}
}

// Stand-in for the Microsoft sign-in client that holds the mailbox token (in no file): a sign-in service is not rebuilt. No network, no token: sign-in (GraphAuthHelper) fails before any token is set. Members as GraphService calls them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.ICloudManager;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ServiceConfig;

public class ExchangeTokenProvider extends ExchangeClient
{
	public ExchangeTokenProvider(ICloudManager manager, IConstant$Cloud cloud, ServiceConfig config, boolean debug)
	{
		super(manager, cloud, config, null, "");
	}

	public void setToken(RefreshedToken token)
	{
	}

	/** The signed-in user's address: none, as no one signs in. */
	public String getUserEmail()
	{
		return null;
	}
}

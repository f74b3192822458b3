// Stand-in for the purchase (billing) service client (an outside service; not rebuilt): buying is not available here and nothing is ever paid. Members as ProjectInfo calls them.
package com.ixdaria.cloudbacko;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

public class BuyManager
{
	private final String licenseKey;
	private final String email;

	public BuyManager(String productName, String licenseKey, String email, ProxySettings proxySettings, LogManager2 systemLogger)
	{
		this.licenseKey = licenseKey;
		this.email = email;
	}

	public String getLicenseKey()
	{
		return licenseKey;
	}

	public String getEmail()
	{
		return email;
	}
}

/*
 * Licence connector that reaches the licence hosts with an HTTPS client tunnelled through an HTTP
 * proxy.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.HttpsProxyClient;

class HttpProxyLicenseConnector extends LicenseConnector
{
	public HttpProxyLicenseConnector(String proxyHost, String proxyPort, String userName, String password)
	{
		super(null);
		// The unauthenticated proxy client is used only when both user name and password are
		// exactly the empty string; a null in either selects the authenticated client.
		if ("".equals(userName) && "".equals(password))
		{
			super.connection = new HttpsProxyClient(proxyHost, proxyPort);
		}
		else
		{
			super.connection = new HttpsProxyClient(proxyHost, proxyPort, userName, password);
		}
	}
}

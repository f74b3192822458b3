/*
 * Licence connector used for any proxy type other than HTTP; it sends requests through a SOCKS
 * proxy client.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.SocksProxyAuthClient;
import com.ixdaria.afc.net.SocksProxyClient;

class ProxyLicenseConnector extends LicenseConnector
{
	public ProxyLicenseConnector(String proxyHost, String proxyPort, String userName, String password)
	{
		super(null);
		// The unauthenticated SOCKS client is used only when both user name and password are
		// exactly empty. A null in either counts as credentials.
		if ("".equals(userName) && "".equals(password))
		{
			super.connection = new SocksProxyClient(proxyHost, proxyPort);
		}
		else
		{
			super.connection = new SocksProxyAuthClient(proxyHost, proxyPort, userName, password);
		}
	}
}

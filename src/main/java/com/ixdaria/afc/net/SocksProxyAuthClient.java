// Written for this build: SocksProxyClient with the proxy's user name and password (ProxyLicenseConnector's login path).
package com.ixdaria.afc.net;

/**
 * SocksProxyClient that logs in to the SOCKS5 proxy with a user name and password.
 */
public class SocksProxyAuthClient extends SocksProxyClient
{
	public SocksProxyAuthClient(String proxyHost, String proxyPort, String proxyUser, String proxyPassword)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPassword);
	}

	@Override
	protected String getLogName()
	{
		return "SocksProxyAuthClient";
	}
}

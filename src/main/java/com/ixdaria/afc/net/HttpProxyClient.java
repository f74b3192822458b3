// Written for this build: HttpClient2 through an HTTP proxy (the constructors LicenseConnector and CbkGoService call, with the proxy host/port/user/password of this machine's proxy settings); the request goes to the proxy with the absolute URL and Proxy-Authorization, as HttpClient2's useProxy path builds it.
package com.ixdaria.afc.net;

import java.net.SocketException;

/**
 * HttpClient2 for http:// through an HTTP proxy. Each request is sent to the proxy's host and port
 * (SocketPool with useProxy "Y"), with the absolute URL as request line and, when a proxy user is
 * given, a Proxy-Authorization header (buildRequestHeader).
 */
public class HttpProxyClient extends HttpClient2
{
	public HttpProxyClient(String proxyHost, String proxyPort)
	{
		this(proxyHost, proxyPort, null, null);
	}

	public HttpProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPassword)
	{
		this(proxyHost, proxyPort, proxyUser, proxyPassword, 5 * 60 * 1000, null, null);
	}

	/**
	 * @param proxyUser / proxyPassword the proxy's login (Proxy-Authorization)
	 * @param cbsUser / cbsPassword the web server's login (Authorization), as HttpClient2's
	 */
	public HttpProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPassword, int timeout, String cbsUser, String cbsPassword)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPassword, timeout, cbsUser, cbsPassword);
		this.useProxy = true;
	}

	@Override
	protected String getLogName()
	{
		return "HttpProxyClient";
	}

	@Override
	protected synchronized SocketConnection connect(String sIP, String sHost, String sPort, boolean bAdjustTimeout4Timing, boolean bNoPooling)
		throws SocketException
	{
		SocketConnection sc = pool.acquire(sIP, sHost, sPort, proxyHost, proxyPort,
			username == null ? "" : username, password == null ? "" : password, "Y", bAdjustTimeout4Timing, bNoPooling);
		configureSocket(sc.getSocket());
		return sc;
	}
}

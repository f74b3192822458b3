package com.ixdaria.autoupdate;

import java.net.SocketException;

/**
 * HttpClient through an HTTP proxy: the request goes to the proxy with the absolute URL and, when
 * a proxy user is given, a Proxy-Authorization header.
 */
public class HttpProxyClient extends HttpClient
{
	public HttpProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPwd)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPwd, 300000, null, null);
		usingProxy = true;
	}

	protected synchronized PooledSocket connect(String ip, String host, String port)
			throws SocketException
	{
		PooledSocket psock = socketPool.acquire(ip, host, port, proxyHost, proxyPort, proxyUser, proxyPassword, "Y");
		configureSocket(psock.getSocket());
		return psock;
	}
}

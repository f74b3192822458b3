package com.ixdaria.autoupdate;

import java.net.Socket;
import java.net.SocketException;

/**
 * HttpsClient through a SOCKS5 proxy: TLS runs over the tunnel HttpSocks5Client opens.
 */
public class HttpsSocks5Client extends HttpsClient
{
	public HttpsSocks5Client(String proxyHost, String proxyPort, String proxyUser, String proxyPwd)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPwd);
	}

	protected Socket openPlain(String ip, String host, String port) throws SocketException
	{
		return HttpSocks5Client.open(proxyHost, proxyPort, proxyUser, proxyPassword, ip, port, timeout);
	}
}

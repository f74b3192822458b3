package com.ixdaria.autoupdate;

import java.net.Socket;
import java.net.SocketException;

/**
 * HttpsClient through a SOCKS4 proxy: TLS runs over the tunnel HttpSocks4Client opens.
 */
public class HttpsSocks4Client extends HttpsClient
{
	public HttpsSocks4Client(String proxyHost, String proxyPort)
	{
		super(proxyHost, proxyPort, null, null);
	}

	protected Socket openPlain(String ip, String host, String port) throws SocketException
	{
		return HttpSocks4Client.open(proxyHost, proxyPort, ip, port, timeout);
	}
}

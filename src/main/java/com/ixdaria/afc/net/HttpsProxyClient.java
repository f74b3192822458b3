// Written for this build: HttpsClient through an HTTP proxy (the constructors LicenseConnector, HttpProxyLicenseConnector and CbkGoService call, with this machine's proxy settings); the tunnel (CONNECT) and the TLS handshake, host name check and pinned keys are JvmSocketFactory's.
package com.ixdaria.afc.net;

import java.net.Socket;
import java.net.SocketException;

/**
 * HttpsClient for https:// through an HTTP proxy: each connection is a CONNECT tunnel to the host
 * through the proxy, with TLS on top (JvmSocketFactory.createProxiedSocket). Inside the tunnel the
 * request is the plain HTTPS one, so useProxy stays off.
 */
public class HttpsProxyClient extends HttpsClient
{
	public HttpsProxyClient(String proxyHost, String proxyPort)
	{
		this(proxyHost, proxyPort, null, null);
	}

	public HttpsProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPassword)
	{
		this(proxyHost, proxyPort, proxyUser, proxyPassword, 5 * 60 * 1000, null, null);
	}

	/**
	 * @param proxyUser / proxyPassword the proxy's login (sent with CONNECT)
	 * @param cbsUser / cbsPassword the web server's login (Authorization), as HttpClient2's
	 */
	public HttpsProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPassword, int timeout, String cbsUser, String cbsPassword)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPassword, timeout, cbsUser, cbsPassword);
	}

	@Override
	protected String getLogName()
	{
		return "HttpsProxyClient";
	}

	@Override
	protected synchronized SocketConnection connect(String sIP, String sHost, String sPort, boolean bAdjustTimeout4Timing, boolean bNoPooling)
		throws SocketException
	{
		Socket socket;
		try
		{
			// JvmSocketFactory's order: the raw socket goes to the 3rd/4th arguments (the proxy),
			// the CONNECT (by host name, resolved by the proxy) and the TLS session to the 1st/2nd.
			socket = new JvmSocketFactory().createProxiedSocket(sHost, Integer.parseInt(sPort), proxyHost, Integer.parseInt(proxyPort),
				username, password, sHost, getPublicKeys());
		}
		catch (NumberFormatException e)
		{
			throw new SocketException("Invalid port '" + sPort + "' or proxy port '" + proxyPort + "'");
		}
		if (socket == null)
		{
			throw new SocketException("Unable to connect to " + sHost + ":" + sPort + " through proxy " + proxyHost + ":" + proxyPort);
		}
		checkProtocol(socket);
		configureSocket(socket);
		return new SocketConnection(socket, sIP + ":" + sPort, true);
	}
}

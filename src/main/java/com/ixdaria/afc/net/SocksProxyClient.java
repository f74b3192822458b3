// Written for this build: HttpsClient through a SOCKS proxy without login (ProxyLicenseConnector's client for non-HTTP proxy types; the licence hosts are HTTPS); the SOCKS connect and the TLS handshake, host name check and pinned keys are JvmSocketFactory's.
package com.ixdaria.afc.net;

import java.net.Socket;
import java.net.SocketException;

/**
 * HttpsClient for https:// through a SOCKS5 proxy (JvmSocketFactory.createSocksSocket). The
 * request inside is the plain HTTPS one.
 */
public class SocksProxyClient extends HttpsClient
{
	public SocksProxyClient(String proxyHost, String proxyPort)
	{
		this(proxyHost, proxyPort, null, null);
	}

	protected SocksProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPassword)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPassword, 5 * 60 * 1000, null, null);
	}

	@Override
	protected String getLogName()
	{
		return "SocksProxyClient";
	}

	@Override
	protected synchronized SocketConnection connect(String sIP, String sHost, String sPort, boolean bAdjustTimeout4Timing, boolean bNoPooling)
		throws SocketException
	{
		Socket socket;
		try
		{
			// JvmSocketFactory's order: the raw socket goes to the 3rd/4th arguments (the proxy),
			// the SOCKS connect (by host name, resolved by the proxy) and the TLS session to the 1st/2nd.
			socket = new JvmSocketFactory().createSocksSocket(sHost, Integer.parseInt(sPort), proxyHost, Integer.parseInt(proxyPort),
				username, password, sHost, getPublicKeys());
		}
		catch (NumberFormatException e)
		{
			throw new SocketException("Invalid port '" + sPort + "' or proxy port '" + proxyPort + "'");
		}
		if (socket == null)
		{
			throw new SocketException("Unable to connect to " + sHost + ":" + sPort + " through SOCKS proxy " + proxyHost + ":" + proxyPort);
		}
		checkProtocol(socket);
		configureSocket(socket);
		return new SocketConnection(socket, sIP + ":" + sPort, true);
	}
}

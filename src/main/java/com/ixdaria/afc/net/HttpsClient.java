// Written for this build: HttpClient2 over TLS (new HttpsClient(), (timeout), (cbsUser, cbsPassword, timeout) of its callers); the TLS socket is JvmSocketFactory's, with the client's pinned public keys.
package com.ixdaria.afc.net;

import java.net.Socket;
import java.net.SocketException;

/**
 * HttpClient2 for https:// (default port 443). Each connection is a new TLS socket made by
 * JvmSocketFactory to the address tried, checked against the host name and, when the client has
 * public keys set (setPublicKeys), against those keys. TLS sockets are not kept in the pool: each
 * request opens its own.
 */
public class HttpsClient extends HttpClient2
{
	public HttpsClient()
	{
		super();
	}

	public HttpsClient(int timeout)
	{
		super(timeout);
	}

	public HttpsClient(String cbsUser, String cbsPassword, int timeout)
	{
		super(cbsUser, cbsPassword, timeout);
	}

	/** The proxy form of the HttpClient2 constructor, for the proxied TLS clients. */
	protected HttpsClient(String proxyHost, String proxyPort, String username, String password, int timeout, String cbsUser, String cbsPassword)
	{
		super(proxyHost, proxyPort, username, password, timeout, cbsUser, cbsPassword);
	}

	@Override
	protected String getUrlPrefix()
	{
		return "https://";
	}

	@Override
	protected String getDefaultPort()
	{
		return "443";
	}

	@Override
	protected synchronized SocketConnection connect(String sIP, String sHost, String sPort, boolean bAdjustTimeout4Timing, boolean bNoPooling)
		throws SocketException
	{
		Socket socket;
		try
		{
			socket = new JvmSocketFactory().createSocket(sIP, Integer.parseInt(sPort), sHost, getPublicKeys());
		}
		catch (NumberFormatException e)
		{
			throw new SocketException("Invalid port '" + sPort + "'");
		}
		if (socket == null)
		{
			throw new SocketException("Unable to connect to " + sHost + " (" + sIP + "):" + sPort);
		}
		checkProtocol(socket);
		configureSocket(socket);
		return new SocketConnection(socket, sIP + ":" + sPort, true);
	}
}

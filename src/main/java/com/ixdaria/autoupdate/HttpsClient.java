package com.ixdaria.autoupdate;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * HttpClient over TLS (https://, port 443): the connection to the server, or the tunnel a
 * subclass opens, is wrapped in an SSLSocket of the JVM's default factory.
 */
public class HttpsClient extends HttpClient
{
	public HttpsClient()
	{
		super();
	}

	protected HttpsClient(String proxyHost, String proxyPort, String proxyUser, String proxyPwd)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPwd, 300000, null, null);
	}

	protected String getProtocol()
	{
		return "https://";
	}

	protected String getDefaultPort()
	{
		return "443";
	}

	/**
	 * The plain connection that TLS runs over; subclasses open it through their proxy.
	 */
	protected Socket openPlain(String ip, String host, String port) throws SocketException
	{
		PooledSocket plain = socketPool.acquire(ip, host, port, "", "", "", "", "N");
		// the TLS socket owns the plain one from here on and is never pooled
		socketPool.release(plain.getSocket(), false);
		return plain.getSocket();
	}

	protected synchronized PooledSocket connect(String ip, String host, String port)
			throws SocketException
	{
		Socket plain = openPlain(ip, host, port);
		try
		{
			SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
					.createSocket(plain, host, Integer.parseInt(port), true);
			configureSocket(ssl);
			ssl.startHandshake();
			return new PooledSocket(ssl, null);
		}
		catch (IOException e)
		{
			try
			{
				plain.close();
			}
			catch (IOException ignored)
			{
			}
			SocketException se = new SocketException("TLS handshake with " + host + ":" + port + " failed, " + e.getMessage());
			se.initCause(e);
			throw se;
		}
	}
}

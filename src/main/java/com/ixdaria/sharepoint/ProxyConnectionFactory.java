/*
 * Supplies Jersey's URL connector with HttpURLConnection objects routed through one fixed HTTP
 * proxy. When a proxy user is set, a ProxyAuthenticator2 is attached to each connection, so the
 * proxy login is answered with that user and password.
 */
package com.ixdaria.sharepoint;

import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.glassfish.jersey.client.HttpUrlConnectorProvider.ConnectionFactory;

public class ProxyConnectionFactory implements ConnectionFactory
{
	private String host = null;
	private int port = 0;

	private String user = null;
	private String password = null;

	public ProxyConnectionFactory(String proxySvr, int proxyPort, String proxyUser, String proxyPasswd)
	{
		host = proxySvr;
		port = proxyPort;
		user = proxyUser;
		password = proxyPasswd;
	}

	public HttpURLConnection getConnection(URL url)
	{
		HttpURLConnection c = null;

		try
		{
			c = (HttpURLConnection)url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port)));

			// A null or empty user means no authenticator is installed.
			if(user != null && !"".equals(user))
			{
				ProxyAuthenticator2 myAuth = new ProxyAuthenticator2(this, user, password);

				try
				{
					// setAuthenticator() is looked up reflectively; if that fails, the default authenticator is set instead
					c.getClass().getMethod("setAuthenticator", Authenticator.class).invoke(c, myAuth);
				}
				catch(Throwable e)
				{
					// Authenticator.setDefault is JVM-wide, so this fallback also answers
					// credential requests from every later connection in the process.
					Authenticator.setDefault(myAuth);
				}
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}

		return c;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}
}

// Written for this build: the auto-update agent's network settings (server and proxy), members taken from its callers (AutoUpdateConfig, AutoUpdateHandler, FileDownloader); the <network> element is read as the 004 agent's NetworkSettings reads it, the default ports are GetFile's.
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;

import org.jdom.Element;

/**
 * Where the update server is and how to reach it: the "network" element of the agent's
 * config.xml, i.e. &lt;server protocol host port/&gt; and an optional
 * &lt;proxy type host port username password/&gt;.
 */
public class NetworkInfo
{
	private String protocol = "";
	private String host = "";
	private String port = "";

	private boolean proxyEnabled = false;
	private String proxyType = "";
	private String proxyHost = "";
	private String proxyPort = "";
	private String proxyUsername = "";
	private String proxyPassword = "";

	/** Login name sent with each request ("u"); filled from a user profile, not from config.xml. */
	private String userName = "";
	/** Sub-admin host sent with each request ("SubAdminHost"); filled from a user profile, not from config.xml. */
	private String subAdminHost = "";

	public NetworkInfo()
	{
	}

	/**
	 * Reads the "server" and "proxy" children of the network element. A missing child leaves
	 * that group empty.
	 */
	public void load(Element network) throws ValidationException
	{
		Element server = network.getChild("server");
		if (server == null)
		{
			protocol = "";
			host = "";
			port = "";
		}
		else
		{
			String p = server.getAttributeValue("protocol");
			if (p == null || !(p.equalsIgnoreCase("http") || p.equalsIgnoreCase("https")))
				throw new ValidationException("<server protocol> not correct, use either http or https");
			String h = server.getAttributeValue("host");
			if (h == null || "".equals(h))
				throw new ValidationException("<server host> not set");
			String n = server.getAttributeValue("port");
			if (n == null)
				n = "";
			if (!"".equals(n))
			{
				try
				{
					Integer.parseInt(n);
				}
				catch (NumberFormatException e)
				{
					throw new ValidationException("<server port> not correct, value should be numeric");
				}
			}
			protocol = p.toLowerCase();
			host = h;
			port = n;
		}

		Element proxy = network.getChild("proxy");
		String type = (proxy != null ? proxy.getAttributeValue("type") : null);
		if (type == null || "".equals(type.trim()))
		{
			proxyEnabled = false;
			proxyType = "";
			proxyHost = "";
			proxyPort = "";
			proxyUsername = "";
			proxyPassword = "";
		}
		else
		{
			type = type.toLowerCase();
			if (!(type.equals("http") || type.equals("https") || type.equals("sock4") || type.equals("sock5")))
				throw new ValidationException("<proxy type> not correct, use http or https or sock4 or sock5");
			String h = proxy.getAttributeValue("host");
			if (h == null || "".equals(h))
				throw new ValidationException("<proxy host> not set");
			proxyType = type;
			proxyHost = h;
			proxyPort = nonNull(proxy.getAttributeValue("port"));
			proxyUsername = nonNull(proxy.getAttributeValue("username"));
			proxyPassword = nonNull(proxy.getAttributeValue("password"));
			proxyEnabled = true;
		}
	}

	/**
	 * Takes the server, login and proxy of a user profile's backup server from its OBS access
	 * info (AutoUpdateConfig.loadProfiles). The access info holds http proxies only.
	 */
	public void load(ObsAccessInfo access)
	{
		protocol = access.isUseSsl() ? "https" : "http";
		host = nonNull(access.getHostName());
		port = String.valueOf(access.getPort());
		userName = nonNull(access.getUserName());

		ProxyInfo proxy = access.getProxyInfo();
		proxyEnabled = (proxy != null);
		proxyType = (proxy != null ? "http" : "");
		proxyHost = (proxy != null ? nonNull(proxy.getHost()) : "");
		proxyPort = (proxy != null ? nonNull(proxy.getPort()) : "");
		proxyUsername = (proxy != null ? nonNull(proxy.getUser()) : "");
		proxyPassword = (proxy != null ? nonNull(proxy.getPassword()) : "");
	}

	public void copyFrom(NetworkInfo other)
	{
		protocol = other.protocol;
		host = other.host;
		port = other.port;
		proxyEnabled = other.proxyEnabled;
		proxyType = other.proxyType;
		proxyHost = other.proxyHost;
		proxyPort = other.proxyPort;
		proxyUsername = other.proxyUsername;
		proxyPassword = other.proxyPassword;
		userName = other.userName;
		subAdminHost = other.subAdminHost;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public String getHost()
	{
		return host;
	}

	/** The configured port; when none is set, 443 for https and 80 otherwise. */
	public String getPort()
	{
		if (port == null || "".equals(port))
			return "https".equalsIgnoreCase(protocol) ? "443" : "80";
		return port;
	}

	/** protocol://host:port, to which a request path is appended. */
	public String getUrlPrefix()
	{
		return protocol + "://" + host + ":" + getPort();
	}

	public String getServerUrl()
	{
		return getUrlPrefix();
	}

	public String getUserName()
	{
		return userName;
	}

	public String getSubAdminHost()
	{
		return subAdminHost;
	}

	public boolean isProxyEnabled()
	{
		return proxyEnabled;
	}

	public String getProxyType()
	{
		return proxyType;
	}

	public String getProxyHost()
	{
		return proxyHost;
	}

	public String getProxyPort()
	{
		return proxyPort;
	}

	public String getProxyUsername()
	{
		return proxyUsername;
	}

	public String getProxyPassword()
	{
		return proxyPassword;
	}

	private static String nonNull(String s)
	{
		return (s != null ? s : "");
	}
}

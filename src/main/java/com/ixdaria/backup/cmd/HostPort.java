package com.ixdaria.backup.cmd;

/**
 * Host and port pair, as UpdateManager.parseUrlHostPort splits them from a URL. Written from its
 * callers (UpdateManager): the port is kept as the text found in the URL.
 */
public class HostPort
{
	private final String host;
	private final String port;

	public HostPort(String host, String port)
	{
		this.host = host;
		this.port = port;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}
}

// Written for this build: a redirector or backup server that could not be reached; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * The server at host:port (a redirector or another backup server) could not be reached or gave no readable answer. The source is the object that called it.
 */
public class RemoteServerConnectException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;
	private final String host;
	private final long port;

	public RemoteServerConnectException(Object source, String host, long port)
	{
		super("[RemoteServerConnectException] Cannot connect to " + host + ":" + port);
		this.source = source;
		this.host = host;
		this.port = port;
	}

	public Object getSource()
	{
		return source;
	}

	public String getHost()
	{
		return host;
	}

	public long getPort()
	{
		return port;
	}
}

// Written for this build: a remote backup server that answered an API call with an error; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * The server at host:port answered an API call with an error. The source is the object that called it.
 */
public class RemoteServerErrorException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;
	private final String host;
	private final long port;

	public RemoteServerErrorException(Object source, String host, long port)
	{
		super("[RemoteServerErrorException] Server " + host + ":" + port + " returned an error");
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

package com.ixdaria.obs.core.dbs;

/**
 * The redirector at host:port could not be reached while the server configuration was updated (UpdateServerConfig: "FailedToConnectToRdr" with host and port).
 */
public class RdrConnectException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String host;
	private final long port;

	public RdrConnectException(String host, long port)
	{
		this("[RdrConnectException] " + host + ":" + port, host, port);
	}

	public RdrConnectException(String message, String host, long port)
	{
		super(message);
		this.host = host;
		this.port = port;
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

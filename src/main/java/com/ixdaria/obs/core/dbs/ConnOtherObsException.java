package com.ixdaria.obs.core.dbs;

/**
 * Another backup server at host:port (reached through the redirector) could not be connected while the server configuration was updated (UpdateServerConfig: "ConnOtherObsFailure" with host and port).
 */
public class ConnOtherObsException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String host;
	private final long port;

	public ConnOtherObsException(String host, long port)
	{
		this("[ConnOtherObsException] " + host + ":" + port, host, port);
	}

	public ConnOtherObsException(String message, String host, long port)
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

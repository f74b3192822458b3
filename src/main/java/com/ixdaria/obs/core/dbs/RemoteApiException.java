// Written for this build: the error a remote server's API answer carries; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * A remote server's API answer carried an error (its error code); host and port name the server once known.
 */
public class RemoteApiException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String errorCode;
	private final String host;
	private final String port;

	public RemoteApiException(String errorCode, String host, String port)
	{
		super("[RemoteApiException] " + errorCode + (host == null ? "" : " from " + host + ":" + port));
		this.errorCode = errorCode;
		this.host = host;
		this.port = port;
	}

	public RemoteApiException(String errorCode)
	{
		this(errorCode, null, null);
	}

	public String getErrorCode()
	{
		return errorCode;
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

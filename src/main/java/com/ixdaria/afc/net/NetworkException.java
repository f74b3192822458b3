// Written for this build: the I/O failure of a network exchange (RpsException's base; callers catch it beside UnknownHostException); members taken from its callers.
package com.ixdaria.afc.net;

import java.io.IOException;

/**
 * A network exchange failed: the peer could not be reached, or it answered with an error. It is an
 * IOException, so the callers that catch I/O failures catch it too.
 */
public class NetworkException extends IOException
{
	private static final long serialVersionUID = 1L;

	public NetworkException()
	{
		super();
	}

	public NetworkException(String message)
	{
		super(message);
	}

	public NetworkException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public NetworkException(Throwable cause)
	{
		super(cause);
	}
}

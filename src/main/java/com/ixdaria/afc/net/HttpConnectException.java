// Written for this build: no HTTP connection could be made to the server (UserCacheManager then tries the server's second protocol and port); members taken from its callers.
package com.ixdaria.afc.net;

/**
 * The connection to an HTTP server could not be made (the host did not answer on the port, or
 * refused it), as against an answer with an error status (HttpStatusException).
 */
public class HttpConnectException extends NetworkException
{
	private static final long serialVersionUID = 1L;

	public HttpConnectException(String message)
	{
		super(message);
	}

	public HttpConnectException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

// Written for this build: an HTTP answer whose status is not a success (HttpClient2.checkStatus, the vmware upload stream); members taken from its callers.
package com.ixdaria.afc.net;

/**
 * The server answered, but with a status the caller does not accept (e.g. 404 or 500). The status
 * code is -1 when the status line could not be read.
 */
public class HttpStatusException extends NetworkException
{
	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public HttpStatusException(String message)
	{
		this(-1, message);
	}

	public HttpStatusException(int statusCode, String message)
	{
		super(message);
		this.statusCode = statusCode;
	}

	public HttpStatusException(String message, int statusCode, Throwable cause)
	{
		super(message, cause);
		this.statusCode = statusCode;
	}

	/** The HTTP status code of the answer, or -1 when none was read. */
	public int getStatusCode()
	{
		return statusCode;
	}
}

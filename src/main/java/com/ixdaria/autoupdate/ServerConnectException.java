/*
 * Thrown by download for a missing remote file, a refused connection or another build failure.
 */
package com.ixdaria.autoupdate;

public class ServerConnectException extends DownloadException
{
	public ServerConnectException()
	{
		super();
	}

	public ServerConnectException(String message)
	{
		super(message);
	}
}

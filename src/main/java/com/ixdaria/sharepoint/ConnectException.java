/*
 * Thrown when a connection cannot be opened; create catches it to try HTTP.
 */
package com.ixdaria.sharepoint;

public class ConnectException extends ConnectionException
{
	public ConnectException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

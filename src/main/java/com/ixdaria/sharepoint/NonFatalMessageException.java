/*
 * NonFatalException subtype taking only a message, passed through unchanged.
 */
package com.ixdaria.sharepoint;

public class NonFatalMessageException extends NonFatalException
{
	public NonFatalMessageException(String message)
	{
		super(message);
	}
}

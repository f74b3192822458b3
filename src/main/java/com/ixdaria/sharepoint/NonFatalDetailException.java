/*
 * NonFatalException subtype whose constructors pass message and optional cause through unchanged.
 */
package com.ixdaria.sharepoint;

public class NonFatalDetailException extends NonFatalException
{
	public NonFatalDetailException(String message)
	{
		super(message);
	}

	public NonFatalDetailException(String message, Throwable t)
	{
		super(message, t);
	}
}

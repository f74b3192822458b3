/*
 * NonFatalException subtype passing message and optional cause through without adding a tag.
 */
package com.ixdaria.sharepoint;

public class NonFatalCauseException extends NonFatalException
{
	public NonFatalCauseException(String message)
	{
		super(message);
	}

	public NonFatalCauseException(String message, Throwable t)
	{
		super(message, t);
	}
}

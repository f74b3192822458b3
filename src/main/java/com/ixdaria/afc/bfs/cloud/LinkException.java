package com.ixdaria.afc.bfs.cloud;

/**
 * A link backup file or its (reverse) link reference could not be parsed, found or updated while
 * a link is retained, moved, removed or deleted. Its throwers declare it; nothing catches it by
 * name.
 */
public class LinkException extends RuntimeException
{
	public LinkException(String message)
	{
		super(message);
	}

	public LinkException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.sharepoint;

/**
 * Wrapped an exception to NonFatalException.
 *
 */
public class NonFatalWrappedException extends NonFatalException
{
	/**
	 * Keeps the cause so the original failure stays reachable through getCause.
	 */
	public NonFatalWrappedException(String message, Throwable t)
	{
		super(message, t);
	}
}

package com.ixdaria.sharepoint;

/**
 * Wrapped an exception to NonFatalException.
 *
 */
public class NonFatalCauseWrappedException extends NonFatalException
{
	/**
	 * Keeps the cause so the original failure stays reachable through getCause.
	 */
	public NonFatalCauseWrappedException(String message, Throwable t)
	{
		super(message, t);
	}
}

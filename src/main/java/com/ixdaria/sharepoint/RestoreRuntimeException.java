package com.ixdaria.sharepoint;

/**
 * <p>
 * Base exception for restore
 * </p>
 */
public class RestoreRuntimeException extends RuntimeException
{
	/**
	 * Constructs an exception with the given message
	 */
	public RestoreRuntimeException(String msg)
	{
		super(msg);
	}

	/**
	 * Constructs an exception with the given message and cause
	 */
	public RestoreRuntimeException(String msg, Throwable cause)
	{
		// Keeps the cause so its stack trace is reported along with this exception.
		super(msg, cause);
	}
}

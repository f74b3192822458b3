package com.ixdaria.cbs;

/**
 * Base of all migration failures; subclasses let callers tell cancellation, low space and bad
 * files apart.
 */
public class MigrateDataException extends Exception
{
	/**
	 * Create a MigrateDataException with the given message
	 * @param message explanation of the exception
	 */
	public MigrateDataException(String message)
	{
		super(message);
	}

	/**
	 * Create a MigrateDataException with the given message and cause.
	 * @param message explanation of the exception
	 * @param throwable cause of the exception
	 */
	public MigrateDataException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}

package com.ixdaria.cbs;

/**
 * Thrown for a file whose job cannot be derived.
 */
public class MigrateFileException extends MigrateDataException
{
	/**
	 * Create a MigrateFileException with the given message and cause
	 * @param message explanation of the exception
	 * @param throwable cause of the exception
	 */
	public MigrateFileException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}

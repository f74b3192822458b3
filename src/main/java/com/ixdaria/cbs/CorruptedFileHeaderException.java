package com.ixdaria.cbs;

/**
 * Thrown when a backup file's header or its .att continuation cannot be read. readJobHeader may
 * still recover from it.
 */
public class CorruptedFileHeaderException extends MigrateDataException
{
	/**
	 * Create a CorruptedFileHeaderException with default message
	 */
	public CorruptedFileHeaderException()
	{
		// The default message is a key, not readable text.
		this("MigrateDataException.CorruptedFileHeaderExpt");
	}

	/**
	 * Create a CorruptedFileHeaderException with the given message
	 * @param message explanation of the exception
	 */
	public CorruptedFileHeaderException(String message)
	{
		super(message);
	}

	/**
	 * Create a CorruptedFileHeaderException with the given message and cause
	 * @param message explanation of the exception
	 * @param throwable cause of the exception
	 */
	public CorruptedFileHeaderException(String message, Throwable throwable)
	{
		super(message, throwable);
	}
}

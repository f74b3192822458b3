package com.ixdaria.cbs;

/**
 * Thrown before a file is migrated if it would take free space below the configured minimum.
 */
public class NotEnoughSpaceException extends MigrateDataException
{
	/**
	 * Create a NotEnoughSpaceException with default message
	 */
	public NotEnoughSpaceException()
	{
		this("MigrateDataException.NotEnoughSpaceExpt");
	}

	/**
	 * Create a NotEnoughSpaceException with the given message
	 * @param message explanation of the exception
	 */
	public NotEnoughSpaceException(String message)
	{
		super(message);
	}
}

package com.ixdaria.cbs;

/**
 * Thrown when a run is cancelled. Partial standalone chunks are deleted before it is thrown.
 */
public class InterruptedMigrationException
	extends MigrateDataException
{
	/**
	 * Create a InterruptedMigrationException with default message
	 */
	public InterruptedMigrationException()
	{
		this("MigrateDataException.InterruptedExpt");
	}

	/**
	 * Create a InterruptedMigrationException with the given message
	 * @param message explanation of the exception
	 */
	public InterruptedMigrationException(String message)
	{
		super(message);
	}
}

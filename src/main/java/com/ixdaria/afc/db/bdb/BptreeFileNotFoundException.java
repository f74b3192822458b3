package com.ixdaria.afc.db.bdb;

/**
 * A block file of the B+ tree database does not exist and could not be created in the requested
 * mode.
 */
public class BptreeFileNotFoundException extends BptreeException
{
	public BptreeFileNotFoundException(String message)
	{
		super(message);
	}

	public BptreeFileNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

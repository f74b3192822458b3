package com.ixdaria.blockdb;

/**
 * Data read back does not match its recorded checksum or size.
 */
public class IntegrityException extends Exception
{
	public IntegrityException(String message)
	{
		super(message);
	}
}

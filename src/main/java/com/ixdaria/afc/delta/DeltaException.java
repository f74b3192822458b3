package com.ixdaria.afc.delta;

/**
 * Failure while generating, encrypting, reading or merging delta blocks. It is no IOException:
 * callers test for both kinds.
 */
public class DeltaException extends Exception
{
	public DeltaException(String message)
	{
		super(message);
	}

	public DeltaException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

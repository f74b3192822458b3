package com.ixdaria.sharepoint;

/**
 * Failure while generating, encrypting or merging delta blocks.
 */
public class DeltaException extends Exception
{
	public DeltaException()
	{
		super();
	}

	public DeltaException(String message)
	{
		super(message);
	}

	public DeltaException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.afc.cloud;

/**
 * The entry to read is not a file (e.g. a folder was opened for input).
 */
public class NotFileException extends CloudException
{
	public NotFileException(String message)
	{
		super(message);
	}

	public NotFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.cloudbacko.ui.backupsets;

/**
 * A destination cannot be made part of a destination pool (an immutable destination; the message,
 * UNABLE_TO_CONVERT_TO_POOLED with its name, is shown to the user as it is).
 */
public class PoolConversionException extends Exception
{
	public PoolConversionException(String message)
	{
		super(message);
	}
}

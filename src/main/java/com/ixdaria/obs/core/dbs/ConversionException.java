package com.ixdaria.obs.core.dbs;

/**
 * A backup user's profile could not be converted to the form a client reads (obc7 ProfileService.buildProfileStream).
 */
public class ConversionException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public ConversionException(String message)
	{
		super(message);
	}

	public ConversionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.afc.cloud;

/**
 * The file to open does not exist on the storage.
 */
public class CloudFileNotFoundException extends CloudException
{
	public CloudFileNotFoundException(String message)
	{
		super(message);
	}

	public CloudFileNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.afc.cloud;

/**
 * The requested object (file, revision, export link, parent) is not on the cloud (HTTP 404).
 * A CloudException: callers catch it around lookups that declare CloudException.
 */
public class CloudNotFoundException extends CloudException
{
	public CloudNotFoundException(String message)
	{
		super(message);
	}

	public CloudNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

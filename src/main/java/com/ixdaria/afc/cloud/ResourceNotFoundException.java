package com.ixdaria.afc.cloud;

/**
 * Thrown when a cloud resource asked for by name (e.g. a Google Chat attachment) no longer
 * exists on the service.
 */
public class ResourceNotFoundException extends CloudException
{
	public ResourceNotFoundException(String message)
	{
		super(message);
	}
}

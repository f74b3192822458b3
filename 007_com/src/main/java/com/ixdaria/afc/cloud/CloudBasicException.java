package com.ixdaria.afc.cloud;

/**
 * CloudException2 that takes a message, optionally with a cause.
 */
public class CloudBasicException extends CloudException2
{
	public CloudBasicException(String msg)
	{
		super(msg);
	}

	public CloudBasicException(String msg, Throwable exception)
	{
		super(msg, exception);
	}	
}

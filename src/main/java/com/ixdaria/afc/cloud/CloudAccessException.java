package com.ixdaria.afc.cloud;

/**
 * The storage could not be reached or read (e.g. the SSH session of an SCP destination failed, or
 * a local path could not be examined). A CloudException: the storage operations that throw it
 * override ones declaring CloudException.
 */
public class CloudAccessException extends CloudException
{
	public CloudAccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

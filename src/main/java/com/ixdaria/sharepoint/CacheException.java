package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.CloudException2;

/**
 * Failure of the local cache of a cloud storage (chunks, segments, file attributes).
 */
public class CacheException extends CloudException2
{
	public CacheException(String message)
	{
		super(message);
	}

	public CacheException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

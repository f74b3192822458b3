// Written for this build: an operation a storage does not offer (file lookup by id on RPS, OneDrive, OBS, Google Drive); constructor from its callers.
package com.ixdaria.afc.cloud;

/**
 * The storage does not support this operation (e.g. looking a file up by its id), so callers
 * must take another way (the path, through the file cache).
 */
public class NotSupportedException extends CloudException
{
	public NotSupportedException(String message)
	{
		super(message);
	}
}

// Written for this build: a storage service call that failed (Azure container, OneDrive, OpenStack); constructors from its callers.
package com.ixdaria.afc.cloud;

/**
 * A request to the storage service failed for a reason other than login or a missing object.
 */
public class CloudStorageException extends CloudException
{
	public CloudStorageException(String message)
	{
		super(message);
	}

	public CloudStorageException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

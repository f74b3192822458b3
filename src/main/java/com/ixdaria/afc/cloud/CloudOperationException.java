package com.ixdaria.afc.cloud;

/**
 * A cloud operation that failed or was refused (a delete the storage cannot make, a restore
 * target that is not supported): a CloudException, so the storages' hooks may throw it.
 */
public class CloudOperationException extends CloudException
{
	public CloudOperationException(String message)
	{
		super(message);
	}

	public CloudOperationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

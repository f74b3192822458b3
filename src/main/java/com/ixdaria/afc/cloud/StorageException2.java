package com.ixdaria.afc.cloud;

/**
 * A storage request that cannot be made, e.g. a missing object name or argument, or a value that
 * cannot be encoded. A CloudException: CloudStorage.mirrorUp creates a CopyTask, which throws it,
 * under a throws clause of CloudException only.
 */
public class StorageException2 extends CloudException
{
	public StorageException2(String message)
	{
		super(message);
	}

	public StorageException2(String message, Throwable cause)
	{
		super(message, cause);
	}
}

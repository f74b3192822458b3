package com.ixdaria.obx.core.backup.file;

/**
 * A RemoteOperation (backup.cmd) could not be carried out.
 * Written for this build from RemoteOperation.execute, which declares it; no file of the tree holds it.
 */
public class OperationFailedException extends Exception
{
	public OperationFailedException(String message)
	{
		super(message);
	}

	public OperationFailedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.obx.core.backup.file;

/**
 * A RemoteOperation (backup.cmd) was stopped before it completed.
 * Written for this build from RemoteOperation.execute, which declares it; no file of the tree holds it.
 */
public class OperationAbortedException extends Exception
{
	public OperationAbortedException(String message)
	{
		super(message);
	}

	public OperationAbortedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

package com.ixdaria.obs.core.dbs;

/**
 * A backup set cannot be found, added, changed or removed.
 */
public class BackupSetException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public BackupSetException()
	{
		super("[BackupSetException]");
	}

	public BackupSetException(String message)
	{
		super(message);
	}

	public BackupSetException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

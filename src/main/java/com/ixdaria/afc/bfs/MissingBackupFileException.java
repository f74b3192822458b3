// Written for this build: a backup file that a block refers to is not in the backup set; members taken from its callers.
package com.ixdaria.afc.bfs;

public class MissingBackupFileException extends BfsException
{
	public MissingBackupFileException(String message)
	{
		super(message);
	}

	public MissingBackupFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

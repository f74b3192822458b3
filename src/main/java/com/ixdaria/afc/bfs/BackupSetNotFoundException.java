// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * The backup set of a backup file system session does not exist (BackupSetBFS).
 */
public class BackupSetNotFoundException extends BfsException
{
	public BackupSetNotFoundException(String message)
	{
		super(message);
	}

	public BackupSetNotFoundException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

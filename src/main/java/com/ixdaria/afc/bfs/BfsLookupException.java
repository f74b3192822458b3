// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * A backup file or backup set looked up in the index could not be found or resolved (BfsManager getBackupFile / hasBackupFiles).
 */
public class BfsLookupException extends BfsException
{
	public BfsLookupException(String message)
	{
		super(message);
	}

	public BfsLookupException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

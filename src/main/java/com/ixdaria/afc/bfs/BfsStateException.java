// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * The backup file system is in a state that does not allow the operation (BackupSetSystem).
 */
public class BfsStateException extends BfsException
{
	public BfsStateException(String message)
	{
		super(message);
	}

	public BfsStateException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

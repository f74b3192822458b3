// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * A backup set index could not be read, written or opened (BackupSetIndex, BackupSetSystem, BfsManager); "REBUILD_INDEX" asks for an index rebuild.
 */
public class BfsIndexException extends BfsException
{
	public BfsIndexException(String message)
	{
		super(message);
	}

	public BfsIndexException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

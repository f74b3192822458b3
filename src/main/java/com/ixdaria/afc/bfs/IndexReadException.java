// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * A backup set index could not be read (BackupSetBFS findFile / checkOverwrite).
 */
public class IndexReadException extends BfsException
{
	public IndexReadException(String message)
	{
		super(message);
	}

	public IndexReadException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

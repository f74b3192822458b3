// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * A backup file entry already exists in the index (BackupSetSystem.createBackupFileStream); callers that re-create an entry ignore it.
 */
public class DuplicatedBfsEntryException extends BfsException
{
	public DuplicatedBfsEntryException(String message)
	{
		super(message);
	}

	public DuplicatedBfsEntryException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

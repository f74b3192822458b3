// Written for this build: in no file; the constructors its callers use (007 BackupSetBfs / BackupFileManager).
package com.ixdaria.afc.bfs;

/**
 * A deletion conflicts with the entries under the path (a directory whose tree must be removed entry by entry); BackupSetBfs.handleDelete hands it to the directory tree remover.
 */
public class BackupFileConflictException extends BfsException
{
	public BackupFileConflictException(String message)
	{
		super(message);
	}

	public BackupFileConflictException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

// Written for this build: in no file; the constructors its callers use (007 BackupSetBfs / BackupFileManager).
package com.ixdaria.afc.bfs;

/**
 * The index of a backup set cannot be used and must be rebuilt (message "REBUILD_INDEX"): the backup
 * file system cannot be opened until then (BackupFileManager.newBFS, getIndexStream).
 */
public class RebuildIndexException extends BackupFileSystemException
{
	public RebuildIndexException(String message)
	{
		super(message);
	}

	public RebuildIndexException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

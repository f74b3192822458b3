// Written for this build: in no file; the constructors of the BFS exceptions (007 AccessManager.newBFS,
// BackupFileSelector.finish declare it).
package com.ixdaria.afc.bfs;

/**
 * A backup file system (the files and index of a backup set) could not be opened or used.
 */
public class BackupFileSystemException extends BfsException
{
	public BackupFileSystemException(String message)
	{
		super(message);
	}

	public BackupFileSystemException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

// Written for this build: in no file; 008 BackupFileService declares it on its file lookups, listings and restore-file search.
package com.ixdaria.afc.bfs;

/**
 * A backup file could not be found or listed in a backup job's index (BackupFileService findFile, listFiles, findRestoreFile).
 */
public class FileSearchException extends BfsException
{
	public FileSearchException(String message)
	{
		super(message);
	}

	public FileSearchException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

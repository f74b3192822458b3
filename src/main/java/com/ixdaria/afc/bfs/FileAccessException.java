// Written for this build: in no file; 008 BackupFileService declares it on its listings, and 007 UpdatedFileRqt logs it (like FileBlockException) as a backup warning.
package com.ixdaria.afc.bfs;

/**
 * A backup file's data or index entry could not be read (BackupFileService listFiles, findRestoreFile).
 */
public class FileAccessException extends BfsException
{
	public FileAccessException(String message)
	{
		super(message);
	}

	public FileAccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

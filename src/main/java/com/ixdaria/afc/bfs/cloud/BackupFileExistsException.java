package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

/**
 * Thrown when an index entry to be created exists already. Unchecked: the create methods of the
 * cloud file system declare no exceptions. Carries the existing entry when one was found.
 */
public class BackupFileExistsException extends RuntimeException
{
	private BackupFile existingFile;

	public BackupFileExistsException(String msg)
	{
		super(msg);
	}

	public BackupFileExistsException(String msg, BackupFile existingFile)
	{
		super(msg);
		this.existingFile = existingFile;
	}

	public BackupFile getExistingFile()
	{
		return existingFile;
	}
}

/*
 * InvalidTargetException subtype for backup file storage errors, created with a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileStorageException extends InvalidTargetException
{
	public BackupFileStorageException (String message)
	{
		super (message);
	}
}

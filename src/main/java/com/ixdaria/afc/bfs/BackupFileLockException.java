/*
 * InvalidTargetException subtype for backup file lock errors, created with a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileLockException extends InvalidTargetException
{
	public BackupFileLockException (String message)
	{
		super (message);
	}	
}

/*
 * InvalidTargetException subtype for backup file link errors, created with a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileLinkException extends InvalidTargetException
{
	public BackupFileLinkException (String message)
	{
		super (message);
	}	
}

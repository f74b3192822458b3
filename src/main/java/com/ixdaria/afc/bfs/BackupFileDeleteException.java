/*
 * InvalidTargetException subtype signalling that deleting a backup file failed, with a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileDeleteException extends InvalidTargetException
{
	public BackupFileDeleteException (String message)
	{
		super (message);
	}	
}

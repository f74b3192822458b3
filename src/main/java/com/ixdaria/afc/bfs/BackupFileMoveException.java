/*
 * InvalidTargetException subtype signalling that moving a backup file failed, with a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileMoveException extends InvalidTargetException
{
	public BackupFileMoveException (String message)
	{
		super (message);
	}
}

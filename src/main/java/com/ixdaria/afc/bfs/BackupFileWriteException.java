/*
 * InvalidTargetException subtype for backup file write failures, with a message and an optional
 * cause.
 */
package com.ixdaria.afc.bfs;

public class BackupFileWriteException extends InvalidTargetException
{
	public BackupFileWriteException (String message)
	{
		super (message);
	}
	
	public BackupFileWriteException (String message, Throwable t)
	{
		super (message, t);
	}
}

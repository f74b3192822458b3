/*
 * InvalidTargetException subtype for a missing backup file, with a message and, optionally, the
 * underlying cause.
 */
package com.ixdaria.afc.bfs;

public class BackupFileNotFoundException extends InvalidTargetException
{
	public BackupFileNotFoundException (String message)
	{
		super (message);
	}
	
	public BackupFileNotFoundException (String message, Throwable t)
	{
		super (message, t);
	}
}

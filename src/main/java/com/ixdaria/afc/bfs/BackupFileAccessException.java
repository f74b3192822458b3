/*
 * Exception for errors accessing a backup file, with or without a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileAccessException extends InvalidTargetException
{
	public BackupFileAccessException ()
	{
		super ();
	}
	
	public BackupFileAccessException (String message)
	{
		super (message);
	}	
}

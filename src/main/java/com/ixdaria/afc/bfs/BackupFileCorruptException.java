/*
 * InvalidTargetException subtype signalling a corrupt backup file, always with a message.
 */
package com.ixdaria.afc.bfs;

public class BackupFileCorruptException extends InvalidTargetException
{
	public BackupFileCorruptException (String message)
	{
		super (message);
	}
}

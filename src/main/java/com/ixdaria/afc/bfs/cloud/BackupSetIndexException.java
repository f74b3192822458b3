package com.ixdaria.afc.bfs.cloud;

/**
 * A failure of the backup set index, carrying the message with the parameters and the cause. It is
 * unchecked: the index methods throw it without declaring it.
 */
public class BackupSetIndexException extends RuntimeException
{
	public BackupSetIndexException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

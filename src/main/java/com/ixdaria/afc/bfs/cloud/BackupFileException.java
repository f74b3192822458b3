package com.ixdaria.afc.bfs.cloud;

/**
 * A backup file record holds invalid values or could not be added to, saved in or removed from
 * the index. The cloud file systems declare it beside IndexException (its sibling under
 * CbfsException) and pass it on unchanged where other IOExceptions are wrapped.
 */
public class BackupFileException extends CbfsException
{
	public BackupFileException(String message)
	{
		super(message);
	}

	public BackupFileException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

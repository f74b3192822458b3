package com.ixdaria.sharepoint;

/**
 * Checked failure of a backup file operation (backup set index, backup file system, resource monitor).
 */
public class BackupException4 extends Exception
{
	public BackupException4(String message)
	{
		super(message);
	}

	public BackupException4(String message, Throwable cause)
	{
		super(message, cause);
	}
}

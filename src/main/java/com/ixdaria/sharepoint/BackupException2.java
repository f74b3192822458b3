package com.ixdaria.sharepoint;

/**
 * Checked failure of a backup file operation (backup set index, backup file system, resource monitor).
 */
public class BackupException2 extends java.io.IOException
{
	public BackupException2()
	{
		super();
	}

	public BackupException2(String message)
	{
		super(message);
	}

	public BackupException2(String message, Throwable cause)
	{
		super(message, cause);
	}
}

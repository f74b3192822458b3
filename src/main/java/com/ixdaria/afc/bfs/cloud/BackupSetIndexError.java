package com.ixdaria.afc.bfs.cloud;

/**
 * A failure of the cloud file system or its backup set index (open, close, read or write of a
 * backup file or of its physical data). Its throwers declare it or use @SneakyThrows, and some
 * callers catch it around index methods that declare only BackupSetIndexException, so it is
 * unchecked. BackupSetIndexDB.openBlockDb lets it through unwrapped and wraps any other failure.
 */
public class BackupSetIndexError extends RuntimeException
{
	public BackupSetIndexError(String message)
	{
		super(message);
	}

	public BackupSetIndexError(String message, Throwable cause)
	{
		super(message, cause);
	}
}

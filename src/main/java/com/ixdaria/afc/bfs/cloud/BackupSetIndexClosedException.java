package com.ixdaria.afc.bfs.cloud;

/**
 * Thrown by an index operation once the backup set index has been closed or disposed (for example
 * when the job is interrupted). It carries the index's error message, often empty. Jobs catch it
 * around whole runs to report an interrupted job, and the index passes it on unwrapped, so it is
 * unchecked.
 */
public class BackupSetIndexClosedException extends RuntimeException
{
	public BackupSetIndexClosedException(String message)
	{
		super(message);
	}
}

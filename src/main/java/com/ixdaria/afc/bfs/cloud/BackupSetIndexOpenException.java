package com.ixdaria.afc.bfs.cloud;

/**
 * The backup set index could not be opened (or, after a failed open, could not be deleted). It
 * always carries the cause. Callers let it through unwrapped while they wrap other failures, so it
 * is unchecked.
 */
public class BackupSetIndexOpenException extends RuntimeException
{
	public BackupSetIndexOpenException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

// Written for this build: in no file; the constructors its callers use (006 BFS index and lookup code).
package com.ixdaria.afc.bfs;

/**
 * An index operation was stopped because the index was interrupted (BackupSetIndex.setInterrupted); the message is the interrupt message.
 */
public class BfsInterruptedException extends BfsException
{
	public BfsInterruptedException(String message)
	{
		super(message);
	}

	public BfsInterruptedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

// Written for this build: in no file; the constructors of the BFS exceptions (006 IndexInputStream declares it).
package com.ixdaria.afc.bfs;

/**
 * A backup set index could not be locked (frozen) for reading because another operation holds it.
 */
public class BSetIndexLockException extends BfsException
{
	public BSetIndexLockException(String message)
	{
		super(message);
	}

	public BSetIndexLockException(String message, Throwable cause)
	{
		super(message, cause);
	}
}

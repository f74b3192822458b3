package com.ixdaria.afc.db.bdb;

/**
 * Thrown when a key looked up, updated or removed in a B+tree is not there.
 */
public class KeyNotFoundException extends BptreeException
{
	public KeyNotFoundException(String s)
	{
		super(s);
	}

	public KeyNotFoundException(String s, Throwable t)
	{
		super(s, t);
	}
}

package com.ixdaria.afc.db.bdb;

/**
 * Thrown when a block table (BlockDB) is opened or used while another user holds it.
 */
public class ConcurrentAccessException extends BptreeException
{
	public ConcurrentAccessException(String s)
	{
		super(s);
	}

	public ConcurrentAccessException(String s, Throwable t)
	{
		super(s, t);
	}
}

// Written for this build: a block table is locked by another request (sibling of ConcurrentAccessException); members taken from its callers.
package com.ixdaria.afc.db.bdb;

public class BlockLockedException extends BptreeException
{
	public BlockLockedException(String s)
	{
		super(s);
	}

	public BlockLockedException(String s, Throwable t)
	{
		super(s, t);
	}
}

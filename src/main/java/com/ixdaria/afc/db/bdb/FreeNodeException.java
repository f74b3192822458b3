package com.ixdaria.afc.db.bdb;

/**
 * A block read as a free node is not one: the head of a free list points at a block of another
 * type, so that list cannot be reused.
 */
public class FreeNodeException extends BptreeException
{
	public FreeNodeException(String s)
	{
		super(s);
	}
}

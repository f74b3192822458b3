package com.ixdaria.afc.adt;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out ascending IDs, starting from the seed it is given (View seeds it with MAX(ID) + 1 of
 * its table). Safe to share between threads.
 */
public class IdGenerator
{
	private final AtomicLong next;

	public IdGenerator(long lFirstId)
	{
		next = new AtomicLong(lFirstId);
	}

	/**
	 * Returns the next ID; each call gives a new one.
	 */
	public long nextId()
	{
		return next.getAndIncrement();
	}
}

// Written for this build: the int sequence DownloadFileSetKey draws its keys from (in no file); members taken from its caller.
package com.ixdaria.afc.adt;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out ascending int values, starting from the one it is given. Safe to share between
 * threads; after Integer.MAX_VALUE the values wrap.
 */
public class SequenceGenerator
{
	private final AtomicInteger next;

	public SequenceGenerator(int first)
	{
		next = new AtomicInteger(first);
	}

	/**
	 * Returns the next value; each call gives a new one.
	 */
	public int next()
	{
		return next.getAndIncrement();
	}
}

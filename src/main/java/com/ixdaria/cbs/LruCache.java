package com.ixdaria.cbs;

/**
 * Least-recently-used cache of at most maxLength entries.
 */
public class LruCache extends AbstractLruCache
{
	public LruCache(int maxLength)
	{
		super(maxLength);
	}
}

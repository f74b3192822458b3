package com.ixdaria.afc.adt;

/**
 * The UnboundedCache under the name the 007 callers use.
 */
public class UnboundedCacheMap<C extends Comparable<C>, T> extends UnboundedCache<C, T>
{
	public UnboundedCacheMap()
	{
		super();
	}

	public UnboundedCacheMap(int capacity)
	{
		super(capacity);
	}
}

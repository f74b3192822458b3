package com.ixdaria.cbs;

/**
 * A buffer with a default maximum size of 4096 that never reports itself as full.
 */
public class DefaultSizedBuffer extends AbstractLruCache
{
	public DefaultSizedBuffer()
	{
		this(4096);
	}

	public DefaultSizedBuffer(int maxLength)
	{
		super(maxLength);
	}
	
	/**
	 * Never full, so callers checking isFull never trigger eviction on it.
	 */
	@Override
	public boolean isFull()
	{
		return false;
	}
}

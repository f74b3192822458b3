package com.ixdaria.cbs;

import java.util.Map;

/**
 * One key and value held in an AbstractLruCache.
 */
public class LruCacheEntry implements Map.Entry<Object, Object>
{
	private final Object key;
	private Object value;

	public LruCacheEntry(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	@Override
	public Object getKey()
	{
		return key;
	}

	@Override
	public Object getValue()
	{
		return value;
	}

	@Override
	public Object setValue(Object value)
	{
		Object old = this.value;
		this.value = value;
		return old;
	}

	@Override
	public String toString()
	{
		return key + "=" + value;
	}
}

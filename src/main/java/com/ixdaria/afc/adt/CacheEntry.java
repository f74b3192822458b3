package com.ixdaria.afc.adt;

import java.util.Comparator;

/**
 * A key and its value in a Cache.
 */
public class CacheEntry<C extends Comparable<C>, T>
{
	/**
	 * Orders entries by their keys; a cache keeps its sorted index with it.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Comparator<CacheEntry> comparator = (e1, e2) -> ((Comparable) e1.key).compareTo(e2.key);

	private C key;
	private T value;

	public CacheEntry(C key, T value)
	{
		this.key = key;
		this.value = value;
	}

	public C key()
	{
		return key;
	}

	public C getKey()
	{
		return key;
	}

	public T getValue()
	{
		return value;
	}

	public void setKey(C key)
	{
		this.key = key;
	}

	public void setValue(T value)
	{
		this.value = value;
	}

	public String toString()
	{
		return key + "=" + value;
	}
}

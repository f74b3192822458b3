package com.ixdaria.afc.adt;

import java.util.Comparator;
import java.util.Map;

/**
 * A key and its value in a Cache. It is a Map.Entry, as BufferedRandomAccessFile reads the entry
 * that Cache2.put returns.
 */
public class CacheEntry<C extends Comparable<C>, T> implements Map.Entry<C, T>
{
	/**
	 * Orders entries by their keys; a cache keeps its sorted index with it.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final Comparator<CacheEntry> comparator = (e1, e2) -> e1.key.compareTo(e2.key);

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

	public T setValue(T value)
	{
		T old = this.value;
		this.value = value;
		return old;
	}

	public String toString()
	{
		return key + "=" + value;
	}
}

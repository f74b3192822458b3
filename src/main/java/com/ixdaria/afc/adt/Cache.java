package com.ixdaria.afc.adt;

import java.util.Iterator;

/**
 * A keyed cache. put hands back the entry it evicted to make room, or null.
 */
public interface Cache<C extends Comparable<C>, T>
{
	public T get(C key);

	public CacheEntry<C, T> put(C key, T value);

	public T remove(C key);

	public void clear();

	public int size();

	/**
	 * True when adding a new key would evict an entry.
	 */
	public boolean isFull();

	public Iterator<? extends CacheEntry<C, T>> iterator();
}

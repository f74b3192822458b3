package com.ixdaria.afc.adt;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an AbstractCache in recency order, from the most recently used (fromFront)
 * or from the least recently used. remove() drops the last entry returned from the cache.
 */
public class CacheIterator<C extends Comparable<C>, T> implements Iterator<CacheEntry2<C, T>>
{
	private final AbstractCache<C, T> cache;
	private final boolean fromFront;
	private CacheEntry2<C, T> nextEntry;
	private CacheEntry2<C, T> last;

	public CacheIterator(AbstractCache<C, T> cache, boolean fromFront)
	{
		this.cache = cache;
		this.fromFront = fromFront;
		this.nextEntry = fromFront ? cache.sentinel.next : cache.sentinel.prev;
	}

	public boolean hasNext()
	{
		return nextEntry != null && nextEntry != cache.sentinel;
	}

	public CacheEntry2<C, T> next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		last = nextEntry;
		nextEntry = fromFront ? nextEntry.next : nextEntry.prev;
		return last;
	}

	public void remove()
	{
		if (last == null)
			throw new IllegalStateException();
		cache.removeEntry(last);
		last = null;
	}
}

package com.ixdaria.afc.adt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A Cache whose entries are kept in recency order (AbstractCache and its bounded and unbounded
 * kinds), walked from the most or the least recently used.
 */
public interface Cache2<C extends Comparable<C>, T> extends Cache<C, T>
{
	public CacheEntry2<C, T> put(C key, T value);

	/** The v10 callers' name for put (007 cbs statistics stores). */
	public default CacheEntry2<C, T> putEntry(C key, T value) { return put(key, value); }

	public Iterator<CacheEntry2<C, T>> iterator();

	public Iterator<CacheEntry2<C, T>> iterator(boolean fromFront);

	public LinkedHashSet<CacheEntry2<C, T>> entries();

	/**
	 * A snapshot of the entries in recency order (as iterator(fromFront) walks them): RedoManager
	 * closes streams, removing them from the cache, while it walks the list.
	 */
	public default List<CacheEntry2<C, T>> getOrderedEntries(boolean fromFront)
	{
		List<CacheEntry2<C, T>> list = new ArrayList<CacheEntry2<C, T>>();
		iterator(fromFront).forEachRemaining(list::add);
		return list;
	}

	/** The value of key; renew = count the look-up as an access (ServerRunManager's name). */
	public T get(C key, boolean renew);

	/** When the entry of key was last accessed (ms), 0 when there is none. */
	public long getLastAccess(C key);
}

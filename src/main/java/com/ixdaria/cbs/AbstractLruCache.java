package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Cache kept in least-recently-used order (get and put count as a use). When a new key is put
 * while isFull() is true, the least recently used entry is dropped first and handed back to the
 * caller. The entry sets are copies, so callers may remove from the cache while walking them.
 * Their elements are LruCacheEntry objects.
 */
public abstract class AbstractLruCache
{
	protected final int maxLength;

	private final LinkedHashMap<Object, LruCacheEntry> map = new LinkedHashMap<Object, LruCacheEntry>(16, 0.75f, true);

	protected AbstractLruCache(int maxLength)
	{
		this.maxLength = maxLength;
	}

	public int getMaxLength()
	{
		return maxLength;
	}

	/** True when a new key would push out the least recently used entry. */
	public synchronized boolean isFull()
	{
		return map.size() >= maxLength;
	}

	public synchronized Object get(Object key)
	{
		LruCacheEntry entry = map.get(key);
		return entry == null ? null : entry.getValue();
	}

	/**
	 * Puts the value under the key.
	 *
	 * @return the least recently used entry, dropped to make room, or null if none was dropped
	 */
	public synchronized LruCacheEntry put(Object key, Object value)
	{
		LruCacheEntry entry = map.get(key);
		if (entry != null)
		{
			entry.setValue(value);
			return null;
		}
		LruCacheEntry dropped = null;
		if (isFull() && !map.isEmpty())
		{
			Iterator<LruCacheEntry> eldest = map.values().iterator();
			dropped = eldest.next();
			eldest.remove();
		}
		map.put(key, new LruCacheEntry(key, value));
		return dropped;
	}

	public LruCacheEntry putEntry(Object key, Object value)
	{
		return put(key, value);
	}

	/** @return the value that was under the key, or null */
	public synchronized Object remove(Object key)
	{
		LruCacheEntry entry = map.remove(key);
		return entry == null ? null : entry.getValue();
	}

	public synchronized void clear()
	{
		map.clear();
	}

	public synchronized int size()
	{
		return map.size();
	}

	public int getSize()
	{
		return size();
	}

	public synchronized boolean isEmpty()
	{
		return map.isEmpty();
	}

	/**
	 * Copy of the entries in use order: least recently used first when eldestFirst, else most
	 * recently used first.
	 */
	public synchronized LinkedHashSet copyEntries(boolean eldestFirst)
	{
		List<LruCacheEntry> entries = new ArrayList<LruCacheEntry>(map.values());
		if (!eldestFirst)
			Collections.reverse(entries);
		return new LinkedHashSet<LruCacheEntry>(entries);
	}

	/** Copy of the entries, least recently used first. */
	public Set entrySet()
	{
		return copyEntries(true);
	}

	public Set entries()
	{
		return copyEntries(true);
	}

	/** Walks a copy of the entries in the order of copyEntries(eldestFirst). */
	public Iterator entryIterator(boolean eldestFirst)
	{
		return copyEntries(eldestFirst).iterator();
	}

	public Iterator entryIterator()
	{
		return entryIterator(true);
	}
}

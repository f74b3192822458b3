package com.ixdaria.cbs;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cache kept in least-recently-used order (get and put count as a use). When a new key is put
 * while isFull() is true, the least recently used entry is dropped first. The set views are
 * copies, so callers may remove from the cache while walking them.
 */
public abstract class AbstractLruCache
{
	protected final int maxLength;

	private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>(16, 0.75f, true);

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
		return map.get(key);
	}

	public synchronized Object put(Object key, Object value)
	{
		if (!map.containsKey(key) && isFull() && !map.isEmpty())
		{
			Iterator<Object> eldest = map.keySet().iterator();
			eldest.next();
			eldest.remove();
		}
		return map.put(key, value);
	}

	public synchronized Object remove(Object key)
	{
		return map.remove(key);
	}

	public synchronized void clear()
	{
		map.clear();
	}

	public synchronized int size()
	{
		return map.size();
	}

	public synchronized boolean isEmpty()
	{
		return map.isEmpty();
	}

	/** Copy of the entries, least recently used first. */
	public synchronized Set<Map.Entry<Object, Object>> entrySet()
	{
		return copyEntries(true);
	}

	/**
	 * Copy of the entries in use order: least recently used first when eldestFirst, else most
	 * recently used first.
	 */
	public synchronized LinkedHashSet<Map.Entry<Object, Object>> copyEntries(boolean eldestFirst)
	{
		List<Map.Entry<Object, Object>> entries = new ArrayList<Map.Entry<Object, Object>>(map.size());
		for (Map.Entry<Object, Object> e : map.entrySet())
			entries.add(new AbstractMap.SimpleEntry<Object, Object>(e.getKey(), e.getValue()));
		if (!eldestFirst)
			Collections.reverse(entries);
		return new LinkedHashSet<Map.Entry<Object, Object>>(entries);
	}

	/** Walks a copy of the entries in the order of copyEntries(eldestFirst). */
	public Iterator<Map.Entry<Object, Object>> entryIterator(boolean eldestFirst)
	{
		return copyEntries(eldestFirst).iterator();
	}
}

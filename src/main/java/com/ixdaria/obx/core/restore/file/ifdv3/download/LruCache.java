/*
 * Concurrent map with approximate least-recently-used eviction. Every get or put stamps the entry
 * with a tick from a shared counter. When a put adds a new key and the size exceeds maxSize, one
 * thread sorts the entries by tick and removes those older than the median, and subclasses may
 * veto each removal through shouldRemove. get and put never wait for the eviction lock: if another
 * thread holds it, eviction is skipped.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LruCache<E>
{
	/**
	 * Supplies increasing ticks, so a larger tick means a more recent access.
	 */
	private final AtomicLong accessCounter = new AtomicLong();

	private final ConcurrentHashMap<Object, CacheEntry2<E>> map;

	/**
	 * Guards eviction and clear; eviction only tries to take it, so a put that finds it held skips
	 * eviction instead of blocking.
	 */
	private final Lock lock = new ReentrantLock();

	private final int maxSize;

	public LruCache(final int maxSize)
	{
		this.maxSize = maxSize;
		// Initial capacity is twice the limit, e.g. 200 for maxSize 100, leaving room for the map
		// to run past the limit between evictions.
		this.map = new ConcurrentHashMap<Object, CacheEntry2<E>>(maxSize << 1);
	}

	public boolean contains(Object key)
	{
		return this.map.containsKey(key);
	}

	public E get(Object key)
	{
		final CacheEntry2<E> entry = getAndTouch(key);
		return (entry != null) ? entry.value : null;
	}

	/**
	 * The new entry is stamped before insertion so it counts as most recent. Returns the replaced
	 * value, or null for a new key.
	 */
	public E put(Object key, final E value)
	{
		final CacheEntry2<E> newEntry = new CacheEntry2<E>(value);
		touch(newEntry);
		final CacheEntry2<E> oldEntry = map.put(key, newEntry);

		if(oldEntry == null)
		{
			// size only increased if this is a new addition
			evictOldest();

			return null;
		}
		else
		{
			return oldEntry.value;
		}
	}

	private CacheEntry2<E> getAndTouch(Object key)
	{
		final CacheEntry2<E> entry = map.get(key);
			
		if(entry == null) return null;
		else
		{
			touch(entry);
			return entry;
		}
	}

	private void touch(CacheEntry2<E> entry)
	{
		entry.accessTick = accessCounter.getAndIncrement();
	}

	private void evictOldest()
	{
		// first a size check
		if(this.map.size() <= this.maxSize)
		{
			return;
		}
		
		if(this.lock.tryLock())
		{
			try
			{
				// double check the size as it may change between first check and trylock success
				if(this.map.size() <= this.maxSize)
				{
					return;
				}

	 			// sort the map by LRU
				final Set<Map.Entry<Object, CacheEntry2<E>>> entrySet = map.entrySet();
				final TreeMap<CacheEntry2<E>, Object> sorted = new TreeMap<CacheEntry2<E>, Object>(
						new Comparator<CacheEntry2<E>>()
						{
							public int compare(CacheEntry2<E> e1, CacheEntry2<E> e2)
							{
								return Long.compare(e1.accessTick, e2.accessTick);
							}
						});
				for(Map.Entry<Object, CacheEntry2<E>> entry : entrySet)
				{
					sorted.put(entry.getValue(), entry.getKey());
				}
				// Guards the array indexing below in case the map emptied concurrently.
				if(sorted.size() <= 0)
				{
					return;
				}

				// evict entries accessed before the median access tick
				final long minTick = sorted.keySet().toArray(new CacheEntry2[0])[sorted.size() / 2].accessTick; // midpoint

				final Iterator<Map.Entry<Object, CacheEntry2<E>>> itr = map.entrySet().iterator();
				while(itr.hasNext())
				{
					final Map.Entry<Object, CacheEntry2<E>> entry = itr.next();
					// Ticks are read live, so an entry touched after the snapshot can rise above
					// minTick and survive.
					if(entry != null && entry.getValue().accessTick < minTick)
					{
						// check if can evict
						CacheEntry2<E> cacheEntry2 = entry.getValue();
						if(shouldRemove(entry.getKey(), cacheEntry2.value))
						{
							itr.remove();
						}
					}
				}
			}
			finally
			{
				this.lock.unlock();
			}
		}
	}

	public void clear()
	{
		lock.lock();
		try
		{
			map.clear();
		}
		finally
		{
			lock.unlock();
		}
	}

	// subclasses may veto the eviction of an entry
	public boolean shouldRemove(Object key, E value)
	{
		return true;
	}
}

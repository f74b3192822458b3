package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Concurrent cache stamped by a shared access counter. When a new key pushes the size above
 * capacity, entries older than the median stamp are dropped.
 */
public class LruCache2
{
	private final AtomicLong counter = new AtomicLong();

	private final ConcurrentHashMap entries;

	private final Lock lock = new ReentrantLock();

	private final int capacity;

	public LruCache2(int max)
	{
		capacity = max;
		// Sized at twice the capacity to leave room for the size to exceed capacity before
		// eviction runs.
		entries = new ConcurrentHashMap(max << 1);
	}

	public boolean containsKey(Object key)
	{
		return entries.containsKey(key);
	}

	public Object get(Object key)
	{
		CacheEntry2 entry = getEntry(key);
		return entry != null ? entry.value : null;
	}

	public Object put(Object key, Object value)
	{
		CacheEntry2 e = new CacheEntry2(value);
		// Stamped before insertion so the new entry is the newest. Replacing an existing key never
		// triggers eviction.
		touch(e);
		CacheEntry2 oldValue = (CacheEntry2) entries.put(key, e);
		if (oldValue == null)
		{
			// if we added a new entry, then we need to test whether the size of the map is > capacity
			// if it is then we need to remove a fraction of it
			evictOldest();
			return null;
		}
		return oldValue.value;
	}

	private CacheEntry2 getEntry(Object key)
	{
		CacheEntry2 entry = (CacheEntry2) entries.get(key);
		if (entry == null)
		{
			return null;
		}
		touch(entry);
		return entry;
	}

	private void touch(CacheEntry2 entry)
	{
		// getAndIncrement gives every access a distinct stamp, so no two entries tie.
		entry.lastAccess = counter.getAndIncrement();
	}

	private void evictOldest()
	{
		if (entries.size() <= capacity)
		{
			return;
		}
		// tryLock lets concurrent put calls skip eviction instead of waiting while another thread
		// evicts.
		if (!lock.tryLock())
		{
			// if we can't get the lock at this time, then someone else must already be flushing
			// out the oldest so just exit here...
			return;
		}
		try
		{
			if (entries.size() <= capacity)
			{
				return;
			}
			Set s = entries.entrySet();
			// use a tree map to sort the entries
			TreeMap sorted = new TreeMap(new LastAccessComparator(this));
			for (Iterator it = s.iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				sorted.put(e.getValue(), e.getKey());
			}
			if (sorted.size() <= 0)
			{
				return;
			}
			// get the 50% of keys
			CacheEntry2[] keys = (CacheEntry2[]) sorted.keySet().toArray(new CacheEntry2[0]);
			// Pivot is the stamp at index size/2 of the sorted entries, for example index 5 of 10.
			// Entries touched after the sort get higher stamps and are kept.
			long pivot = keys[sorted.size() / 2].lastAccess;
			for (Iterator it = entries.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				if (e != null)
				{
					CacheEntry2 entry = (CacheEntry2) e.getValue();
					if (entry.lastAccess < pivot)
					{
						CacheEntry2 old = (CacheEntry2) e.getValue();
						// onEvict can veto removal. A vetoed entry stays even though it is older
						// than the pivot.
						boolean evicted = onEvict(e.getKey(), old.value);
						if (evicted)
						{
							// evict this entry from the old time..
							it.remove();
						}
					}
				}
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	public void clear()
	{
		lock.lock();
		try
		{
			entries.clear();
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Allows every eviction. Override to keep selected entries.
	 */
	public boolean onEvict(Object key, Object value)
	{
		// allow any result for evicting the entry
		return true;
	}

}

/*
 * Keeps cache entries in a RecordMap and, before each flush, writes out and evicts every dirty
 * entry and drops clean entries whose timestamp is more than three days old. Subclasses give the
 * cache name used in debug tags. The store, logger and context fields must be set before preFlush
 * runs.
 */
package com.ixdaria.gsuite;

import java.util.Iterator;
import java.util.LinkedHashSet;
import com.ixdaria.obx.core.AbstractCommandInfo;

/**
 * Base implementation for an in-memory cache that auto expires after a given time period.
 */
public abstract class ExpiringCache extends RecordStore
{
	protected RecordMap store;
	protected LogEventDispatcher logger;
	protected AbstractCommandInfo context;
	
	/**
	 * 1000 * 60 * 60 * 24 is 86,400,000 ms per day, which fits in an int; the final 3L makes the
	 * product a long of 259,200,000 ms.
	 */
	private static final long EXPIRE_TIME = 1000 * 60 * 60 * 24 * 3L; // 3 days timeout
	
	public abstract String getCacheName();
	
	/**
	 * Persists and removes the dirty entries, and removes the entries older than 3 days.
	 */
	@Override
	public void preFlush()
	{
		// Locks the store so that other code that locks the same map cannot change it while this
		// loop walks it.
		synchronized (store)
		{
			LinkedHashSet entries = store.entries();
			Iterator it = entries.iterator();
			while (it.hasNext())
			{
				final RecordMapEntry entry = (RecordMapEntry) it.next();
				final String key = (String) entry.key();
				final CacheEntry cache = (CacheEntry) entry.getValue();
				if (cache.isDirty())
				{
					if (ReportSettings.debug)
					{
						logger.fireDebugEvent(getCacheName() + ".preFlush", Resources.messages.getMessage("REPORT_REMOVE_REC_AFTER_UPDATE", context.getLocale(), new Object[]{key}));
					}
					// The entry is persisted before it is removed from the map, so its changes are
					// written before the cache lets go of it.
					persist(cache);
					cache.setRetained(false);
					store.remove(key);
				} else if (System.currentTimeMillis() - cache.getTimestamp() > EXPIRE_TIME)
				{
					if (ReportSettings.debug)
					{
						logger.fireDebugEvent(getCacheName() + ".preFlush", Resources.messages.getMessage("REPORT_REMOVE_REC_AFTER_TIMEOUT", context.getLocale(), new Object[]{key}));
					}
					store.remove(key);
				}
			}
		}
	}

	public void flushAndClose()
	{
		// preFlush runs first so the dirty entries are persisted; the finally block still closes
		// the store if flush throws.
		preFlush();
		try
		{
			flush();
		} finally
		{
			close();
		}
	}
}

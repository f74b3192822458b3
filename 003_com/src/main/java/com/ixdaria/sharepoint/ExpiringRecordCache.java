/*
 * Flushes and prunes a record cache under its monitor. beforeFlush writes each dirty record and
 * evicts it, and drops clean records idle for over three days. flushAll runs that pass before the
 * inherited queue flush and always ends with afterFlush.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashSet;

public abstract class ExpiringRecordCache extends AbstractRecordFile
{
	protected AbstractCommandInfo context;
	protected Cache records;
	protected LogEventFirer logger;

	public abstract String getCacheName();

	@Override
	public void beforeFlush()
	{
		// Holding the cache's monitor keeps other code that synchronizes on it from changing
		// entries during the pass.
		synchronized(records)
		{
			for(CacheEntry entry : (LinkedHashSet<CacheEntry>)records.getEntries())
			{
				String key = (String)entry.getKey();
				CacheRecord record = (CacheRecord)entry.getValue();

				if(record.isDirty())
				{
					if(DebugFlags.DEBUG)
						logger.onEvent(getCacheName() + ".preFlush", ObxResources.resources.getMessage("REPORT_REMOVE_REC_AFTER_UPDATE", context.getLocale(), new Object[]{key}));

					write(record);

					record.setDirty(false);

					records.remove(key);
				}
				else
				{
					// Remove record from cache when its timestamp is older than three days
					long now = System.currentTimeMillis();
					// 1000*60*60*24*3 = 259,200,000 ms, which fits in an int; a record stamped
					// four days ago (345,600,000 ms) is evicted.
					long expiry = 1000 * 60 * 60 * 24 * 3;

					if(now - record.getTimestamp() > expiry)
					{
						if(DebugFlags.DEBUG)
							logger.onEvent(getCacheName() + ".preFlush", ObxResources.resources.getMessage("REPORT_REMOVE_REC_AFTER_TIMEOUT", context.getLocale(), new Object[]{key}));

						records.remove(key);
					}
				}
			}
		}
	}

	public void flushAll()
	{
		beforeFlush();

		try
		{
			flushQueue();
		}
		finally
		{
			// In finally, so afterFlush runs even when flushQueue throws; a throw from beforeFlush
			// skips both.
			afterFlush();
		}
	}
}

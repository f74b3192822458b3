/*
 * Memory tier of TieredCache. It asks the owner whether an entry may stay, and when a swap is
 * rejected it saves the entry to the file tier if allowed. Otherwise it passes the entry to the
 * source.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;
import java.util.concurrent.locks.Lock;

class MemoryCacheLayer extends MemoryCache
{
	final TieredCache cache;

	MemoryCacheLayer(TieredCache cache, String uaName, Class entryType, UsageMonitor usage, CacheConfig logger, Lock readLock, Lock writeLock)
	{
		super(uaName, entryType, usage, logger, readLock, writeLock);
		this.cache = cache;
	}

	@Override
	protected boolean canSwapOut(VersionedValue entry)
	{
		return cache.allowsMemory(entry);
	}

	@Override
	protected void rejectSwap(VersionedValue entry, long cutTime) throws KeyedDataException, IllegalAccessException, SQLException
	{
		if (cache.fileLayer != null)
		{
			if (cache.allowsFile(entry))
			{
				// save to file
				cache.fileLayer.save(entry, cutTime);
				return;
			}
			else
			{
				// not allowed in the file
				if (entry.event != EntryState.NEW)
				{
					// File may have previous version of this key
					cache.fileLayer.delete2((BackupEntry)entry.value);
				}
			}
		}
		// Reached when there is no file tier or the file tier refuses the entry; the entry's value
		// serves as its key.
		cache.loadFromSource((BackupEntry)entry.value, cutTime, CacheLevel.MEMORY, false, false);
	}
}

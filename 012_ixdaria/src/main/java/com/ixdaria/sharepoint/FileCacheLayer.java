/*
 * File tier of TieredCache built on FileCache. It reports that it uses no memory, asks the owning
 * cache whether a key may be swapped out, and, when onSwapOutRejected runs, hands the key to the
 * owner's loadFromSource at level FILE.
 */
package com.ixdaria.sharepoint;

import java.util.concurrent.locks.Lock;

class FileCacheLayer extends FileCache
{
	final TieredCache cache;
	FileCacheLayer(TieredCache cache, String uaName, CacheStore factory, Class entryType, boolean blnKeepOpen, boolean blnUnique, UsageMonitor usage, CacheConfig logger, Lock readLock, Lock writeLock, FileCacheBooster booster)
	{
		super(uaName, factory, entryType, blnKeepOpen, blnUnique, usage, logger, readLock, writeLock, booster);
		this.cache = cache;
	}

	@Override
	protected boolean usesMemory() {return false;}

	@Override
	protected boolean canSwapOut(BackupEntry key)
	{
		return cache.allowsFileKey(key);
	}

	@Override
	protected void onSwapOutRejected(BackupEntry key, long cutTime) throws KeyedDataException
	{
		// mark any memory copy as new, then hand the key to the source
		boolean blnCached = false;
		VersionedValue memoryEntry = cache.getMemoryEntry(key);
		if (memoryEntry != null)
		{
			// The memory copy is marked NEW before loadFromSource runs, and blnCached then tells
			// the source that such a copy exists.
			memoryEntry.event = EntryState.NEW;
			blnCached = true;
		}
		cache.loadFromSource(key, cutTime, CacheLevel.FILE, blnCached, false);
	}
}

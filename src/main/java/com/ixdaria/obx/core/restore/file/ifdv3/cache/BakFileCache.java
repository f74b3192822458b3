/*
 * Memory cache of bak-file rows in which evicting a row deletes its cache file from disk and
 * records its bak file path in the owner's statistics. Rows that report themselves locked are
 * never offered as swappable.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.cache.CacheEntry;
import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.MemoryCache;
import com.ixdaria.afc.db.tmp.cache.UsageMonitor;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import java.io.File;
import java.util.concurrent.locks.Lock;

class BakFileCache extends MemoryCache<BakFileRow> {
	final RestoreChunkCache owner;

	BakFileCache(RestoreChunkCache owner, String name, Class ownerClass, UsageMonitor um, Logger2 handler, Lock readLock, Lock writeLock) {
		super(name, ownerClass, um, handler, readLock, writeLock);
		this.owner = owner;
	}

	@Override
	protected boolean isSwappable(CacheEntry<BakFileRow> entry) {
		BakFileRow data = entry.getValue();
		// The only rule for swapping is the row's lock flag, so a locked row keeps its cache file
		// on disk.
		return (data.isLocked() == false);
	}

	@Override
	protected void swapOut(CacheEntry<BakFileRow> entry, long time) {
		File fh = new File(entry.getValue().getCacheFilePath());

		// Delete the cached file if it exists
		if (FileUtil.exists(fh)) {
			if (IRestoreManagerConstants.CACHE_BAK_DEBUG == true) {
				logger.log("Swap BakFile: " + fh.getPath());
			}

			// Stats are recorded only when the file existed and is about to be deleted; a missing
			// file is skipped without logging or counting.
			owner.cacheStats.recordBakFile(entry.getValue().getBakFilePath());
			FileUtil.delete(fh);
		}
	}
};

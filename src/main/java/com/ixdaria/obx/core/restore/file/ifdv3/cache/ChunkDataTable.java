/*
 * Temporary table of chunk data rows that decides swapping and eviction by asking the owning cache
 * for its dedup flag, its pending block keys and its cancellation check. A swap-out that is not
 * part of closing or cleaning the table is counted, and the chunk's info row is rewritten with
 * status SWAP.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.sharepoint.ChunkStatus;
import com.ixdaria.afc.db.tmp.cache.CacheBooster;
import com.ixdaria.afc.db.tmp.cache.CacheEntry;
import com.ixdaria.afc.db.tmp.cache.Logger2;
import com.ixdaria.afc.db.tmp.cache.TemporaryCacheTable;
import com.ixdaria.afc.db.tmp.cache.TemporaryCacheTable$SWAPPER;
import com.ixdaria.afc.db.tmp.cache.UsageMonitor;

import java.io.File;

/**
 *
 * Temporary table holding the data of chunks, which can be swapped out from memory to a file.
 * 
*/

class ChunkDataTable extends TemporaryCacheTable<ChunkDataRow, ChunkDataBoosterRow> {
	final RestoreChunkCache owner;

	ChunkDataTable(RestoreChunkCache owner, File file, Class ownerClass, boolean debugMode, boolean dataDebug, String prefix,
			UsageMonitor memoryMonitor, UsageMonitor storageMonitor, CacheBooster<ChunkDataBoosterRow, ChunkDataRow> booster, Logger2 handler) {
		super(file, ownerClass, debugMode, dataDebug, prefix, memoryMonitor, storageMonitor, booster, handler);
		this.owner = owner;
	}

	@Override
	protected boolean canSwapOut(CacheEntry<ChunkDataRow> entry) {
		// With dedup caching on, every entry may be swapped and the per-row checks are skipped.
		if (owner.dedupCache == true) {
			return true;
		} else {
			ChunkDataRow row = entry.getValue();
			if (row == null)
				return false;

			// Otherwise a row is swappable only if it is multi-accessed, its block key is pending,
			// or its block is cancelled.
			if (row.isMultiAccessed())
				return true;

			if (owner.pendingKeys.contains(owner.blockKey(row.getCacheId(), row.getBlockId())))
				return true;

			if (owner.checkCancelled(row.getCacheId(), row.getBlockId(), this))
				return true;

			return false;
		}
	}

	@Override
	protected boolean canEvict(CacheEntry<ChunkDataRow> entry) 	{
		// The base table's rule is checked first, and anything it rejects stays.
		if (super.canEvict(entry) == false)
			return false;

		ChunkDataRow row = entry.getValue();
		if (row != null) {
			// A cancelled block is kept from eviction; an entry with no value passes once the base
			// check does.
			if (owner.checkCancelled(row.getCacheId(), row.getBlockId(), this) == true)
				return false;

		}

		return true;
	}

	@Override
	protected boolean isCacheable(ChunkDataRow row) {
		// A row that already has an entry is always cacheable, so the cancel and pending checks
		// apply only to new rows.
		CacheEntry<ChunkDataRow> entry = getEntry(row);
		if (entry != null)
			return true;

		if (owner.checkCancelled(row.getCacheId(), row.getBlockId(), this) == true)
			return false;

		if (owner.pendingKeys.contains(owner.blockKey(row.getCacheId(), row.getBlockId())))
			return false;

		return true;
	}

	@Override
	protected void swapOut(ChunkDataRow row, long time, TemporaryCacheTable$SWAPPER to, boolean forClose, boolean forClean) {
		try {
			if (row == null)
				return;

			// Swaps caused by closing or cleaning the table are neither counted nor recorded in
			// chunk info.
			if (forClose == true || forClean == true)
				return;

			// A swap to FILE records (false, true), and a swap to MEMORY records (true, false).
			owner.cacheStats.recordSwap(to == TemporaryCacheTable$SWAPPER.MEMORY, to == TemporaryCacheTable$SWAPPER.FILE);

			// Update Chunk Info to swapped out
			ChunkInfoRow key = new ChunkInfoRow(row.getChunkId());
			ChunkInfoRow chunkRow = owner.chunkInfoTable.get(key);
			if (chunkRow == null)
				throw new Exception("Fail to get chunk record '" + row.getChunkId() + "'");

			// All fields but the status are copied from the stored row.
			owner.chunkInfoTable.update(chunkRow, new ChunkInfoRow(row.getChunkId(), chunkRow.getBlockId(), chunkRow.getTotalRefCount(),
					chunkRow.getTotalUsedRefCount(), chunkRow.getUsedRefCount(), chunkRow.isMultiAccessed(), chunkRow.getDataSize(),
					ChunkStatus.SWAP.ordinal(), chunkRow.getFault()));

		} catch (Throwable t) {
			// Lets checked exceptions leave a method that cannot declare them.
			throw sneakyThrow(t);
		}
	}

	// Rethrows the throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
};

/*
 * A temporary cache table for chunk data. It decides swapping, eviction and caching from the
 * owning ChunkDataCache's allowAll flag, its batch index keys and its pinned chunks, each key
 * built from a row's cache id and block id. A row swapped out other than on a fault or a load is
 * counted in the cache statistics, and its chunk info row is rewritten with SWAP status.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.sharepoint.ChunkStatus;
import com.ixdaria.afc.db.tmp.cache.CacheEntry;
import com.ixdaria.afc.db.tmp.cache.CacheSwapPolicy;
import com.ixdaria.afc.db.tmp.cache.Clock;
import com.ixdaria.afc.db.tmp.cache.TemporaryCacheTable;
import com.ixdaria.afc.db.tmp.cache.TemporaryCacheTable.SWAPPER;
import com.ixdaria.afc.db.tmp.cache.UsageMonitor;

import lombok.SneakyThrows;

import java.io.File;

class LClosure4 extends TemporaryCacheTable<ChunkDataRow, ChunkDataBoosterRow>
{
	final ChunkDataCache cache;

	LClosure4(ChunkDataCache cache, File sTmpFolderPath, Class cls, boolean bUseMemory, boolean bUseFile, String sTableName, UsageMonitor memory, UsageMonitor file, CacheSwapPolicy policy, Clock clock)
	{
		super(sTmpFolderPath, cls, bUseMemory, bUseFile, sTableName, memory, file, policy, clock);

		this.cache = cache;
	}

	@Override
	protected boolean isSwappable(CacheEntry<ChunkDataRow> e)
	{
		// With allowAll set, every entry may be swapped, even one with no value.
		if (cache.allowAll)
			return true;

		ChunkDataRow o = e.getValue();
		if (o == null)
			return false;

		if (o.isMultiAccessed()) // always accept multi-accessed chunk
			return true;

		if (cache.indexKeys.contains(cache.buildIndexKey(o.getCacheId(), o.getBlockId()))) // always accept chunk of the batch index keys
			return true;

		if (cache.isPinned(o.getCacheId(), o.getBlockId(), this)) // always accept chunk if it is pinned
			return true;

		return false;
	}

	@Override
	protected boolean isEvictable(CacheEntry<ChunkDataRow> ce)
	{
		// The base class rules come first; after that, a pinned chunk is kept even where the base
		// class would let it go.
		if (!super.isEvictable(ce))
			return false;

		ChunkDataRow row = ce.getValue();
		// An entry with no value has nothing to protect, so it may be evicted.
		if (row == null)
			return true;

		if (cache.isPinned(row.getCacheId(), row.getBlockId(), this))
			return false;

		return true;
	}

	@Override
	protected boolean isCacheable(ChunkDataRow row)
	{
		// A row already in the table stays cacheable even if it is pinned or in the index keys.
		// Only new rows are refused on those grounds.
		if (getEntry(row) != null)
			return true;

		if (cache.isPinned(row.getCacheId(), row.getBlockId(), this))
			return false;

		return cache.indexKeys.contains(cache.buildIndexKey(row.getCacheId(), row.getBlockId())) ? false : true;
	}

	@Override
	@SneakyThrows
	protected void swapRow(ChunkDataRow row, long lTimestamp, SWAPPER swapper, boolean bFaulted, boolean bForLoad)
	{
		if (row == null)
			return;

		// A faulted or load-triggered swap returns without touching the statistics or the chunk
		// info.
		if (bFaulted || bForLoad)
			return;

		cache.stats.recordSwap(swapper == SWAPPER.MEMORY, swapper == SWAPPER.FILE);

		ChunkInfoRow key = new ChunkInfoRow(row.getChunkId());
		ChunkInfoRow info = cache.chunkInfoTable.get(key);
		// SneakyThrows lets this checked Exception leave the method even though it declares no
		// throws clause.
		if (info == null)
			throw new Exception("Fail to get chunk record '" + row.getChunkId() + "'");

		// Every field is carried over from the existing info, and only the status changes, to
		// SWAP.
		ChunkInfoRow newInfo = new ChunkInfoRow(row.getChunkId(), info.getBlockId(), info.getTotalRefCount(), info.getTotalUsedRefCount(), info.getUsedRefCount(), info.isMultiAccessed(), info.getDataSize(), ChunkStatus.SWAP.ordinal(), info.getFault());
		cache.chunkInfoTable.replace(info, newInfo);
	}
}

/*
 * Specializes a file swap cache for chunk rows, asking the owning CacheManager which entries must
 * stay and updating its chunk table when a row is swapped out. An entry is pinned while the owner
 * is closed, the row is multi-accessed, its key is among the owner's active keys, or the owner
 * reports it locked; release and removal consult the same lock and key state.
 */
package com.ixdaria.sharepoint;

import java.io.File;

import lombok.SneakyThrows;

class SwapChunkCache extends FileSwapCache
{
	final CacheManager owner;

	SwapChunkCache(CacheManager owner, File path, Class clName, boolean runAsyn, boolean canShrink, String name, UsageMonitor monitor, UsageMonitor maxFileSize, FileCacheBooster writeQueue, CacheLogOptions debugOutput)
	{
		super(path, clName, runAsyn, canShrink, name, monitor, maxFileSize, writeQueue, debugOutput);
		this.owner = owner;
	}

	@Override
	protected boolean isPinned(VersionedValue info)
	{
		if (owner.closed)
		{
			return true;
		}

		ChunkDataRow entry = (ChunkDataRow) info.getValue();
		// A value-less entry is not pinned.
		if (entry == null)
		{
			return false;
		}
		if (entry.isMultiAccessed())
		{
			return true;
		}
		if (owner.activeKeys.contains(owner.makeKey(entry.getBoosterIdValue(), entry.getBlockId())))
		{
			return true;
		}
		if (owner.isLocked(entry.getBoosterIdValue(), entry.getBlockId(), this))
		{
			return true;
		}
		return false;
	}

	@Override
	protected boolean canRelease(VersionedValue info)
	{
		if (!super.canRelease(info))
		{
			return false;
		}
		ChunkDataRow entry = (ChunkDataRow) info.getValue();
		if (entry != null && owner.isLocked(entry.getBoosterIdValue(), entry.getBlockId(), this))
		{
			return false;
		}
		return true;
	}

	protected boolean canEvict(ChunkDataRow entry)
	{
		// When findCached finds the row, removal is allowed before the lock and active-key checks
		// run.
		if (findCached(entry) != null)
		{
			return true;
		}
		if (owner.isLocked(entry.getBoosterIdValue(), entry.getBlockId(), this))
		{
			return false;
		}
		if (owner.activeKeys.contains(owner.makeKey(entry.getBoosterIdValue(), entry.getBlockId())))
		{
			return false;
		}
		return true;
	}

	@SneakyThrows
	protected void swapChunkRecord(ChunkDataRow entry, long fileSize, CacheLocation destination, boolean clear, boolean isCachedCopy)
	{
		if (entry == null)
		{
			return;
		}

		// Clearing or dropping a cached copy touches neither the statistics nor the chunk table.
		if (clear || isCachedCopy)
		{
			return;
		}

		owner.statistics.recordSwap(destination == CacheLocation.MEMORY, destination == CacheLocation.FILE);

		// The chunk row must already exist; a null result raises a checked Exception that
		// @SneakyThrows lets through without a throws clause.
		ChunkInfoRow c = (ChunkInfoRow) owner.chunkTable.setFirstInsertedRow(new ChunkInfoRow(entry.getChunkId()));
		if (c == null)
		{
			throw new Exception("Fail to get chunk record '" + entry.getChunkId() + "'");
		}
		// Rewrites the row with every value copied from the stored one except status, which
		// becomes the SWAP ordinal.
		owner.chunkTable.updateRow(c, new ChunkInfoRow(entry.getChunkId(), c.getBlockIdValue(), c.getTotalRefCount(), c.getTotalUsedRefCount(), c.getUsedRefCount(), c.isMultiAccessed(), c.getDataSize(), ChunkStatus.SWAP.ordinal(), c.getFault()));
	}

	@Override
	protected void onSwapOut(SortKey entry, long fileSize, CacheLocation destination, boolean clear, boolean isCachedCopy)
	{
		swapChunkRecord((ChunkDataRow) entry, fileSize, destination, clear, isCachedCopy);
	}

	@Override
	protected boolean isRemovable(SortKey entry)
	{
		return canEvict((ChunkDataRow) entry);
	}
}

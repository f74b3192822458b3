/*
 * Swap policy for ChunkDataRow tables. A row being swapped out becomes a ChunkDataBoosterRow
 * holding its chunk id and bytes, and restoring copies those bytes back into the row. The base
 * class calls the TableRow overrides, which cast and pass the call on to the typed helpers, so a
 * row of any other type fails with ClassCastException. The booster id is kept on the row itself.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.cache.CacheSwapPolicy;

class LClosure3 extends CacheSwapPolicy
{
	LClosure3(ChunkDataCache cache, Class cls, int iMemorySwapFilePeriod, int iFileSwapFilePeriod, boolean bFileSwapEnabled)
	{
		super(cls, iMemorySwapFilePeriod, iFileSwapFilePeriod, bFileSwapEnabled);
	}

	protected ChunkDataBoosterRow toBoosterRow(ChunkDataRow row)
	{
		// The booster row shares the row's byte array rather than a copy of it.
		return new ChunkDataBoosterRow(row.getChunkId(), row.getData());
	}

	protected void restoreRow(ChunkDataBoosterRow boosterRow, ChunkDataRow row)
	{
		row.setData(boosterRow.getData());
	}

	protected int getBoosterId(ChunkDataRow row)
	{
		return row.getBoosterId();
	}

	protected void setBoosterId(ChunkDataRow row, int iBoosterID)
	{
		row.setBoosterId(iBoosterID);
	}

	@Override
	protected void setBoosterId(TableRow row, int iBoosterID)
	{
		setBoosterId((ChunkDataRow)row, iBoosterID);
	}

	@Override
	protected int getBoosterId(TableRow row)
	{
		return getBoosterId((ChunkDataRow)row);
	}

	@Override
	protected void restoreRow(TableRow boosterRow, TableRow row)
	{
		restoreRow((ChunkDataBoosterRow)boosterRow, (ChunkDataRow)row);
	}

	@Override
	protected TableRow createSwapRow(TableRow row)
	{
		return toBoosterRow((ChunkDataRow)row);
	}
}

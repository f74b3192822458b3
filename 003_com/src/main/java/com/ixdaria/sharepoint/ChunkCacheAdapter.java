/*
 * Adapts chunk rows to the FileCacheBooster base: the generic SortKey hooks cast their entries to
 * ChunkDataRow or ChunkDataBoosterRow and forward to typed helpers. A temporary entry copies the
 * chunk id and data, copyEntry writes that data back into the original row, and the group id is
 * kept in the row's booster id.
 */
package com.ixdaria.sharepoint;

class ChunkCacheAdapter extends FileCacheBooster
{
	ChunkCacheAdapter(CacheManager owner, Class clName, int numFiles, int boosterRecords, boolean canShrink)
	{
		super(clName, numFiles, boosterRecords, canShrink);
	}

	protected ChunkDataBoosterRow newRecord(ChunkDataRow entry)
	{
		return new ChunkDataBoosterRow(entry.getChunkId(), entry.getData());
	}

	protected void restoreRecord(ChunkDataBoosterRow clone, ChunkDataRow original)
	{
		original.setData(clone.getData());
	}

	protected int getRecordIndex(ChunkDataRow entry)
	{
		return entry.getBoosterId();
	}

	protected void setRecordIndex(ChunkDataRow entry, int id)
	{
		entry.setBoosterId(id);
	}

	@Override
	protected void setGroupId(SortKey entry, int id)
	{
		// The cast throws ClassCastException if the base ever passes a key that is not a
		// ChunkDataRow.
		setRecordIndex((ChunkDataRow) entry, id);
	}

	@Override
	protected int getGroupId(SortKey entry)
	{
		return getRecordIndex((ChunkDataRow) entry);
	}

	@Override
	protected void copyEntry(SortKey clone, SortKey original)
	{
		restoreRecord((ChunkDataBoosterRow) clone, (ChunkDataRow) original);
	}

	@Override
	protected SortKey toTempEntry(SortKey entry)
	{
		return newRecord((ChunkDataRow) entry);
	}
}

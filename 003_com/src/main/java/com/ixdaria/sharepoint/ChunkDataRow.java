/*
 * A TableRow pairing a chunk id and block id with a data array, a booster id, a multi-access flag
 * and a size estimate taken at construction. Ordering, equality and compareTo use the chunk id
 * alone, so rows for different blocks of one chunk compare as equal. getBoosterIdValue reads the
 * cache type out of the chunk id through ChunkBlockInfo.parseCacheId, so it throws for ids not in
 * that method's format.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.db.tmp.TableRow;

public class ChunkDataRow implements TableRow
{
	private String chunkId;
	private long blockId;
	private byte[] data;
	private int boosterId;
	private long lastAccessTime;
	private long lastAccessSize;
	private boolean multiAccessed;
	private Integer boosterIdCache = null;

	public ChunkDataRow()
	{
		this("");
	}

	public ChunkDataRow(String sChunkId)
	{
		// Block id -1, no data and not multi-accessed; the size estimate is then taken on that
		// empty row.
		this(sChunkId, -1, null, false);
	}

	public ChunkDataRow(String sChunkId, long lBlockId, byte[] arrData, boolean bMultiAccessed)
	{
		this.chunkId = sChunkId;
		this.blockId = lBlockId;
		this.data = arrData;
		// Default to -1
		this.boosterId = -1;
		this.multiAccessed = bMultiAccessed;
		// Estimated once, after the fields above are set; setData and setMultiAccessed do not
		// refresh it.
		this.lastAccessSize = RowSizeEstimator.getRowDataSize(this);
	}

	public String getChunkId()
	{
		return chunkId;
	}

	public long getBlockId()
	{
		return blockId;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] arrData)
	{
		// Stores the caller's array reference as is, so the caller and this row see the same
		// bytes.
		data = arrData;
	}

	public void setBoosterId(int iBoosterId)
	{
		this.boosterId = iBoosterId;
	}

	public int getBoosterId()
	{
		return boosterId;
	}

	public void setMultiAccessed(boolean bMultiAccessed)
	{
		this.multiAccessed = bMultiAccessed;
	}

	public boolean isMultiAccessed()
	{
		return multiAccessed;
	}

	// parsed once from the chunk id and cached
	public int getBoosterIdValue()
	{
		// The cache is filled only on success; if parseCacheId throws, the next call parses again.
		// Example: chunk id "3_abc#0" gives 3.
		if(boosterIdCache == null)
		{
			boosterIdCache = ChunkBlockInfo.parseCacheId(getChunkId());
		}
		return boosterIdCache;
	}

	@Override
	public String toString()
	{
		return "[ChunkDataRow]" + " cid='" + chunkId + "', bid='" + blockId + "', dataLen='" + (data != null ? data.length : -1) + "', iBoosterID='" + boosterId + "', bMultiAccessed='" + multiAccessed + "'";
	}

	public int compareChunkId(ChunkDataRow pRow)
	{
		if(this == pRow)
		{
			return 0;
		}
		// Plain String ordering. A null chunk id would throw NullPointerException here, but the
		// shorter constructors always supply at least an empty id.
		return chunkId.compareTo(pRow.chunkId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ChunkDataRow))
		{
			return false;
		}
		return compareChunkId((ChunkDataRow) obj) == 0;
	}

	@Override
	public Object clone()
	{
		ChunkDataRow rInfoRow = new ChunkDataRow();
		rInfoRow.chunkId = chunkId;
		rInfoRow.blockId = blockId;
		// The clone shares the same data array rather than a copy. The estimate and the parsed
		// booster id are carried over instead of being recomputed.
		rInfoRow.data = data;
		rInfoRow.boosterId = boosterId;
		rInfoRow.multiAccessed = multiAccessed;
		rInfoRow.lastAccessTime = lastAccessTime;
		rInfoRow.lastAccessSize = lastAccessSize;
		rInfoRow.boosterIdCache = boosterIdCache;
		return rInfoRow;
	}

	/**
	 * Implementing interface methods for TableRow *
	 */
	@Override
	public int compareTo(Object obj)
	{
		// Casts without checking, so a row of another type raises ClassCastException.
		return compareChunkId((ChunkDataRow) obj);
	}
}

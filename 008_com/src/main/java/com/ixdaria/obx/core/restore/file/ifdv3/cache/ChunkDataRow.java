/*
 * Holds one cached chunk's bytes with its block id, booster id and multi-access flag, as a table
 * row sorted ascending by chunk id with lLastAccess as the timestamp key. The size is computed
 * once, at construction, by RowSizeCalculator. LClosure3 moves the bytes out and back through
 * getData, setData and the booster id. LClosure4 reads the multi-access flag, block id and cache
 * id to decide swapping, eviction and caching.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.Indexed;
import com.ixdaria.backup.cmd.NotPersisted;
import com.ixdaria.backup.cmd.PersistedField;
import com.ixdaria.backup.cmd.Size;
import com.ixdaria.backup.cmd.Timestamp;
import com.ixdaria.obx.core.restore.file.ifdv3.RowSizeCalculator;

@SortKeys(key="sChunkId", order=TemporaryTable$SortOrder.ASCEND, timestampKey="lLastAccess")
public class ChunkDataRow implements TableRow
{
	@PersistedField @Indexed
	private String sChunkId;
	@PersistedField @Indexed
	private long lBlockId;
	private byte[] abBytes;
	@PersistedField @Indexed
	private int iBoosterID;
	@PersistedField
	@Size
	@Indexed
	private long lSize;
	@PersistedField @Timestamp @NotPersisted
	private long lLastAccess;
	private boolean bMultiAccessed;
	/**
	 * Null until getCacheId first runs; after that it holds the resolved value.
	 */
	private Integer iCacheID = null;

	public ChunkDataRow()
	{
		this("");
	}

	public ChunkDataRow(String sChunkId)
	{
		// Block id -1, no data, and not multi-accessed.
		this(sChunkId, -1, null, false);
	}

	/**
	 * The size is computed only after every other field is assigned, so RowSizeCalculator sees the
	 * final values.
	 */
	public ChunkDataRow(String sChunkId, long lBlockId, byte[] abBytes, boolean bMultiAccessed)
	{
		this.sChunkId = sChunkId;
		this.lBlockId = lBlockId;
		this.abBytes = abBytes;
		// -1 marks a row that has no booster id assigned yet.
		iBoosterID = -1;
		this.bMultiAccessed = bMultiAccessed;

		// calculate size
		lSize = RowSizeCalculator.calculateSize(this);
	}

	public String getChunkId()
	{
		return sChunkId;
	}

	public long getBlockId()
	{
		return lBlockId;
	}

	public byte[] getData()
	{
		return abBytes;
	}

	public void setData(byte[] abData)
	{
		abBytes = abData;
	}

	public void setBoosterId(int iBoosterID)
	{
		this.iBoosterID = iBoosterID;
	}

	public int getBoosterId()
	{
		return iBoosterID;
	}

	public void setMultiAccessed(boolean bMultiAccessed)
	{
		this.bMultiAccessed = bMultiAccessed;
	}

	public boolean isMultiAccessed()
	{
		return bMultiAccessed;
	}

	public int getCacheId()
	{
		// resolved lazily from the chunk id
		if (iCacheID == null)
			iCacheID = CacheIdResolver.resolve(getChunkId());

		return iCacheID;
	}

	@Override
	public String toString()
	{
		return "[ChunkDataRow] cid='" + sChunkId + "', bid='" + lBlockId + "', dataLen='" + (abBytes != null ? abBytes.length : -1) + "', iBoosterID='" + iBoosterID + "', bMultiAccessed='" + bMultiAccessed + "'";
	}

	public int compareByChunkId(ChunkDataRow row)
	{
		if (this == row)
			return 0;

		return sChunkId.compareTo(row.sChunkId);
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof ChunkDataRow))
			return false;

		return compareByChunkId((ChunkDataRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The no-argument constructor computes a size for an empty row. Copying lSize afterwards
		// makes the clone keep this row's size. The byte array is shared, and the resolved cache
		// id is copied, so the clone does not resolve it again.
		ChunkDataRow row = new ChunkDataRow();
		row.sChunkId = sChunkId;
		row.lBlockId = lBlockId;
		row.abBytes = abBytes;
		row.iBoosterID = iBoosterID;
		row.bMultiAccessed = bMultiAccessed;
		row.lSize = lSize;
		row.lLastAccess = lLastAccess;
		row.iCacheID = iCacheID;

		return row;
	}

	@Override
	public int compareTo(Object other)
	{
		return compareByChunkId((ChunkDataRow)other);
	}
}

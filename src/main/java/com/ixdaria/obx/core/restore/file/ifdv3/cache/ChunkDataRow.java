/*
 * Cached chunk data row holding the chunk bytes together with their block, booster and
 * multi-access details. Its size is computed once at construction by RowSizeCalculator. The
 * computer id embedded in the chunk id is parsed through ChunkCacheIds on the first call to
 * getCacheId and then kept. Rows order and match by chunk id only, while the bytes, booster id and
 * multi-access flag can change through setters.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;
import com.ixdaria.ani.db.tmp.cache.CacheLastAccess;
import com.ixdaria.ani.db.tmp.cache.CacheSize;
import com.ixdaria.ani.db.tmp.cache.CacheSwapOutSkip;
import com.ixdaria.obx.core.restore.file.ifdv3.RowSizeCalculator;

@TableSpec(a = "sChunkId", b = TemporaryTable$SortOrder.ASCEND, c = "lLastAccess")
public class ChunkDataRow implements Row2<ChunkDataRow>
{
	@Column @ReadOnly             private String sChunkId;
	@Column @ReadOnly             private long   lBlockId;
	                              private byte[] abBytes;
	@Column @ReadOnly             private int    iBoosterID;
	@Column @ReadOnly @CacheSize  private long   lSize;
	@Column @CacheLastAccess @CacheSwapOutSkip private long lLastAccess;
	                              private boolean bMultiAccessed;
	                              private Integer iCacheID = null;

	public ChunkDataRow()
	{
		this("");
	}

	public ChunkDataRow(String sChunkId)
	{
		// Defaults: block id -1, no bytes and not multi-accessed; the full constructor then sets
		// the booster id to -1.
		this(sChunkId, -1, null, false);
	}

	public ChunkDataRow(String sChunkId, long lBlockId, byte[] abBytes, boolean bMultiAccessed)
	{
		this.sChunkId = sChunkId;
		this.lBlockId = lBlockId;
		this.abBytes = abBytes;
		this.iBoosterID = -1;
		this.bMultiAccessed = bMultiAccessed;
		// The size is taken last, after every field it could depend on is set, and none of the
		// setters recompute it.
		this.lSize = RowSizeCalculator.getRowDataSize(this);
	}

	public String getChunkId()
	{
		return sChunkId;
	}

	public long getBlockId()
	{
		return lBlockId;
	}

	public byte[] getBytes()
	{
		return abBytes;
	}

	public void setBytes(byte[] abBytes)
	{
		this.abBytes = abBytes;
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
		// Parsed once and cached: an id such as "7_g#42" gives 7, while an id with no underscore,
		// such as the empty id from the no-arg constructor, throws.
		if (iCacheID == null)
			iCacheID = ChunkCacheIds.parseCacheId(getChunkId());
		return iCacheID;
	}

	@Override
	public String toString()
	{
		return "[ChunkDataRow] cid='" + sChunkId + "', bid='" + lBlockId + "', dataLen='" + (abBytes != null ? abBytes.length : -1) + "', iBoosterID='" + iBoosterID + "', bMultiAccessed='" + bMultiAccessed + "'";
	}


	public int compareChunkId(ChunkDataRow other)
	{
		if (this == other) return 0;

		return sChunkId.compareTo(other.sChunkId);
	}

	//--- Row2 Implementation Start ---
	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof ChunkDataRow)) return false;
		return compareChunkId((ChunkDataRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// Shallow copy: the byte array is shared, and lSize and the cached id are copied rather
		// than recomputed.
		ChunkDataRow clone = new ChunkDataRow();

		clone.sChunkId = sChunkId;
		clone.lBlockId = lBlockId;
		clone.abBytes = abBytes;
		clone.iBoosterID = iBoosterID;
		clone.bMultiAccessed = bMultiAccessed;
		clone.lSize = lSize;
		clone.lLastAccess = lLastAccess;
		clone.iCacheID = iCacheID;

		return clone;
	}

	@Override
	public int compareTo(ChunkDataRow obj)
	{
		return compareChunkId(obj);
	}
	//--- Row2 Implementation End ---
}

/*
 * Read-only table row pairing a chunk id with its raw bytes. Rows sort and match by chunk id only.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TableSpec;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.ani.db.tmp.Column;
import com.ixdaria.ani.db.tmp.ReadOnly;
import com.ixdaria.ani.db.tmp.cache.CacheSwapOutSkip;

@TableSpec(a = "sChunkId", b = TemporaryTable$SortOrder.ASCEND)
public class ChunkDataBoosterRow implements Row2<ChunkDataBoosterRow>
{
	@Column @ReadOnly             private String sChunkId;
	@Column @ReadOnly @CacheSwapOutSkip private byte[] abBytes;

	public ChunkDataBoosterRow()
	{
		this("");
	}

	public ChunkDataBoosterRow(String sChunkId)
	{
		// Bytes default to null, which toString reports as a data length of -1.
		this(sChunkId, null);
	}

	public ChunkDataBoosterRow(String sChunkId, byte[] abBytes)
	{
		this.sChunkId = sChunkId;
		this.abBytes = abBytes;
	}

	public byte[] getBytes()
	{
		return abBytes;
	}

	@Override
	public String toString()
	{
		return "[ChunkDataBoosterRow] cid='" + sChunkId + "', dataLen='" + (abBytes != null ? abBytes.length : -1) + "'";
	}


	public int compareChunkId(ChunkDataBoosterRow other)
	{
		if (this == other) return 0;

		return sChunkId.compareTo(other.sChunkId);
	}

	//--- Row2 Implementation Start ---
	@Override
	public boolean equals(Object other)
	{
		// Null or any other type compares unequal instead of throwing.
		if (!(other instanceof ChunkDataBoosterRow)) return false;
		return compareChunkId((ChunkDataBoosterRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The clone shares the same byte array reference, so changes to the array's contents show
		// through both rows.
		return new ChunkDataBoosterRow(sChunkId, abBytes);
	}

	@Override
	public int compareTo(ChunkDataBoosterRow obj)
	{
		return compareChunkId(obj);
	}
	//--- Row2 Implementation End ---
}

/*
 * A TableRow holding a chunk id and its data bytes, ordered and compared by chunk id alone.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.db.tmp.TableRow;

public class ChunkDataBoosterRow implements TableRow
{
	private String chunkId;

	private byte[] data;

	public ChunkDataBoosterRow()
	{
		this("");
	}

	public ChunkDataBoosterRow(String sChunkId)
	{
		// No data unless set through the two-argument constructor; toString then reports a length
		// of -1.
		this(sChunkId, null);
	}

	public ChunkDataBoosterRow(String sChunkId, byte[] arrData)
	{
		this.chunkId = sChunkId;
		this.data = arrData;
	}

	public byte[] getData()
	{
		return data;
	}

	@Override
	public String toString()
	{
		return "[ChunkDataBoosterRow]" + " cid='" + chunkId + "', dataLen='" + (data != null ? data.length : -1) + "'";
	}

	public int compareChunkId(ChunkDataBoosterRow pRow)
	{
		if(this == pRow)
		{
			return 0;
		}
		return chunkId.compareTo(pRow.chunkId);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof ChunkDataBoosterRow))
		{
			return false;
		}
		return compareChunkId((ChunkDataBoosterRow) obj) == 0;
	}

	@Override
	public Object clone()
	{
		// The clone shares the same data array.
		return new ChunkDataBoosterRow(chunkId, data);
	}

	/**
	 * Implementing interface methods for TableRow *
	 */
	@Override
	public int compareTo(Object obj)
	{
		// Casts without checking, so a row of another type raises ClassCastException.
		return compareChunkId((ChunkDataBoosterRow) obj);
	}
}

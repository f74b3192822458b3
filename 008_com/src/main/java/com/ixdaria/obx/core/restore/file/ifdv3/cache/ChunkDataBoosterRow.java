/*
 * Carries a chunk id and its raw bytes as the row form that a chunk's data takes when the swap
 * policy in LClosure3 moves it out. Rows sort ascending by chunk id and compare equal by id only.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.db.tmp.SortKeys;
import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TemporaryTable$SortOrder;
import com.ixdaria.backup.cmd.Indexed;
import com.ixdaria.backup.cmd.NotPersisted;
import com.ixdaria.backup.cmd.PersistedField;

@SortKeys(key="sChunkId", order=TemporaryTable$SortOrder.ASCEND)
public class ChunkDataBoosterRow implements TableRow
{
	@PersistedField @Indexed
	private String sChunkId;
	@PersistedField @Indexed @NotPersisted
	private byte[] abBytes;

	public ChunkDataBoosterRow()
	{
		this("");
	}

	public ChunkDataBoosterRow(String sChunkId)
	{
		// No data; toString then reports a length of -1.
		this(sChunkId, null);
	}

	public ChunkDataBoosterRow(String sChunkId, byte[] abBytes)
	{
		this.sChunkId = sChunkId;
		this.abBytes = abBytes;
	}

	public byte[] getData()
	{
		return abBytes;
	}

	@Override
	public String toString()
	{
		return "[ChunkDataBoosterRow] cid='" + sChunkId + "', dataLen='" + (abBytes != null ? abBytes.length : -1) + "'";
	}

	public int compareByChunkId(ChunkDataBoosterRow row)
	{
		if (this == row)
			return 0;

		return sChunkId.compareTo(row.sChunkId);
	}

	@Override
	public boolean equals(Object other)
	{
		// A null argument or one of another type gives false here rather than an exception.
		if (!(other instanceof ChunkDataBoosterRow))
			return false;

		return compareByChunkId((ChunkDataBoosterRow)other) == 0;
	}

	@Override
	public Object clone()
	{
		// The clone refers to the same byte array, so changes to its contents show in both rows.
		return new ChunkDataBoosterRow(sChunkId, abBytes);
	}

	@Override
	public int compareTo(Object other)
	{
		return compareByChunkId((ChunkDataBoosterRow)other);
	}
}

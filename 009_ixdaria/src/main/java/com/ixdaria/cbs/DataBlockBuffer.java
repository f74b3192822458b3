/*
 * Packs fixed-size records into 8176-byte buffers and hands each full buffer to the inherited
 * block reader, which finish() builds into a block reference. Each record holds column values at
 * per-column offsets, followed by a presence bitmap at its tail.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstBitSet;
import com.ixdaria.afc.microsoft.pst.PstContext;
import com.ixdaria.afc.microsoft.pst.ndb.BlockReference;
import com.ixdaria.afc.microsoft.pst.ndb.NdbNodeIterator;
import com.ixdaria.afc.microsoft.pst.util.ByteUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Buffer for data blocks with fixed-size records.
 */
public abstract class DataBlockBuffer
extends NdbNodeIterator
{
	private List<BlockColumn> items;
	private int recordSize;
	private byte[] buffer;
	private int used;
	private int count;

	protected DataBlockBuffer(PstContext context, List<BlockColumn> items, int recordSize)
	{
		super(context);

		this.items = items;
		this.recordSize = recordSize;
		this.buffer = new byte[8176];

		reset();
	}

	private void reset()
	{
		Arrays.fill(buffer, (byte)0);
		this.used = 0;
		this.count = 0;
	}

	@Override
	protected boolean accept(long size)
	{
		// With 24-byte records, 340 fit in 8160 bytes; a 341st would reach 8184, so it starts a
		// new buffer.
		return (used + size <= 8176);
	}

	protected List<BlockColumn> getItems()
	{
		return items;
	}

	public boolean isEmpty()
	{
		return (count == 0);
	}

	protected abstract long getValueBytes(PropertyValueEntry block);

	public void addRecord(Map<Integer, PropertyValueEntry> map)
	{
		if (!accept(recordSize))
		{
			load();
		}

		PstBitSet bits = new PstBitSet(items.size(), false);

		for (BlockColumn column : items)
		{
			// A column missing from the map leaves its bytes zero, as set by reset, and its
			// presence bit clear.
			PropertyValueEntry block = map.get(column.getPropertyId());

			if (block == null)
			{
				continue;
			}

			byte[] bytes = ByteUtil.toBytes(getValueBytes(block));

			// Only the first getLength() bytes of the converted value are copied into the column's
			// slot.
			System.arraycopy(bytes, 0, buffer, used + column.getOffset(), column.getLength());
			bits.set(column.getBitIndex());
		}

		// presence bitmap is stored at the end of the record
		byte[] bytes = bits.toByteArray();
		System.arraycopy(bytes, 0, buffer, used + (recordSize - bytes.length), bytes.length);

		count++;
		used += recordSize;
	}

	public int getCount()
	{
		return count;
	}

	private BlockSlice createBlock(boolean trim)
	{
		// A full block keeps the whole buffer, including zero padding; only the final block is
		// trimmed to the used bytes.
		return new BlockSlice(file, buffer, 0, (trim? used: buffer.length));
	}

	@Override
	protected void load()
	{
		blockReader.add(createBlock(false));

		reset();
	}

	public BlockReference finish()
	{
		blockReader.add(createBlock(true));

		return blockReader.build();
	}
}

/*
 * Index page listing block ids with their summed byte size. addRange appends an id, counts it and
 * advances the trailer counter. getPayload writes a header of version, level, count and total
 * size, then each id's offset in insertion order.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class RangeIndexBlock extends TrailedBlock
{
	private int maxEntries = -1;

	private byte version = 1;

	protected byte level;

	protected short count = 0;
	/**
	 * Sum of every added range's size; PendingBlocks passes it up as this page's size in the next
	 * level.
	 */
	protected int totalSize = 0;

	protected List entries = new LinkedList();

	protected RangeIndexBlock(HeapContext storage, byte level)
	{
		super(storage.nextInternalBid());

		this.level = level;
	}

	protected int getTotalSize()
	{
		return totalSize;
	}

	@Override
	protected int getExtraSize()
	{
		return super.getExtraSize() + 8;
	}

	@Override
	protected int getEntrySize()
	{
		return 8;
	}

	@Override
	public byte[] getPayload()
	{
		VariableByteArray vba = new VariableByteArray();

		vba.write(version);
		vba.write(level);

		vba.write(count);

		vba.write(totalSize);

		for (Iterator iter = entries.iterator(); iter.hasNext();)
		{
			FileOffsetField bid = (FileOffsetField) iter.next();

			vba.write(bid.getOffset());
		}
		return vba.toByteArray();
	}

	@Override
	public int getDataLength()
	{
		return getExtraSize() + (count << 3);
	}

	public void addRange(RangeEntry range) throws EntryFullException
	{
		// Computed on the first addRange: (8192 - 8 - 16) >> 3 = 1021 ids.
		if (maxEntries < 0)
		{
			maxEntries = (8192 - getExtraSize() - 16) >> 3;
		}

		// A full page throws before any counter changes, so the caller can write this page and add
		// the range to a new one.
		if (count >= maxEntries)
		{
			throw new EntryFullException();
		}

		count++;
		totalSize += range.size;

		entries.add(range.bid);

		trailer.advance();
	}
}

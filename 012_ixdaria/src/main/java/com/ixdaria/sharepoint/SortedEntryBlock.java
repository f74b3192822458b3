/*
 * Tree page with a fixed-size entry per item; subclasses give the entry size, the cap, and how an
 * item becomes a record. Adding past the cap throws EntryFullException. The payload is a header of
 * version, type, count and data size, followed by the records in sorted order.
 */
package com.ixdaria.sharepoint;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * BTNODE sq, btyp = 00 {btree, leaf}, cb = 24 bytes, cLevel = 0, key, data, sub
 * <p>
 * BTENTRY sq, btyp = 01, cb = 16 bytes, cLevel = 1, key, nid's page bid
 */

public abstract class SortedEntryBlock extends TrailedBlock
{
	private byte formatVersion = 2;

	private byte type = 0;

	protected short entryCount = 0;

	protected int dataSize = 0;

	protected List entries = new LinkedList();

	protected SortedEntryBlock(HeapContext storage, byte type)
	{
		super(storage.nextInternalBid());

		this.type = type;
	}

	public void addEntry(Object data) throws EntryFullException
	{
		// Checked before anything changes, so after a throw the item can go to a new page.
		if (entryCount >= maxEntries())
		{
			throw new EntryFullException();
		}

		entryCount++;

		entries.add(toEntry(data));

		// Keeps the trailer counter equal to the header plus all entries.
		trailer.advance();
	}

	protected abstract int maxEntries();

	protected abstract SortableRecord toEntry(Object data);

	@Override
	public byte[] getPayload()
	{
		VariableByteArray vba = new VariableByteArray();

		vba.write(formatVersion);
		vba.write(type);

		vba.write(entryCount);

		vba.write(dataSize);

		// Sorts the list in place, so entries stays in key order after the payload is built.
		Collections.sort(entries);

		for (Iterator i = entries.iterator(); i.hasNext();)
		{
			SortableRecord e = (SortableRecord) i.next();

			vba.write(e.toBytes());
		}

		return vba.toByteArray();
	}
}

/*
 * An 8-byte fixed entry made of a 2-byte key, 2-byte flags and a 4-byte offset, written in that
 * order.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstWriter;

class KeyedFixedEntry
extends AbstractFixedEntry
{
	private short key;
	private short flags;

	private int offset;

	public KeyedFixedEntry(short key, short flags, int offset)
	{
		this.key = key;
		this.flags = flags;
		this.offset = offset;
	}

	@Override
	public void write(PstWriter writer)
	{
		writer.write(key);
		writer.write(flags);
		writer.write(offset);
	}

	@Override
	protected int getKeyValue()
	{
		// Masks to unsigned, so key 0xFFFF reads as 65535, not -1.
		return key & 0xffff;
	}

	@Override
	public long getSize()
	{
		return 8;
	}
}

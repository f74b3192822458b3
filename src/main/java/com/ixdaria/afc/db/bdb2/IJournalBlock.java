package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.db.bdb.BptreeException;

/**
 * A block of a journal file: the header (type 0), rewritten at the start of the file, or an
 * entry (type 1), appended at its end.
 */
public interface IJournalBlock
{
	public int getBlockType();

	/** Writes the block's bytes; returns the number of bytes the stream then holds. */
	public int writeTo(ByteStream out) throws BptreeException;
}

/*
 * Holds one index record and serializes it either as a fixed 28-byte binary record (index, offset,
 * length, checksum, in that order) or as comma-separated text.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

public class DeltaIndexEntry
{
	private static String SEPARATOR = ",";

	private int index;
	private long offset;
	private long length;
	private long checksum;

	public DeltaIndexEntry()
	{
	}

	public DeltaIndexEntry(int pIndex, long pOffset, long pLength, long pChecksum)
	{
		this.index = pIndex;
		this.offset = pOffset;
		this.length = pLength;
		this.checksum = pChecksum;
	}
	
	/**
	 * Writes the four fields with ByteUtil starting at pOffset, so pBuf needs 28 bytes from there;
	 * returns the offset handed back by the last ByteUtil call.
	 */
	public int writeTo(byte[] pBuf, int pOffset)
	{
		int off = pOffset;

		off = ByteUtil.putInt(this.index, pBuf, off, true);
		off = ByteUtil.putLong(this.offset, pBuf, off, true);
		off = ByteUtil.putLong(this.length, pBuf, off, true);
		off = ByteUtil.putLong(this.checksum, pBuf, off, true);

		return off;
	}
	
	@Override
	public String toString()
	{
		return StringUtil.merge(new String[] { Integer.toString(this.index), Long.toString(this.offset), Long.toString(this.length), Long.toString(this.checksum) }, SEPARATOR);
	}
	
	/**
	 * Must match writeTo; DeltaIndexWriter sizes its record buffer from it.
	 */
	public static int recordSize()
	{
		// one int and three long properties
		return 4 + 8 + 8 + 8;
	}
}

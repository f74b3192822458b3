/*
 * Holds one index record made of a kind, an offset, a size and a position. It can write the record
 * into a byte array or render it as a comma-separated string.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class DeltaHeader {
	private static String SEPARATOR = ",";

	private int kind;
	private long offset;
	private long size;
	private long position;

	/**
	 * Leaves all four fields at zero.
	 */
	public DeltaHeader() {
	}

	public DeltaHeader(
			int kind, 
			long off, 
			long size, 
			long pos) {

		this.kind = kind;
		this.offset = off;
		this.size = size;
		this.position = pos;
	}

	/**
	 * 4 bytes for the int kind plus three 8-byte longs, 28 in all. CfgFileWriter sizes its reused
	 * buffer with this.
	 */
	public static int getHeaderSize() {
		return 4 + 8 + 8 + 8;
	}

	/**
	 * The value each put call returns is used as the write index for the next field, and the final
	 * one is returned to the caller.
	 */
	public int writeTo(byte[] buf, int off) {
		int blockSize = 0;
		blockSize = com.ixdaria.afc.util.LongByteConverter.putInt(kind, buf, off, true);
		blockSize = com.ixdaria.afc.util.LongByteConverter.putLong(offset, buf, blockSize, true);
		blockSize = com.ixdaria.afc.util.LongByteConverter.putLong(size, buf, blockSize, true);
		blockSize = com.ixdaria.afc.util.LongByteConverter.putLong(position, buf, blockSize, true);

		return blockSize;
	}

	@Override
	public String toString() {
		// Gives the four fields in declaration order, joined by SEPARATOR.
		return StringUtil.join(
				new String[] {
						Integer.toString(kind),
						Long.toString(offset), 
						Long.toString(size), 
						Long.toString(position)
				}, 
				SEPARATOR);
	}
}

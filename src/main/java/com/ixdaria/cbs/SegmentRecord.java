/*
 * Fixed-size segment records, each holding offset, length, flags and source offset, read back to
 * back from a byte buffer. recordSize gives 28 bytes (8 + 8 + 4 + 8), matching the reads in
 * parseRecords, so a 56-byte buffer yields two records. A len of zero or less gives an empty list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.ByteArrayUtil;

import java.util.LinkedList;
import java.util.List;

class SegmentRecord 
{
	long offset;
	long length;
	int flags;
	long sourceOffset;

	private SegmentRecord(long a, long b, int c, long d) {
		offset = a;
		length = b;
		flags = c;
		sourceOffset = d;
	}
	
	/**
	 * Returns the size of struct in bytes
	 */
	static int recordSize () {
  	int offset = 0;
  	offset += Long.SIZE / 8;
  	offset += Long.SIZE / 8;
  	offset += Integer.SIZE / 8;
  	offset += Long.SIZE / 8;
  	return offset;
	}

	static List<SegmentRecord> parseRecords(byte[] buf, int len) {

		List<SegmentRecord> list = new LinkedList<SegmentRecord>();
		if (len <= 0) {
			return list;
		}

		int offset = 0;
		while (offset < len) {

			long ofstOffset = ByteArrayUtil.readLong8(buf, offset);
			offset += Long.SIZE / 8;

			long ofstSize = ByteArrayUtil.readLong8(buf, offset);
			offset += Long.SIZE / 8;

			int ofstFlags = ByteArrayUtil.readInt(buf, offset);
			offset += Integer.SIZE / 8;

			long ofstSourceOffset = ByteArrayUtil.readLong8(buf, offset); 
			offset += Long.SIZE / 8;

			SegmentRecord seg = new SegmentRecord(ofstOffset, ofstSize, ofstFlags, ofstSourceOffset);
			list.add(seg);
		}
		return list;
	}
}

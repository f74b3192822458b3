/*
 * Record of type 23 that carries a time range and a flags byte after the base record's fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedRandomFile;

import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class RangeRecord extends BaseRecord {
	long startTime;
	byte flags;
	long endTime;

	public RangeRecord(long itemId, long parentId, String name,
					   long startTime, byte flags, long endTime) {
		super(itemId, parentId, name);
		this.startTime = startTime;
		this.flags = flags;
		this.endTime = endTime;
	}

	@Override
	final byte getType() {
		return 23;
	}

	/**
	 * Adds 17 bytes: 8 for startTime, 1 for flags, 8 for endTime, in the same order that write
	 * puts them.
	 */
	@Override
	int getSize() {
		return super.getSize() + 8 + 1 + 8;
	}

	@Override
	void write(BufferedRandomFile rf) throws UTFDataFormatException, UnsupportedEncodingException {
		super.write(rf);
		rf.writeLong(startTime);
		rf.writeByte(flags);
		rf.writeLong(endTime);
	}
}

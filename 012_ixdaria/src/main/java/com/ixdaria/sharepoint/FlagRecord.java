/*
 * Record of type 20 that appends one boolean, enabled, after the base record's fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedRandomFile;

import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class FlagRecord extends BaseRecord {
	boolean enabled;

	public FlagRecord(long itemId, long parentId, String name, boolean enabled) {
		super(itemId, parentId, name);
		this.enabled = enabled;
	}

	/**
	 * Adds one to the base size for the enabled flag that write appends last.
	 */
	@Override
	int getSize() {
		return super.getSize() + 1;
	}

	@Override
	final byte getType() {
		return 20;
	}

	@Override
	public void write(BufferedRandomFile rf) throws UTFDataFormatException, UnsupportedEncodingException {
		super.write(rf);
		rf.writeBoolean(enabled);
	}
}

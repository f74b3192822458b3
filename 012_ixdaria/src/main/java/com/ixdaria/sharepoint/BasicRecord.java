/*
 * Record of type 2 that adds no fields of its own: write only delegates to the base record, and
 * getSize is inherited unchanged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferedRandomFile;

import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;

class BasicRecord extends BaseRecord {
	public BasicRecord(long itemId, long parentId, String name) {
		super(itemId, parentId, name);
	}

	@Override
	final byte getType() {
		return 2;
	}

	@Override
	void write(BufferedRandomFile rf) throws UTFDataFormatException, UnsupportedEncodingException {
		super.write(rf);
	}
}

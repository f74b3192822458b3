/*
 * Holds one tree value as a byte array, built from a UTF-8 string or from raw bytes, along with
 * the key and row id it belongs to. parseBytes takes every byte of its range as the value, and
 * write puts the bytes back into a ByteStream. The stored value therefore carries no length of its
 * own. Equality compares row id, key and byte content, while hashCode uses the row id only.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Arrays;

public class IBptree$SimpleValue implements IBptree$IValue,
																							 IBdbConstants {
	/**
	 * Null when built from a null string. The constructors copy the array, but setValue and
	 * getValue share it with the caller.
	 */
	protected byte[] abValue;
	private IBptree$IKey ikey;
	private RowID rowid;

	public IBptree$SimpleValue() {}

	public IBptree$SimpleValue(String str) {
		try {

			if (str == null) {
				abValue = null;
			} else {
				abValue = str.getBytes("UTF8");
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(
				"[IBptree.SimpleRow.init] UnsupportedEncodingException="
				+ e.getMessage());
		}
	}

	/**
	 * The private constructor below duplicates the byte array and IKey.copy copies the key, so
	 * changing the copy's bytes leaves the source as it was.
	 */
	public IBptree$SimpleValue(IBptree$SimpleValue value) {
		this(new RowID(value.rowid), value.abValue,
				 (value.ikey == null)
				 ? null
				 : value.ikey.copy());
	}

	public IBptree$SimpleValue(byte[] source) {
		this(null, source, null);
	}

	private IBptree$SimpleValue(RowID rowid, byte[] value, IBptree$IKey ikey) {
		this.rowid = rowid;
		this.ikey  = ikey;

		if (value == null) {
			abValue = null;
		} else {
			abValue = new byte[value.length];
			System.arraycopy(value, 0, abValue, 0, value.length);
		}
	}

	public String getStringValue() {
		try {
			return new String(abValue, "UTF8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(
				"[IBptree.SimpleValue.getStringValue] Unexpected UnsupportedEncodingException",
				e);
		}
	}

	public byte[] getValue() {
		return abValue;
	}

	public void setValue(byte[] abBodyValue) {
		this.abValue = abBodyValue;
	}

	public RowID getRowID() {
		return rowid;
	}

	public void setRowID(RowID rid) {
		this.rowid = rid;
	}

	public IBptree$IKey getKey() {
		return ikey;
	}

	public void setKey(IBptree$IKey key) {
		this.ikey = key;
	}

	/**
	 * Writes the array as it is, with no length prefix, and returns the stream's getDataSize after
	 * the write.
	 */
	public int write(ByteStream out) throws BlockDBException {
		out.write(abValue);

		return out.getDataSize();
	}

	/**
	 * Takes all size bytes from offset as the value. For example, offset 8 and size 5 copy bytes 8
	 * to 12 and return 13.
	 */
	public int parseBytes(byte[] buffer, int offset, int size) throws
		BlockDBException {
		int retval = offset;

		abValue = new byte[size];
		System.arraycopy(buffer, offset, abValue, 0, size);

		retval += size;

		return retval;
	}

	/**
	 * equals function which compares the row ids, keys and values of the two SimpleValue
	 */
	public boolean equals(Object other) {
		// Throws for other types instead of returning false, and returns false when either rowid
		// is null. A null ikey equals only another null ikey.
		if (!(other instanceof IBptree$SimpleValue)) {
			throw new RuntimeException(
				"[IBptree.SimpleValue.compareTo] other is not of SimpleRow type!");
		}

		IBptree$SimpleValue sr = (IBptree$SimpleValue)
			other;

		if ((rowid == null) || (sr.rowid == null)) {
			return false;
		}

		return
			(rowid.equals(sr.getRowID())
			 && ((ikey == null) ? (sr.ikey == null) : ikey.equals(sr.ikey))
			 && Arrays.equals(abValue, sr.abValue));
	}

	/**
	 * hash code function
	 */
	public int hashCode() {
		// A null row id hashes to -1. equals needs a row id on both sides, so values it calls
		// equal share the row id hash.
		return (rowid == null)
					 ? (-1)
					 : rowid.hashCode();
	}

	public String toString() {
		String seq =
			"[IBptree.SimpleValue] IKey=''{0}'' RowID=''{1}'' Content=''{2}''";

		try {
			return MessageFormat.format(seq,
																	new String[] {
																	(ikey == null)
																	? "null"
																	: ikey.toString(),
																	(rowid == null)
																	? "null"
																	: rowid.
																	toString(),
																	(abValue ==
																	 null)
																	? "null"
																	: new
																	String(abValue,
																	"UTF8") }
																	);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(
				"[IBptree.SimpleValue.toString] UnsupportedEncodingException="
				+ e.getMessage());
		}
	}

	public Object clone() {
		return copy();
	}

	public IBptree$SimpleValue copy() {
		return new IBptree$SimpleValue(this);
	}

	public boolean isCompleted() {
		return true;
	}

	public String getPrintString() {
		return getStringValue();
	}
}

/*
 * Holds a set of strings as one tree value, together with its key and row id. write puts each
 * string into a ByteStream. parseBytes reads them back with StringUtil.parseString until the byte
 * range is used up, and rebuilds the set, so repeated strings collapse to one. Equality needs
 * non-null row ids on both sides and compares row id, key and set content, while hashCode uses the
 * row id only. A copy gets its own HashSet, so adding or removing strings in it leaves the
 * original alone.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.ByteStream;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileTableException;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;

public class IBptree$SimpleValueSet implements IBptree$IValue,
																											 IBdbConstants {
	/**
	 * getValueSet and setValueSet share this set object with the caller rather than copying it.
	 */
	protected HashSet<String> valueSet;
	private IBptree$IKey key;
	private RowID rowId;

	public IBptree$SimpleValueSet() {
		valueSet = new HashSet<String>(16);
	}

	/**
	 * copy constructor for SimpleValueSet
	 */
	public IBptree$SimpleValueSet(IBptree$SimpleValueSet oriAndStartID) {
		this(new RowID(oriAndStartID.rowId),
				 new HashSet<String> (oriAndStartID.valueSet),
				 (oriAndStartID.key == null)
				 ? null
				 : oriAndStartID.key.copy());
	}

	/**
	 * private constructor with everything given
	 */
	private IBptree$SimpleValueSet(RowID rid, HashSet<String> muchValue,
																 IBptree$IKey key) {
		this.rowId = rid;
		this.key   = key;
		valueSet   = muchValue;
	}

	public HashSet<String> getValueSet() {
		return valueSet;
	}

	public void setValueSet(HashSet<String> muchValue) {
		this.valueSet = muchValue;
	}

	public RowID getRowID() {
		return rowId;
	}

	public void setRowID(RowID rid) {
		this.rowId = rid;
	}

	public IBptree$IKey getKey() {
		return key;
	}

	public void setKey(IBptree$IKey key) {
		this.key = key;
	}

	/**
	 * Strings go out in HashSet iteration order, which need not match the order they were added.
	 * The result is the stream's getDataSize after the last string.
	 */
	public int write(ByteStream out) throws BlockDBException {
		Iterator<String> itr = valueSet.iterator();

		while (itr.hasNext()) {
			StringBuffer str = new StringBuffer(itr.next().toString());

			out.write(str.toString());
		}

		return out.getDataSize();
	}

	/**
	 * Replaces the set before reading. Each parseString call fills a fresh buffer and returns the
	 * offset after that string. The loop stops once the offset reaches or passes offset + size,
	 * and that offset is returned.
	 */
	public int parseBytes(byte[] buffer, int offset, int size) throws
		BlockDBException {
		int offset2 = offset;
		try {

			valueSet = new HashSet<String> (16);
			while (offset2 < size + offset) {
				StringBuffer key = new StringBuffer(256);

				offset2 = StringUtil.parseString(buffer, offset2, true,
																				 "UTF8", key);
				valueSet.add(key.toString());
			}
			return offset2;
		} catch (UnsupportedEncodingException e) {
			throw new BlockDBException("[IBptree.SimpleValueSet.parseBytes] UnsupportedEncodingException", e);
		}

	}

	public boolean removeValue(String nextRID) {
		return valueSet.remove(nextRID);
	}

	/**
	 * Both add and remove return the HashSet result, true only when the set changed, so adding a
	 * string already present returns false.
	 */
	public boolean addValue(String nextRID) {
		return valueSet.add(nextRID);
	}

	public boolean containsValue(String nextRID) {
		return valueSet.contains(nextRID);
	}

	/**
	 * equals function which compares the row ids, keys and contents of the two SimpleValueSet
	 */
	public boolean equals(Object other) {
		try {
			// An argument of another type, null included, throws rather than returning false.
			if (!(other instanceof IBptree$SimpleValueSet)) {
				throw new RuntimeException(
					"[IBptree.SimpleValueSet.compareTo] other is not of SimpleRow type!");
			}

			IBptree$SimpleValueSet sr = (IBptree$SimpleValueSet)
				other;

			if ((rowId == null) || (sr.rowId == null)) {
				return false;
			}

			return rowId.equals(sr.getRowID())
				&& key.equals(sr.key) && isContentEqual(other);
		} catch (FileTableException m) {
			throw new RuntimeException(
				"[IBptree.SimpleValueSet.equals] Unknow FileTableExpt",
				m);
		}
	}

	/**
	 * hash code function
	 */
	public int hashCode() {
		// A null rowId hashes to -1.
		return rowId == null ? -1 : rowId.hashCode();
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(1024);

		if (valueSet == null) {}
		else {
			Iterator<String> str     = valueSet.iterator();

			// A comma goes before every string except the first.
			while (str.hasNext()) {
				if (buffer.length() != 0) {
					buffer.append(",");
				}

				buffer.append(str.next().toString());
			}
		}

		String seq =
			"[IBptree.SimpleValueSet] IKey=''{0}'' RowID=''0x{1}'' Content=''{2}''";

		return MessageFormat.format(seq,
																new String[] {
																(key == null)
																? "null"
																: key.toString(),
																(rowId == null)
																? "null"
																: rowId.
																toString(),
																(buffer.
																 toString()) }
																);
	}

	public Object clone() {
		return copy();
	}

	public IBptree$SimpleValueSet copy() {
		return new IBptree$SimpleValueSet(this);
	}

	/**
	 * return true if the stuffs in the HashSet of this object equals to the stuffs in the pass in HashSet
	 */
	private boolean isContentEqual(Object other) throws FileTableException {
		if (!(other instanceof IBptree$SimpleValueSet)) {
			throw new RuntimeException(
				"[IBptree.SimpleValueSet.isContentEqual] other is not of SimpleValueSet type!");
		}

		IBptree$SimpleValueSet smm = (IBptree$SimpleValueSet) other;

		if (valueSet == null) {
			return (smm.valueSet == null);
		}

		if (smm.valueSet == null) {
			return false;
		}

		// Once the sizes match, containsAll in one direction is enough. For example, {a,b} against
		// {a,c} has equal size but fails containsAll, while {b,a} passes.
		if (valueSet.size() != smm.valueSet.size()) {
			return false;
		}

		// Each string is looked up in the other set, so iteration order does not matter.
		if (!valueSet.containsAll(smm.valueSet)) {
			return false;
		}

		return true;
	}
}

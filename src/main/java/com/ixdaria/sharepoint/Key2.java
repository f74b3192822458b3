package com.ixdaria.sharepoint;

/**
 * Key definition for storing the row value into disk
 * <p>
 * The 012 keys (SortableRecord2, BackupFileKey, NullKey, IntegrityFileKey) name the three calls
 * toBytes, parseBytes and duplicate. A key writes one name of each pair; the default of either
 * name calls the other.
 */
public interface Key2 extends Comparable
{
	@SuppressWarnings("unchecked")
	default Key2 copy() { return duplicate(); }

	default DataWriter toBuffer() { return toBytes(); }

	/**
	 * Returns the offset just after the consumed bytes, as SimpleKey does.
	 */
	default int parse(byte[] buffer, int offset, int size) { return parseBytes(buffer, offset, size); }

	default Key2 duplicate() { return copy(); }

	default DataWriter toBytes() { return toBuffer(); }

	default int parseBytes(byte[] buffer, int offset, int length) { return parse(buffer, offset, length); }
}

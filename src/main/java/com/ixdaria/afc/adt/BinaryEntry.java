package com.ixdaria.afc.adt;

/**
 * An entry of fixed size that is written to and read from a byte array at a given offset
 * (the delta checksums and block sequence records).
 *
 * @param <T> the type of the entries
 */
public interface BinaryEntry<T>
{
	/** Fills this entry from buf at offset. */
	public void readFrom(byte[] buf, int offset);

	/** Writes this entry into buf at offset; the caller makes sure buf is large enough. */
	public void writeTo(byte[] buf, int offset);

	/** log2 of the number of bytes writeTo writes (5 for 32 bytes). */
	public int getSerializedSize();

	/** A new blank entry of the same kind, to be filled by readFrom. */
	public BinaryEntry newInstance();

	/**
	 * The order of entries of this kind in an EntryList of them; null (the default) when they have
	 * none and keep the order they were added in (DigestChecksum).
	 */
	public default java.util.Comparator<T> getComparator()
	{
		return null;
	}
}

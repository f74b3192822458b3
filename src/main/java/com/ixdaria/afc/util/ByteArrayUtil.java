package com.ixdaria.afc.util;

/**
 * The name some callers give ByteUtil: the same byte-buffer reads and writes (high byte first
 * when bBigEndian is set), plus the forms only these callers use.
 */
public class ByteArrayUtil extends ByteUtil
{
	/** A new array of the first iLen1 bytes of ab1 followed by the first iLen2 bytes of ab2; ab1 may be null when iLen1 is 0. */
	public static byte[] concat(byte[] ab1, int iLen1, byte[] ab2, int iLen2)
	{
		byte[] ab = new byte[iLen1 + iLen2];
		if (iLen1 > 0)
			System.arraycopy(ab1, 0, ab, 0, iLen1);
		if (iLen2 > 0)
			System.arraycopy(ab2, 0, ab, iLen1, iLen2);
		return ab;
	}

	/** Same as concat: the bytes read so far grown by the next iLen2 bytes. */
	public static byte[] append(byte[] ab1, int iLen1, byte[] ab2, int iLen2)
	{
		return concat(ab1, iLen1, ab2, iLen2);
	}

	public static int readInt4(byte[] ab, int iOffset, boolean bBigEndian)
	{
		return readInt(ab, iOffset, bBigEndian);
	}

	/** An 8-byte long at iOffset, high byte first, as readLong(ab, iOffset) reads it (007 cbs.SegmentRecord's form). */
	public static long readLong8(byte[] ab, int iOffset)
	{
		return readLong8(ab, iOffset, true);
	}

	/** A 48-bit number, high byte first like readInt. */
	public static long readSixByteLong(byte[] ab, int iOffset)
	{
		return readLongN(ab, iOffset, 6);
	}

	/** Writes the low 48 bits of lValue, high byte first; returns the offset after them. */
	public static int writeSixByteLong(long lValue, byte[] ab, int iOffset)
	{
		return writeLongN(lValue, ab, iOffset, 6);
	}
}

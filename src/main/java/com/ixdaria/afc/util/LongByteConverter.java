package com.ixdaria.afc.util;

/**
 * The byte buffer and size helpers of {@link ByteUtil} under the name the block store and the
 * backup file formats use, with their few extra names.
 */
public class LongByteConverter extends ByteUtil {

	public static String toHexString(byte[] ab) { return toHex(ab); }
	public static long readInt64(byte[] ab, int iOffset, boolean bBigEndian) { return readLong(ab, iOffset, bBigEndian); }
	public static int putShort(short sValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeShort(sValue, ab, iOffset, bBigEndian); }
	public static int putShort(short sValue, byte[] ab, int iOffset) { return writeShort(sValue, ab, iOffset); }
	public static int blockShift(long lSize, boolean bRoundUp) { return log2(lSize, bRoundUp); }
	public static long generateLongID() { return nextId(); }
	public static int readInt32(byte[] ab, int iOffset, boolean bBigEndian) { return readInt(ab, iOffset, bBigEndian); }
	public static int putBoolean(boolean bValue, byte[] ab, int iOffset) { return write(bValue, ab, iOffset); }
	public static short bytesToShort(byte[] ab, int iOffset, boolean bBigEndian) { return readShort(ab, iOffset, bBigEndian); }
}

package com.ixdaria.afc.util;

/**
 * The byte buffer numbers of {@link NumberUtil} under the names the virtual disk image code uses.
 * As in NumberUtil, the boolean bBigEndian puts the high byte first: the VHD footer, dynamic disk
 * header and parent locator entries (big-endian on disk) pass true. The write methods return the
 * offset after what they wrote.
 */
public class ByteConverter {

	public static int readInt(byte[] ab, int iOffset, boolean bBigEndian) { return NumberUtil.readInt(ab, iOffset, bBigEndian); }
	public static long readLong8(byte[] ab, int iOffset, boolean bBigEndian) { return NumberUtil.readLong(ab, iOffset, bBigEndian); }
	public static boolean readBoolean(byte[] ab, int iOffset) { return NumberUtil.readBoolean(ab, iOffset); }

	public static int writeInt(int iValue, byte[] ab, int iOffset, boolean bBigEndian) { return NumberUtil.writeInt(iValue, ab, iOffset, bBigEndian); }
	public static int writeLong8(long lValue, byte[] ab, int iOffset, boolean bBigEndian) { return NumberUtil.writeLong(lValue, ab, iOffset, bBigEndian); }
	public static int writeBoolean(boolean bValue, byte[] ab, int iOffset) { ab[iOffset] = (byte) (bValue ? 1 : 0); return iOffset + 1; }
	public static int writeBytes(byte[] abValue, byte[] ab, int iOffset) { return ByteUtil.writeBytes(abValue, ab, iOffset); }

	/** The power of two of lSize (4096 gives 12), unchecked: see {@link ByteUtil#log2(long, boolean)}. */
	public static int getBitSize(long lSize, boolean bRoundUp) { return ByteUtil.log2(lSize, bRoundUp); }

	// The replication connection's option fields (007 afc.net.rps.Connection2; its 006 twin RequestHandler reads them
	// with NumberUtil.readInt/readLong/readShortAt/readLongAt and writes with intToBytes): big-endian, as NumberUtil's defaults.
	public static int toInt(byte[] ab) { return NumberUtil.readInt(ab); }
	public static long toLong(byte[] ab) { return NumberUtil.readLong(ab); }
	public static short toShort(byte[] ab, int iOffset) { return NumberUtil.readShort(ab, iOffset); }
	public static long toLongAt(byte[] ab, int iOffset) { return NumberUtil.readLong(ab, iOffset); }
	public static byte[] toBytes(int iValue) { return NumberUtil.intToBytes(iValue); }
}

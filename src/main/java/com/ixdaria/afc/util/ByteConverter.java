package com.ixdaria.afc.util;

/**
 * Numbers in byte buffers for the virtual disk image structures.
 *
 * The boolean bBigEndian puts the high byte first when it is set, the low byte first otherwise.
 * The VHD footer, dynamic disk header and parent locator entries (big-endian on disk) are read
 * and written with true. This is the opposite of the flag of {@link ByteUtil}, so the number
 * methods do not delegate to it. The write methods return the offset after what they wrote.
 */
public class ByteConverter {

	private static long read(byte[] ab, int iOffset, int iSize, boolean bBigEndian) {
		long lValue = 0;
		for (int i = 0; i < iSize; i++) {
			int iByte = ab[iOffset + (bBigEndian ? i : iSize - 1 - i)] & 0xFF;
			lValue = (lValue << 8) | iByte;
		}
		return lValue;
	}

	private static int write(long lValue, byte[] ab, int iOffset, int iSize, boolean bBigEndian) {
		for (int i = 0; i < iSize; i++)
			ab[iOffset + (bBigEndian ? iSize - 1 - i : i)] = (byte) (lValue >>> (8 * i));
		return iOffset + iSize;
	}

	public static int readInt(byte[] ab, int iOffset, boolean bBigEndian) { return (int) read(ab, iOffset, 4, bBigEndian); }
	public static long readLong8(byte[] ab, int iOffset, boolean bBigEndian) { return read(ab, iOffset, 8, bBigEndian); }
	public static boolean readBoolean(byte[] ab, int iOffset) { return ab[iOffset] != 0; }

	public static int writeInt(int iValue, byte[] ab, int iOffset, boolean bBigEndian) { return write(iValue, ab, iOffset, 4, bBigEndian); }
	public static int writeLong8(long lValue, byte[] ab, int iOffset, boolean bBigEndian) { return write(lValue, ab, iOffset, 8, bBigEndian); }
	public static int writeBoolean(boolean bValue, byte[] ab, int iOffset) { ab[iOffset] = (byte) (bValue ? 1 : 0); return iOffset + 1; }
	public static int writeBytes(byte[] abValue, byte[] ab, int iOffset) { return ByteUtil.writeBytes(abValue, ab, iOffset); }

	/** The power of two of lSize (4096 gives 12); see {@link ByteUtil#log2(long, boolean)}. */
	public static int getBitSize(long lSize, boolean bRoundUp) { return ByteUtil.log2(lSize, bRoundUp); }
}

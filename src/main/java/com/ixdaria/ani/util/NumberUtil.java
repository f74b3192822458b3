package com.ixdaria.ani.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the numbers of the binary records that the native file listing fills in (e.g. the
 * little-endian entries of FolderIteratorWin).
 */
public class NumberUtil
{
	/**
	 * @return the 4-byte int at iStartIdx, big-endian when bBigEndian is true, else little-endian
	 * @throws IndexOutOfBoundsException if fewer than 4 bytes stand from iStartIdx
	 */
	public static int parseInt(byte[] ab, int iStartIdx, boolean bBigEndian)
	{
		return ByteBuffer.wrap(ab).order(bBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getInt(iStartIdx);
	}

	/**
	 * @return the 8-byte long at iStartIdx, big-endian when bBigEndian is true, else little-endian
	 * @throws IndexOutOfBoundsException if fewer than 8 bytes stand from iStartIdx
	 */
	public static long parseLong(byte[] ab, int iStartIdx, boolean bBigEndian)
	{
		return ByteBuffer.wrap(ab).order(bBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).getLong(iStartIdx);
	}
}

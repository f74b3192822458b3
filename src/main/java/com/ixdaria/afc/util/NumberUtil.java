/*
 * Static helpers for numbers: rounding and 1024-based size text, fixed-width encoding and decoding
 * of short, int and long values in either byte order, offset-returning copy helpers for building
 * byte buffers, a strictly increasing timestamp, hex text and power-of-two arithmetic. The write
 * methods share one convention: each returns the offset after the bytes it writes. A null target
 * array writes nothing but still returns that offset, so a caller can run the same sequence once
 * to size a buffer and again to fill it. readShort, readInt and readLong return 0 rather than
 * failing when the array is null or too short.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.UtilException;

import java.text.NumberFormat;

import lombok.SneakyThrows;

public class NumberUtil
{

	/**
	 * Last value handed out by uniqueTimestamp; it starts at class-load time.
	 */
	private static long lastTimestamp = System.currentTimeMillis();

	/** The two bytes of the value, high byte first (network order). */
	public static byte[] toBytes(short sValue) { return ByteUtil.toBytes(sValue, true); }

	/**
	 * Scales, rounds half up and scales back; e.g. round(3.14159f, 2) gives 314.159 → 314 → 3.14.
	 * Math.round(float) returns an int, so num * 10^precision must fit in an int.
	 */
	public static final float round(float num, int precision)
	{
		float factor = (float)Math.pow(10, precision);
		return Math.round(num * factor) / factor;
	}

	/**
	 * At most fractionDigit decimals and no minimum, so trailing zeros are dropped.
	 */
	public static final String formatSize(long size, int fractionDigit)
	{
		return formatSize(size, fractionDigit, 0);
	}

	/**
	 * Divides by the largest of 1024^3, 1024^2 or 1024 that the absolute value reaches, so
	 * negative sizes scale too; e.g. 1536 with at most 1 digit gives "1.5k". Values below 1024
	 * bypass the formatter and print as plain digits without grouping or fraction.
	 */
	public static final String formatSize(long size, int maxFractionDigit, int minFractionDigit)
	{
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(maxFractionDigit);
		formatter.setMinimumFractionDigits(minFractionDigit);
		size = size;
		if (Math.abs(size) >= 1024L * 1024L * 1024L)
		{
			float number = (float) size / (float) (1024L * 1024L * 1024L);
			return formatter.format(number) + "G";
		}
		else if (Math.abs(size) >= 1024L * 1024L)
		{
			float number = (float) size / (float) (1024L * 1024L);
			return formatter.format(number) + "M";
		}
		else if (Math.abs(size) >= 1024L)
		{
			float number = (float) size / (float) 1024L;
			return formatter.format(number) + "k";
		}
		else
		{
			return Long.toString(size);
		}
	}

	/**
	 * A size for display: formatSize(size).
	 */
	public static final String toDisplaySize(long size)
	{
		return formatSize(size);
	}

	/**
	 * The number in the default locale's number format, e.g. 1234567 gives "1,234,567".
	 */
	public static final String format(long number)
	{
		return NumberFormat.getInstance().format(number);
	}

	/**
	 * formatSize(size, maxFractionDigit, minFractionDigit) followed by the unit, e.g. 1536 with 1
	 * digit and unit "B" gives "1.5kB".
	 */
	public static final String formatWithUnit(long size, int maxFractionDigit, int minFractionDigit, String unit)
	{
		return formatSize(size, maxFractionDigit, minFractionDigit) + unit;
	}

	/**
	 * Fixed precision: 2 decimals for G and M, 1 for k; e.g. 1100 is 1.07421875k, shown as "1.1k",
	 * and 1572864 gives "1.5M".
	 */
	public static final String formatSize(long size)
	{
		NumberFormat formatter = NumberFormat.getInstance();
		size = size;
		if (Math.abs(size) >= 1024L * 1024L * 1024L)
		{
			float number = (float) size / (float) (1024L * 1024L * 1024L);
			formatter.setMaximumFractionDigits(2);
			return formatter.format(number) + "G";
		}
		else if (Math.abs(size) >= 1024L * 1024L)
		{
			float number = (float) size / (float) (1024L * 1024L);
			formatter.setMaximumFractionDigits(2);
			return formatter.format(number) + "M";
		}
		else if (Math.abs(size) >= 1024L)
		{
			float number = (float) size / 1024L;
			formatter.setMaximumFractionDigits(1);
			return formatter.format(number) + "k";
		}
		else
		{
			return Long.toString(size);
		}
	}

	/**
	 * Lets a caller chain writes by passing the returned offset to the next one.
	 */
	public static final int writeByte(byte b,
									  byte[] aryByte,
									  int offset)
	{
		// aryByte is null, so just return the byte written length
		if (aryByte == null)
			return offset + 1;

		aryByte[offset] = b;
		return offset + 1;
	}

	/**
	 * Copies ab into abOut at iStartIdx and returns the offset after it; a null abOut only counts
	 * the length (same sizing convention as writeByte; 007 twin of this class).
	 */
	public static int writeBytes(byte[] ab, byte[] abOut, int iStartIdx)
	{
		if (abOut == null)
		{
			return iStartIdx + ab.length;
		}
		System.arraycopy(ab, 0, abOut, iStartIdx, ab.length);
		return iStartIdx + ab.length;
	}

	/**
	 * Big-endian by default.
	 */
	public static final byte[] shortToBytes(short s)
	{
		return shortToBytes(s, true);
	}

	public static final byte[] shortToBytes(short s, boolean bBigEndian)
	{
		byte[] aryByte = new byte[2];

		NumberUtil.writeShort(s, aryByte, 0, bBigEndian);

		return aryByte;
	}

	/**
	 * Writes the low byte first, then the byte above it; e.g. 0x1234 big-endian gives
	 * aryByte[offset] = 0x12 and aryByte[offset+1] = 0x34, and little-endian gives the reverse.
	 */
	public static final int writeShort(short s,
									   byte[] aryByte,
									   int offset,
									   boolean bBigEndian)
	{
		int nWriteLen = 2;

		// aryByte is null, so just return the byte written length
		if (aryByte == null)
			return offset + nWriteLen;

		short sTmp = s;

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 1) : 0)] = (byte)sTmp;
		sTmp = (short)(sTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 2) : (nWriteLen - 1))] = (byte)sTmp;

		return offset + nWriteLen;
	}

	/**
	 * Big-endian by default.
	 */
	public static final byte[] intToBytes(int n)
	{
		return intToBytes(n, true);
	}

	public static final byte[] intToBytes(int n, boolean bBigEndian)
	{
		byte[] aryByte = new byte[4];

		NumberUtil.writeInt(n, aryByte, 0, bBigEndian);

		return aryByte;
	}

	/**
	 * Shifts out one byte at a time from the low end and places it in the last slot for big-endian
	 * or the first for little-endian; e.g. 0x01020304 big-endian gives 01 02 03 04. The cast keeps
	 * only the low 8 bits, so the sign-filling shift does not disturb the result.
	 */
	public static final int writeInt(int n,
									 byte[] aryByte,
									 int offset,
									 boolean bBigEndian)
	{
		int nWriteLen = 4;

		// aryByte is null, so just return the byte written length
		if (aryByte == null)
			return offset + nWriteLen;

		int nTmp = n;

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 1) : 0)] = (byte)nTmp;
		nTmp = (nTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 2) : 1)] = (byte)nTmp;
		nTmp = (nTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 3) : 2)] = (byte)nTmp;
		nTmp = (nTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 4) : 3)] = (byte)nTmp;

		return offset + nWriteLen;
	}

	/**
	 * Big-endian by default.
	 */
	public static final byte[] longToBytes(long l)
	{
		return longToBytes(l, true);
	}

	public static final byte[] longToBytes(long l, boolean bBigEndian)
	{
		byte[] aryByte = new byte[8];

		NumberUtil.writeLong(l, aryByte, 0, bBigEndian);

		return aryByte;
	}

	/**
	 * Same byte-by-byte scheme as writeInt over 8 bytes; e.g. 1L big-endian gives seven zero bytes
	 * followed by 01.
	 */
	public static final int writeLong(long l,
									  byte[] aryByte,
									  int offset,
									  boolean bBigEndian)
	{
		int nWriteLen = 8;

		// aryByte is null, so just return the byte written length
		if (aryByte == null)
			return offset + nWriteLen;

		long lTmp = l;

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 1) : 0)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 2) : 1)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 3) : 2)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 4) : 3)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 5) : 4)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 6) : 5)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 7) : 6)] = (byte)lTmp;
		lTmp = (lTmp >> Byte.SIZE);

		aryByte[offset + ((bBigEndian) ? (nWriteLen - 8) : 7)] = (byte)lTmp;

		return offset + nWriteLen;
	}

	/**
	 * Only the exact value 1 reads as true; 0x02 or 0xFF read as false.
	 */
	public final static boolean readBoolean(byte[] aryByte, int index)
	{
		return (aryByte[index] == 0x01);
	}

	public final static short readShort(byte[] aryByte)
	{
		return readShort(aryByte, 0, true);
	}

	public final static short readShort(byte[] aryByte, int offset)
	{
		return readShort(aryByte, offset, true);
	}

	/**
	 * Needs 2 bytes from offset, else returns 0, which callers cannot tell apart from a stored 0.
	 * The & 0xFF stops a negative byte from sign-extending; e.g. {0x12, 0x34} gives 0x1234
	 * big-endian and 0x3412 little-endian.
	 */
	public final static short readShort(byte[] aryByte, int offset, boolean bBigEndian)
	{
		short sData = 0;
		byte bTmp = 0;

		if (aryByte == null)
			return sData;

		if ((aryByte.length - offset) < 2)
			return sData;

		sData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 0 : 1)]) & 0xFF); // mask the val
		sData = (short)(sData << Byte.SIZE);

		sData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 1 : 0)]) & 0xFF); // mask the val

		return sData;
	}

	public final static int readInt(byte[] aryByte)
	{
		return readInt(aryByte, 0, true);
	}

	/**
	 * Needs 4 bytes from offset, else returns 0; e.g. {0, 0, 1, 0} big-endian gives 256.
	 */
	public final static int readInt(byte[] aryByte, int offset, boolean bBigEndian)
	{
		int nData = 0;
		byte bTmp = 0;

		if (aryByte == null)
			return nData;

		if ((aryByte.length - offset) < 4)
			return nData;

		nData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 0: 3)]) & 0xFF); // mask the val
		nData = (nData << Byte.SIZE);

		nData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 1: 2)]) & 0xFF); // mask the val
		nData = (nData << Byte.SIZE);

		nData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 2: 1)]) & 0xFF); // mask the val
		nData = (nData << Byte.SIZE);

		nData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 3: 0)]) & 0xFF); // mask the val

		return nData;
	}

	public final static long readLong(byte[] aryByte)
	{
		return readLong(aryByte, 0, true);
	}

	public final static long readLong(byte[] aryByte, int offset)
	{
		return readLong(aryByte, offset, true);
	}

	/**
	 * Needs 8 bytes from offset, else returns 0; each masked byte is widened to long before it is
	 * shifted into place.
	 */
	public final static long readLong(byte[] aryByte, int offset, boolean bBigEndian)
	{
		long lData = 0;
		byte bTmp = 0;

		if (aryByte == null)
			return lData;

		if ((aryByte.length - offset) < 8)
			return lData;

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 0: 7)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 1: 6)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 2: 5)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 3: 4)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 4: 3)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 5: 2)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 6: 1)]) & 0xFF); // mask the val
		lData = (lData << Byte.SIZE);

		lData |= ((bTmp = aryByte[offset + ((bBigEndian) ? 7: 0)]) & 0xFF); // mask the val

		return lData;
	}

	/**
	 * nSrcSize is used as the start offset in aryByteSrc, and exactly aryByteDest.length bytes are
	 * copied; e.g. a 10-byte source with nSrcSize 6 and a 4-byte destination copies bytes 6..9 and
	 * returns 10, while a 5-byte destination copies nothing and returns 0.
	 */
	public final static int readBytes(byte[] aryByteSrc, int nSrcSize, byte[] aryByteDest)
	{
		if (aryByteSrc == null)
			return 0;

		if (aryByteSrc.length - nSrcSize < aryByteDest.length)
			return 0;

		System.arraycopy(aryByteSrc, nSrcSize, aryByteDest, 0, aryByteDest.length);

		return nSrcSize + aryByteDest.length;
	}

	/**
	 * Reads a 2-byte big-endian length at nSrcSize and copies that many following bytes; e.g.
	 * {0x00, 0x03, a, b, c} from 0 copies a, b, c and returns 5. aryByteDest must be large enough,
	 * since System.arraycopy throws IndexOutOfBoundsException when the length runs past either
	 * array.
	 */
	public final static int readLengthPrefixedBytes(byte[] aryByteSrc, int nSrcSize, byte[] aryByteDest)
	{
		if (aryByteSrc == null)
			return 0;

		if (aryByteSrc.length - nSrcSize < 2)
			return 0;

		short nLength = readShort(aryByteSrc, nSrcSize, true);

		System.arraycopy(aryByteSrc, nSrcSize + 2, aryByteDest, 0, nLength);

		return nSrcSize + 2 + nLength;
	}

	/**
	 * Synchronized so concurrent callers never get the same value; when the clock has not moved
	 * past the last value (or has stepped back), the result is the last value plus 1, e.g. two
	 * calls within millisecond 1000 return 1000 and 1001.
	 */
	public static final synchronized long uniqueTimestamp()
	{
			long timestamp = System.currentTimeMillis();
			if (timestamp > lastTimestamp)
				lastTimestamp = timestamp;
			else
				lastTimestamp++;
			return lastTimestamp;
	}

	/**
	 * Upper-case digits, so toHex output is upper case.
	 */
	private static final char[] HEX_DIGITS =
	{
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	/**
	 * Two characters per byte, high nibble first; e.g. {0x0A, (byte)0xFF} gives "0AFF", and a null
	 * array gives "".
	 */
	public static final String toHex(byte[] data)
	{
		if (data == null)
			return "";

		char[] ch = new char[2 * data.length];
		for (int i = 0; i < data.length; i++)
		{
			int n = data[i] & 0xFF;
			ch[2 * i] = HEX_DIGITS[n >>> 4];
			ch[2 * i + 1] = HEX_DIGITS[n & 0xF];
		}
		return new String(ch);
	}

	/**
	 * Largest power of two not above i, or iDefault when i is 0 or negative; e.g. 10 walks iPower
	 * 1, 2, 4, 8, 16 and returns 16 >>> 1 = 8.
	 */
	public static final int floorPowerOf2(int i, int iDefault)
	{
		if (i <= 0)
			return iDefault;

		int iPower = 1;

		while (iPower <= i)
		{
			// For i of 2^30 or more, iPower reaches the sign bit; shifting again would give 0,
			// which stays <= i forever, so the loop stops here and the unsigned shift returns
			// 2^30.
			if (iPower == 0x80000000)
			{
				break;
			}
			iPower <<= 1;
		}

		return (iPower >>> 1);
	}

	public static final int getBitSize(int iNum, boolean isRound) throws UtilException
	{
		return getBitSize((long) iNum, isRound);
	}

	/**
	 * Returns n where 2^n equals lNum, or with isRound the smallest n where 2^n >= lNum; e.g. 8
	 * gives 3, 9 gives 4 with isRound and throws UtilException without it. With isRound, any lNum
	 * of 1 or less gives 0.
	 */
	@SneakyThrows
	public static final int getBitSize(long lNum, boolean isRound) throws UtilException
	{
		long lPower = 1;

		for (int iSize = 0; iSize < 64; iSize++)
		{
			if (isRound && lPower >= lNum)
				return iSize;

			if (lPower == lNum)
				return iSize;

			lPower <<= 1;
		}

		if (isRound)
			throw new UtilException("[NumberUtil.getBitSize] lNum "+lNum+" cannot be rounded to the power of 2");
		else
			throw new UtilException("[NumberUtil.getBitSize] lNum "+lNum+" is not of the power of 2");
	}

	/** s as an int, or iDefault when s is null or no number (the name 005 and 012 callers use). */
	public static final int toInt(String s, int iDefault)
	{
		return ByteUtil.parseInt(s, iDefault);
	}

	/** Negative, zero or positive as a is less than, equal to or greater than b. */
	public static int compare(long a, long b)
	{
		return Long.compare(a, b);
	}

}

/*
 * Static helpers that format byte counts with binary unit prefixes, serialize and parse integers
 * as fixed-width byte sequences in either byte order, and supply hex, CRC-32, power-of-two and
 * timestamp utilities. The write methods share one convention: they return the index just past the
 * bytes written, and a null target array skips the writing while still returning that index, so a
 * caller can run the same sequence of writes once to measure the length, allocate, and run it
 * again to fill the array. The read methods mirror the writes at the same offsets and byte order,
 * and most return 0 for a null or too-short array instead of throwing.
 */
package com.ixdaria.afc.util;

import com.ixdaria.ani.util.UtilException;

import java.text.Format;
import java.text.NumberFormat;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class NumberUtil
{
	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	/**
	 * Scales by 10^scale, rounds to the nearest whole number and scales back; for example, 3.14159
	 * with scale 2 becomes 314.159, then 314, then 3.14.
	 */
	static public float roundFloat(float number, int scale)
	{
		float tmp = (float) Math.pow(10, scale);
		return Math.round(number * tmp) / tmp;
	}
	
	static public String formatSize(long lSize)
	{
		return formatSize(lSize, 2);
	}

	static public String formatSize(String sSize, int iDecPlace)
	{
		return formatSize(Long.parseLong(sSize), iDecPlace);
	}	
	
	static public String formatSize(long lSize, int iFractDigits)
	{
		return formatSize(lSize, iFractDigits, 0);
	}
	
	static public String formatSize(long lSize, int iMaxFractionDigits, int iMinFractionDigits)
	{
		return formatSize(lSize, iMaxFractionDigits, iMinFractionDigits, "");
	}
	
	/**
	 * The fraction digits apply to the default-locale NumberFormat, so the decimal separator
	 * follows that locale.
	 */
	static public String formatSize(long lSize, int iMaxFractionDigits, int iMinFractionDigits, String sSuffix)
	{
		NumberFormat sizeFormat = NumberFormat.getInstance();
		sizeFormat.setMaximumFractionDigits(iMaxFractionDigits);
		sizeFormat.setMinimumFractionDigits(iMinFractionDigits);
		return formatSize(lSize, sizeFormat, sSuffix);
	}
	
	/**
	 * Picks the largest power-of-1024 unit that the absolute size reaches, so negative sizes get
	 * the same unit as positive ones. A suffix of exactly "B" switches to binary prefixes: 1536
	 * with suffix "B" and two fraction digits gives "1.5 KiB", and with suffix "x" it gives "1.5
	 * Kx". Sizes under 1024 are printed unscaled, such as "512 B", or just "512" for an empty or
	 * null suffix.
	 */
	static public String formatSize(long lSize, Format sizeFormat, String sSuffix)
	{
		sSuffix = sSuffix != null ? sSuffix : "";
		
		long lSizeAbs = Math.abs(lSize);
		
		boolean blnIsByteType = "B".equals(sSuffix);
		
		if (lSizeAbs >= 1125899906842624L) // 1024 Tebibyte is 1 Pebibyte
		{
			// The long is divided as a float, so very large sizes keep only about seven
			// significant digits before formatting.
			return sizeFormat.format((float)lSize / 1125899906842624F) + (blnIsByteType ? " Pi" : " P") + sSuffix;
		}
		if (lSizeAbs >= 1099511627776L)
		{
			return sizeFormat.format((float)lSize / 1099511627776F) + (blnIsByteType ? " Ti" : " T") + sSuffix;
		}
		if (lSizeAbs >= 1073741824L)
		{
			return sizeFormat.format((float)lSize / 1073741824F) + (blnIsByteType ? " Gi" : " G") + sSuffix;
		}
		if (lSizeAbs >= 1048576L)
		{
			return sizeFormat.format((float)lSize / 1048576f) + (blnIsByteType ? " Mi" : " M") + sSuffix;
		}
		if (lSizeAbs >= 1024L)
		{
			return sizeFormat.format((float)lSize / 1024F) + (blnIsByteType ? " Ki" : " K") + sSuffix;
		}
		return lSize + (!"".equals(sSuffix) ? " " + sSuffix : "");
	}

	/**
	 * Writes 1 for true and 0 for false; readBoolean treats only 1 as true.
	 */
	public static int writeBoolean(boolean b, byte[] ab, int i)
	{
		return writeByte((byte) (b ? 1 : 0), ab, i);
	}
	
	public static int writeByte(byte b, byte[] ab, int i)
	{
		if (ab == null)
		{
			return i + 1;
		}
		
		ab[i] = b;
		
		return i + 1;
	}

	/**
	 * The source array must be non-null even when abOut is null, because its length is still
	 * needed to advance the index.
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
	
	public static byte[] shortToBytes(short s)
	{
		return shortToBytes(s, true);
	}

	public static byte[] shortToBytes(short s, boolean blnBigEndian)
	{
		byte[] abOut = new byte[2];
		writeShort(s, abOut, 0, blnBigEndian);
		return abOut;
	}

	public static int writeShort(short s, byte[] ab, int i)
	{
		return writeShort(s, ab, i, true);
	}

	/**
	 * Big-endian puts the high byte first: 0x1234 at index i gives ab[i]=0x12 and ab[i+1]=0x34,
	 * and little-endian swaps the two.
	 */
	public static int writeShort(short s, byte[] ab, int i, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return i + 2;
		}

		ab[i + (blnBigEndian ? 1 : 0)] = (byte) s;
		s >>= 8;
		ab[i + (blnBigEndian ? 0 : 1)] = (byte) s;

		return i + 2;
	}

	public static byte[] intToBytes(int i)
	{
		return intToBytes(i, true);
	}
	
	public static byte[] intToBytes(int i, boolean blnBigEndian)
	{
		byte[] abOut = new byte[4];
		writeInt(i, abOut, 0, blnBigEndian);
		return abOut;
	}

	public static int writeInt(int i, byte[] ab, int iStartIdx)
	{
		return writeInt(i, ab, iStartIdx, true);
	}

	/**
	 * Stores the low byte first, then shifts right by 8 and fills the next slot toward the start
	 * (big-endian) or toward the end (little-endian); 0x01020304 big-endian yields 01 02 03 04.
	 */
	public static int writeInt(int i, byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return iStartIdx + 4;
		}
		
		ab[iStartIdx + (blnBigEndian ? 3 : 0)] = (byte) i;
		i >>= 8;
		ab[iStartIdx + (blnBigEndian ? 2 : 1)] = (byte) i;
		i >>= 8;
		ab[iStartIdx + (blnBigEndian ? 1 : 2)] = (byte) i;
		i >>= 8;
		ab[iStartIdx + (blnBigEndian ? 0 : 3)] = (byte) i;

		return iStartIdx + 4;
	}

	public static byte[] longToBytes(long l)
	{
		return longToBytes(l, true);
	}
	
	public static byte[] longToBytes(long l, boolean blnBigEndian)
	{
		byte[] abOut = new byte[8];
		writeLong8(l, abOut, 0, blnBigEndian);
		return abOut;
	}

	public static int writeLong6(long l, byte[] ab, int iStartIdx)
	{
		return writeLong6(l, ab, iStartIdx, true);
	}

	/**
	 * Only the low 48 bits are stored, and anything above them is dropped; readLong6 sign-extends
	 * bit 47 when it reads the value back.
	 */
	public static int writeLong6(long l, byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return iStartIdx + 6;
		}

		ab[iStartIdx + (blnBigEndian ? 5 : 0)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 4 : 1)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 3 : 2)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 2 : 3)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 1 : 4)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 0 : 5)] = (byte) l;

		return iStartIdx + 6;
	}
	
	/**
	 * Always big-endian: it fills from the last slot backward with the low bytes, so 0x0102 with
	 * iNoOfBytes 3 gives 00 01 02. Bytes above iNoOfBytes are dropped.
	 */
	public static int writeLongN(long l, byte[] ab, int iStartIdx, int iNoOfBytes)
	{
		long lFlip = l;
		if (ab == null)
		{
			return iStartIdx + iNoOfBytes;
		}

		for (int i = iNoOfBytes - 1; i >= 0; --i)
		{
			ab[iStartIdx + i] = (byte) lFlip;
			lFlip >>= 8;
		}
		return iStartIdx + iNoOfBytes;
	}
	
	public static int writeLong8(long l, byte[] ab, int iStartIdx)
	{
		return writeLong8(l, ab, iStartIdx, true);
	}

	public static int writeLong8(long l, byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return iStartIdx + 8;
		}

		ab[iStartIdx + (blnBigEndian ? 7 : 0)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 6 : 1)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 5 : 2)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 4 : 3)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 3 : 4)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 2 : 5)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 1 : 6)] = (byte) l;
		l >>= 8;
		ab[iStartIdx + (blnBigEndian ? 0 : 7)] = (byte) l;

		return iStartIdx + 8;
	}

	/**
	 * Any byte other than 1, such as 2, reads as false.
	 */
	public static boolean readBoolean(byte[] ab, int iStartIdx)
	{
		return ((ab[iStartIdx] == 1) ? true : false);
	}
	
	public static short readShort(byte[] ab)
	{
		return readShort(ab, 0, true);
	}

	public static short readShort(byte[] ab, int iStartIdx)
	{
		return readShort(ab, iStartIdx, true);
	}

	/**
	 * The 0xFF mask stops the byte from sign-extending before the OR; bytes FF FE big-endian give
	 * 0xFFFE, which the short holds as -2.
	 */
	public static short readShort(byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return 0;
		}

		if (ab.length - iStartIdx < 2)
		{
			return 0;
		}

		short s = 0;

		s |= (ab[iStartIdx + (blnBigEndian ? 0 : 1)] & 0x00FF);
		s <<= 8;
		s |= (ab[iStartIdx + (blnBigEndian ? 1 : 0)] & 0x00FF);

		return s;
	}

    /**
     * Null, empty or unparsable input, including text with surrounding spaces, yields the default
     * i.
     */
    public static int parseIntOrDefault(String sInt, int i)
    {
		int iInt;
        try
        {
            iInt = (sInt == null || "".equals(sInt)) ? i : Integer.parseInt(sInt);
        }
        catch (NumberFormatException ex)
        {
            iInt = i;
        }
		return iInt;
    }

	public static int readInt(byte[] ab)
	{
		return readInt(ab, 0, true);
	}

	public static int readInt(byte[] ab, int iStartIdx)
	{
		return readInt(ab, iStartIdx, true);
	}

	/**
	 * Returns 0 for a null array or when fewer than four bytes remain, so a stored 0 and a short
	 * buffer cannot be told apart.
	 */
	public static int readInt(byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return 0;
		}

		if (ab.length - iStartIdx < 4)
		{
			return 0;
		}

		int i = 0;

		i |= (ab[iStartIdx + (blnBigEndian ? 0 : 3)] & 0x000000FF);
		i <<= 8;
		i |= (ab[iStartIdx + (blnBigEndian ? 1 : 2)] & 0x000000FF);
		i <<= 8;
		i |= (ab[iStartIdx + (blnBigEndian ? 2 : 1)] & 0x000000FF);
		i <<= 8;
		i |= (ab[iStartIdx + (blnBigEndian ? 3 : 0)] & 0x000000FF);

		return i;
	}

	public static long readLong6(byte[] ab, int iStartIdx)
	{
		return readLong6(ab, iStartIdx, true);
	}

	/**
	 * After assembly the value lies in 0 to 2^48-1; when bit 47 is set the top 16 bits are filled
	 * with ones, so FF FF FF FF FF FF reads as -1 and round-trips with writeLong6.
	 */
	public static long readLong6(byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return 0;
		}

		if (ab.length - iStartIdx < 6)
		{
			return 0;
		}

		long lOut = 0;

		lOut |= (ab[iStartIdx + (blnBigEndian ? 0 : 5)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 1 : 4)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 2 : 3)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 3 : 2)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 4 : 1)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 5 : 0)] & 0x00000000000000FF);

		// Sign-extend the 48-bit value
		if (lOut >= 0x800000000000L)
		{
			lOut |= 0xffff000000000000L;
		}

		return lOut;
	}

	public static long readLong6(byte[] ab)
	{
		return readLong6(ab, 0, true);
	}

	public static long readLong8(byte[] ab, int iStartIdx)
	{
		return readLong8(ab, iStartIdx, true);
	}

	public static long readLong8(byte[] ab, int iStartIdx, boolean blnBigEndian)
	{
		if (ab == null)
		{
			return 0;
		}

		if (ab.length - iStartIdx < 8)
		{
			return 0;
		}

		long lOut = 0;

		lOut |= (ab[iStartIdx + (blnBigEndian ? 0 : 7)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 1 : 6)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 2 : 5)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 3 : 4)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 4 : 3)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 5 : 2)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 6 : 1)] & 0x00000000000000FF);
		lOut <<= 8;
		lOut |= (ab[iStartIdx + (blnBigEndian ? 7 : 0)] & 0x00000000000000FF);

		return lOut;
	}

	/**
	 * Reads big-endian without sign extension, so 0xFF 0xFF with iNoOfBytes 2 gives 65535 rather
	 * than -1. Unlike the fixed-width readers, a count outside 0 to 8 or a too-short array throws
	 * IllegalArgumentException, while a null array still returns 0.
	 */
	public static long readLongN(byte[] ab, int iStartIdx, int iNoOfBytes)
	{
		if (iNoOfBytes > 8 || iNoOfBytes < 0)
		{
			throw new IllegalArgumentException("[NumberUtil.parseLongLess] Invalid iNoOfBytes '" + iNoOfBytes + "'");
		}
		
		if (ab == null)
		{
			return 0;
		}

		if ((ab.length - iStartIdx) < iNoOfBytes)
		{
			throw new IllegalArgumentException(
					"[NumberUtil.parseLongLess] Byte array too small. abData.length=" + ab.length + ", iStartIdx=" + iStartIdx + ", iNoOfBytes=" + iNoOfBytes);
		}

		long lOut = 0;
		lOut |= (0x00000000000000FF & (long)ab[iStartIdx]);

		for (int i = 1; i < iNoOfBytes; ++i)
		{
			lOut <<= 8;
			lOut |= (0x00000000000000FF & (long)ab[iStartIdx + i]);
		}
		return lOut;
	}
	
	/**
	 * Copies exactly abOut.length bytes and returns the next read index, or 0 for a null or
	 * too-short source.
	 */
	public static int readBytes(byte[] ab, int iStartIdx, byte[] abOut)
	{
		if (ab == null)
		{
			return 0;
		}

		if (ab.length - iStartIdx < abOut.length)
		{
			return 0;
		}

		System.arraycopy(ab, iStartIdx, abOut, 0, abOut.length);

		return iStartIdx + abOut.length;
	}

	/**
	 * Reads a 2-byte big-endian length at iStartIdx and copies that many bytes from just after it
	 * into abOut; for the prefix 00 03 it copies three bytes and returns iStartIdx + 5.
	 */
	public static int readLengthPrefixedBytes(byte[] ab, int iStartIdx, byte[] abOut)
	{
		if (ab == null)
		{
			return 0;
		}

		if (ab.length - iStartIdx < 2)
		{
			return 0;
		}

		short siLength = readShort(ab, iStartIdx, true);

		System.arraycopy(ab, iStartIdx + 2, abOut, 0, siLength);

		return iStartIdx + 2 + siLength;
	}

	// Returns an increasing time stamp which guaranteed to be unique.
	private static long lastTimestamp = System.currentTimeMillis();

	/**
	 * Synchronized so concurrent callers never get the same value: when the clock has not moved
	 * past the last value, or has gone back, the result is the last value plus one, so results
	 * strictly increase.
	 */
	synchronized public static long nextTimestamp()
	{
		long now = System.currentTimeMillis();
		if (now > lastTimestamp)
		{
			lastTimestamp = now;
		}
		else
		{
			lastTimestamp++;
		}
		return lastTimestamp;
	}

	/**
	 * Short hand to Hex-encoded String from byte array.
	 * 
	 * @param abData
	 *   - Byte array. Can be <code>null</code>.
	 *            
	 * @return Hex-encoded String.  
	 */
	public static String toHexString(byte[] abData)
	{
		if (abData == null)
		{
			return "";
		}
		
	    char[] aryHexChars = new char[abData.length * 2];
	    for (int j = 0; j < abData.length; j++) 
	    {
	        // Masking with 0xFF gives 0 to 255, and the unsigned shift takes the high nibble
	        // first; the byte 0xAF becomes "AF" in upper case.
	        int v = abData[j] & 0xFF;
	        aryHexChars[j * 2] = HEX_DIGITS[v >>> 4];
	        aryHexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
	    }
	    return new String(aryHexChars);
	}

	/**
	 * @param iMod
	 * @param iDefault
	 * 
	 * @return iDefault when iMod <= 0, otherwise the largest power of 2 not greater than iMod. Example: when iMod = 3 => 2.
	 */
	static public int nextPowerOf2(int iMod, int iDefault)
	{
		int iNbr = iMod;
		int i = 1;
		if (iNbr <= 0)
		{
			return iDefault;
		}
		// Doubles i until it passes iNoOfBytes and then halves it; for iMod 3, i goes 1, 2, 4 and
		// the result is 2. Stopping at Integer.MIN_VALUE keeps the loop from overflowing, so large
		// inputs such as Integer.MAX_VALUE give 2^30.
		while (i <= iNbr && i != Integer.MIN_VALUE)
		{
			i <<= 1;
		}
		return i >>> 1;
	}

    static public int getBitSize(int iNum, boolean blnRound)
    {
        return getBitSize((long)iNum, blnRound);
    }
    
    /**
     * Returns the exponent i for 2^i. With blnRound it is the smallest i where 2^i is at least
     * lNum (5 gives 3, and values of 1 or less give 0); without it only exact powers match (8
     * gives 3), and 6 throws UtilException.
     */
    static public int getBitSize(long lNum, boolean blnRound)
    {
        long l = 1;
        for (int i = 0; i < 64; i++)
        {
            if (blnRound && l >= lNum)
            {
                return i;
            }
            else if (l == lNum)
            {
                return i;
            }
            
            l = l << 1;
        }
        
        if (blnRound)
        {
            throw new UtilException("[NumberUtil.getBitSize] lNum " + lNum + " cannot be rounded to the power of 2");
        }
        
        throw new UtilException("[NumberUtil.getBitSize] lNum " + lNum + " is not of the power of 2");
    }

	/**
	 * CRC32 gives an unsigned 32-bit checksum, so the long result is always between 0 and 2^32-1.
	 */
	static public long crc32(byte[] ab)
	{
		Checksum crc32 = new CRC32();
		crc32.update( ab, 0, ab.length);
			
		return crc32.getValue();
	}
}

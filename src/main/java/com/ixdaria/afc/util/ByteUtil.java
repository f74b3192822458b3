package com.ixdaria.afc.util;

import com.ixdaria.ani.util.UtilException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reading and writing numbers in byte buffers, and byte sizes as text. Searching and splitting
 * byte arrays come from {@link com.ixdaria.ani.util.ByteUtil}.
 *
 * The methods that take a boolean bBigEndian read and write the high byte first when it is set
 * (as afc NumberUtil's flag of that name, and as the big-endian VHD callers pass it), the low
 * byte first otherwise (the little-endian VHDX callers pass false). Those without it use the
 * high byte first (network order), as DataOutput does. The write methods return the offset
 * after what they wrote, so calls can be chained: {@code pos = ByteUtil.write(value, buf, pos);}.
 *
 * Callers name some operations in several ways (readInt, toInt, getInt); each operation has one
 * body and the other names are one-line aliases.
 */
public class ByteUtil extends com.ixdaria.ani.util.ByteUtil {

	private static final char[] HEX = "0123456789abcdef".toCharArray();
	private static final String[] SIZE_UNITS = { "", "K", "M", "G", "T", "P", "E" };
	private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() << 12);

	// ------------------------------------------------------------------ the two core operations

	/** An unsigned number of iSize bytes (1 to 8) from ab at iOffset. */
	public static long readLongN(byte[] ab, int iOffset, int iSize, boolean bBigEndian) {
		long lValue = 0;
		for (int i = 0; i < iSize; i++) {
			int iByte = ab[iOffset + (bBigEndian ? i : iSize - 1 - i)] & 0xFF;
			lValue = (lValue << 8) | iByte;
		}
		return lValue;
	}

	/** Writes the low iSize bytes (1 to 8) of lValue into ab at iOffset; returns iOffset + iSize. */
	public static int writeLongN(long lValue, byte[] ab, int iOffset, int iSize, boolean bBigEndian) {
		for (int i = 0; i < iSize; i++)
			ab[iOffset + (bBigEndian ? iSize - 1 - i : i)] = (byte) (lValue >>> (8 * i));
		return iOffset + iSize;
	}

	public static long readLongN(byte[] ab, int iOffset, int iSize) { return readLongN(ab, iOffset, iSize, true); }
	public static int writeLongN(long lValue, byte[] ab, int iOffset, int iSize) { return writeLongN(lValue, ab, iOffset, iSize, true); }

	// ------------------------------------------------------------------ reading

	public static boolean readBoolean(byte[] ab, int iOffset) { return ab[iOffset] != 0; }
	public static boolean toBoolean(byte[] ab, int iOffset) { return readBoolean(ab, iOffset); }
	public static boolean getBoolean(byte[] ab, int iOffset) { return readBoolean(ab, iOffset); }

	public static short readShort(byte[] ab, int iOffset, boolean bBigEndian) { return (short) readLongN(ab, iOffset, 2, bBigEndian); }
	public static short readShort(byte[] ab, int iOffset) { return readShort(ab, iOffset, true); }
	public static short toShort(byte[] ab, int iOffset, boolean bBigEndian) { return readShort(ab, iOffset, bBigEndian); }
	public static short getShort(byte[] ab, int iOffset, boolean bBigEndian) { return readShort(ab, iOffset, bBigEndian); }
	public static short getShort(byte[] ab, int iOffset) { return readShort(ab, iOffset); }
	public static short bytesToShort(byte[] ab, int iOffset) { return readShort(ab, iOffset); }
	public static short toShort(byte[] ab) { return readShort(ab, 0); }

	public static int readInt(byte[] ab, int iOffset, boolean bBigEndian) { return (int) readLongN(ab, iOffset, 4, bBigEndian); }
	public static int readInt(byte[] ab, int iOffset) { return readInt(ab, iOffset, true); }
	public static int toInt(byte[] ab, int iOffset, boolean bBigEndian) { return readInt(ab, iOffset, bBigEndian); }
	public static int getInt(byte[] ab, int iOffset, boolean bBigEndian) { return readInt(ab, iOffset, bBigEndian); }
	public static int getInt(byte[] ab, int iOffset) { return readInt(ab, iOffset); }
	public static int bytesToInt(byte[] ab, int iOffset, boolean bBigEndian) { return readInt(ab, iOffset, bBigEndian); }
	public static int bytesToInt(byte[] ab) { return readInt(ab, 0); }
	public static int readInt(byte[] ab) { return readInt(ab, 0); }
	public static int toInt(byte[] ab, int iOffset) { return readInt(ab, iOffset); }
	/** The length before an array or a string, a 4-byte int. */
	public static int readLength(byte[] ab, int iOffset, boolean bBigEndian) { return readInt(ab, iOffset, bBigEndian); }
	public static int readArrayLength(byte[] ab, int iOffset, boolean bBigEndian) { return readInt(ab, iOffset, bBigEndian); }

	public static long readLong(byte[] ab, int iOffset, boolean bBigEndian) { return readLongN(ab, iOffset, 8, bBigEndian); }
	public static long readLong(byte[] ab, int iOffset) { return readLong(ab, iOffset, true); }
	public static long toLong(byte[] ab, int iOffset, boolean bBigEndian) { return readLong(ab, iOffset, bBigEndian); }
	public static long toLong(byte[] ab, int iOffset) { return readLong(ab, iOffset); }
	public static long toLong(byte[] ab) { return readLong(ab, 0); }
	public static long getLong(byte[] ab, int iOffset, boolean bBigEndian) { return readLong(ab, iOffset, bBigEndian); }
	public static long getLong(byte[] ab, int iOffset) { return readLong(ab, iOffset); }
	public static long bytesToLong(byte[] ab, int iOffset, boolean bBigEndian) { return readLong(ab, iOffset, bBigEndian); }
	public static long readLong8(byte[] ab, int iOffset, boolean bBigEndian) { return readLong(ab, iOffset, bBigEndian); }
	/** A 6-byte unsigned number (sizes and times that fit in 48 bits) from ab at 0. */
	public static long readLong(byte[] ab, int iOffset, int iSize) { return readLongN(ab, iOffset, iSize, true); }
	public static long readLong6(byte[] ab) { return readLongN(ab, 0, 6, true); }
	public static long readLong48(byte[] ab, int iOffset) { return readLongN(ab, iOffset, 6, true); }

	/** Fills abTarget from ab at iOffset; returns the offset after it. */
	public static int readBytes(byte[] ab, int iOffset, byte[] abTarget) {
		System.arraycopy(ab, iOffset, abTarget, 0, abTarget.length);
		return iOffset + abTarget.length;
	}

	public static int readByteArray(byte[] ab, int iOffset, byte[] abTarget) { return readBytes(ab, iOffset, abTarget); }

	// ------------------------------------------------------------------ writing

	public static int write(boolean bValue, byte[] ab, int iOffset) { ab[iOffset] = (byte) (bValue ? 1 : 0); return iOffset + 1; }
	public static int write(byte bValue, byte[] ab, int iOffset) { ab[iOffset] = bValue; return iOffset + 1; }
	public static int write(short sValue, byte[] ab, int iOffset) { return writeLongN(sValue, ab, iOffset, 2, true); }
	public static int write(int iValue, byte[] ab, int iOffset) { return writeLongN(iValue, ab, iOffset, 4, true); }
	public static int write(long lValue, byte[] ab, int iOffset) { return writeLongN(lValue, ab, iOffset, 8, true); }
	public static int write(byte[] abValue, byte[] ab, int iOffset) { return writeBytes(abValue, ab, iOffset); }
	public static int put(boolean bValue, byte[] ab, int iOffset) { return write(bValue, ab, iOffset); }
	public static int put(byte bValue, byte[] ab, int iOffset) { return write(bValue, ab, iOffset); }
	public static int put(short sValue, byte[] ab, int iOffset) { return write(sValue, ab, iOffset); }
	public static int put(int iValue, byte[] ab, int iOffset) { return write(iValue, ab, iOffset); }
	public static int put(long lValue, byte[] ab, int iOffset) { return write(lValue, ab, iOffset); }

	public static int writeBoolean(boolean bValue, byte[] ab, int iOffset) { return write(bValue, ab, iOffset); }
	public static int writeByte(byte bValue, byte[] ab, int iOffset) { return write(bValue, ab, iOffset); }
	public static int putByte(byte bValue, byte[] ab, int iOffset) { return write(bValue, ab, iOffset); }
	public static int writeShort(int iValue, byte[] ab, int iOffset) { return writeLongN(iValue, ab, iOffset, 2, true); }
	public static int writeShort(int iValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeLongN(iValue, ab, iOffset, 2, bBigEndian); }
	public static int writeInt(int iValue, byte[] ab, int iOffset) { return writeLongN(iValue, ab, iOffset, 4, true); }
	public static int writeInt(int iValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeLongN(iValue, ab, iOffset, 4, bBigEndian); }
	public static int putInt(int iValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeInt(iValue, ab, iOffset, bBigEndian); }
	public static int putInt(int iValue, byte[] ab, int iOffset) { return writeInt(iValue, ab, iOffset); }
	public static int writeLong(long lValue, byte[] ab, int iOffset) { return writeLongN(lValue, ab, iOffset, 8, true); }
	public static int writeLong(long lValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeLongN(lValue, ab, iOffset, 8, bBigEndian); }
	public static int putLong(long lValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeLong(lValue, ab, iOffset, bBigEndian); }
	public static int putLong(long lValue, byte[] ab, int iOffset) { return writeLong(lValue, ab, iOffset); }
	public static int writeLong(long lValue, byte[] ab, int iOffset, int iSize) { return writeLongN(lValue, ab, iOffset, iSize, true); }
	public static int writeLong8(long lValue, byte[] ab, int iOffset, boolean bBigEndian) { return writeLong(lValue, ab, iOffset, bBigEndian); }

	/** Copies abValue into ab at iOffset; returns the offset after it. */
	public static int writeBytes(byte[] abValue, byte[] ab, int iOffset) {
		System.arraycopy(abValue, 0, ab, iOffset, abValue.length);
		return iOffset + abValue.length;
	}

	public static int appendBytes(byte[] abValue, byte[] ab, int iOffset) { return writeBytes(abValue, ab, iOffset); }

	// ------------------------------------------------------------------ numbers to new arrays

	public static byte[] toBytes(short sValue, boolean bBigEndian) { byte[] ab = new byte[2]; writeLongN(sValue, ab, 0, 2, bBigEndian); return ab; }
	public static byte[] toBytes(int iValue, boolean bBigEndian) { byte[] ab = new byte[4]; writeLongN(iValue, ab, 0, 4, bBigEndian); return ab; }
	public static byte[] toBytes(long lValue, boolean bBigEndian) { byte[] ab = new byte[8]; writeLongN(lValue, ab, 0, 8, bBigEndian); return ab; }
	public static byte[] shortToBytes(short sValue, boolean bBigEndian) { return toBytes(sValue, bBigEndian); }
	public static byte[] toBytes(int iValue) { return toBytes(iValue, true); }
	public static byte[] toBytes(long lValue) { return toBytes(lValue, true); }
	public static byte[] intToBytes(int iValue) { return toBytes(iValue, true); }
	public static byte[] intToBytes(int iValue, boolean bBigEndian) { return toBytes(iValue, bBigEndian); }
	public static byte[] longToBytes(long lValue) { return toBytes(lValue, true); }
	public static byte[] longToBytes(long lValue, boolean bBigEndian) { return toBytes(lValue, bBigEndian); }

	/** lValue as text for a request parameter: its hex digits. */
	public static String encodeLong(long lValue) {
		return Long.toHexString(lValue);
	}

	/** Lower-case hex text of the bytes. */
	public static String toHex(byte[] ab) {
		StringBuilder sb = new StringBuilder(ab.length * 2);
		for (byte b : ab)
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		return sb.toString();
	}

	/** The bytes for display in a toString (FileBean's substance): hex text as the 006 FileBean shows it, "null" for none. */
	public static String toDisplayString(byte[] ab) { return ab == null ? "null" : toHex(ab); }

	// ------------------------------------------------------------------ sizes as text

	/**
	 * A byte size in the largest unit (K, M, G, T, P of 1024) that leaves a value of 1 or more,
	 * with iDecimals digits after the point and no trailing zeros, e.g. 1536 gives "1.5K" and 512
	 * gives "512". Callers add the "B".
	 */
	public static String formatSize(long lSize, int iDecimals) {
		double dValue = Math.abs((double) lSize);
		int iUnit = 0;
		while (dValue >= 1024 && iUnit < SIZE_UNITS.length - 1) {
			dValue /= 1024;
			iUnit++;
		}
		BigDecimal bd = BigDecimal.valueOf(dValue).setScale(Math.max(0, iDecimals), RoundingMode.HALF_UP).stripTrailingZeros();
		return (lSize < 0 ? "-" : "") + bd.toPlainString() + SIZE_UNITS[iUnit];
	}

	public static String formatSize(long lSize) { return formatSize(lSize, 1); }
	public static String formatSize(double dSize, int iDecimals) { return formatSize(Math.round(dSize), iDecimals); }
	public static String format(long lSize, int iDecimals) { return formatSize(lSize, iDecimals); }

	/**
	 * A byte size in the largest unit (K, M, G, ... of 1024) that leaves a value of 1 or more,
	 * the value written with fmt (a DecimalFormat of a report), then the unit and sSuffix: 1536
	 * with "B" gives "1.5KB".
	 */
	public static String formatSize(long lSize, java.text.Format fmt, String sSuffix) {
		double dValue = Math.abs((double) lSize);
		int iUnit = 0;
		while (dValue >= 1024 && iUnit < SIZE_UNITS.length - 1) {
			dValue /= 1024;
			iUnit++;
		}
		return (lSize < 0 ? "-" : "") + fmt.format(dValue) + SIZE_UNITS[iUnit] + (sSuffix == null ? "" : sSuffix);
	}

	/** A byte size with "B", with iMinDecimals to iMaxDecimals digits after the point: "1.50KB". */
	public static String formatBytes(long lSize, int iMinDecimals, int iMaxDecimals) {
		return formatUnits(lSize, 1024, iMinDecimals, iMaxDecimals) + "B";
	}

	/** A number in units of 1000 (k, M, G, ...), as for rates: 1500 gives "1.5k". */
	public static String formatMetric(long lValue, int iMinDecimals, int iMaxDecimals) {
		return formatUnits(lValue, 1000, iMinDecimals, iMaxDecimals).replace('K', 'k');
	}

	/** A rate in bytes per second as bits per second in units of 1000: "12.5Mbps". */
	public static String formatBits(long lBytesPerSecond, int iMinDecimals, int iMaxDecimals) {
		return formatMetric(lBytesPerSecond * 8, iMinDecimals, iMaxDecimals) + "bps";
	}

	private static String formatUnits(long lValue, int iBase, int iMinDecimals, int iMaxDecimals) {
		double dValue = Math.abs((double) lValue);
		int iUnit = 0;
		while (dValue >= iBase && iUnit < SIZE_UNITS.length - 1) {
			dValue /= iBase;
			iUnit++;
		}
		java.text.DecimalFormat df = new java.text.DecimalFormat();
		df.setGroupingUsed(false);
		df.setMinimumFractionDigits(Math.max(0, iMinDecimals));
		df.setMaximumFractionDigits(Math.max(Math.max(0, iMinDecimals), iMaxDecimals));
		return (lValue < 0 ? "-" : "") + df.format(dValue) + SIZE_UNITS[iUnit];
	}
	public static String formatSizeWithPrecision(long lSize, int iDecimals) { return formatSize(lSize, iDecimals); }
	public static String toSizeString(long lSize, int iDecimals) { return formatSize(lSize, iDecimals); }
	public static String toSizeString(long lSize) { return formatSize(lSize) + "B"; }
	public static String toReadableSize(long lSize) { return formatSize(lSize) + "B"; }
	public static String toSizeText(long lSize) { return formatSize(lSize) + "B"; }
	public static String formatBytes(long lSize) { return formatSize(lSize) + "B"; }
	public static String format(long lSize) { return formatSize(lSize) + "B"; }

	// ------------------------------------------------------------------ powers of two

	/**
	 * The power of two of iSize (4096 gives 12). When iSize is no power of two it throws, or
	 * with bRoundUp gives the power of the next larger one.
	 */
	public static int log2(long lSize, boolean bRoundUp) {
		if (lSize <= 0)
			throw new IllegalArgumentException("Size must be positive: " + lSize);
		boolean bPower = (lSize & (lSize - 1)) == 0;
		if (!bPower && !bRoundUp)
			throw new IllegalArgumentException("Size is not a power of two: " + lSize);
		int iBits = 63 - Long.numberOfLeadingZeros(lSize);
		return bPower ? iBits : iBits + 1;
	}

	public static int toBitSize(long lSize, boolean bRoundUp) { return log2(lSize, bRoundUp); }
	/** NumberUtil's, failing with the UtilException its callers (Checksum2, VddkDiskManager) catch. */
	public static int getBitSize(long lSize, boolean bRoundUp) throws UtilException { return NumberUtil.getBitSize(lSize, bRoundUp); }
	public static int toBlockSize(long lSize, boolean bRoundUp) { return log2(lSize, bRoundUp); }
	/** Fails with UtilException (DeltaConfig's override check) when lSize is no power of two. */
	public static void checkPowerOfTwo(long lSize, boolean bRoundUp) throws UtilException { getBitSize(lSize, bRoundUp); }

	/** The block size for iSize: iSize when it is a power of two, else (with bRoundUp) the next one up. */
	public static int getBlockSize(int iSize, boolean bRoundUp) {
		return 1 << log2(iSize, bRoundUp);
	}

	/** A buffer of the block size of iSize. */
	public static byte[] createBuffer(int iSize, boolean bRoundUp) {
		return new byte[getBlockSize(iSize, bRoundUp)];
	}

	// ------------------------------------------------------------------ other

	/** A number unique in this run, growing, to name temporary items. */
	public static long nextId() {
		return NEXT_ID.incrementAndGet();
	}

	/** s as an int, or iDefault when s is null or no number. */
	public static int parseInt(String s, int iDefault) {
		if (s == null)
			return iDefault;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return iDefault;
		}
	}

	public static int toInt(String s, int iDefault) { return parseInt(s, iDefault); }

	/** The system property sName as a long, or lDefault when it is not set or no number. */
	public static long getLongProperty(String sName, long lDefault) {
		String s = System.getProperty(sName);
		if (s == null)
			return lDefault;
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return lDefault;
		}
	}
}

/*
 * Binary record that pairs a checksum with a byte array (16 bytes by default), a value and a flags
 * field. It comes in a 32-bit form (IntChecksumPair) and a 64-bit form (LongChecksumPair).
 * COMPARATOR orders pairs by checksum, then bytes, then flags, and equals relies on it. read and
 * write use a layout of an 8-byte checksum, the byte array, seven value bytes and one byte holding
 * the flags' bit position.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.ani.util.UtilException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;

public abstract class ChecksumPair implements BinaryRecord, Serializable
{
	/**
	 * Every byte is 0x80, the smallest signed byte, so under COMPARATOR's signed comparison this
	 * array sorts before any other array of the same length. MAX_BYTES, with 0x7F, sorts after
	 * every other.
	 */
	public static final byte[] MIN_BYTES = new byte[] {(byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80};

	public static final byte[] MAX_BYTES = new byte[] {(byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F, (byte)0x7F};

	public static final int LENGTH = MIN_BYTES.length;

	public static final ChecksumPair EMPTY = new IntChecksumPair(0, MIN_BYTES, -1L, -1);

	public static final Comparator COMPARATOR = new Comparator()
	{
		@Override
		public int compare(Object o1, Object o2)
		{
			if (o1 == null) throw new RuntimeException("[ChecksumPair.COMPARATOR.compare] o1 cannot be null");
			if (o2 == null) throw new RuntimeException("[ChecksumPair.COMPARATOR.compare] o2 cannot be null");

			if (!(o1 instanceof ChecksumPair)) throw new RuntimeException("[ChecksumPair.COMPARATOR.compare] o1 is not an instance of ChecksumPair");
			if (!(o2 instanceof ChecksumPair)) throw new RuntimeException("[ChecksumPair.COMPARATOR.compare] o2 is not an instance of ChecksumPair");

			ChecksumPair et1 = (ChecksumPair)o1;
			ChecksumPair et2 = (ChecksumPair)o2;

			long iValue1 = et1.getChecksum();
			long iValue2 = et2.getChecksum();

			if (iValue1 != iValue2)
			{
				// Checksum values differ, skip comparison of bytes
				// just use this checksum as the comparison

				// Do a comparison based only on first 4 bytes if they involve 32 and 64 bits checksum ...
				if ((et1 instanceof IntChecksumPair) && (et2 instanceof LongChecksumPair) || (et1 instanceof LongChecksumPair) && (et2 instanceof IntChecksumPair))
				{
					// For a mixed pair, only the low 32 bits of each checksum are compared.
					// Example: an int checksum of -1 reads as -1L, and a long checksum of
					// 0xFFFFFFFFL differs from it as a long. Both cast to -1, however, so neither
					// return fires and the bytes decide.
					int iVal1 = (int)iValue1;
					int iVal2 = (int)iValue2;
					if (iVal1 < iVal2) return -1;
					else if (iVal1 > iVal2) return 1;
				}
				else
				{
					// The checksums are of matching types
					if (iValue1 < iValue2) return -1;
					else if (iValue1 > iValue2) return 1;
				}
			}

			// Checksum values are equal ... compare all the bytes
			for (int i = 0; i < et1.bytes.length; ++i)
			{
				// The loop runs over et1's array length, so et2's array must be at least as long.
				// Bytes compare as signed values, and flags break any remaining tie.
				if (et1.bytes[i] < et2.bytes[i]) return -1;
				else if (et1.bytes[i] > et2.bytes[i]) return 1;
			}

			if (et1.flags < et2.flags) return -1;
			else if (et1.flags > et2.flags) return 1;

			return 0;
		}
	};

	byte[] bytes;

	private long value;

	int flags; // a power of two, or -1

	public ChecksumPair()
	{
		this(new byte[16], 0l, 0);
	}

	public ChecksumPair(byte[] bytes, long value, int flags)
	{
		this.bytes = bytes;
		this.value = value;
		this.flags = flags;
	}

	@Override
	public void read(byte[] buf, int pos)
	{
		// The 8-byte checksum goes through setChecksum, so the int form keeps only the low 32
		// bits. Exactly bytes.length bytes are then copied into the existing array, so the array
		// must be sized before read.
		setChecksum(NumberUtil.readLong(buf, pos, false));
		pos += 8;

		System.arraycopy(buf, pos, bytes, 0, bytes.length);
		pos += bytes.length;

		// Only seven value bytes are stored. They fill the start of an 8-byte buffer whose last
		// byte stays zero, and that buffer is read back as one long.
		byte[] aByte = new byte[8];
		System.arraycopy(buf, pos, aByte, 0, 7);
		value = NumberUtil.readLong(aByte, 0, false);
		pos += 7;

		// A negative stored byte means flags -1. Otherwise the byte is a bit position, so a stored
		// 3 gives flags 1 << 3 = 8.
		if (buf[pos] < 0)
		{
			flags = -1;
		}
		else
		{
			flags = 1 << buf[pos];
		}
	}

	@Override
	public void write(byte[] buf, int pos)
	{
		pos = NumberUtil.writeLong(this.getChecksum(), buf, pos, false);

		System.arraycopy(bytes, 0, buf, pos, bytes.length);
		pos += bytes.length;

		byte[] aByte = new byte[8];
		NumberUtil.writeLong(this.getValue(), aByte, 0, false);
		System.arraycopy(aByte, 0, buf, pos, 7);

		pos += 7;
		try
		{
			// If getBitSize throws, -1 is stored instead, which read turns back into flags -1.
			buf[pos] = (byte)NumberUtil.getBitSize(this.flags, false);
		}
		catch (UtilException err)
		{
			buf[pos] = -1;
		}
	}

	@Override
	public int size()
	{
		return 5;
	}

	public abstract long getChecksum();

	public abstract void setChecksum(long dChecksum);

	public abstract void writeTo(DataOutputStream stream) throws IOException;

	public final byte[] getBytes()
	{
		return bytes;
	}

	public final void setBytes(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public final long getValue()
	{
		return value;
	}

	public final void setValue(long value)
	{
		this.value = value;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final void setFlags(int flags)
	{
		this.flags = flags;
	}

	@Override
	public final int hashCode()
	{
		// Pairs that COMPARATOR calls equal share either the whole checksum or, for mixed pairs,
		// its low 32 bits, so this int cast gives them the same hash.
		return (int)getChecksum();
	}

	@Override
	public final boolean equals(Object obj)
	{
		// COMPARATOR throws a RuntimeException instead of returning false when obj is null or not
		// a ChecksumPair.
		return COMPARATOR.compare(this, obj) == 0;
	}

	public boolean sameChecksum(ChecksumPair et)
	{
		// Compares checksums only, using the same low-32-bit rule for mixed int and long pairs as
		// COMPARATOR. Bytes and flags are ignored.
		boolean check32bit = false;

		// See if the use of 32 or 64 based values matter
		if ((this instanceof IntChecksumPair) && (et instanceof LongChecksumPair) || (this instanceof LongChecksumPair) && (et instanceof IntChecksumPair))
		{
			check32bit = true;
		}

		if (check32bit)
		{
			// One is 32 bit and 64 bits,
			// so we have to use 32 bits only logic to compare
			int iCheck1 = (int)this.getChecksum();
			int iCheck2 = (int)et.getChecksum();
			return (iCheck1 == iCheck2);
		}
		else
		{
			// These two should be of similiar types
			return (this.getChecksum() == et.getChecksum());
		}
	}
}

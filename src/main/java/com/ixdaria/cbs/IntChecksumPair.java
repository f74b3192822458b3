/*
 * 32-bit form of ChecksumPair. The checksum is held as an int, and setChecksum truncates a long to
 * its low 32 bits. writeTo emits a 4-byte checksum, the bytes, an 8-byte value and 4-byte flags.
 * copy returns an empty instance with a zeroed 16-byte array.
 */
package com.ixdaria.cbs;

import java.io.DataOutputStream;
import java.io.IOException;

public class IntChecksumPair extends ChecksumPair
{
	private int checksum;

	public IntChecksumPair()
	{

	}

	@Override
	public BinaryRecord copy()
	{
		return new IntChecksumPair();
	}

	public IntChecksumPair(int checksum, byte[] bytes, long value, int flags)
	{
		super(bytes, value, flags);

		this.checksum = checksum;
	}

	@Override
	public final long getChecksum()
	{
		return this.checksum;
	}

	@Override
	public final void setChecksum(long checksum)
	{
		this.checksum = (int)checksum;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException
	{
		stream.writeInt(this.checksum);
		stream.write(getBytes());
		stream.writeLong(getValue());
		stream.writeInt(getFlags());
	}
}

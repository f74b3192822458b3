/*
 * 64-bit form of ChecksumPair that keeps the full long checksum. writeTo differs from the int form
 * only in writing an 8-byte checksum. copy returns a new instance with a zeroed 16-byte array
 * rather than a copy of this one.
 */
package com.ixdaria.cbs;

import java.io.DataOutputStream;
import java.io.IOException;

public class LongChecksumPair extends ChecksumPair
{
	private long checksum;

	public LongChecksumPair()
	{

	}

	public LongChecksumPair(long checksum, byte[] bytes, long value, int flags)
	{
		super(bytes, value, flags);

		this.checksum = checksum;
	}

	@Override
	public BinaryRecord copy()
	{
		return new LongChecksumPair();
	}

	@Override
	public final long getChecksum()
	{
		return this.checksum;
	}

	@Override
	public final void setChecksum(long checksum)
	{
		this.checksum = checksum;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException
	{
		stream.writeLong(this.checksum);
		stream.write(getBytes());
		stream.writeLong(getValue());
		stream.writeInt(getFlags());
	}
}

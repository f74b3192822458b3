/*
 * A fixed 12-byte record of three ints, read and written at offsets start, start+4 and start+8.
 * New and empty instances hold -1, 0, 0.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.FixedSizeRecord;
import com.ixdaria.afc.util.ByteUtil;

public class IntTriple implements FixedSizeRecord
{
	int major;
	int minor;
	int revision;

	public IntTriple()
	{
		this(-1, 0, 0);
	}
	public IntTriple(int major, int minor, int revision)
	{
		this.major = major;
		this.minor = minor;
		this.revision = revision;
	}

	@Override
	public void readFrom(byte[] data, int start)
	{
		this.major = ByteUtil.readInt(data, start);
		start += 4;

		this.minor = ByteUtil.readInt(data, start);
		start += 4;

		this.revision = ByteUtil.readInt(data, start);
	}

	@Override
	public void writeTo(byte[] data, int start)
	{
		// writeInt returns the next offset, while readFrom advances by 4 itself. Both layouts must
		// stay in step with getSize.
		start = ByteUtil.writeInt(this.major, data, start);
		start = ByteUtil.writeInt(this.minor, data, start);
		ByteUtil.writeInt(this.revision, data, start);
	}

	@Override
	public int getSize()
	{
		return 12;
	}

	public IntTriple createEmpty()
	{
		return new IntTriple();
	}

	@Override
	public FixedSizeRecord newInstance()
	{
		return createEmpty();
	}
}

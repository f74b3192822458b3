/*
 * Fixed-layout byte record of three ints, read in the order first, second, third with pos
 * advancing four bytes per field, and written in the same order through ByteUtil.write. A default
 * record holds first = -1 and zeros, and newRecord supplies such empty instances.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.adt.ByteRecord;
import com.ixdaria.afc.util.ByteUtil;

public class IndexRecord implements ByteRecord
{
	int first;
	int second;
	int third;

	public IndexRecord()
	{
		this(-1, 0, 0);
	}

	public IndexRecord(int first, int second, int third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public void readFrom(byte[] data, int pos)
	{
		first = ByteUtil.readInt(data, pos);
		pos += 4;
		second = ByteUtil.readInt(data, pos);
		pos += 4;
		third = ByteUtil.readInt(data, pos);
	}

	@Override
	public void writeTo(byte[] data, int pos)
	{
		pos = ByteUtil.write(this.first, data, pos);
		pos = ByteUtil.write(this.second, data, pos);
		ByteUtil.write(this.third, data, pos);
	}

	@Override
	public int getRecordType()
	{
		return 4;
	}

	public IndexRecord createEmpty()
	{
		return new IndexRecord();
	}

	@Override
	public ByteRecord newRecord()
	{
		return this.createEmpty();
	}
}

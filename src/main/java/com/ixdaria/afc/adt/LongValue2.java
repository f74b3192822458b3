/*
 * Holds one long as a BinaryValue that ByteUtil reads from and writes into a byte array at a given
 * offset. create and newInstance return a new instance holding 0, and the type code is always 3.
 */
package com.ixdaria.afc.adt;

import com.ixdaria.afc.util.ByteUtil; // NumberUtil.toLong/putLong: the built byte-array long reader and writer (same signatures)

public class LongValue2 implements BinaryValue
{
	private long value;

	public LongValue2()
	{
		this(0L);
	}

	public LongValue2 create()
	{
		return new LongValue2();
	}

	public LongValue2(long value)
	{
		this.value = value; 
	}

	@Override
	public void read(byte[] data, int offset)
	{
		this.value = ByteUtil.toLong(data, offset, true);
	}

	@Override
	public void write(byte[] data, int offset)
	{
		ByteUtil.putLong(this.value, data, offset, true);
	}

	@Override
	public int getTypeCode()
	{
		return 3;
	}

	public long getValue()
	{
		return this.value;
	}
	
	@Override
	public BinaryValue newInstance()
	{
		return this.create();
	}
}

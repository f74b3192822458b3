/*
 * Wraps one int as a BinaryRecord, moving it to and from a byte array through NumberUtil at the
 * offset the caller gives.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.NumberUtil;

public class IntValue implements BinaryRecord
{
	private int value;
	
	public IntValue()
	{
		this(0);
	}
	
	public IntValue newInstance()
	{
		return new IntValue();
	}
	
	public IntValue(int value)
	{
		this.value = value;
	}
	
	@Override
	public void read(byte[] buff, int offset)
	{
		// Passes the same true flag as write, so the two calls use the same byte layout for the
		// int.
		value = NumberUtil.readInt(buff, offset, true);
	}

	@Override
	public void write(byte[] buff, int offset)
	{
		NumberUtil.writeInt(value, buff, offset, true);
	}

	@Override
	public int size()
	{
		// Four bytes for one int, so a buffer needs at least offset + 4 bytes.
		return 4;
	}

	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}
	
	@Override
	public BinaryRecord copy()
	{
		return this.newInstance();
	}
}

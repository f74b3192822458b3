/*
 * Record of two ints, written in order as 8 bytes and indexed by its first value.
 */
package com.ixdaria.sharepoint;

public class IntPairValue
        extends IndexedRecord
{
	private int first, second;

	protected IntPairValue(int first,
	                       int second)
	{
		this.first = first;
		this.second = second;
	}

	@Override
	public void write(VariableByteArray wb)
	{
		wb.writeInt(first);
		wb.writeInt(second);
	}

	@Override
	protected int getIndex()
	{
		return first;
	}

	@Override
	public long getSize()
	{
		// Matches write, which outputs two 4-byte ints.
		return 8;
	}
}

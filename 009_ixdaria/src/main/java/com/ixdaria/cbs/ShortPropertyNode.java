/*
 * A property node carrying a 2-byte short, written ahead of whatever the base write emits and
 * counted in its size.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstWriter;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapNode;

public class ShortPropertyNode extends AbstractPropertyNode
{
	private short value;

	public ShortPropertyNode(HeapNode parent, short value)
	{
		super(parent);
		this.value = value;
	}

	@Override
	protected int getValue()
	{
		// Widening keeps the sign, so a stored -1 returns -1.
		return value;
	}

	@Override
	public void write(PstWriter writer)
	{
		writer.write(value);
		super.write(writer);
	}

	@Override
	public long getSize()
	{
		return super.getSize() + 2;
	}
}

/*
 * A property node carrying a 4-byte int, written ahead of whatever the base write emits and
 * counted in its size.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.pst.PstWriter;
import com.ixdaria.afc.microsoft.pst.ltp.hn.HeapNode;

public class IntPropertyNode extends AbstractPropertyNode
{
	private int value;

	public IntPropertyNode(HeapNode parent, int value)
	{
		super(parent);
		this.value = value;
	}

	@Override
	protected int getValue()
	{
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
		return super.getSize() + 4;
	}
}

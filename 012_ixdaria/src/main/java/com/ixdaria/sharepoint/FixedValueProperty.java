/*
 * Base for single fixed-size values: a context-made buffer supplies the context, and getCount is
 * always 0.
 */
package com.ixdaria.sharepoint;

public abstract class FixedValueProperty extends ByteValue
{
	private FtsValue variable;

	protected FixedValueProperty(FtsContext context)
	{
		variable = context.createBuffer(this);
	}

	@Override
	protected FtsContext getContext()
	{
		return variable.getContext();
	}

	@Override
	public int getCount()
	{
		return 0;
	}
}

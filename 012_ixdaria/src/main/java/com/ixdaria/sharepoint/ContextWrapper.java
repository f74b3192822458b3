/*
 * Stores the LittleEndianContext given at construction and returns it from getContext as the
 * FtsContext.
 */
package com.ixdaria.sharepoint;

/**
 * FtsFixedValue that just wraps a LittleEndianContext
 *
 */
public class ContextWrapper
	extends FtsFixedValue
{
	public ContextWrapper(LittleEndianContext context)
	{
		this.context = context;
	}

	@Override
	public FtsContext getContext()
	{
		return context;
	}

	private LittleEndianContext context;
}

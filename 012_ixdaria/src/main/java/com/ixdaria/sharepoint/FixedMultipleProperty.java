/*
 * Backs a multi-valued property with one value object that the context creates from a reader, a
 * list or raw bytes. Each constructor insists that object is both an FtsInput and a ValueSource,
 * then keeps it as the single source for byte reads, the context, value decoding and the count.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;

public abstract class FixedMultipleProperty extends MultiValueBase
{
	/**
	 * Always both an FtsInput and a ValueSource once a constructor returns; getValues casts it
	 * back to ValueSource on that basis.
	 */
	private FtsInput source;

	public FixedMultipleProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		FtsValue value = context.createBuffer(reader, this);

		// Either failed check throws a RuntimeException, so no instance exists with an unsuitable
		// source.
		if (!(value instanceof FtsInput))
			throw new RuntimeException("[PvalFixMultiple] DataReader.Var is expected");

		if (!(value instanceof ValueSource))
			throw new RuntimeException("[PvalFixMultiple] DataReader.IMultiple is expected");

		source = (FtsInput)value;
	}

	public FixedMultipleProperty(FtsContext context, List values)
	{
		FtsValue value = context.createBuffer(values, this);

		if (!(value instanceof FtsInput))
			throw new RuntimeException("[PvalFixMultiple] DataReader.Var is expected");

		if (!(value instanceof ValueSource))
			throw new RuntimeException("[PvalFixMultiple] DataReader.IMultiple is expected");

		source = (FtsInput)value;
	}

	public FixedMultipleProperty(FtsContext context, byte[] bytes)
	{
		FtsValue value = context.createBuffer(bytes, this);

		if (!(value instanceof FtsInput))
			throw new RuntimeException("[PvalFixMultiple] DataReader.Var is expected");

		if (!(value instanceof ValueSource))
			throw new RuntimeException("[PvalFixMultiple] DataReader.IMultiple is expected");

		source = (FtsInput)value;
	}

	@Override
	public int read(byte[] bytes, int pos, int count)
		throws IOException
	{
		return source.read(bytes, pos, count);
	}

	@Override
	protected FtsContext getContext()
	{
		return source.getContext();
	}

	public abstract int getSize();

	@Override
	public List getValues()
		throws IOException
	{
		return readValues((ValueSource)source);
	}

	@Override
	public int getCount()
		throws IOException
	{
		// Only a source that also implements CountProvider reports a count; any other source gives
		// 0.
		return (source instanceof CountProvider) ? ((CountProvider)source).getCount() : 0;
	}
}

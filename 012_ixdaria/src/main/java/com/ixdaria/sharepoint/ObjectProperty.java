package com.ixdaria.sharepoint;

import java.io.IOException;

/**
 * Object-typed single value holding its raw bytes.
 */
public class ObjectProperty
	extends SingleValue
{
	public ObjectProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		// Takes every byte left in the reader as the value.
		this(context, reader.readAllBytes());
	}

	public ObjectProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public ObjectProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new ObjectProperty(context, bytes);
	}

	@Override
	protected PropType getType()
	{
		return PropType.PtypObject;
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		return fromBytes(context, bytes);
	}
}

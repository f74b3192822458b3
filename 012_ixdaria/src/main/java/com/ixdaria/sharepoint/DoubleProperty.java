/*
 * Holds one 64-bit floating value of type PtypFloating64, read from a DataReader, decoded from
 * bytes through the context, or given directly; toBytes and getStringValue render it back.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class DoubleProperty extends FixedValueProperty
{
	private double value;

	public DoubleProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readDouble());
	}

	public DoubleProperty(FtsContext context, byte[] bytes)
	{
		// Decodes the double starting at offset 0 of the array.
		this(context, context.readDouble(bytes, 0));
	}

	public DoubleProperty(FtsContext context, double value)
	{
		super(context);
		this.value = value;
	}

	public double getValue()
	{
		return value;
	}

	@Override
	public byte[] toBytes()
	{
		return getContext().toBytes(value);
	}

	@Override
	protected String getStringValue()
	{
		return String.valueOf(value);
	}

	public DoubleProperty create(FtsContext context, byte[] bytes)
	{
		return new DoubleProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypFloating64;
	}

	/**
	 * parse goes through create, so a subclass that overrides create, as ExtendedDoubleProperty
	 * does, controls what parse returns.
	 */
	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

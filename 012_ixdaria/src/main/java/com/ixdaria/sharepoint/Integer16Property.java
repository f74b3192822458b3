/*
 * Holds one signed 16-bit value of type PtypInteger16, taken from a reader, read from bytes at
 * offset 0 by the context, or given as a short.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class Integer16Property extends FixedValueProperty
{
	private short value;

	public Integer16Property(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readShort());
	}

	public Integer16Property(FtsContext context, byte[] bytes)
	{
		this(context, context.readShort(bytes, 0));
	}

	public Integer16Property(FtsContext context, short value)
	{
		super(context);
		this.value = value;
	}

	public short getValue()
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
		// String.valueOf keeps the sign, so a stored 0xFFFF becomes "-1", not "65535".
		return String.valueOf(value);
	}

	public Integer16Property create(FtsContext context, byte[] bytes)
	{
		return new Integer16Property(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypInteger16;
	}

	/**
	 * parse and create both yield a new Integer16Property from the bytes.
	 */
	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

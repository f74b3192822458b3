/*
 * Holds one signed 32-bit value of type PtypInteger32 from a reader, from bytes at offset 0 via
 * the context, or from an int; ErrorCodeProperty builds on it.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class Integer32Property extends FixedValueProperty
{
	private int value;

	public Integer32Property(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readInt());
	}

	public Integer32Property(FtsContext context, byte[] bytes)
	{
		this(context, context.readInt(bytes, 0));
	}

	public Integer32Property(FtsContext context, int value)
	{
		super(context);
		this.value = value;
	}

	public int getValue()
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

	/**
	 * ErrorCodeProperty overrides this, so code calling create on such an instance gets an
	 * ErrorCodeProperty back.
	 */
	public Integer32Property create(FtsContext context, byte[] bytes)
	{
		return new Integer32Property(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypInteger32;
	}

	/**
	 * parse relies on create, so it follows any subclass override of create.
	 */
	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

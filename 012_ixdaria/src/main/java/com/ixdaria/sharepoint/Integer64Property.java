/*
 * Holds one signed 64-bit value of type PtypInteger64 from a reader, from bytes at offset 0 via
 * the context, or from a long; CurrencyProperty reuses it.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class Integer64Property extends FixedValueProperty
{
	private long value;

	public Integer64Property(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readLong());
	}

	public Integer64Property(FtsContext context, byte[] bytes)
	{
		this(context, context.readLong(bytes, 0));
	}

	public Integer64Property(FtsContext context, long value)
	{
		super(context);
		this.value = value;
	}

	public long getValue()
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
	 * Overridden by CurrencyProperty, so the result type of create follows the runtime class of
	 * the instance.
	 */
	public Integer64Property create(FtsContext context, byte[] bytes)
	{
		return new Integer64Property(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypInteger64;
	}

	/**
	 * Going through create keeps parse in step with that override.
	 */
	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

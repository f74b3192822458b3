/*
 * Keeps a GUID as text and converts it through the context: decodeGuid turns bytes into the
 * string, encodeGuid turns it back for toBytes; the reader path reads it as an 8-bit string
 * instead.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class GuidProperty extends FixedValueProperty
{
	private String value;

	public GuidProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readString8());
	}

	public GuidProperty(FtsContext context, byte[] bytes)
	{
		this(context, context.decodeGuid(bytes));
	}

	public GuidProperty(FtsContext context, String value)
	{
		super(context);
		this.value = value;
	}

	@Override
	public byte[] toBytes()
	{
		return getContext().encodeGuid(value);
	}

	/**
	 * The stored string is returned as is, with no reformatting, and there is no typed getter
	 * besides this.
	 */
	@Override
	protected String getStringValue()
	{
		return value;
	}

	public GuidProperty create(FtsContext context, byte[] bytes)
	{
		return new GuidProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypGuid;
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

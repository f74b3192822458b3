/*
 * Wraps a binary property value as a single-value entry typed PtypBinary, with the reader and
 * byte-array constructors passing straight to SingleValue and parse routing through create.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class BinaryProperty extends SingleValue
{
	public BinaryProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public BinaryProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	/**
	 * Returns the context's narrow charset name, taken from the context alone without reading the
	 * held bytes.
	 */
	public String getText()
	{
		return getContext().getNarrowCharsetName();
	}

	public BinaryProperty create(FtsContext context, byte[] bytes)
	{
		return new BinaryProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypBinary;
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

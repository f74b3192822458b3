/*
 * Unspecified-type property value. The reader constructor takes readAllBytes and wraps them as raw
 * bytes. parse and copyWith build a new instance over the given codec and bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class UnspecifiedValue extends SingleValue
{
	public UnspecifiedValue(EndianCodec codec, BinaryReader reader) throws IOException
	{
		this(codec, reader.readAllBytes());
	}

	public UnspecifiedValue(EndianCodec codec, byte[] data)
	{
		super(codec, data);
	}

	public UnspecifiedValue copyWith(EndianCodec newCodec, byte[] newData)
	{
		return new UnspecifiedValue(newCodec, newData);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypUnspecified;
	}

	@Override
	public PropertyValue parse(EndianCodec codec, byte[] data)
	{
		return copyWith(codec, data);
	}
}

/*
 * String8 property value. The reader constructor takes readBlob and wraps it as raw bytes. parse
 * and copyWith build a new instance over the given codec and bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class String8Value extends SingleValue
{
	public String8Value(EndianCodec codec, BinaryReader reader) throws IOException
	{
		this(codec, reader.readBlob());
	}

	public String8Value(EndianCodec codec, byte[] data)
	{
		super(codec, data);
	}

	public String8Value copyWith(EndianCodec newCodec, byte[] newData)
	{
		return new String8Value(newCodec, newData);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypString8;
	}

	@Override
	public PropertyValue parse(EndianCodec codec, byte[] data)
	{
		return copyWith(codec, data);
	}
}

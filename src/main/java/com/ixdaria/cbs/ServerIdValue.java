/*
 * Server id property value. The reader constructor takes readVariableBytes and wraps them as raw
 * bytes. parse and copyWith build a new instance over the given codec and bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class ServerIdValue extends SingleValue
{
	public ServerIdValue(EndianCodec codec, BinaryReader reader) throws IOException
	{
		this(codec, reader.readVariableBytes());
	}

	public ServerIdValue(EndianCodec codec, byte[] data)
	{
		super(codec, data);
	}

	public ServerIdValue copyWith(EndianCodec newCodec, byte[] newData)
	{
		return new ServerIdValue(newCodec, newData);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypServerId;
	}

	@Override
	public PropertyValue parse(EndianCodec codec, byte[] data)
	{
		return copyWith(codec, data);
	}
}

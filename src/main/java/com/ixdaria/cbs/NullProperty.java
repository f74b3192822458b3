/*
 * Holds a null-type property as the raw bytes given to SingleValue. Unlike the reader constructors
 * that call a read method, this one takes reader.getBuffer() directly. fromBytes and parse wrap a
 * supplied buffer in a new instance and ignore this one's state.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class NullProperty
	extends SingleValue
{
	public NullProperty(EndianCodec codec, BinaryReader reader)
	{
		this(codec, reader.getBuffer());
	}
	
	public NullProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}
	
	public NullProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new NullProperty(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypNull;
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}

}

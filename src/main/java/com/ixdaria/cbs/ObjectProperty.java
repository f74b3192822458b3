/*
 * Holds an object-type property as raw bytes kept by SingleValue. Built from a reader, it stores
 * whatever readTail returns. fromBytes and parse wrap a supplied buffer with the given codec in a
 * new instance, without using this one's bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class ObjectProperty
	extends SingleValue
{
	public ObjectProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		this(codec, reader.readTail());
	}
	
	public ObjectProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}
	
	public ObjectProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new ObjectProperty(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypObject;
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}

}

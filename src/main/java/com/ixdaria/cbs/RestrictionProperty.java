/*
 * Holds a restriction-type property as raw bytes kept by SingleValue. Built from a reader, it
 * stores the bytes returned by readPrefixedBytes. fromBytes and parse wrap a supplied buffer and
 * codec in a new instance, so any instance can act as a factory.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class RestrictionProperty
	extends SingleValue
{
	public RestrictionProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		this(codec, reader.readPrefixedBytes());
	}
	
	public RestrictionProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}
	
	public RestrictionProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new RestrictionProperty(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypRestriction;
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}

}

/*
 * Wraps one 32-bit int property value, keeping the codec in ScalarProperty for later encoding.
 * Every constructor ends in the (codec, int) constructor: the reader form uses readInt, and the
 * buffer form decodes through the codec. toBytes encodes the value back with the codec that was
 * stored at construction, and getDescription prints it in decimal.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class Integer32Property
	extends ScalarProperty
{
	private int value;
	
	public Integer32Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		this(codec, reader.readInt());
	}
	
	public Integer32Property(EndianCodec codec, byte[] buffer)
	{
		// Decoding starts at offset 0, so the int must be at the very start of buffer.
		this(codec, codec.decodeInt(buffer, 0));
	}
	
	public Integer32Property(EndianCodec codec, int value)
	{
		super(codec);
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
	
	@Override
	public byte[] toBytes()
	{
		return getCodec().encodeInt(value);
	}

	@Override
	protected String getDescription()
	{
		return String.valueOf(value);
	}

	/**
	 * Builds a new instance from the arguments alone; parse calls this, so any instance can act as
	 * a factory for another value.
	 */
	public Integer32Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new Integer32Property(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypInteger32;
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

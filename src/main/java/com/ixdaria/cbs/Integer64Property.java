/*
 * Wraps one 64-bit long property value, keeping the codec in ScalarProperty for later encoding.
 * The reader, buffer and plain-long constructors all end in the (codec, long) constructor, which
 * stores the value. toBytes re-encodes it with the stored codec, so reading and writing use the
 * same codec object. getDescription prints the value in decimal.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class Integer64Property
	extends ScalarProperty
{
	private long value;
	
	public Integer64Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		this(codec, reader.readLong());
	}
	
	public Integer64Property(EndianCodec codec, byte[] buffer)
	{
		// Decoding starts at offset 0, so the long must begin at the start of buffer.
		this(codec, codec.decodeLong(buffer, 0));
	}
	
	public Integer64Property(EndianCodec codec, long value)
	{
		super(codec);
		this.value = value;
	}

	public long getValue()
	{
		return value;
	}
	
	@Override
	public byte[] toBytes()
	{
		return getCodec().encodeLong(value);
	}

	@Override
	protected String getDescription()
	{
		return String.valueOf(value);
	}

	/**
	 * Builds a new instance from the arguments and ignores this one's state; parse delegates here.
	 */
	public Integer64Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new Integer64Property(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypInteger64;
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

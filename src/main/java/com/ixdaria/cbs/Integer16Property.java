/*
 * Wraps one 16-bit short property value, keeping the codec in ScalarProperty for later encoding.
 * All three constructors end in the (codec, short) constructor: the reader form reads a short, and
 * the buffer form decodes one through the codec. toBytes writes the value back with the stored
 * codec, and getDescription prints it in decimal.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class Integer16Property
	extends ScalarProperty
{
	private short value;
	
	public Integer16Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		this(codec, reader.readShort());
	}
	
	public Integer16Property(EndianCodec codec, byte[] buffer)
	{
		// Decodes starting at offset 0 of buffer, so the short must sit at the very start of the
		// array.
		this(codec, codec.decodeShort(buffer, 0));
	}
	
	public Integer16Property(EndianCodec codec, short value)
	{
		super(codec);
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
	
	@Override
	public byte[] toBytes()
	{
		return getCodec().encodeShort(value);
	}

	@Override
	protected String getDescription()
	{
		return String.valueOf(value);
	}

	/**
	 * Uses neither this instance's value nor its codec, only the arguments; parse delegates here,
	 * so parsing needs any instance only as a factory.
	 */
	public Integer16Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new Integer16Property(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypInteger16;
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

/*
 * Represents a multi-valued property of DoubleProperty elements on MultiValueProperty, which gets
 * its data from the reader, list or buffer constructor. getCount reports the element size from the
 * 64-bit floating type, and getType reports the multi-valued tag. The parse, parseValue and
 * parseList overrides hand off to fromBytes, readElement and fromList, which build new objects
 * from their arguments and not from this instance's contents.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleFloating64Property
	extends MultiValueProperty
{
	public MultipleFloating64Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleFloating64Property(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleFloating64Property(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<DoubleProperty> getValues()
		throws IOException
	{
		// Hands back the superclass list; the DoubleProperty element type is declared, not
		// verified per item.
		return super.getValues();
	}
	
	public MultipleFloating64Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleFloating64Property(codec, buffer);
	}

	public MultipleFloating64Property fromList(EndianCodec codec, List<DoubleProperty> items)
	{
		return new MultipleFloating64Property(codec, items);
	}
	
	protected DoubleProperty readElement(EndianCodec codec, byte[] buffer)
	{
		return new DoubleProperty(codec, buffer);
	}

	@Override
	public int getCount()
	{
		// Equals the data size of PtypFloating64, the element type, so it is constant for the
		// class and not a count of stored items.
		return PropertyType.PtypFloating64.getDataSize();
	}
	
	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleFloating64;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// Converts the raw List to the typed fromList parameter without checking its elements.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

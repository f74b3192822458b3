/*
 * Represents a multi-valued property of Integer16Property elements on MultiValueProperty, with
 * each constructor passing its reader, list or buffer to the superclass. getCount gives the
 * per-element size from the 16-bit integer type. readElement builds each element with the
 * Integer16Property buffer constructor, which decodes a short from offset 0. parse and parseList
 * delegate to fromBytes and fromList, so they build new objects from their arguments.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleInteger16Property
	extends MultiValueProperty
{
	public MultipleInteger16Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleInteger16Property(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleInteger16Property(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<Integer16Property> getValues()
		throws IOException
	{
		// Returns the superclass list unchanged; the element type is declared only and not
		// checked.
		return super.getValues();
	}
	
	public MultipleInteger16Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleInteger16Property(codec, buffer);
	}

	public MultipleInteger16Property fromList(EndianCodec codec, List<Integer16Property> items)
	{
		return new MultipleInteger16Property(codec, items);
	}
	
	protected Integer16Property readElement(EndianCodec codec, byte[] buffer)
	{
		return new Integer16Property(codec, buffer);
	}

	@Override
	public int getCount()
	{
		// Taken from the data size of PtypInteger16, the element type, so it is the same for every
		// instance regardless of how many values it holds.
		return PropertyType.PtypInteger16.getDataSize();
	}
	
	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleInteger16;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List is handed to the typed fromList as an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

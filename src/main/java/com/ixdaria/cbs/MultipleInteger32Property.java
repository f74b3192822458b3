/*
 * Represents a multi-valued property of Integer32Property elements over MultiValueProperty, which
 * gets the reader, list or buffer from the constructors. getCount gives the element size from the
 * 32-bit integer type. readElement turns a buffer into an element through the Integer32Property
 * buffer constructor, which decodes from offset 0. parse and parseList forward to fromBytes and
 * fromList, creating new objects from their arguments.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleInteger32Property
	extends MultiValueProperty
{
	public MultipleInteger32Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleInteger32Property(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleInteger32Property(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<Integer32Property> getValues()
		throws IOException
	{
		// Hands back the superclass list; Integer32Property is the declared element type, and no
		// item is checked here.
		return super.getValues();
	}
	
	public MultipleInteger32Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleInteger32Property(codec, buffer);
	}

	public MultipleInteger32Property fromList(EndianCodec codec, List<Integer32Property> items)
	{
		return new MultipleInteger32Property(codec, items);
	}
	
	protected Integer32Property readElement(EndianCodec codec, byte[] buffer)
	{
		return new Integer32Property(codec, buffer);
	}
	
	@Override
	public int getCount()
	{
		// Comes from the data size of PtypInteger32, the element type, so it is constant for the
		// class rather than a tally of stored items.
		return PropertyType.PtypInteger32.getDataSize();
	}
	
	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleInteger32;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// Passes the raw List to the typed fromList through an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

/*
 * Represents a multi-valued property of TimeValue elements over MultiValueProperty, which receives
 * the reader, list or buffer from the constructors. getCount returns the element size of the
 * single time type, and getType returns the multiple-time tag. parse, parseValue and parseList
 * delegate to fromBytes, readElement and fromList, each making a fresh object from its arguments.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleTimeProperty
	extends MultiValueProperty
{
	public MultipleTimeProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleTimeProperty(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleTimeProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<TimeValue> getValues()
		throws IOException
	{
		// Returns the superclass list unchanged; the TimeValue element type is declared only, with
		// no check on each item.
		return super.getValues();
	}
	
	public MultipleTimeProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleTimeProperty(codec, buffer);
	}

	public MultipleTimeProperty fromList(EndianCodec codec, List<TimeValue> items)
	{
		return new MultipleTimeProperty(codec, items);
	}
	
	protected TimeValue readElement(EndianCodec codec, byte[] buffer)
	{
		return new TimeValue(codec, buffer);
	}
	
	@Override
	public int getCount()
	{
		// Taken from the data size of PtypTime, the element type, so it is fixed by type and not
		// by the number of items held.
		return PropertyType.PtypTime.getDataSize();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleTime;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// Forwards the raw List to the typed fromList as an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

/*
 * Represents a multi-valued property of String8Value elements, built on MultiValue like the binary
 * variant rather than on MultiValueProperty, and it overrides no getCount. The constructors pass a
 * reader, an item list or a raw buffer to the superclass. parse, parseValue and parseList delegate
 * to fromBytes, readElement and fromList, each making a new object from its arguments and not from
 * this instance's data.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleString8Property
	extends MultiValue
{
	public MultipleString8Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleString8Property(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleString8Property(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}
	
	// override just to show intended generic return type
	@Override
	public List<String8Value> getValues()
		throws IOException
	{
		// Returns the superclass list as is; String8Value is only the declared element type, with
		// no per-item check.
		return super.getValues();
	}
	
	public MultipleString8Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleString8Property(codec, buffer);
	}

	public MultipleString8Property fromList(EndianCodec codec, List<String8Value> items)
	{
		return new MultipleString8Property(codec, items);
	}

	protected String8Value readElement(EndianCodec codec, byte[] buffer)
	{
		return new String8Value(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleString8;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List is passed to the typed fromList as an unchecked conversion, so its elements
		// are not tested here.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}

}

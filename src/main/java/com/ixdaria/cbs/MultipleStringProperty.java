/*
 * Represents a multi-valued property of StringValue2 elements on MultiValue, the same base the
 * 8-bit string and binary variants use, and it overrides no getCount. The constructors forward a
 * reader, item list or raw buffer to the superclass. The parse, parseValue and parseList overrides
 * route to fromBytes, readElement and fromList, which build new objects from their arguments
 * alone.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleStringProperty
	extends MultiValue
{
	public MultipleStringProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleStringProperty(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleStringProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}
	
	// override just to show intended generic return type
	@Override
	public List<StringValue2> getValues()
		throws IOException
	{
		// Passes through the superclass list; StringValue2 is the declared element type but is not
		// verified per item.
		return super.getValues();
	}
	
	public MultipleStringProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleStringProperty(codec, buffer);
	}

	public MultipleStringProperty fromList(EndianCodec codec, List<StringValue2> items)
	{
		return new MultipleStringProperty(codec, items);
	}

	protected StringValue2 readElement(EndianCodec codec, byte[] buffer)
	{
		return new StringValue2(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleString;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List goes into the typed fromList as an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}

}

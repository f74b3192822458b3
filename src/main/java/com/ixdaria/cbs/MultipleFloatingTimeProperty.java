/*
 * Represents a multi-valued property of ExtendedDoubleProperty elements built on
 * MultiValueProperty, whose reader, list and buffer constructors are passed straight through.
 * getCount returns the element size of the floating-time type, and getType returns the multiple
 * floating-time tag. The parse, parseValue and parseList overrides delegate to fromBytes,
 * readElement and fromList, so each call produces a new object from its arguments alone.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleFloatingTimeProperty
	extends MultiValueProperty
{
	public MultipleFloatingTimeProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleFloatingTimeProperty(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleFloatingTimeProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<ExtendedDoubleProperty> getValues()
		throws IOException
	{
		// Returns the superclass list as is; ExtendedDoubleProperty is the declared element type,
		// but no item is checked here.
		return super.getValues();
	}
	
	public MultipleFloatingTimeProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleFloatingTimeProperty(codec, buffer);
	}

	public MultipleFloatingTimeProperty fromList(EndianCodec codec, List<ExtendedDoubleProperty> items)
	{
		return new MultipleFloatingTimeProperty(codec, items);
	}
	
	protected ExtendedDoubleProperty readElement(EndianCodec codec, byte[] buffer)
	{
		return new ExtendedDoubleProperty(codec, buffer);
	}
	
	@Override
	public int getCount()
	{
		// Drawn from the data size of PtypFloatingTime, the element type, so it stays the same
		// whether the instance holds zero items or many.
		return PropertyType.PtypFloatingTime.getDataSize();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleFloatingTime;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List enters the typed fromList through an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

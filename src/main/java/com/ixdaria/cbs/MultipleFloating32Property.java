/*
 * Represents a multi-valued property of FloatProperty elements over MultiValueProperty, which
 * receives a reader, an item list or a raw buffer from the constructors. getCount gives the
 * per-element size taken from the 32-bit floating type, and getType gives the multi-valued tag.
 * parse, parseValue and parseList delegate to fromBytes, readElement and fromList, each building a
 * fresh object from its arguments.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleFloating32Property
	extends MultiValueProperty
{
	public MultipleFloating32Property(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleFloating32Property(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleFloating32Property(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<FloatProperty> getValues()
		throws IOException
	{
		// Passes through the superclass list; the FloatProperty element type is declared only,
		// with no per-item check.
		return super.getValues();
	}
	
	public MultipleFloating32Property fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleFloating32Property(codec, buffer);
	}

	public MultipleFloating32Property fromList(EndianCodec codec, List<FloatProperty> items)
	{
		return new MultipleFloating32Property(codec, items);
	}
	
	public FloatProperty readElement(EndianCodec codec, byte[] buffer)
	{
		return new FloatProperty(codec, buffer);
	}
	
	@Override
	public int getCount()
	{
		// Taken from the data size of PtypFloating32, the element type, so the same number is
		// returned whatever the item count.
		return PropertyType.PtypFloating32.getDataSize();
	}
	
	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleFloating32;
	}
	
	@Override
	public PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// Forwards the raw List into the typed fromList as an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

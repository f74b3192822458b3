/*
 * Represents a multi-valued property whose elements are BinaryProperty objects; the constructors
 * pass a reader, a prebuilt item list or a raw buffer to MultiValue, which holds the data. The
 * overrides parseValue, parseList and parse route to readElement, fromList and fromBytes, each of
 * which makes a new object from its arguments alone, so an instance can serve as a factory for
 * elements and for whole lists.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleBinaryProperty
	extends MultiValue
{
	public MultipleBinaryProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleBinaryProperty(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleBinaryProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<BinaryProperty> getValues()
		throws IOException
	{
		// Returns the superclass list as it is; only the declared element type narrows, and no
		// check is made here that each item is a BinaryProperty.
		return super.getValues();
	}
	
	public MultipleBinaryProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleBinaryProperty(codec, buffer);
	}

	public MultipleBinaryProperty fromList(EndianCodec codec, List<BinaryProperty> items)
	{
		return new MultipleBinaryProperty(codec, items);
	}
	
	public BinaryProperty readElement(EndianCodec codec, byte[] buffer)
	{
		return new BinaryProperty(codec, buffer);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleBinary;
	}
	
	@Override
	public PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List reaches the typed fromList as an unchecked conversion, so its element types
		// are not tested here.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

/*
 * Represents a multi-valued property of GuidProperty elements over MultiValueProperty, with the
 * reader, list and buffer constructors passed to the superclass unchanged. getCount supplies the
 * element size taken from the single GUID type, and getType gives the multiple-GUID tag. parse,
 * parseValue and parseList route to fromBytes, readElement and fromList, each creating a new
 * object from its arguments.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleGuidProperty
	extends MultiValueProperty
{
	public MultipleGuidProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleGuidProperty(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleGuidProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<GuidProperty> getValues()
		throws IOException
	{
		// Passes the superclass list through; the GuidProperty element type is declared, not
		// enforced per item.
		return super.getValues();
	}
	
	public MultipleGuidProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleGuidProperty(codec, buffer);
	}

	public MultipleGuidProperty fromList(EndianCodec codec, List<GuidProperty> items)
	{
		return new MultipleGuidProperty(codec, items);
	}
	
	protected GuidProperty readElement(EndianCodec codec, byte[] buffer)
	{
		return new GuidProperty(codec, buffer);
	}
	
	@Override
	public int getCount()
	{
		// Taken from the data size of PtypGuid, the element type, so it is fixed per class and
		// independent of the number of stored items.
		return PropertyType.PtypGuid.getDataSize();
	}
	
	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleGuid;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List goes to the typed fromList as an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

/*
 * Represents a multi-valued property of CurrencyProperty elements on top of MultiValueProperty,
 * which the constructors feed with a reader, an item list or a raw buffer. getCount and getType
 * supply the fixed per-element size and the multiple-currency type tag. The parse, parseValue and
 * parseList overrides route to fromBytes, readElement and fromList, so new objects come from the
 * arguments, never from this instance's data.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.MultiPropertyValue;

import java.io.IOException;
import java.util.List;

public class MultipleCurrencyProperty
	extends MultiValueProperty
{
	public MultipleCurrencyProperty(EndianCodec codec, BinaryReader reader)
		throws IOException
	{
		super(codec, reader);
	}
	
	public MultipleCurrencyProperty(EndianCodec codec, List items)
	{
		super(codec, items);
	}
	
	public MultipleCurrencyProperty(EndianCodec codec, byte[] buffer)
	{
		super(codec, buffer);
	}

	// override just to show intended generic return type
	@Override
	public List<CurrencyProperty> getValues()
		throws IOException
	{
		// Returns the superclass list unchanged; the narrower element type is declared, not
		// checked.
		return super.getValues();
	}
	
	public MultipleCurrencyProperty fromBytes(EndianCodec codec, byte[] buffer)
	{
		return new MultipleCurrencyProperty(codec, buffer);
	}

	public MultipleCurrencyProperty fromList(EndianCodec codec, List<CurrencyProperty> items)
	{
		return new MultipleCurrencyProperty(codec, items);
	}
	
	protected CurrencyProperty readElement(EndianCodec codec, byte[] buffer)
	{
		return new CurrencyProperty(codec, buffer);
	}
	
	@Override
	public int getCount()
	{
		// The result comes from the single-currency type's data size, so it is fixed by type and
		// does not depend on how many items this instance holds.
		return PropertyType.PtypCurrency.getDataSize();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleCurrency;
	}
	
	@Override
	protected PropertyValue parseValue(EndianCodec codec, byte[] buffer)
	{
		return readElement(codec, buffer);
	}
	
	@Override
	public MultiPropertyValue parseList(EndianCodec codec, List items)
	{
		// The raw List is passed to the typed fromList as an unchecked conversion.
		return fromList(codec, items);
	}
	
	@Override
	public PropertyValue parse(EndianCodec codec, byte[] buffer)
	{
		return fromBytes(codec, buffer);
	}
}

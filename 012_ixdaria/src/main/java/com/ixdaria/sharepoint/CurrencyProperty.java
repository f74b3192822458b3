/*
 * Stores a currency amount as a 64-bit integer by reusing Integer64Property, changing only the
 * reported type to PtypCurrency.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class CurrencyProperty extends Integer64Property
{
	public CurrencyProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public CurrencyProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public CurrencyProperty createCurrency(FtsContext context, byte[] bytes)
	{
		return new CurrencyProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypCurrency;
	}

	/**
	 * Overriding create makes any inherited path that calls create, including the parent's parse,
	 * produce a CurrencyProperty instead of a plain Integer64Property.
	 */
	@Override
	public Integer64Property create(FtsContext context, byte[] bytes)
	{
		return createCurrency(context, bytes);
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return createCurrency(context, bytes);
	}
}

/*
 * Multi-valued currency property built on FixedMultipleProperty and typed PtypMultipleCurrency.
 * The DataReader, list and byte-array constructors all pass straight to the base class. The
 * overrides below act as factories for single elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiCurrencyProperty
	extends FixedMultipleProperty
{
	public MultiCurrencyProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiCurrencyProperty(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiCurrencyProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiCurrencyProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiCurrencyProperty(context, bytes);
	}

	public MultiCurrencyProperty fromList(FtsContext context, List list)
	{
		return new MultiCurrencyProperty(context, list);
	}

	protected CurrencyProperty elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new CurrencyProperty(context, bytes);
	}

	@Override
	public int getSize()
	{
		return PropertyType.PtypCurrency.getCode();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleCurrency;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single value become a CurrencyProperty through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiCurrencyProperty; the receiver's own state
		// is not used.
		return fromList(context, list);
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		// Like createMultiValue, but it starts from the encoded bytes of the whole multi-value and
		// goes through fromBytes.
		return fromBytes(context, bytes);
	}
}

/*
 * Multi-valued 64-bit floating property built on FixedMultipleProperty and typed
 * PtypMultipleFloating64. The DataReader, list and byte-array constructors pass straight to the
 * base class. The overrides below act as factories for single elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiFloat64Property
	extends FixedMultipleProperty
{
	public MultiFloat64Property(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiFloat64Property(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiFloat64Property(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiFloat64Property fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiFloat64Property(context, bytes);
	}

	public MultiFloat64Property fromList(FtsContext context, List list)
	{
		return new MultiFloat64Property(context, list);
	}

	protected DoubleProperty elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new DoubleProperty(context, bytes);
	}

	@Override
	public int getSize()
	{
		return PropertyType.PtypFloating64.getCode();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleFloating64;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single value become a DoubleProperty through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiFloat64Property; nothing from the receiver
		// is carried over.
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

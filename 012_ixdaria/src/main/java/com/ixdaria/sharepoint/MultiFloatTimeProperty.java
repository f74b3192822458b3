/*
 * Multi-valued floating-time property built on FixedMultipleProperty and typed
 * PtypMultipleFloatingTime. The DataReader, list and byte-array constructors pass straight to the
 * base class. The overrides below act as factories for single elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiFloatTimeProperty
	extends FixedMultipleProperty
{
	public MultiFloatTimeProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiFloatTimeProperty(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiFloatTimeProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiFloatTimeProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiFloatTimeProperty(context, bytes);
	}

	public MultiFloatTimeProperty fromList(FtsContext context, List list)
	{
		return new MultiFloatTimeProperty(context, list);
	}

	protected ExtendedDoubleProperty elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new ExtendedDoubleProperty(context, bytes);
	}

	@Override
	public int getSize()
	{
		return PropertyType.PtypFloatingTime.getCode();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleFloatingTime;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single value become an ExtendedDoubleProperty through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiFloatTimeProperty; the receiver's own state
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

/*
 * Multi-valued time property built on FixedMultipleProperty and typed PtypMultipleTime. The
 * DataReader, list and byte-array constructors pass straight to the base class. The overrides
 * below act as factories for single elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiTimeProperty
	extends FixedMultipleProperty
{
	public MultiTimeProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiTimeProperty(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiTimeProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiTimeProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiTimeProperty(context, bytes);
	}

	public MultiTimeProperty fromList(FtsContext context, List list)
	{
		return new MultiTimeProperty(context, list);
	}

	protected TimeValue elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new TimeValue(context, bytes);
	}

	@Override
	public int getSize()
	{
		return PropertyType.PtypTime.getCode();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleTime;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single value become a TimeValue through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiTimeProperty; nothing from the receiver is
		// carried over.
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

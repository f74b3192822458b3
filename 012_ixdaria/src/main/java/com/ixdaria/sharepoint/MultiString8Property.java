/*
 * Multi-valued PtypMultipleString8 property. It extends MultiValue rather than
 * FixedMultipleProperty, so it defines no element size. Its three constructors pass a DataReader,
 * a list or raw bytes straight to the base class. The overrides below act as factories for single
 * elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiString8Property
	extends MultiValue
{
	public MultiString8Property(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiString8Property(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiString8Property(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiString8Property fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiString8Property(context, bytes);
	}

	public MultiString8Property fromList(FtsContext context, List list)
	{
		return new MultiString8Property(context, list);
	}

	protected String8Value elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new String8Value(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleString8;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single string become a String8Value through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiString8Property; the receiver is not
		// consulted.
		return fromList(context, list);
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		// Like createMultiValue, but it starts from the encoded bytes of the whole multi-value.
		return fromBytes(context, bytes);
	}
}

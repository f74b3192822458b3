/*
 * Multi-valued PtypMultipleString property. It extends MultiValue rather than
 * FixedMultipleProperty, so it declares no element size. Its three constructors pass a DataReader,
 * a list or raw bytes straight to the base class. The overrides below act as factories for single
 * elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiStringProperty
	extends MultiValue
{
	public MultiStringProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiStringProperty(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiStringProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiStringProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiStringProperty(context, bytes);
	}

	public MultiStringProperty fromList(FtsContext context, List list)
	{
		return new MultiStringProperty(context, list);
	}

	protected StringValue2 elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new StringValue2(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleString;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single string become a StringValue2 through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiStringProperty; the receiver is not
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

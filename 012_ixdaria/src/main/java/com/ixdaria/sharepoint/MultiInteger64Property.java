/*
 * Multi-valued 64-bit integer property built on FixedMultipleProperty and typed
 * PtypMultipleInteger64. The DataReader, list and byte-array constructors pass straight to the
 * base class. The overrides below act as factories for single elements and for whole multi-values.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultiInteger64Property
	extends FixedMultipleProperty
{
	public MultiInteger64Property(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultiInteger64Property(FtsContext context, List list)
	{
		super(context, list);
	}

	public MultiInteger64Property(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultiInteger64Property fromBytes(FtsContext context, byte[] bytes)
	{
		return new MultiInteger64Property(context, bytes);
	}

	public MultiInteger64Property fromList(FtsContext context, List list)
	{
		return new MultiInteger64Property(context, list);
	}

	protected Integer64Property elementFromBytes(FtsContext context, byte[] bytes)
	{
		return new Integer64Property(context, bytes);
	}

	@Override
	public int getSize()
	{
		return PropertyType.PtypInteger64.getCode();
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypMultipleInteger64;
	}

	@Override
	protected PropertyValue createValue(FtsContext context, byte[] bytes)
	{
		// Builds one element: the bytes of a single value become an Integer64Property through
		// elementFromBytes.
		return elementFromBytes(context, bytes);
	}

	@Override
	public MultiValueBase createMultiValue(FtsContext context, List list)
	{
		// Wraps a list of element values in a new MultiInteger64Property; the receiver's own state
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

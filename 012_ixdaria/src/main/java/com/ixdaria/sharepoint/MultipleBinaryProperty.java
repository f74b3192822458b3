/*
 * Represents a list of binary values typed PtypMultipleBinary on top of MultiValue. It offers
 * three ways in, a reader, a list of values or raw bytes, and three factories matching the
 * MultiValue hooks: parse builds a whole multi-value from bytes, parseList builds one from a list,
 * and parseItem builds a single BinaryProperty for one element.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class MultipleBinaryProperty extends MultiValue
{
	public MultipleBinaryProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public MultipleBinaryProperty(FtsContext context, List values)
	{
		super(context, values);
	}

	public MultipleBinaryProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	@Override
	public List getValues()
		throws IOException
	{
		return super.getValues();
	}

	public MultipleBinaryProperty createFromBytes(FtsContext context, byte[] bytes)
	{
		return new MultipleBinaryProperty(context, bytes);
	}

	public MultipleBinaryProperty createFromList(FtsContext context, List values)
	{
		return new MultipleBinaryProperty(context, values);
	}

	public BinaryProperty createBinary(FtsContext context, byte[] bytes)
	{
		return new BinaryProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypMultipleBinary;
	}

	/**
	 * Element-level factory: each item becomes a standalone BinaryProperty, not a
	 * MultipleBinaryProperty.
	 */
	@Override
	public PropertyValue parseItem(FtsContext context, byte[] bytes)
	{
		return createBinary(context, bytes);
	}

	@Override
	public MultiValueBase parseList(FtsContext context, List values)
	{
		return createFromList(context, values);
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return createFromBytes(context, bytes);
	}
}

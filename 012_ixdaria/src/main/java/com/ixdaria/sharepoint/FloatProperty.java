/*
 * Holds one 32-bit floating value of type PtypFloating32 from a reader, from bytes decoded by the
 * context at offset 0, or from a given float.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class FloatProperty extends FixedValueProperty
{
	private float value;

	public FloatProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readFloat());
	}

	public FloatProperty(FtsContext context, byte[] bytes)
	{
		this(context, context.readFloat(bytes, 0));
	}

	public FloatProperty(FtsContext context, float value)
	{
		super(context);
		this.value = value;
	}

	public float getValue()
	{
		return value;
	}

	@Override
	public byte[] toBytes()
	{
		// Encoding goes through the context, the same object that decodes it in the byte-array
		// constructor.
		return getContext().toBytes(value);
	}

	@Override
	protected String getStringValue()
	{
		return String.valueOf(value);
	}

	public FloatProperty create(FtsContext context, byte[] bytes)
	{
		return new FloatProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypFloating32;
	}

	/**
	 * Delegates to create so the byte-array factory and parse stay one path.
	 */
	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

/*
 * Holds one boolean property value of type PtypBoolean, built from a reader, from raw bytes or
 * from a plain boolean, and written back as a 16-bit number through the context.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class BooleanProperty extends FixedValueProperty
{
	private boolean value;

	public BooleanProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readBoolean());
	}

	public BooleanProperty(FtsContext context, byte[] bytes)
	{
		// Reads a 16-bit value at offset 0; only 1 becomes true, so 0 and any other number such as
		// 2 give false.
		this(context, context.readShort(bytes, 0) == 1 ? true : false);
	}

	public BooleanProperty(FtsContext context, boolean value)
	{
		super(context);
		this.value = value;
	}

	public boolean getValue()
	{
		return value;
	}

	@Override
	public byte[] toBytes()
	{
		// Writes true as short 1 and false as short 0, which the byte-array constructor reads back
		// unchanged.
		return getContext().toBytes((short)(value ? 1 : 0));
	}

	@Override
	protected String getStringValue()
	{
		return value ? "true" : "false";
	}

	public BooleanProperty create(FtsContext context, byte[] bytes)
	{
		return new BooleanProperty(context, bytes);
	}

	@Override
	protected PropertyType getPropType()
	{
		return PropertyType.PtypBoolean;
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return create(context, bytes);
	}
}

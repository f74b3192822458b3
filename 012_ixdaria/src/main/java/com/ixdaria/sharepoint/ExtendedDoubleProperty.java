/*
 * Reuses DoubleProperty unchanged for storage and encoding; create and parse both build an
 * ExtendedDoubleProperty, and since getPropType is not overridden it still reports PtypFloating64.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class ExtendedDoubleProperty extends DoubleProperty
{
	public ExtendedDoubleProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		super(context, reader);
	}

	public ExtendedDoubleProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	/**
	 * Built from bytes only, so the value is decoded by DoubleProperty's byte-array constructor at
	 * offset 0.
	 */
	public ExtendedDoubleProperty createExtended(FtsContext context, byte[] bytes)
	{
		return new ExtendedDoubleProperty(context, bytes);
	}

	@Override
	public DoubleProperty create(FtsContext context, byte[] bytes)
	{
		return createExtended(context, bytes);
	}

	@Override
	public PropertyValue parse(FtsContext context, byte[] bytes)
	{
		return createExtended(context, bytes);
	}
}

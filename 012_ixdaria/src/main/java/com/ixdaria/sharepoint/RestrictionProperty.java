/*
 * Single-valued property typed PtypRestriction and stored as raw bytes in SingleValue. The reader
 * constructor takes its bytes from reader.readFixedBytes. createPval goes through fromBytes, which
 * builds a new instance and leaves the receiver untouched.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class RestrictionProperty
	extends SingleValue
{
	public RestrictionProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readFixedBytes());
	}

	public RestrictionProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public RestrictionProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new RestrictionProperty(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypRestriction;
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		return fromBytes(context, bytes);
	}
}

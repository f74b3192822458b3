/*
 * Single-valued property typed PtypObject and stored as raw bytes in SingleValue. The reader
 * constructor takes its bytes from reader.readAllBytes. createPval goes through fromBytes, which
 * builds a new instance and leaves the receiver untouched.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class ObjectProperty
	extends SingleValue
{
	public ObjectProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readAllBytes());
	}

	public ObjectProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public ObjectProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new ObjectProperty(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypObject;
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		return fromBytes(context, bytes);
	}
}

/*
 * Single-valued property typed PtypServerId and stored as raw bytes in SingleValue. The reader
 * constructor takes its bytes from reader.readOctets. createPval goes through fromBytes, which
 * builds a new instance and leaves the receiver untouched.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class ServerIdProperty
	extends SingleValue
{
	public ServerIdProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readOctets());
	}

	public ServerIdProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public ServerIdProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new ServerIdProperty(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypServerId;
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		return fromBytes(context, bytes);
	}
}

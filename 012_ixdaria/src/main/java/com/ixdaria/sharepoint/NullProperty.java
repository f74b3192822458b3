/*
 * Single-valued property typed PtypNull and stored as raw bytes in SingleValue. The reader
 * constructor takes whatever reader.readRest returns. createPval goes through fromBytes, which
 * builds a new instance without using the receiver.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class NullProperty
	extends SingleValue
{
	public NullProperty(FtsContext context, DataReader reader)
	{
		this(context, reader.readRest());
	}

	public NullProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public NullProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new NullProperty(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypNull;
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		return fromBytes(context, bytes);
	}
}

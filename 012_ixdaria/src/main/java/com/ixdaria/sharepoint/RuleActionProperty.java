/*
 * Single-valued property typed PtypRuleAction and stored as raw bytes in SingleValue. The reader
 * constructor takes its bytes from reader.readBlob. createPval goes through fromBytes, which
 * builds a new instance and leaves the receiver untouched.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;

import java.io.IOException;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class RuleActionProperty
	extends SingleValue
{
	public RuleActionProperty(FtsContext context, DataReader reader)
		throws IOException
	{
		this(context, reader.readBlob());
	}

	public RuleActionProperty(FtsContext context, byte[] bytes)
	{
		super(context, bytes);
	}

	public RuleActionProperty fromBytes(FtsContext context, byte[] bytes)
	{
		return new RuleActionProperty(context, bytes);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypRuleAction;
	}

	@Override
	public PropertyValue createPval(FtsContext context, byte[] bytes)
	{
		return fromBytes(context, bytes);
	}
}

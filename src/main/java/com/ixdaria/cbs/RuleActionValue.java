/*
 * Rule action property value. The reader constructor takes readFixedBytes and wraps them as raw
 * bytes. parse and copyWith build a new instance over the given codec and bytes.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class RuleActionValue extends SingleValue
{
	public RuleActionValue(EndianCodec codec, BinaryReader reader) throws IOException
	{
		this(codec, reader.readFixedBytes());
	}

	public RuleActionValue(EndianCodec codec, byte[] data)
	{
		super(codec, data);
	}

	public RuleActionValue copyWith(EndianCodec newCodec, byte[] newData)
	{
		return new RuleActionValue(newCodec, newData);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypRuleAction;
	}

	@Override
	public PropertyValue parse(EndianCodec codec, byte[] data)
	{
		return copyWith(codec, data);
	}
}

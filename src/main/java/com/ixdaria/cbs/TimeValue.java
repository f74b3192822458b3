/*
 * Time property held as a 64-bit integer. getDate divides the value by 10000 to get milliseconds
 * for BitBuffer.fromMillis, and getDescription renders that date.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;

public class TimeValue extends Integer64Property
{
	public TimeValue(EndianCodec codec, BinaryReader reader) throws IOException
	{
		super(codec, reader);
	}

	public TimeValue(EndianCodec codec, byte[] data)
	{
		super(codec, data);
	}

	public TimeValue(EndianCodec codec, TimeValue2 x)
	{
		// When x is a BitBuffer its value is multiplied by 10000, matching the division in
		// getDate: 1500 becomes 15000000, and getDate yields 1500 again. Other values are stored
		// unchanged.
		this(codec, (x instanceof BitBuffer) ? x.getValue() * 10000 : x.getValue());
	}

	public TimeValue(EndianCodec codec, long value)
	{
		super(codec, value);
	}

	public BitBuffer getDate()
	{
		// Integer division drops any remainder below one millisecond, so 15009999 gives 1500.
		return BitBuffer.fromMillis(getStream(), getValue() / 10000);
	}

	@Override
	protected String getDescription()
	{
		return getDate().toString();
	}

	public TimeValue copyWith(EndianCodec newCodec, byte[] newData)
	{
		return new TimeValue(newCodec, newData);
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypTime;
	}

	@Override
	public Integer64Property fromBytes(EndianCodec codec, byte[] newData)
	{
		return copyWith(codec, newData);
	}

	@Override
	public PropertyValue parse(EndianCodec codec, byte[] data)
	{
		return copyWith(codec, data);
	}
}

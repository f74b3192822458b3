/*
 * String property value that keeps its encoded bytes in the data field as well as handing them to
 * SingleValue. A String is encoded with codec.encodeString. getString decodes the kept bytes with
 * the codec returned by getStream.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyType;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class StringValue2 extends SingleValue
{
	protected byte[] data = null;

	public StringValue2(EndianCodec codec, BinaryReader reader) throws IOException
	{
		this(codec, reader.readString());
	}

	public StringValue2(EndianCodec codec, String data) throws UnsupportedEncodingException
	{
		this(codec, codec.encodeString(data));
	}

	public StringValue2(EndianCodec codec, byte[] data)
	{
		super(codec, data);
		// Kept so getString and copy can reach the bytes directly; a null array makes getString
		// fail on data.length.
		this.data = data;
	}

	public String getString() throws UnsupportedEncodingException
	{
		return getStream().decodeString(data, 0, data.length);
	}

	public String getCharsetName()
	{
		return getStream().getCharsetName();
	}

	@Override
	protected String getDescription()
	{
		try
		{
			return getString();
		}
		catch (Throwable t)
		{
			// Any failure, including a decoding error, becomes description text instead of
			// propagating.
			return "[PvalString] toValString error!!! Reason=" + t.getMessage();
		}
	}

	public StringValue2 copyWith(EndianCodec newCodec, byte[] newData)
	{
		return new StringValue2(newCodec, newData);
	}

	public StringValue2 copy()
	{
		try
		{
			// The new instance gets this same array reference, not a clone.
			return new StringValue2(getStream(), data);
		}
		catch (Throwable t)
		{
			// Any failure is rethrown unchecked, so clone needs no throws clause.
			throw new RuntimeException(t.getMessage(), t);
		}
	}

	@Override
	protected PropertyType getType()
	{
		return PropertyType.PtypString;
	}

	@Override
	public PropertyValue parse(EndianCodec codec, byte[] data)
	{
		return copyWith(codec, data);
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone()
	{
		return copy();
	}
}

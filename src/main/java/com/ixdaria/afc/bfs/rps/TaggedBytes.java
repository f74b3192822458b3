/*
 * Pairs a one-byte type tag with a slice of a byte array given by offset and length, with
 * constructors that encode single bytes, booleans, shorts and strings.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.NumberUtil;

import java.io.UnsupportedEncodingException;

class TaggedBytes
{
	byte type;
	byte[] data;
	int offset, length;

	/**
	 * Type -1 marks an untagged buffer; all 2048 bytes count as data.
	 */
	public TaggedBytes()
	{
		this((byte)-1, new byte[2048], 0, 2048);
	}

	public TaggedBytes(byte type, byte[] data)
	{
		this(type, data, 0, data.length);
	}

	public TaggedBytes(byte type, byte value)
	{
		this.type = type;
		this.data = new byte[1];
		this.data[0] = value;
		this.offset = 0;
		this.length = 1;
	}

	public TaggedBytes(byte type, boolean value)
	{
		this.type = type;
		this.data = new byte[1];
		this.data[0] = (value) ? (byte)1 : (byte)0;
		this.offset = 0;
		this.length = 1;
	}

	public TaggedBytes(byte type, short value)
	{
		this.type = type;
		this.data = NumberUtil.shortToBytes(value);
		this.offset = 0;
		this.length = this.data.length;
	}

	/**
	 * Falls back to the platform default charset if UTF8 is unsupported.
	 */
	public TaggedBytes(byte type, String text)
	{
		this.type = type;
		try
		{
			this.data = text.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			this.data = text.getBytes();
		}
		this.offset = 0;
		this.length = this.data.length;
	} // constructor

	/**
	 * Keeps the caller's array itself, so later writes to it show through.
	 */
	public TaggedBytes(byte type, byte[] data, int offset, int length)
	{
		this.type = type;
		this.data = data;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * Keeps the existing array so the buffer can be reused.
	 */
	public void clear()
	{
		type = -1;
		offset = 0;
		length = 0;
	}

	/**
	 * Returns an empty string when data is null or offset or length is -1; otherwise decodes the
	 * slice as UTF-8.
	 */
	public String asString()
	{
		if ((data == null) || (offset == -1) || (length == -1))
			return "";
		try
		{
			return new String(data, offset, length, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			return new String(data, offset, length);
		}
	}

}

/*
 * Holds one RPS option for RpsHandler: a code byte and an offset and length window into a data
 * array, fields the handler reads and updates directly. The constructors encode a byte, boolean,
 * short, long or text as the data.
 */
package com.ixdaria.afc.bfs.rps;

import com.ixdaria.afc.util.NumberUtil;

import java.io.UnsupportedEncodingException;

class RpsOption
{
	byte code;
	byte[] data;
	int offset;
	int length;

	public RpsOption()
	{
		// A reusable read buffer: code -1 and a full 2048-byte window, which readOption grows as
		// needed.
		this(( byte)-1,  new byte[2048], 0, 2048);
	}

	public RpsOption( byte code, byte[] data)
	{
		this(code, data, 0, data.length);
	}

	public RpsOption( byte code, byte value)
	{
		this.code = code;
		this.data = new byte[1];
		this.data[0] = value;
		this.offset = 0;
		this.length = 1;
	}

	public RpsOption( byte code, boolean value)
	{		
		this.code = code;
		this.data = new byte[1];
		this.data[0] = value?(byte)1:(byte)0;
		this.offset = 0;
		this.length = 1;
	}
	
	public RpsOption( byte code, short value)
	{	
		this.code = code;
		this.data = NumberUtil.shortToBytes(value);
		this.offset = 0;
		this.length = this.data.length;
	}

	public RpsOption( byte code, long value)
	{		
		this.code = code;
		this.data = NumberUtil.longToBytes(value);
		this.offset = 0;
		this.length = this.data.length;
	}

	public RpsOption( byte code, String text)
	{
		this.code = code;
		try
		{
			// Text is stored as UTF-8, falling back to the platform default only if that charset
			// name is refused.
			this.data = text.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException ex)
		{
			this.data = text.getBytes();
		}
		this.offset = 0;
		this.length = this.data.length;
	}

	public RpsOption( byte byCode, byte[] abData, int iOffset, int iLength) 
	{
		this.code = byCode;
		// The array is kept, not copied, so later changes to it change the option.
		this.data = abData;
		this.offset = iOffset;
		this.length = iLength;
	}

	/**
	 * Keeps the data array so the buffer can be reused for the next read.
	 */
	public void reset() 
	{
		code = ( byte)-1;
		offset = 0;
		length = 0;
	}

	public String getText()
	{
		// A missing array or a -1 window yields an empty string instead of an exception.
		if (data == null || offset== -1 || length == -1)
		{
			return "";
		}

		try
		{
			return new String(data, offset, length, "UTF8");
		}
		catch (UnsupportedEncodingException ex)
		{
			return new String(data, offset, length);
		}
	}	
}

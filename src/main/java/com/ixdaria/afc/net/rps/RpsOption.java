/*
 * Holds one protocol option: a type byte plus a window given by offset and length into a data
 * array, which RpsHandler fills when reading and sends when writing. The constructors encode
 * values: a byte as is, a boolean as 1 or 0, a short via NumberUtil, a String as UTF-8 with null
 * giving empty data. The no-argument form supplies a 2048-byte read buffer, and reset clears type,
 * offset and length while keeping the array for reuse.
 */
package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.util.NumberUtil;

import java.io.UnsupportedEncodingException;

/**
 * Represents an option
 */
class RpsOption
	{
	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------

	public RpsOption()
		{
		// Length equals the full 2048-byte array until a read or reset changes it.
		this((byte) -1, new byte[2048], 0, 2048);
		}
	public RpsOption(byte[] abValue)
		{
		// The caller's array is used as is, so later changes to it show in the option.
		this((byte) -1, abValue, 0, abValue.length);
		}

	public RpsOption(byte byCode, byte[] abValue)
		{
		this(byCode, abValue, 0, abValue.length);
		}

	public RpsOption(byte byCode, byte byValue)
		{
		this.type = byCode;
		this.data = new byte[1];
		this.data[0] = byValue;
		this.offset = 0;
		this.length = 1;
		}

	public RpsOption(byte byCode, boolean bValue)
		{
		this.type = byCode;
		this.data = new byte[1];
		this.data[0] = bValue ? (byte) 1 : 0;
		this.offset = 0;
		this.length = 1;
		}

	public RpsOption(byte byCode, short nValue)
		{
		this.type = byCode;
		this.data = NumberUtil.toBytes(nValue);
		this.offset = 0;
		this.length = this.data.length;
		}

	public RpsOption(byte byCode, String strValue)
		{
		this.type = byCode;
		if(strValue == null)
			{
			this.data = new byte[0];
			this.offset = 0;
			this.length = this.data.length;
			return;
			}
		try
			{
			this.data = strValue.getBytes("UTF8");
			}
		catch(UnsupportedEncodingException ex)
			{
			// Falls back to the platform default charset only if the UTF8 name is unsupported.
			this.data = strValue.getBytes();
			}
		this.offset = 0;
		this.length = this.data.length;
		}

	public RpsOption(byte byCode, byte[] abValue, int iOffset, int iLength)
		{
		this.type = byCode;
		this.data = abValue;
		this.offset = iOffset;
		this.length = iLength;
		}

	//---------------------------------------------------------------------------
	// Public methods
	//---------------------------------------------------------------------------

	public void reset()
		{
		// The data array is kept, so readOption can refill the same buffer.
		this.type = -1;
		this.offset = 0;
		this.length = 0;
		}

	public String asString()
		{
		// An offset or length of -1 yields the empty string; a zero length does too, through the
		// normal path.
		if (data == null || offset == -1 || length == -1)
			{
			return "";
			}
		try
			{
			return new String(data, offset, length, "UTF8");
			}
		catch(UnsupportedEncodingException ex)
			{
			return new String(data, offset, length);
			}
		}

	//---------------------------------------------------------------------------
	// Instance variables
	//---------------------------------------------------------------------------

	byte type;
	byte[] data;
	int offset;
	/**
	 * A byte count from offset, not an end index.
	 */
	int length;

	}

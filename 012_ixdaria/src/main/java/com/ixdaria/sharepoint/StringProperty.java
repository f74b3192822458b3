package com.ixdaria.sharepoint;

import java.io.UnsupportedEncodingException;

/**
 * a StringProperty stores a String as a length-prefixed block of bytes
 * which is padded with zero bytes to a multiple of four bytes.
 */

class StringProperty
{
	String           text;
	byte[]           bytes;
	private int      padding = 0;

	StringProperty(String text)
			throws UnsupportedEncodingException
	{
		this.text = text;
		bytes = Formats.ftsContext.toBytes(text);
		// Masking with 3 gives the remainder modulo four, e.g. 10 bytes pad by 2 and 12 bytes pad
		// by 0.
		int rem = bytes.length&(4-1);
		if(rem!=0)
			padding = 4-rem;
	}

	/**
	 * The size is the length prefix, the bytes and the padding, e.g. 4 + 10 + 2 = 16.
	 */
	final int getSize()
	{
		return 4 + bytes.length + padding;
	}

	final void write(VariableByteArray wb)
	{
		// The prefix holds the length without the padding.
		wb.writeInt(bytes.length);
		wb.writeBytes(bytes);
		wb.fillZeros(padding);
	}
}

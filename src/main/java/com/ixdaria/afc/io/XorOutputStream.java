/*
 * XORs each written byte with a one-byte key that grows by one per byte and wraps at eight bits,
 * so each byte's mask depends on how many bytes came before. All write overloads end in the
 * three-argument write.
 */
package com.ixdaria.afc.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream
extends FilterOutputStream
{
	private byte key = (byte)0xaa;

	public XorOutputStream(OutputStream out)
	{
		super(out);
	}

	public void write(int b)
	throws IOException
	{
		byte[] data = new byte[1];
		data[0] = (byte)b;
		write(data);
	}

	public void write(byte[] buf)
	throws IOException
	{
		write(buf, 0, buf.length);
	}

	public void write(byte[] buf, int off, int len)
	throws IOException
	{
		if (buf == null)
			return;

		// len is clipped to the bytes after off, and the caller's array is left untouched because
		// a copy is masked.
		len = Math.min(len, buf.length - off);
		byte[] data = new byte[len];
		System.arraycopy(buf, off, data, 0, len);

		xorBytes(data, 0, len);

		out.write(data, 0, len);
	}
	
	private void xorBytes(byte[] data, int offset, int length)
	{
		if (data == null)
			return;

		int counter = 0;
		for (int i = offset; counter < length && i < data.length; i++, counter++)
		{
			data[i] ^= key;
			// The key persists across calls; the first byte uses 0xaa and the next 0xab.
			key++;
		}
	}
}

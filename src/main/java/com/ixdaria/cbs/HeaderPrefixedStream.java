/*
 * An input stream that first returns a "Content-Type: <type>;" line and a blank line as UTF-8
 * bytes, then the bytes of the wrapped stream; the MIME builder builds text body parts from it.
 */
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

class HeaderPrefixedStream
	extends InputStream
{
    private int offset = 0;
	private byte[] header;
	private InputStream source;

	HeaderPrefixedStream(InputStream in, String contentType)
		throws UnsupportedEncodingException
	{
		source = in;
		header = ("Content-Type: " + contentType + ";\r\n\r\n").getBytes("UTF-8");
	}

	public void close()
		throws IOException
	{
		source.close();
	}

	public int read()
		throws IOException
	{
		byte[] b = new byte[1];
		if(read(b, 0, 1) == -1)
		{
			return -1;
		}
		else
		{
			return ((b[0]) & 0xFF);
		}
	}

	public int read(byte b[], int off, int len)
		throws IOException
	{
		if(offset < header.length)
		{
			// A single read never mixes header and source bytes; for example, with a 30-byte
			// header, offset 28 and len 10, it copies 2 bytes and returns 2.
			int l = (len < (header.length - offset)) ? len : (header.length - offset);
			System.arraycopy(header, offset, b, off, l);
			offset += l;
			return l;
		}
		else
		{
			return source.read(b, off, len);
		}
	}
}

/*
 * Adapts a ByteSource to InputStream, with bulk reads going straight to readBytes.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

class ByteSourceStream extends InputStream
{
	final ByteSource source;
	final byte[] buffer;

	ByteSourceStream(ByteSource source, byte[] buffer)
	{
		this.source = source;
		this.buffer = buffer;
	}

	@Override
	public int read() throws IOException
	{
		// read(byte[]) goes through read(b, off, len) with the one-byte buffer, and -1 means end
		// of data.
		if (read(buffer) == -1)
		{
			return -1;
		}
		// Masking maps the signed byte to 0..255, so byte -1 becomes 255 and cannot be mistaken
		// for the end marker.
		return buffer[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return source.readBytes(b, off, len);
	}

	@Override
	public void close() throws IOException
	{
		super.close();
	}
}

// Written for this build (in no file): the in-memory counterpart of UploadInputStream, which
// ExchangeService sends as a repeatable request body; members taken from that caller.
package com.ixdaria.afc.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The data of an upload held in memory. Unlike UploadInputStream it can be sent again from its
 * start, so every attempt sends the whole segment.
 */
public class UploadBufferInputStream extends UploadSource
{
	private final byte[] buf;

	private final int off;

	private final int len;

	private ByteArrayInputStream in;

	public UploadBufferInputStream(byte[] buf, int off, int len)
	{
		this.buf = buf;
		this.off = off;
		this.len = len;
		this.in = new ByteArrayInputStream(buf, off, len);
	}

	@Override
	public long getSegmentSize()
	{
		return len;
	}

	@Override
	public int read()
	{
		return in.read();
	}

	@Override
	public int read(byte[] b, int o, int l)
	{
		return in.read(b, o, l);
	}

	@Override
	public int available()
	{
		return in.available();
	}

	/** Writes the whole data, whatever has been read from the stream so far. */
	public void writeTo(OutputStream out) throws IOException
	{
		out.write(buf, off, len);
	}
}

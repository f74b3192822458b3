package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reports the bytes read through it to a progress listener, and carries the length of the data
 * when it is known (for upload size headers). The flattened client's form of
 * afc.cloud.ProgressInputStream, whose listener is here a ProgressListener2.
 */
public class ProgressInputStream extends FilterInputStream
{
	private final ProgressListener2 listener;
	private final long length;

	public ProgressInputStream(InputStream in, ProgressListener2 listener)
	{
		// A length of -1 means the size is unknown.
		this(in, listener, -1);
	}

	public ProgressInputStream(InputStream in, ProgressListener2 listener, long length)
	{
		super(in);
		this.listener = listener;
		this.length = length;
	}

	public int read() throws IOException
	{
		byte[] buf = new byte[1];
		// Single bytes go through the counting read too.
		return read(buf, 0, 1) == -1 ? -1 : buf[0] & 0xff;
	}

	public int read(byte[] buf) throws IOException
	{
		return read(buf, 0, buf.length);
	}

	public int read(byte[] buf, int offset, int len) throws IOException
	{
		int n = in.read(buf, offset, len);
		if (n == -1)
		{
			return -1;
		}
		if (listener != null && n > 0)
		{
			listener.onBytesRead(n);
		}
		return n;
	}

	/** The length given at construction, -1 when unknown. */
	public long getLength()
	{
		return length;
	}

	/** The value of the Content-Length header: the known length. */
	public long getContentLength()
	{
		return length;
	}
}

/*
 * Wraps an input stream and reports the size of each chunk read to a CloudEventManager through
 * notifyCompleted. It also carries the stream's total length, which InputStreamProvider uses as
 * the body size; the length is -1 when unknown.
 */
package com.ixdaria.afc.cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends FilterInputStream
{
	private CloudEventManager listener;
	private long length;

	public ProgressInputStream(InputStream in, CloudEventManager listener)
	{
		this(in, listener, -1);
	}

	public ProgressInputStream(InputStream in, CloudEventManager listener, long length)
	{
		super(in);
		this.listener = listener;
		this.length = length;
	}

	public ProgressInputStream(File f, CloudEventManager listener) throws FileNotFoundException
	{
		super(new FileInputStream(f));
		this.listener = listener;
		// Taken from the file's size when the stream opens.
		this.length = f.length();
	}

	public int read() throws IOException
	{
		byte buf[] = new byte[1];
		// Goes through the bulk read so a single byte is counted too. The & 0xff maps the byte to
		// 0–255, e.g. byte -1 becomes 255.
		return read(buf, 0, 1) == -1 ? -1 : buf[0] & 0xff;
	}

	public int read(byte buf[]) throws IOException
	{
		return read(buf, 0, buf.length);
	}

	public int read(byte buf[], int offset, int length) throws IOException
	{
		int n;
		// End of stream returns -1 without notifying the listener, so only bytes actually read are
		// counted.
		if ((n = in.read(buf, offset, length)) == -1)
			return -1;

		// A null listener is allowed and just skips progress reporting.
		if (listener != null)
			listener.notifyCompleted(n);
		return n;
	}

	public long getLength()
	{
		return length;
	}

	public int available() throws IOException
	{
		return super.available();
	}
}

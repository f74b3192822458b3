// Written for this build (in no file; 008's copy of ResumableInputStream calls it RangeInputStream): the stream ResumableInputStream reads a host file through, one ranged GET of HttpRangeConnector. position and totalLength are absolute file offsets (as StreamHandle keeps them), so a resume reopens at position.
package com.ixdaria.afc.vmware;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The body of one ranged download from a VMware host, counting the bytes read into
 * {@link #position}; {@link #totalLength} is -1 when the host gave no length.
 */
class ContentStream extends InputStream
{
	private final HttpURLConnection connection;
	private final InputStream stream;

	/** Absolute offset of the next byte in the file. */
	long position;

	/** Absolute end offset of the file, or -1 when unknown. */
	final long totalLength;

	private ContentStream(HttpURLConnection connection, StreamHandle handle)
	{
		this.connection = connection;
		this.stream = handle.stream;
		this.position = handle.position;
		this.totalLength = handle.length;
	}

	/** Opens the source at the position (connecting with its retry rule). */
	static ContentStream open(HttpRangeConnector source, long position, RestoreLogger logger) throws IOException
	{
		HttpURLConnection conn = source.connectWithRetry(position);
		return new ContentStream(conn, source.openStream(conn, position));
	}

	@Override
	public int read() throws IOException
	{
		int b = stream.read();
		if (b >= 0)
		{
			position++;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = stream.read(b, off, len);
		if (n > 0)
		{
			position += n;
		}
		return n;
	}

	@Override
	public void close() throws IOException
	{
		try
		{
			stream.close();
		}
		finally
		{
			connection.disconnect();
		}
	}
}

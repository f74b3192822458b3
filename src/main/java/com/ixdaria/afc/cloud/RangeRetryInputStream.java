package com.ixdaria.afc.cloud;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a byte range through a source that can open the range again from any offset: when the
 * connection ends before the data is all read (ExecutionResult.isRetryable, a premature EOF), the
 * range is opened again at the next unread byte, up to MAX_REOPEN times, unless the job was
 * interrupted. Any other failure is thrown as it is.
 */
public class RangeRetryInputStream extends InputStream
{
	/** Opens the range at offset bytes past its start (0 = the range's start). */
	public interface RangeSource
	{
		InputStream open(long offset) throws Exception;
	}

	public static final int MAX_REOPEN = 3;

	private final RangeSource source;
	private final CloudOptions event;
	private InputStream in;
	private long position = 0;
	private int reopened = 0;

	public RangeRetryInputStream(RangeSource source, CloudOptions event) throws Exception
	{
		this.source = source;
		this.event = event;
		this.in = source.open(0);
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int n = read(b, 0, 1);
		return n < 0 ? -1 : b[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		while (true)
		{
			try
			{
				int n = in.read(b, off, len);
				if (n > 0)
					position += n;
				return n;
			}
			catch (IOException e)
			{
				if (!ExecutionResult.isRetryable(e) || reopened >= MAX_REOPEN || (event != null && event.isInterrupted()))
					throw e;
				reopened++;
				try
				{
					in.close();
				}
				catch (IOException ignore)
				{
				}
				try
				{
					in = source.open(position);
				}
				catch (IOException e2)
				{
					throw e2;
				}
				catch (Exception e2)
				{
					throw new IOException("[RangeRetryInputStream.read] Failed to reopen the range at " + position + ": " + e2.getMessage(), e2);
				}
			}
		}
	}

	@Override
	public void close() throws IOException
	{
		in.close();
	}
}

package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.ExecutionResult;
import com.ixdaria.afc.util.RetryException;

/**
 * A null delegate behaves as an empty stream: reads return -1 and close does nothing.
 */
public class WrappedInputStream extends InputStream
{
	private InputStream delegate;

	public WrappedInputStream(InputStream delegate)
	{
		this.delegate = delegate;
	}

	public void close() throws IOException
	{
		if (delegate != null)
		{
			delegate.close();
		}
	}

	@SneakyThrows
	public int read()
	{
		try
		{
			return delegate == null ? -1 : delegate.read();
		}
		catch (IOException e)
		{
			// A premature EOF becomes a RetryException; @SneakyThrows lets checked exceptions
			// leave without a throws clause.
			throw ExecutionResult.isRetryable(e) ? new RetryException(e.getMessage(), e) : e;
		}
	}

	@SneakyThrows
	public int read(byte[] b, int off, int len)
	{
		try
		{
			return delegate == null ? -1 : delegate.read(b, off, len);
		}
		catch (IOException e)
		{
			throw ExecutionResult.isRetryable(e) ? new RetryException(e.getMessage(), e) : e;
		}
	}
}

/*
 * Wraps an InputStream so that reads declare no checked exception. An IOException from the source
 * is rethrown unchecked, and is first wrapped in CloudRuntimeException when
 * CloudStorage.isCloudError accepts it. A null source behaves as an empty stream: reads return -1
 * and close does nothing.
 */
package com.renronor.share;

import java.io.IOException;
import java.io.InputStream;

import com.ixdaria.afc.cloud.CloudRuntimeException;
import com.ixdaria.afc.cloud.CloudStorage;

public class ExceptionTranslatingInputStream extends InputStream
{
	private InputStream source;
	
	ExceptionTranslatingInputStream(InputStream source)
	{
		this.source = source;
	}

	@Override
	public void close() throws IOException
	{
		if (source != null)
		{
			source.close();
		}
	}

	@Override
	public int read()
	{
		try
		{
			return source != null ? source.read() : -1;
		}
		catch (IOException e)
		{
			throw sneakyThrow(CloudStorage.isCloudError(e) ? new CloudRuntimeException(e.getMessage(), e) : e);
		}
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		try
		{
			return source != null ? source.read(b, off, len) : -1;
		}
		catch (IOException e)
		{
			throw sneakyThrow(CloudStorage.isCloudError(e) ? new CloudRuntimeException(e.getMessage(), e) : e);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the checked exception leaves as it is; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}

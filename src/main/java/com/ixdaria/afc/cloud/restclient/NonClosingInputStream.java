/*
 * Wraps a stream so that close() leaves it open; only closeUnderlying() closes the wrapped stream.
 */
package com.ixdaria.afc.cloud.restclient;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NonClosingInputStream extends FilterInputStream
{

	public NonClosingInputStream(InputStream delegate)
	{
		super(delegate);
	}

	@Override
	public void close()
	{
	}

	public void closeUnderlying() throws IOException
	{
		super.close();
	}
}

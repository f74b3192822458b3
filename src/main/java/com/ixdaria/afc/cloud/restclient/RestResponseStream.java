// Written for this build: the body of a REST response as an InputStream that owns the response; members taken from its callers (GraphService2, AliyunService, RpsStorageService).
package com.ixdaria.afc.cloud.restclient;

import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the entity of a response. The entity stream is opened on the first read, so a caller may
 * instead read the entity through getResponse(). Closing this stream closes the response and so
 * releases the connection.
 */
public class RestResponseStream extends InputStream
{
	private final Response response;
	private InputStream in;
	private boolean closed;

	public RestResponseStream(Response response)
	{
		if (response == null)
		{
			throw new IllegalArgumentException("[RestResponseStream] response");
		}
		this.response = response;
	}

	public Response getResponse()
	{
		return response;
	}

	/** The values of a response header, or null when the response has no such header. */
	public List<Object> getHeaderValues(String name)
	{
		return response.getHeaders().get(name);
	}

	private InputStream stream() throws IOException
	{
		if (closed)
		{
			throw new IOException("Stream closed");
		}
		if (in == null)
		{
			in = response.readEntity(InputStream.class);
			if (in == null)
			{
				in = InputStream.nullInputStream();
			}
		}
		return in;
	}

	@Override
	public int read() throws IOException
	{
		return stream().read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return stream().read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException
	{
		return stream().skip(n);
	}

	@Override
	public int available() throws IOException
	{
		return closed || in == null ? 0 : in.available();
	}

	@Override
	public void close() throws IOException
	{
		if (closed)
		{
			return;
		}
		closed = true;
		try
		{
			if (in != null)
			{
				in.close();
			}
		}
		finally
		{
			response.close();
		}
	}
}

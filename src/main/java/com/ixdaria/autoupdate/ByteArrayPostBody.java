package com.ixdaria.autoupdate;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A POST body of given bytes, e.g. the url-encoded form of HttpClient.postMap.
 */
class ByteArrayPostBody implements PostBody
{
	private final HttpClient client;
	private final byte[] data;

	ByteArrayPostBody(HttpClient client, byte[] data)
	{
		this.client = client;
		this.data = (data == null) ? new byte[0] : data;
	}

	public void writeTo(OutputStream out) throws IOException
	{
		out.write(data);
		out.flush();
	}

	public int getLength()
	{
		return data.length;
	}

	public String getContentType()
	{
		return "application/x-www-form-urlencoded";
	}
}

// Written for this build: a POST body held in a byte array (HttpClient2.doPost(byte[]...)); members taken from its caller.
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A POST body of the bytes given (e.g. a urlencoded form); a null array is an empty body.
 */
public class ByteArrayBody implements PostBody
{
	private final Object client;
	private final byte[] data;

	/** client is the HTTP client that sends the body (named in the trace). */
	public ByteArrayBody(Object client, byte[] data)
	{
		this.client = client;
		this.data = data == null ? new byte[0] : data;
	}

	public String getName()
	{
		return "bytes:" + data.length + (client == null ? "" : "@" + Integer.toHexString(System.identityHashCode(client)));
	}

	public int getLength()
	{
		return data.length;
	}

	public void writeTo(OutputStream out) throws IOException
	{
		out.write(data);
		out.flush();
	}
}

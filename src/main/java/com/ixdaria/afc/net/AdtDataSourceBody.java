// Written for this build: a POST body of a DataSource2's named values (HttpClient2.doPost(..., DataSource2, ...)); members taken from its caller, as ByteArrayBody.
package com.ixdaria.afc.net;

import com.ixdaria.afc.adt.DataSource2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Sends the named values of a DataSource2 in their wire form (KeyValueMessage.getBytes), taken
 * once when the body is made; a null source is an empty body.
 */
public class AdtDataSourceBody implements PostBody
{
	private final Object client;
	private final byte[] data;

	/** client is the HTTP client that sends the body (named in the trace). */
	public AdtDataSourceBody(Object client, DataSource2 source)
	{
		this.client = client;
		this.data = source == null ? new byte[0] : source.getBytes();
	}

	public String getName()
	{
		return "data:" + data.length + (client == null ? "" : "@" + Integer.toHexString(System.identityHashCode(client)));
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

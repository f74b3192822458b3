// Written for this build: the body of an HttpClient2 POST (members taken from HttpClient2; as the built autoupdate.PostBody).
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The content of a POST: its length goes into Content-Length, then it is written to the socket.
 */
public interface PostBody
{
	/** A name for the trace lines of the request. */
	public String getName();

	/** The number of bytes writeTo writes. */
	public int getLength();

	public void writeTo(OutputStream out) throws IOException;
}

// Written from its callers (rdr ServerConnector and its LS connectors; 006 rdr UpdateServerConfig): the connection a
// redirector request is posted over. The built HttpConnector (HttpClient2.doPost, TLS on 443 / an https connector,
// an HTTP proxy from ProxySettings) does the work.
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;

public class NetConnection
{
	private final HttpConnector http;
	private final String unavailable;

	/** A connection over the built HTTP client. */
	public NetConnection(HttpConnector http)
	{
		this.http = http;
		this.unavailable = null;
	}

	/** A route this build has no client for (e.g. a SOCKS proxy): every post fails with the reason given. */
	public NetConnection(String unavailableReason)
	{
		this.http = null;
		this.unavailable = unavailableReason;
	}

	/** The server keys a TLS connection is checked against. */
	public void setPublicKeys(PublicKey[] keys)
	{
		if (http != null)
		{
			http.setPublicKeys(keys);
		}
	}

	/** POSTs the data (form content type) and returns the answer body. */
	public InputStream post(String host, String port, String path, byte[] data) throws IOException
	{
		return post(host, port, path, data, "", false);
	}

	/**
	 * POSTs the data with the content type and returns the answer body. The body is sent as given: an encrypted
	 * request would need the licence service's own encryption, which is in no part of this build, so it is refused.
	 */
	public InputStream post(String host, String port, String path, byte[] data, String contentType, boolean encrypted)
			throws IOException
	{
		if (http == null)
		{
			throw new IOException(unavailable);
		}
		if (encrypted)
		{
			throw new IOException("Encrypted requests are not available in this build");
		}
		return http.post(host, port, path, data, contentType, false);
	}
}

package com.ixdaria.rdr.core.conn;

import com.ixdaria.afc.net.HttpConnection;
import com.ixdaria.afc.net.HttpsConnection;

/**
 * One plain and one TLS connection are created per manager and reused for every request, each
 * built with the value 30000.
 */
public class ConnectionManager
{
	private HttpConnection httpConnection = new HttpConnection(30000);

	private HttpsConnection httpsConnection = new HttpsConnection(30000);
	
	public ConnectionManager()
	{		
	}

	public HttpConnection getConnection(String sProtocol)
	{
		// Only the exact lowercase "https" picks the TLS connection; null, "HTTPS" or any other
		// value falls back to plain HTTP.
		return ("https".equals(sProtocol)?this.httpsConnection:this.httpConnection);
	}
}

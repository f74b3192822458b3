/*
 * Keeps one HTTP and one HTTPS client, each built with 30000, and picks between them by protocol
 * name.
 */
package com.ixdaria.rdr.core.conn;

import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.net.HttpsClient;

public class ConnectionManager
{
	private HttpClient2 httpConnection = new HttpClient2(30000);

	private HttpsClient httpsConnection = new HttpsClient(30000);
	
	public ConnectionManager()
	{		
	}

	public HttpClient2 getConnection(String sProtocol)
	{
		// The match is exact and case-sensitive, so "HTTPS" or null gets the HTTP client.
		return ("https".equals(sProtocol)?this.httpsConnection:this.httpConnection);
	}
}

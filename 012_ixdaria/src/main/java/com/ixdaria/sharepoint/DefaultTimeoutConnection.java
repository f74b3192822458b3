/*
 * HTTP client variant with timeouts switched on, defaulting to 300000 ms with no extra settings.
 * openSocket opens the connection through the factory using the client's domain, timeout and proxy
 * fields, then records the connection's socket before returning it.
 */
package com.ixdaria.sharepoint;

import java.net.SocketException;

public class DefaultTimeoutConnection extends HttpClient {

	public DefaultTimeoutConnection(String s1, String s2, String s3, String s4) {
		this(s1, s2, s3, s4, 300000, null, null);
	}

	public DefaultTimeoutConnection(String s1, String s2, String s3, String s4, int timeout, String s6, String s7) {
		super(s1, s2, s3, s4, timeout, s6, s7);
		this.timeoutEnabled = true;
	}

	@Override
	protected synchronized Connection3 openSocket(String s1, String s2, String s3, boolean flag, boolean flag1) throws SocketException {

		Connection3 connection = this.connectionFactory.openConnection(s1, s2, s3, this.domain, this.timeoutMillis, this.proxyHost, this.proxyUser,
				"P", flag, flag1);
		
		setSocket(connection.getSocket());
		
		return connection;
	}
}

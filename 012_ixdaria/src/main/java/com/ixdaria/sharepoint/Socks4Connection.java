package com.ixdaria.sharepoint;

import java.net.SocketException;

public class Socks4Connection extends ProxyConnection {

	/**
	 * Constructor that takes in the address of the proxy server and port number
	 *
	 * @param proxyServer
	 *            Address of the proxy server
	 * @param proxyPort
	 *            Port number of the proxy server
	 */
	public Socks4Connection(final String proxyServer, final String proxyPort) {
		// Default connect timeout of 300000 ms (five minutes), with no credentials.
		this(proxyServer, proxyPort, 300000, null, null);
	}

	/**
	 * Constructor that takes in the address of the proxy server, port number, and the
	 * user timeout off connecting
	 *
	 * @param proxyServer
	 *            Address of the proxy server
	 * @param proxyPort
	 *            Port number of the proxy server
	 * @param connectTimeout
	 *            The connection timeout
	 */
	public Socks4Connection(final String proxyServer, final String proxyPort, final int connectTimeout, final String username,
	        final String password) {
		// SOCKS4 takes no proxy user or password, so both are passed as null.
		super(proxyServer, proxyPort, null, null, connectTimeout, username, password);
	}

	@Override
	protected synchronized ConnectionResult openConnection(final String siteAddress, final String sitePort,
	        final String backupSvrAddress, final boolean timeoutConnection, final boolean queueConnection)
	        throws SocketException {
		// The proxy credentials are empty strings and "S4" selects the SOCKS4 type.
		final ConnectionResult rtn = connector.connect(siteAddress, sitePort, backupSvrAddress, this.proxyServer, this.proxyPort, "",
		        "", "S4", timeoutConnection, queueConnection);

		// Stored so the proxy keeps the opened connection.
		setConnection(rtn.getConnection());

		return rtn;
	}
}

package com.ixdaria.sharepoint;

import java.net.SocketException;

public class Socks5Connection extends ProxyConnection {

	/**
	 * Constructor for the SOCKS Class takes in the server of the proxy, port number and the
	 * proxy credentials
	 *
	 * @param proxyServer
	 *            Address of the proxy server
	 * @param proxyPort
	 *            Port number of the proxy server
	 */
	public Socks5Connection(final String proxyServer, final String proxyPort, final String user, final String pass) {
		// Default connect timeout of 300000 ms, with null username and password; user and pass are
		// the proxy credentials.
		this(proxyServer, proxyPort, user, pass, 300000, null, null);
	}

	/**
	 * Constructor for the SOCKS Class takes in the server of the proxy, port number, and timeout for
	 * the connection
	 *
	 * @param proxyServer
	 *            Address of the proxy server
	 * @param proxyPort
	 *            Port number of the proxy server
	 * @param connectTimeout
	 *            Wait time before the connection is timed out
	 */
	public Socks5Connection(final String proxyServer, final String proxyPort, final String user, final String pass, final int connectTimeout,
	        final String username, final String password) {
		// user and pass authenticate to the proxy, separate from username and password.
		super(proxyServer, proxyPort, user, pass, connectTimeout, username, password);
	}

	@Override
	protected synchronized ConnectionResult openConnection(final String siteAddress, final String sitePort,
	        final String backupSvrAddress, final boolean timeoutConnection, final boolean queueConnection)
	        throws SocketException {
		// "S5" selects SOCKS5, sending the proxy credentials.
		final ConnectionResult rtn = connector.connect(siteAddress, sitePort, backupSvrAddress, this.proxyServer, this.proxyPort, this.proxyUser,
		        this.proxyPassword, "S5", timeoutConnection, queueConnection);

		// Stored so the proxy keeps the opened connection.
		setConnection(rtn.getConnection());
		return rtn;

	}
}

package com.ixdaria.afc.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * 
 * Defines a callback to enable SSL connectivity through a proxy or over a plain socket.
 *
 */
interface SocketConnector
{
	/**
	 * Resolves and obtains a socket address for the SSL connection
	 * 
	 * @return the socket address to connect to
	 * @throws UnknownHostException if the address could not be resolved
	 */
	public InetSocketAddress resolveAddress()
		throws UnknownHostException;

	/**
	 * Configures the socket to help complete the SSL connection. Creating tunnels etc.
	 * 
	 * @param sock the socket to configure
	 * @throws IOException if the socket cannot be configured
	 */
	public void configureSocket(Socket sock)
		throws IOException;
}

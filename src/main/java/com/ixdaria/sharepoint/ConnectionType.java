/*
 * Ways TcpConnection can open a socket; getAll returns a fresh copy of the values.
 */
package com.ixdaria.sharepoint;

public enum ConnectionType
{
	DIRECT, DIRECT_SSL, PROXY, PROXY_SSL, SOCKS4, SOCKS4_SSL, SOCKS5, SOCKS5_SSL;

	private ConnectionType()
	{
	}

	public static ConnectionType[] getAll()
	{
		return values().clone();
	}
}

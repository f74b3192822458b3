package com.ixdaria.afc.net.rps;

import java.io.OutputStream;

/**
 * The sending side of a replication connection, as RpsHandler.writeOption uses it: the stream
 * options are written to, the logger for reconnect messages, and a reconnect of the socket.
 */
public interface RpsConnection
{
	public OutputStream getOutputStream();

	public RedoEventSource getLogger();

	public void reconnect();
}

// Written for this build: a socket that SocketPool hands to HttpClient2 (members taken from HttpClient2).
package com.ixdaria.afc.net;

import java.net.Socket;

/**
 * A socket handed out by SocketPool, with the key it is pooled under. One taken again from the
 * idle pool is not "reusable" in HttpClient2's sense: an error on it may only mean that the
 * server dropped the idle connection, so the request is tried again on a new socket.
 */
public class SocketConnection
{
	private final Socket socket;
	private final String key;
	private final boolean noPooling;
	private boolean reused = false;

	SocketConnection(Socket socket, String key, boolean noPooling)
	{
		this.socket = socket;
		this.key = key;
		this.noPooling = noPooling;
	}

	public Socket getSocket()
	{
		return socket;
	}

	String getKey()
	{
		return key;
	}

	boolean isNoPooling()
	{
		return noPooling;
	}

	void setReused()
	{
		reused = true;
	}

	boolean isOpen()
	{
		return socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
	}

	/** True for a socket opened for this request, false for one taken again from the idle pool. */
	public boolean isReusable()
	{
		return !reused;
	}
}

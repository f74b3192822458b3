package com.ixdaria.autoupdate;

import java.net.Socket;

/**
 * A socket handed out by SocketPool with the key ("ip:port") it is pooled under.
 */
public class PooledSocket
{
	private final Socket socket;
	private final String key;
	private boolean reused = false;

	PooledSocket(Socket socket, String key)
	{
		this.socket = socket;
		this.key = key;
	}

	public Socket getSocket()
	{
		return socket;
	}

	String getKey()
	{
		return key;
	}

	void setReused()
	{
		reused = true;
	}

	boolean isOpen()
	{
		return socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
	}

	/**
	 * False for a socket taken again from the idle pool: an error on it may only mean that the
	 * server dropped the idle connection, so HttpClient retries on a new socket. An error on a new
	 * socket is a real one.
	 */
	public boolean isUsable()
	{
		return !reused;
	}
}

package com.ixdaria.autoupdate;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps the keep-alive sockets of HttpClient for reuse. A socket is in use from acquire until
 * ResponseStream gives it back (reuse) or until release (never reused).
 */
public class SocketPool
{
	private static final int CONNECT_TIMEOUT = 180000;

	/** "ip:port" -> idle PooledSocket objects */
	private final HashMap idle = new HashMap();

	/** Socket -> PooledSocket, for the sockets handed out and not yet given back or released */
	private final HashMap inUse = new HashMap();

	/**
	 * Returns an idle socket to ip:port, or a new one. With useProxy "Y" the socket goes to
	 * proxyHost:proxyPort instead (the caller speaks the proxy protocol); proxyUser and
	 * proxyPassword are for that caller, the pool only keys on them.
	 */
	public synchronized PooledSocket acquire(String ip, String host, String port, String proxyHost,
			String proxyPort, String proxyUser, String proxyPassword, String useProxy)
			throws SocketException
	{
		boolean viaProxy = "Y".equalsIgnoreCase(useProxy);
		String connectHost = viaProxy ? proxyHost : ip;
		String connectPort = viaProxy ? proxyPort : port;
		String key = connectHost + ":" + connectPort + (viaProxy ? "/" + host + ":" + port + "/" + proxyUser : "");

		ArrayList list = (ArrayList) idle.get(key);
		while (list != null && !list.isEmpty())
		{
			PooledSocket ps = (PooledSocket) list.remove(list.size() - 1);
			if (ps.isOpen())
			{
				ps.setReused();
				inUse.put(ps.getSocket(), ps);
				return ps;
			}
			close(ps.getSocket());
		}

		Socket s = new Socket();
		try
		{
			s.connect(new InetSocketAddress(connectHost, Integer.parseInt(connectPort)), CONNECT_TIMEOUT);
		}
		catch (NumberFormatException e)
		{
			close(s);
			throw new SocketException("Invalid port '" + connectPort + "'");
		}
		catch (IOException e)
		{
			close(s);
			SocketException se = new SocketException("Unable to connect to " + connectHost + ":" + connectPort + ", " + e.getMessage());
			se.initCause(e);
			throw se;
		}
		PooledSocket ps = new PooledSocket(s, key);
		inUse.put(s, ps);
		return ps;
	}

	/**
	 * Takes the socket out of the pool for good; with close it is closed now, else the reader of
	 * its response closes it.
	 */
	public synchronized void release(Socket socket, boolean close)
	{
		if (socket == null)
			return;
		inUse.remove(socket);
		for (Iterator i = idle.values().iterator(); i.hasNext();)
		{
			ArrayList list = (ArrayList) i.next();
			for (Iterator j = list.iterator(); j.hasNext();)
			{
				if (((PooledSocket) j.next()).getSocket() == socket)
					j.remove();
			}
		}
		if (close)
			close(socket);
	}

	/**
	 * Puts a socket whose response was read to the end back for reuse; a socket that was released
	 * meanwhile is closed instead.
	 */
	public synchronized void giveBack(Socket socket)
	{
		PooledSocket ps = (PooledSocket) inUse.remove(socket);
		if (ps == null || !ps.isOpen())
		{
			close(socket);
			return;
		}
		ArrayList list = (ArrayList) idle.get(ps.getKey());
		if (list == null)
		{
			list = new ArrayList(4);
			idle.put(ps.getKey(), list);
		}
		list.add(ps);
	}

	private static void close(Socket s)
	{
		try
		{
			s.close();
		}
		catch (IOException e)
		{
		}
	}
}

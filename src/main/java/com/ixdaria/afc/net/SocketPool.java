// Written for this build: the keep-alive socket pool of HttpClient2 (members taken from HttpClient2; the pool design follows the built autoupdate.SocketPool).
package com.ixdaria.afc.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the kept-alive sockets of HttpClient2 for reuse. A socket is in use from acquire until
 * its response stream gives it back (reuse) or until release (never reused). Sockets acquired
 * with bNoPooling are never reused.
 */
public class SocketPool
{
	/** Connect timeout (ms) of a socket to a host with one address. */
	private static final int CONNECT_TIMEOUT = 3 * 60 * 1000;

	/** Connect timeout (ms) when the host has several addresses to fail over to. */
	private static final int FAILOVER_CONNECT_TIMEOUT = 30 * 1000;

	/** The pool each handed-out socket belongs to, so that its response stream can give it back. */
	private static final Map<Socket, SocketPool> owners = new HashMap<Socket, SocketPool>();

	/** key -> idle connections */
	private final HashMap<String, ArrayList<SocketConnection>> idle = new HashMap<String, ArrayList<SocketConnection>>();

	/** the connections handed out and not yet given back or released */
	private final HashMap<Socket, SocketConnection> inUse = new HashMap<Socket, SocketConnection>();

	/**
	 * Returns an idle connection to ip:port, or a new one. With useProxy "Y" the socket goes to
	 * proxyHost:proxyPort instead (the caller speaks the proxy protocol); the pool keys on the
	 * proxy user too. bAdjustTimeout4Timing shortens the connect timeout (the host has other
	 * addresses to try); bNoPooling always opens a new socket that is never reused.
	 */
	public synchronized SocketConnection acquire(String ip, String host, String port, String proxyHost,
			String proxyPort, String proxyUser, String proxyPassword, String useProxy,
			boolean bAdjustTimeout4Timing, boolean bNoPooling)
			throws SocketException
	{
		boolean viaProxy = "Y".equalsIgnoreCase(useProxy);
		String connectHost = viaProxy ? proxyHost : ip;
		String connectPort = viaProxy ? proxyPort : port;
		String key = connectHost + ":" + connectPort + (viaProxy ? "/" + host + ":" + port + "/" + proxyUser : "");

		if (!bNoPooling)
		{
			ArrayList<SocketConnection> list = idle.get(key);
			while (list != null && !list.isEmpty())
			{
				SocketConnection sc = list.remove(list.size() - 1);
				if (sc.isOpen())
				{
					sc.setReused();
					handOut(sc);
					return sc;
				}
				close(sc.getSocket());
			}
		}

		Socket s = new Socket();
		try
		{
			s.connect(new InetSocketAddress(connectHost, Integer.parseInt(connectPort)),
					bAdjustTimeout4Timing ? FAILOVER_CONNECT_TIMEOUT : CONNECT_TIMEOUT);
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
		SocketConnection sc = new SocketConnection(s, key, bNoPooling);
		handOut(sc);
		return sc;
	}

	private void handOut(SocketConnection sc)
	{
		inUse.put(sc.getSocket(), sc);
		synchronized (owners)
		{
			owners.put(sc.getSocket(), this);
		}
	}

	private static SocketPool ownerOf(Socket socket, boolean remove)
	{
		synchronized (owners)
		{
			return remove ? owners.remove(socket) : owners.get(socket);
		}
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
		ownerOf(socket, true);
		for (Iterator<ArrayList<SocketConnection>> i = idle.values().iterator(); i.hasNext();)
		{
			for (Iterator<SocketConnection> j = i.next().iterator(); j.hasNext();)
			{
				if (j.next().getSocket() == socket)
					j.remove();
			}
		}
		if (close)
			close(socket);
	}

	/**
	 * Puts a socket whose response was read to the end back for reuse; a socket that was released
	 * meanwhile, or was acquired without pooling, is closed instead.
	 */
	public synchronized void giveBack(Socket socket)
	{
		SocketConnection sc = inUse.remove(socket);
		if (sc == null || sc.isNoPooling() || !sc.isOpen())
		{
			ownerOf(socket, true);
			close(socket);
			return;
		}
		ArrayList<SocketConnection> list = idle.get(sc.getKey());
		if (list == null)
		{
			list = new ArrayList<SocketConnection>(4);
			idle.put(sc.getKey(), list);
		}
		list.add(sc);
	}

	/** Gives the socket back to the pool that handed it out; closes it when none did. */
	static void giveBackToOwner(Socket socket)
	{
		SocketPool pool = ownerOf(socket, false);
		if (pool != null)
			pool.giveBack(socket);
		else
			close(socket);
	}

	/** Takes the socket out of the pool that handed it out, and closes it. */
	static void discard(Socket socket)
	{
		SocketPool pool = ownerOf(socket, false);
		if (pool != null)
			pool.release(socket, true);
		else
			close(socket);
	}

	/** Closes the idle sockets and forgets the ones in use (their readers close them). */
	public synchronized void closeAll()
	{
		for (ArrayList<SocketConnection> list : idle.values())
		{
			for (SocketConnection sc : list)
			{
				ownerOf(sc.getSocket(), true);
				close(sc.getSocket());
			}
		}
		idle.clear();
		for (Socket s : inUse.keySet())
			ownerOf(s, true);
		inUse.clear();
	}

	static void close(Socket s)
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

/*
 * Pools Connection2 instances under a key built from request fields and caps how many are in use
 * at once. send rejects calls after close, then either acquires a connection, sends on it and
 * releases it in a finally block, or starts a SendTask on a new thread in the manager's thread
 * group and returns null. acquire waits on this monitor while the active count is at the
 * flow-control limit, then reuses a free pooled connection that matches or creates a new one.
 * release frees or removes the connection and wakes any waiting acquire.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConnectionManager
implements Defaults
{
	

	/**
	 * Maps each buildKey string to the list of connections created under that key.
	 */
	private HashMap connections;
	private transient boolean closed;
	/**
	 * Connections handed out and not yet released; acquire raises it, while release and a failed
	 * creation lower it.
	 */
	private int activeCount;
	private ThreadGroup threadGroup;
	private SessionFlowControl flowControl;
	private ConnectionLogger logger;

	public SessionFlowControl getFlowControl()
	{
		return this.flowControl;
	}

	public ConnectionLogger getLogger()
	{
		return this.logger;
	}

	public synchronized ExchangeData send(Request request, ExchangeData requestData, boolean returnReply)
			throws ConnectionException, InterruptedException {
		if (this.closed) {
			throw new ConnectionException("[ClientConnectionManager.send] ClientConnectionManager has been closed already");
		}
		if (returnReply) {
			Connection2 conn = acquire(request);
			try {
				ExchangeData  res = conn.send(requestData, request);
				return res;
			} finally {
				release(request, conn);
			}
		}
		// With no reply wanted, the work runs on its own thread and any failure goes to
		// request.addError instead of reaching the caller.
		Runnable run = new SendTask(this, request, requestData);
		String threadName = "Runnable@" + run.hashCode() + "-" + request.getRequestName() + "@" + request.hashCode();
		Thread thread = new Thread(this.threadGroup, run, threadName);
		thread.start();
		return null;
	}


	final synchronized Connection2 acquire(Request request)
			throws ConnectException, InterruptedException {
		int maxLimit = this.flowControl.getLimit();
		// A limit of zero or below means no cap. wait gives up this monitor, even when held twice
		// through send, so release on another thread can lower the count and call notifyAll.
		while ((this.activeCount >= maxLimit) && (maxLimit > 0)) {
			wait();
		}
		// The count is taken before a connection exists, so it is given back below when
		// creation fails.
		this.activeCount += 1;

		String key = buildKey(request);

		ArrayList conns = (ArrayList)this.connections.get(key);
		if (conns == null)
		{
			conns = new ArrayList();
			this.connections.put(key, conns);
		}
		String userName = request.getUsername();
		String password = request.getPassword();
		String domain = request.getDomain();
		String clientId = request.getClientId();
		String clientSecret = request.getClientSecret();
		String endPoint = request.getServerAddress();
		String serverAddress = request.getServerName();
		String fingerPrint = request.getToken();
		ConnectionType type = request.getProfileSettings();
		Iterator iterator;
		for (iterator = conns.iterator(); iterator.hasNext();)
		{
			Connection2 conn = (Connection2)iterator.next();

			if (!conn.isInUse())
			{
				String tryHost = conn.getHost();
				String tryAddress = conn.getAddress();
				ConnectionType tryType = conn.getType();
				// A free connection is reused when its host equals the request's user name, its
				// address equals the password or the domain, and its type matches; create stores
				// the user name as host and the password as address.
				if ((userName.equals(tryHost))
						&& ((password.equals(tryAddress)) || (domain.equals(tryAddress)))
						&& (	type == tryType))
				{
					conn.setInUse(true);

					return conn;
				}
			}
		}
		Connection2 conn = null;
		try {
			conn = Connection2.create(
				this,
				Long.toString(System.currentTimeMillis()),
				userName,
			    password,
				domain,
				clientId,
			    clientSecret,
				endPoint,
				serverAddress,
			    fingerPrint,
				type,
				this.flowControl);
		} finally {
			// notifyAll here wakes acquire calls blocked on the limit so they can take the slot
			// that was given back.
			if (conn == null) {
				this.activeCount -= 1;
				notifyAll();
			}
		}

		conn.setInUse(true);
		conns.add(conn);

		return conn;
	}

	final synchronized void release(Request req, Connection2 conn)
	{
		if (debug)
			this.logger.logDebug("[ClientConnectionManager.returnOpenClient] Send / receive file used bandwidth = '" + 
					this.flowControl.getUsedBandwidth() * 1000.0F + "' bps");
		// A connection that send closed is removed from its key's list; any other stays pooled and
		// is marked free.
		if (!conn.isHealthy())
		{
			conn.setInUse(false);
		}
		else {
			String key = buildKey(req);
			ArrayList conns = (ArrayList)this.connections.get(key);
			conns.remove(conn);
		}
		this.activeCount -= 1;
		notifyAll();
	}

	/**
	 * Joins user name, password, domain, connection type and token with '$'; for example a, b, c,
	 * DIRECT, t gives "a$b$c$DIRECT$t", and a null field appears as "null".
	 */
	private static String buildKey(Request req)
	{
		int sb = 36;
		return req.getUsername() + '$' + 
				req.getPassword() + '$' + 
				req.getDomain() + '$' + 
				req.getProfileSettings() + '$' + 
				req.getToken();
	}
}

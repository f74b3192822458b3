package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

/**
 * One pooled client connection of ClientConnectionManager: TCP (TcpClientConnection) or, when a
 * servlet path is given, HTTP POST (HttpClientConnection). execute sends one message and returns
 * the reply; a failed send closes the connection so the manager drops it from the pool.
 */
public abstract class ClientConnection implements IConstants
{
	private ClientConnectionManager manager;
	private String connectionId;
	private String host;
	private String port;
	private String proxyHost;
	private String proxyPort;
	private String proxyUsername;
	private String proxyPassword;
	private ConnectionType connectionType;
	private DefaultTrafficController flowControl;
	private boolean inUse = false;
	private boolean closed = false;

	protected ClientConnection(ClientConnectionManager manager, String connectionId, String host, String port, String proxyHost, String proxyPort,
		String proxyUsername, String proxyPassword, ConnectionType connectionType, DefaultTrafficController flowControl)
	{
		this.manager = manager;
		this.connectionId = connectionId;
		this.host = host;
		this.port = port;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyUsername = proxyUsername;
		this.proxyPassword = proxyPassword;
		this.connectionType = connectionType;
		this.flowControl = flowControl;
	}

	/**
	 * HTTP when a path is given, else TCP on the port, then on the alternate port if the first
	 * cannot be reached.
	 */
	public static ClientConnection create(ClientConnectionManager manager, String connectionId, String host, String port, String alternatePort,
		String proxyHost, String proxyPort, String proxyUsername, String proxyPassword, String path, ConnectionType connectionType,
		DefaultTrafficController flowControl) throws InitException
	{
		if (path != null && path.length() > 0)
			return new HttpClientConnection(manager, connectionId, host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, path, connectionType,
				flowControl);
		try
		{
			return new TcpClientConnection(manager, connectionId, host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, connectionType,
				flowControl);
		}
		catch (InitException e)
		{
			if (alternatePort == null || alternatePort.equals(port))
				throw e;
			return new TcpClientConnection(manager, connectionId, host, alternatePort, proxyHost, proxyPort, proxyUsername, proxyPassword,
				connectionType, flowControl);
		}
	}

	protected abstract Message2 send(Message2 reqMsg) throws ConnectionException;

	public abstract void close() throws ConnectionException;

	public Message2 execute(Message2 reqMsg, ConnectionInfo info) throws ConnectionException
	{
		try
		{
			Message2 resp = send(reqMsg);
			if (!resp.isKeepAlive())
				closeQuietly();
			return resp;
		}
		catch (ConnectionException e)
		{
			closeQuietly();
			throw e;
		}
	}

	private void closeQuietly()
	{
		try
		{
			close();
		}
		catch (ConnectionException e)
		{
			// already broken: the manager drops it
		}
		closed = true;
	}

	public boolean isClosed() { return closed; }
	public boolean isInUse() { return inUse; }
	public void setInUse(boolean inUse) { this.inUse = inUse; }
	public ClientConnectionManager getManager() { return manager; }
	public String getConnectionId() { return connectionId; }
	public String getHost() { return host; }
	public String getPort() { return port; }
	public String getProxyHost() { return proxyHost; }
	public String getProxyPort() { return proxyPort; }
	public String getProxyUsername() { return proxyUsername; }
	public String getProxyPassword() { return proxyPassword; }
	public ConnectionType getConnectionType() { return connectionType; }
	public DefaultTrafficController getFlowControl() { return flowControl; }
}

package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

/**
 * Where ClientConnectionManager sends a message: the host and ports, proxy, servlet path (HTTP
 * transport when set) and connection type; an asynchronous send leaves its failure here.
 */
public class ConnectionInfo
{
	private String id;
	private String host;
	private String port;
	private String alternatePort;
	private String proxyHost;
	private String proxyPort;
	private String proxyUsername;
	private String proxyPassword;
	private String path;
	private ConnectionType connectionType;
	private ConnectionException error;

	public ConnectionInfo(String id, String host, String port, String alternatePort, String proxyHost, String proxyPort, String proxyUsername,
		String proxyPassword, String path, ConnectionType connectionType)
	{
		this.id = id;
		this.host = host;
		this.port = port;
		this.alternatePort = alternatePort == null ? port : alternatePort;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyUsername = proxyUsername;
		this.proxyPassword = proxyPassword;
		this.path = path == null ? "" : path;
		this.connectionType = connectionType == null ? IConstants.defaultConnectionType : connectionType;
	}

	public String getId() { return id; }
	public String getHost() { return host; }
	public String getPort() { return port; }
	public String getAlternatePort() { return alternatePort; }
	public String getProxyHost() { return proxyHost; }
	public String getProxyPort() { return proxyPort; }
	public String getProxyUsername() { return proxyUsername; }
	public String getProxyPassword() { return proxyPassword; }
	public String getPath() { return path; }
	public ConnectionType getConnectionType() { return connectionType; }

	public ConnectionException getError() { return error; }
	public void setError(ConnectionException error) { this.error = error; }
}

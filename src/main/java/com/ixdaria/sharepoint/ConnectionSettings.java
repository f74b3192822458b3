package com.ixdaria.sharepoint;

/**
 * 
 * This class <code>ConnectionSettings</code> represents tuple like entity
 * holding the user, password, protocol, host and port of a connection.
 */
public class ConnectionSettings {

	protected String user = "";

	protected String password = "";

	protected String protocol = "http";

	protected String host = "";

	protected String port = "";

	/**
	 * Create a new <code>ConnectionSettings</code> object.
	 */
	public ConnectionSettings() {
	}

	/**
	 * Create a new <code>ConnectionSettings</code> object.
	 * @param protocol
	 * @param name
	 * @param port
	 */
	public ConnectionSettings(String protocol, String name, String port) {
		// Protocol is set before the port because setPort picks its default from the current
		// protocol.
		setProtocol(protocol);
		setHost(name);
		setPort(port);
	}

	public ConnectionSettings(String user, String password, String protocol, String name, String port) {
		this(protocol, name, port);
		setUser(user);
		setPassword(password);
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user != null ? user : "";
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password != null ? password : "";
	}

	/**
	 * @return the <code>protocol</code> attribute.
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @param protocol
	 *            the <code>protocol</code> attribute to set.
	 */
	public void setProtocol(String protocol) {
		// Anything other than "https" in any letter case, null included, becomes "http", so
		// protocol always holds one of those two lowercase values.
		this.protocol = "https".equalsIgnoreCase(protocol) ? "https" : "http";
	}

	/**
	 * @return	Returns the host name.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @param host	The host name to set.
	 */
	public void setHost(String host) {
		this.host = (host != null ? host : "");
	}

	/**
	 * @return Returns the port.
	 */
	public String getPort() {
		return port;
	}

	/**
	 * @param port
	 *            the <code>port</code> attribute to set.
	 */
	public void setPort(String port) {
		// A null or blank port falls back to the protocol default: "443" for https, "80"
		// otherwise.
		this.port = (port != null ? port.trim() : "");

		if ("".equals(this.port)) {
			this.port = "https".equals(protocol) ? "443" : "80";
		}
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ConnectionSettings))
			return false;

		ConnectionSettings another = (ConnectionSettings)obj;
		return user.equals(another.getUser()) && password.equals(another.getPassword()) && protocol.equals(another.getProtocol()) && 
				host.equals(another.getHost()) && port.equals(another.getPort());

	}
	
	/**
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone(){
		// Values pass through the setters again, but they are already normalized, so the copy
		// equals this object.
		return new ConnectionSettings(user, password, protocol, host, port);
	}
}

/*
 * Holds a host, port, user name, password and enabled flag, each string trimmed once in the
 * constructor; every string argument must be non-null.
 */
package com.ixdaria.afc.net;

public class ConnectionSettings
{
	private String host;
	private String port;
	private String userName;
	private String password;
	private boolean enabled;

	public ConnectionSettings(String host, String port, String userName, String password, boolean enabled)
	{
		this.host = host.trim();
		this.port = port.trim();
		this.userName = userName.trim();
		this.password = password.trim();
		this.enabled = enabled;
	}

}

package com.ixdaria.rdr.core.dbs.host;

/**
 * One reachable end point of a backup server (protocol, host, port) with the system login the
 * redirector uses there; rdr.www.Util.getBackupServerHost makes one per enabled protocol of a
 * server row, and the user lists are fetched through it (Util.getUsers).
 */
public class BackupServerHost
{
	private final String protocol;
	private final String host;
	private final long port;
	private final String loginName;
	private final String password;

	public BackupServerHost(String protocol, String host, long port, String loginName, String password)
	{
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		this.loginName = loginName;
		this.password = password;
	}

	/** An empty end point (no protocol, host or login, port 0), where a server row gave none. */
	public BackupServerHost()
	{
		this("", "", 0L, "", "");
	}

	public String getProtocol() { return protocol; }
	public String getHost() { return host; }
	public long getPort() { return port; }
	public String getLoginName() { return loginName; }
	public String getPassword() { return password; }

	/** The same end point: equal protocol, host and port. */
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackupServerHost))
			return false;
		BackupServerHost other = (BackupServerHost) obj;
		return protocol.equals(other.protocol) && host.equals(other.host) && port == other.port;
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return protocol + "://" + host + ":" + port;
	}
}

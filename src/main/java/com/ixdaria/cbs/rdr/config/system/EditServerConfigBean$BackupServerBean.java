package com.ixdaria.cbs.rdr.config.system;

import com.ixdaria.rdr.core.dbs.host.BackupServerHost;

/**
 * One backup server row of the redirector's server settings: system login, host name, the
 * HTTPS and HTTP ports with their on/off flags, and whether the server is used at all.
 * Argument order as InitFile.convertCfgParamToForm passes it.
 */
public class EditServerConfigBean$BackupServerBean implements java.io.Serializable
{
	private int id;
	private String loginName = "";
	private String password = "";
	private String hostname = "";
	private boolean sslEnabled;
	private long sslPort;
	private boolean httpEnabled;
	private long httpPort;
	private boolean enabled;

	public EditServerConfigBean$BackupServerBean()
	{
	}

	public EditServerConfigBean$BackupServerBean(int id, String loginName, String password, String hostname, boolean sslEnabled, long sslPort, boolean httpEnabled, long httpPort, boolean enabled)
	{
		this.id = id;
		this.loginName = loginName;
		this.password = password;
		this.hostname = hostname;
		this.sslEnabled = sslEnabled;
		this.sslPort = sslPort;
		this.httpEnabled = httpEnabled;
		this.httpPort = httpPort;
		this.enabled = enabled;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getLoginName() { return loginName; }
	public void setLoginName(String loginName) { this.loginName = loginName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getHostname() { return hostname; }
	public void setHostname(String hostname) { this.hostname = hostname; }
	public boolean isSslEnabled() { return sslEnabled; }
	public void setSslEnabled(boolean sslEnabled) { this.sslEnabled = sslEnabled; }
	public long getSslPort() { return sslPort; }
	public void setSslPort(long sslPort) { this.sslPort = sslPort; }
	public boolean isHttpEnabled() { return httpEnabled; }
	public void setHttpEnabled(boolean httpEnabled) { this.httpEnabled = httpEnabled; }
	public long getHttpPort() { return httpPort; }
	public void setHttpPort(long httpPort) { this.httpPort = httpPort; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }

	/**
	 * Whether the host is one of this server's end points: same host name (case-insensitive)
	 * and the port of an enabled protocol of this row (https -> SSL port, http -> HTTP port),
	 * the pairs rdr.www.Util.getBackupServerHost makes from a row.
	 */
	public boolean isSameHost(BackupServerHost host)
	{
		if (host == null || hostname == null || !hostname.equalsIgnoreCase(host.getHost()))
		{
			return false;
		}
		if ("https".equalsIgnoreCase(host.getProtocol()))
		{
			return sslEnabled && sslPort == host.getPort();
		}
		if ("http".equalsIgnoreCase(host.getProtocol()))
		{
			return httpEnabled && httpPort == host.getPort();
		}
		return false;
	}

	/**
	 * A copy of this row; rdr.ObcRequest checks a copy, because the look-up may set the row's host
	 * name to the sub-admin host the backup server answers with.
	 */
	@Override
	public EditServerConfigBean$BackupServerBean clone()
	{
		return new EditServerConfigBean$BackupServerBean(id, loginName, password, hostname, sslEnabled, sslPort, httpEnabled, httpPort, enabled);
	}

	/**
	 * The key the row is known by (rdr UpdateServerConfig: the server being checked is left out of the
	 * list it sends, and named in the debug log): its ID, as FreeTrialServer names a row.
	 */
	public String getServerKey()
	{
		return String.valueOf(id);
	}
}

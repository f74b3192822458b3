package com.ixdaria.obs.core.dbs;

/**
 * A backup user of this server has the login name of a backup user on another backup server (host:port) of
 * the redirector, found while the server configuration was updated (UpdateServerConfig:
 * "DuplicatedBackupUserInDifferentOBS" with login name, host and port).
 */
public class DuplicatedBackupUserOtherObsException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String loginName;
	private final String host;
	private final long port;

	public DuplicatedBackupUserOtherObsException(String loginName, String host, long port)
	{
		super("[DuplicatedBackupUserOtherObsException] Backup user '" + loginName + "' already exists on " + host + ":" + port);
		this.loginName = loginName;
		this.host = host;
		this.port = port;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getHost()
	{
		return host;
	}

	public long getPort()
	{
		return port;
	}
}

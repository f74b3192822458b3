// Written for this build: a backup user that stands on another backup server of the redirector; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * The backup user (its login display name) already stands on the backup server at protocol://host:port. The source is the object that checked it.
 */
public class DuplicateBackupUserException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;
	private final String loginName;
	private final String protocol;
	private final String host;
	private final long port;

	public DuplicateBackupUserException(Object source, String loginName, String protocol, String host, long port)
	{
		super("[DuplicateBackupUserException] Backup user '" + loginName + "' already exists on " + protocol + "://" + host + ":" + port);
		this.source = source;
		this.loginName = loginName;
		this.protocol = protocol;
		this.host = host;
		this.port = port;
	}

	public Object getSource()
	{
		return source;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getProtocol()
	{
		return protocol;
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

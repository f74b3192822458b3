// Written for this build: a login name that another backup server already holds; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * The login name already stands on the backup server at host:port.
 */
public class DuplicateLoginNameException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String loginName;
	private final String host;
	private final long port;

	public DuplicateLoginNameException(String loginName, String host, long port)
	{
		super("[DuplicateLoginNameException] Login name '" + loginName + "' already exists on " + host + ":" + port);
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

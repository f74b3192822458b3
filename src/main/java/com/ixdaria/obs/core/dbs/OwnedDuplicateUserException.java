// Written for this build: a login name that another backup server holds for a user of the same owner; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * The login name of the user (uid) already stands on the backup server at host:port.
 */
public class OwnedDuplicateUserException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final String uid;
	private final String loginName;
	private final String host;
	private final long port;

	public OwnedDuplicateUserException(String uid, String loginName, String host, long port)
	{
		super("[OwnedDuplicateUserException] Login name '" + loginName + "' of user " + uid + " already exists on " + host + ":" + port);
		this.uid = uid;
		this.loginName = loginName;
		this.host = host;
		this.port = port;
	}

	public String getUid()
	{
		return uid;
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

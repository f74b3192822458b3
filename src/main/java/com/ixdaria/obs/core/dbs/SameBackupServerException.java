// Written for this build: a backup server in the redirector list that is this server itself; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * The backup server at protocol://host:port answered with this server's own id: it is this server. The message names the login concerned (empty when none); the flag is the caller's (true when found by the id check).
 */
public class SameBackupServerException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;
	private final String loginName;
	private final String protocol;
	private final String host;
	private final long port;
	private final boolean flag;

	public SameBackupServerException(Object source, String loginName, String protocol, String host, long port, boolean flag)
	{
		super("[SameBackupServerException] " + protocol + "://" + host + ":" + port + " is this backup server");
		this.source = source;
		this.loginName = loginName;
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		this.flag = flag;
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

	public boolean getFlag()
	{
		return flag;
	}
}

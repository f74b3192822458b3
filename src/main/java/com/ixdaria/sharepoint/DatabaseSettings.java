/*
 * Holds the six connection strings of a database backup set: host type, host, port, user name,
 * password and dump path. copy and equals work on these values.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

public class DatabaseSettings
{
	protected String hostType;
	protected String host;
	protected String port;
	protected String username;
	protected String password;
	protected String dumpPath;

	public DatabaseSettings(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		this.hostType = hostType;
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.dumpPath = dumpPath;
	}

	public DatabaseSettings copy()
	{
		// Builds a base-class instance; subclasses override copy to keep their own type.
		return new DatabaseSettings(hostType, host, port, username, password, dumpPath);
	}

	@Override
	public boolean equals(Object o)
	{
		// Any subclass instance passes this check, so a base instance equals a MySQL one with the
		// same six values.
		if(!(o instanceof DatabaseSettings))
		{
			return false;
		}

		DatabaseSettings other = (DatabaseSettings)o;

		// All six fields must match through StringUtil.isEqual.
		return StringUtil.isEqual(hostType, other.hostType) && (StringUtil.isEqual(host, other.host) && (StringUtil.isEqual(port, other.port) && (StringUtil.isEqual(username, other.username) && (StringUtil.isEqual(password, other.password) && StringUtil.isEqual(dumpPath, other.dumpPath)))));
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}
}

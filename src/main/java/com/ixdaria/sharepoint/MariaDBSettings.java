/*
 * MySQL settings under their own class. copy, copyMySQL and clone all go through copyMariaDB, so
 * every duplicate is still a MariaDBSettings. equals needs a MariaDBSettings argument before the
 * inherited value checks.
 */
package com.ixdaria.sharepoint;

public class MariaDBSettings extends MySQLSettings
{
	public MariaDBSettings(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		super(hostType, host, port, username, password, dumpPath);
	}

	public MariaDBSettings copyMariaDB()
	{
		return new MariaDBSettings(hostType, host, port, username, password, dumpPath);
	}

	@Override
	public boolean equals(Object object)
	{
		// Only another MariaDBSettings can be equal from this side.
		if(!(object instanceof MariaDBSettings))
		{
			return false;
		}

		return super.equals(object);
	}

	@Override
	public MySQLSettings copyMySQL()
	{
		return this.copyMariaDB();
	}

	@Override
	public DatabaseSettings copy()
	{
		return this.copyMariaDB();
	}

	@Override
	public Object clone()
	{
		return this.copyMariaDB();
	}
}

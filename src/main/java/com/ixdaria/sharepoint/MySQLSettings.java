/*
 * DatabaseSettings for MySQL. copy and clone build a new MySQLSettings through copyMySQL. equals
 * needs a MySQLSettings argument, which includes MariaDBSettings, and then compares the six
 * values.
 */
package com.ixdaria.sharepoint;

public class MySQLSettings extends DatabaseSettings
{

	public MySQLSettings(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		super(hostType, host, port, username, password, dumpPath);
	}

	public MySQLSettings copyMySQL()
	{
		return new MySQLSettings(hostType, host, port, username, password, dumpPath);
	}

	@Override
	public boolean equals(Object object)
	{
		// A MariaDBSettings argument passes this check, since it extends this class.
		if(!(object instanceof MySQLSettings))
		{
			return false;
		}

		return super.equals(object);
	}

	@Override
	public DatabaseSettings copy()
	{
		return this.copyMySQL();
	}

	@Override
	public Object clone()
	{
		return this.copyMySQL();
	}
}

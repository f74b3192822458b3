/*
 * DatabaseSettings for PostgreSQL. copy and clone build a new PostgreSQLSettings through
 * copyPostgreSQL, and equals needs a PostgreSQLSettings before the six values are compared.
 */
package com.ixdaria.sharepoint;

public class PostgreSQLSettings extends DatabaseSettings
{

	public PostgreSQLSettings(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		super(hostType, host, port, username, password, dumpPath);
	}

	public PostgreSQLSettings copyPostgreSQL()
	{
		return new PostgreSQLSettings(hostType, host, port, username, password, dumpPath);
	}

	@Override
	public boolean equals(Object object)
	{
		// Only another PostgreSQLSettings can be equal from this side.
		if(!(object instanceof PostgreSQLSettings))
		{
			return false;
		}

		return super.equals(object);
	}

	@Override
	public DatabaseSettings copy()
	{
		return this.copyPostgreSQL();
	}

	@Override
	public Object clone()
	{
		return this.copyPostgreSQL();
	}
}

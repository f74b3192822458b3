/*
 * MariaDB variant of the MySQL connection options, with no fields of its own. Every copy method
 * returns a MariaDBOptions, so copies made through DatabaseOptions or MySQLOptions keep the
 * MariaDB class.
 */
package com.ixdaria.sharepoint;

public class MariaDBOptions extends MySQLOptions
{	
	public MariaDBOptions(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		super(hostType, host, port, username, password, dumpPath);
	}

	public MariaDBOptions copyMariaDBOptions()
	{
		return new MariaDBOptions(hostType, host, port, username, password, dumpPath);
	}
	
	/**
	 * Requires a MariaDBOptions, then chains through the MySQLOptions and DatabaseOptions checks,
	 * which compare all six fields.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof MariaDBOptions))
		{
			return false;
		}
		return super.equals(other);
	}
	
	public MySQLOptions copyMySQLOptions()
	{
		return copyMariaDBOptions();
	}
	
	/**
	 * BackupSetInfo.copy reaches this through its databaseOptions field.
	 */
	public DatabaseOptions copy()
	{
		return copyMariaDBOptions();
	}

	/**
	 * Returns a copy of this <code>MariaDBOptions</code> object.
	 * @return a copy of this <code>MariaDBOptions</code> object
	 */
	public Object clone()
	{
		return copyMariaDBOptions();
	}
}

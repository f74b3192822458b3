package com.ixdaria.sharepoint;

/**
 * PostgreSQL connection settings. dumpPath comes from the backup set's PostgreSQL dump path.
 */
public class PostgreSQLOptions extends DatabaseOptions
{	
	public PostgreSQLOptions(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		super(hostType, host, port, username, password, dumpPath);
	}

	public PostgreSQLOptions copyPostgreSQLOptions()
	{
		return new PostgreSQLOptions(hostType, host, port, username, password, dumpPath);
	}

	/**
	 * Returns <code>true</code> if the specified object is an instance of class <code>PostgreSQLOptions</code> and has all the same values as this object; <code>false</code> otherwise.
	 * @param other the other <code>PostgreSQLOptions</code> object to be compared
	 * @return <code>true</code> if the specified object is an instance of class <code>PostgreSQLOptions</code> and has all the same values as this object; <code>false</code> otherwise
	 */
	public boolean equals(Object other)
	{
		// Only another PostgreSQLOptions can match. A MySQLOptions holding the same values does
		// not.
		if (!(other instanceof PostgreSQLOptions))
		{
			return false;
		}
		return super.equals(other);
	}
	
	/**
	 * Keeps the PostgreSQLOptions type when copied through DatabaseOptions, which
	 * BackupSetInfo.copy relies on.
	 */
	public DatabaseOptions copy()
	{
		return copyPostgreSQLOptions();
	}

	/**
	 * Returns a copy of this <code>PostgreSQLOptions</code> object.
	 * @return a copy of this <code>PostgreSQLOptions</code> object
	 */
	public Object clone()
	{
		return copyPostgreSQLOptions();
	}
}

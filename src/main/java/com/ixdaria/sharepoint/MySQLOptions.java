package com.ixdaria.sharepoint;

/**
 * MySQL connection and dump settings. All values are held in DatabaseOptions.
 */
public class MySQLOptions extends DatabaseOptions
{
	public MySQLOptions(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		super(hostType, host, port, username, password, dumpPath);
	}

	public MySQLOptions copyMySQLOptions()
	{
		return new MySQLOptions(hostType, host, port, username, password, dumpPath);
	}

	/**
	 * Returns <code>true</code> if the specified object is an instance of class <code>MySQLOptions</code> and has all the same values as this object; <code>false</code> otherwise.
	 * @param other the other <code>MySQLOptions</code> object to be compared
	 * @return <code>true</code> if the specified object is an instance of class <code>MySQLOptions</code> and has all the same values as this object; <code>false</code> otherwise
	 */
	public boolean equals(Object other)
	{
		// A MariaDBOptions passes this check because it extends MySQLOptions. It is then compared
		// by values alone.
		if (!(other instanceof MySQLOptions))
		{
			return false;
		}
		return super.equals(other);
	}
	
	/**
	 * Overridden so that copying through DatabaseOptions, as BackupSetInfo.copy does, keeps the
	 * MySQLOptions type.
	 */
	public DatabaseOptions copy()
	{
		return copyMySQLOptions();
	}

	/**
	 * Returns a copy of this <code>MySQLOptions</code> object.
	 * @return a copy of this <code>MySQLOptions</code> object
	 */
	public Object clone()
	{
		return copyMySQLOptions();
	}
}

package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Connection settings for a database backup set, all kept as strings, including the port. Any
 * field may be null.
 */
public class DatabaseOptions
{
	/**
	 * Host type of the database server.
	 */
	protected String hostType = null;

	/**
	 * Host of the database server.
	 */
	protected String host = null;

	/**
	 * Port of the database server.
	 */
	protected String port = null;

	/**
	 * Username for the connection to the database server.
	 */
	protected String username = null;

	/**
	 * Password for the connection to the database server.
	 */
	protected String password = null;

	/**
	 * Path of the dump tool.
	 */
	protected String dumpPath = null;
	
	/**
	 * Values are stored exactly as given, with no checks or trimming.
	 */
	public DatabaseOptions(String hostType, String host, String port, String username, String password, String dumpPath)
	{
		this.hostType = hostType;
		this.host = host;
		this.port = port;
		this.username = username;
		this.password = password;
		this.dumpPath = dumpPath;
	}

	/**
	 * Subclasses override this to return their own type. Without that, a copy would fall back to
	 * this class and fail the subclass equals check.
	 */
	public DatabaseOptions copy()
	{
		return new DatabaseOptions(hostType, host, port, username, password, dumpPath);
	}

	/**
	 * Returns <code>true</code> if the specified object is an instance of class <code>DatabaseOptions</code> and has all the same values as this object; <code>false</code> otherwise.
	 * @param other the other <code>DatabaseOptions</code> object to be compared
	 * @return <code>true</code> if the specified object is an instance of class <code>DatabaseOptions</code> and has all the same values as this object; <code>false</code> otherwise
	 */
	public boolean equals(Object other)
	{
		// Subclass instances pass this check. Subclasses apply their own type check before calling
		// this.
		if (!(other instanceof DatabaseOptions))
		{
			return false;
		}

		DatabaseOptions otherOp = (DatabaseOptions)other;

		return StringUtil.isEqual(this.hostType, otherOp.hostType) &&
			StringUtil.isEqual(this.host, otherOp.host) &&
			StringUtil.isEqual(this.port, otherOp.port) &&
			StringUtil.isEqual(this.username, otherOp.username) &&
			StringUtil.isEqual(this.password, otherOp.password) &&
			StringUtil.isEqual(this.dumpPath, otherOp.dumpPath);
	}

	/**
	 * Returns a copy of this <code>DatabaseOptions</code> object.
	 * @return a copy of this <code>DatabaseOptions</code> object
	 */
	public Object clone()
	{
		// Goes through copy(), so a subclass's own copy and type are used.
		return this.copy();
	}
}

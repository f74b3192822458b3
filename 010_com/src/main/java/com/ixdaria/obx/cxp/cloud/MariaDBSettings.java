/*
 * MariaDB connection settings that reuse MySQLSettings for the host, port, database name, user
 * name, password and JDBC parameters. Only the recorded class name, the type check in equals, the
 * toString label and the clone and copy types differ.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.CxpObject;

public class MariaDBSettings extends MySQLSettings
{
	public MariaDBSettings()
	{
		// Every connection field starts as an empty string.
		this("", "", "", "", "", "");
	}

	public MariaDBSettings(String sHost, String sPort, String sDatabaseName, String sUsername, String sPassword, String sJDBCParameters)
	{
		// Public construction always passes false for isLocked; only the protected constructor
		// lets a subclass choose.
		this("com.ixdaria.obx.cxp.cloud.MariaDBSettings", sHost, sPort, sDatabaseName, sUsername, sPassword, sJDBCParameters, false);
	}

	protected MariaDBSettings(String sClassName, String sHost, String sPort, String sDatabaseName, String sUsername, String sPassword, String sJDBCParameters, boolean isLocked)
	{
		super(sClassName, sHost, sPort, sDatabaseName, sUsername, sPassword, sJDBCParameters, isLocked);
	}

	public boolean equals(Object o)
	{
		// A plain MySQLSettings with the same fields is not equal from this side, because the
		// other object must be a MariaDBSettings.
		if (!(o instanceof MariaDBSettings))
			return false;

		if (!super.equals(o))
			return false;

		return true;
	}

	public String toString()
	{
		// The shared formatting in MySQLSettings is reused with a "MariaDB" label.
		return toString("MariaDB");
	}

	public MariaDBSettings clone()
	{
		return (MariaDBSettings) clone(new MariaDBSettings());
	}

	public MariaDBSettings copy(CxpObject o)
	{
		if (o == null)
			return clone();
		if (!(o instanceof MariaDBSettings))
			throw new IllegalArgumentException("[MariaDBSettings.copy] Incompatible type, MariaDBSettings object is required.");
		return copy((MariaDBSettings) o);
	}

	public MariaDBSettings copy(MariaDBSettings s)
	{
		// A null argument gives a clone; otherwise the argument is returned after the superclass
		// copy.
		if (s == null)
			return clone();
		super.copy(s);
		return s;
	}
}

/*
 * Specializes the MySQL settings for MariaDB. Every constructor passes through to MySQLSettings
 * with this class's name, and equals, toString, clone and copy repeat the parent's pattern with
 * MariaDB types.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.platform.Platform;

public class MariaDBSettings extends MySQLSettings
{
	/**
	 * Built once at class load from the platform's bin prefix and executable suffix for the
	 * current OS type, with "mysqldump" between them.
	 */
	public static final String mysqlDumpPath = Platform.BIN_PREFIXES[Platform.OS_TYPE] + "mysqldump" + Platform.EXE_SUFFIXES[Platform.OS_TYPE];

	public MariaDBSettings()
	{
		this("", "", "", "", "", "", "");
	}

	public MariaDBSettings(String version, String backupMode, String server, String port, String options, String loginID, String password)
	{
		this("com.ixdaria.obx.cxp.cloud.MariaDBSettings", version, backupMode, server, port, options, loginID, password, false);
	}

	protected MariaDBSettings(String className, String version, String backupMode, String server, String port, String options, String loginID, String password, boolean readOnly)
	{
		super(className, version, backupMode, server, port, options, loginID, password, readOnly);
	}

	public boolean equals(Object obj)
	{
		// Because the type is checked before the inherited comparison, a plain MySQLSettings never
		// equals a MariaDBSettings from this side.
		if (!(obj instanceof MariaDBSettings))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		return this.toString("MariaDB");
	}

	public MariaDBSettings clone()
	{
		return (MariaDBSettings)this.clone(new MariaDBSettings());
	}

	public MariaDBSettings copy(IKey key)
	{
		if (key == null)
		{
			return this.clone();
		}

		if (!(key instanceof MariaDBSettings))
		{
			throw new IllegalArgumentException("[MariaDBSettings.copy] Incompatible type, MariaDBSettings object is required.");
		}

		return this.copy((MariaDBSettings)key);
	}

	public MariaDBSettings copy(MariaDBSettings settings)
	{
		if (settings == null)
		{
			return this.clone();
		}

		super.copy(settings);

		return settings;
	}
}

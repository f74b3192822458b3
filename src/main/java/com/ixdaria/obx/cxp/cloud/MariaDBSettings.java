/*
 * Holds MariaDB settings on top of MySQLSettings, storing the same values under its own key
 * string. It adds only a type check, a "MariaDB" title for toString, and its own clone and copy.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.obx.core.profile.PlaceholderTokens;

public class MariaDBSettings extends MySQLSettings
{
	/**
	 * Joins the prefix and suffix that PlaceholderTokens holds at mariadbIndex around the word
	 * "mysqldump"; the value is fixed when the class loads.
	 */
	public static final String mysqldumpPath = PlaceholderTokens.prefixes[PlaceholderTokens.mariadbIndex] + "mysqldump" + PlaceholderTokens.suffixes[PlaceholderTokens.mariadbIndex];

	public MariaDBSettings()
	{
		// Unlike MSSQLSettings, the default instance uses empty strings for every value, including
		// backup mode and authentication.
		this("", "", "", "", "", "", "");
	}

	public MariaDBSettings(String version, String backupMode, String server, String authentication, String loginID, String password, String additionalCmd)
	{
		this("com.ixdaria.obx.cxp.cloud.MariaDBSettings", version, backupMode, server, authentication, loginID, password, additionalCmd, false);
	}

	protected MariaDBSettings(String key, String version, String backupMode, String server, String authentication, String loginID, String password, String additionalCmd, boolean isModified)
	{
		super(key, version, backupMode, server, authentication, loginID, password, additionalCmd, isModified);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MariaDBSettings))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		return toString("MariaDB");
	}

	public MariaDBSettings clone()
	{
		return (MariaDBSettings)super.clone(new MariaDBSettings());
	}

	/**
	 * A null source gives a clone, and any other key type raises IllegalArgumentException.
	 */
	public MariaDBSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MariaDBSettings))
		{
			throw new IllegalArgumentException("[MariaDBSettings.copy] Incompatible type, MariaDBSettings object is required.");
		}

		return copy((MariaDBSettings)from);
	}

	public MariaDBSettings copy(MariaDBSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}
}

/*
 * Holds Windows (Server) backup settings, reusing the version and backup-target values of
 * MSWindowsSystemStateSettings under its own key string; it adds only its own type checks, clone
 * and toString title.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;

public class MSWindowsSystemSettings extends MSWindowsSystemStateSettings
{
	public MSWindowsSystemSettings()
	{
		this("", "");
	}

	public MSWindowsSystemSettings(String version, String backupTartget)
	{
		this("com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings", version, backupTartget, false);
	}

	/**
	 * Passes everything to the parent constructor, which writes the version and backup target once
	 * the base is set up.
	 */
	protected MSWindowsSystemSettings(String key, String version, String backupTartget, boolean isModified)
	{
		super(key, version, backupTartget, isModified);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSWindowsSystemSettings))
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
		return "Microsoft Windows (Server) Backup Settings: " +
			   "Version = " + getVersion() + ", " +
			   "Backup Target = " + getBackupTarget();
	}

	public MSWindowsSystemSettings clone()
	{
		return (MSWindowsSystemSettings)super.clone(new MSWindowsSystemSettings());
	}

	/**
	 * A null source gives a clone. Any key that is not MSWindowsSystemSettings, including a plain
	 * MSWindowsSystemStateSettings, raises IllegalArgumentException.
	 */
	public MSWindowsSystemSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MSWindowsSystemSettings))
		{
			throw new IllegalArgumentException("[MSWindowsSystemSettings.copy] Incompatible type, MSWindowsSystemSettings object is required.");
		}

		return copy((MSWindowsSystemSettings)from);
	}

	public MSWindowsSystemSettings copy(MSWindowsSystemSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}
}

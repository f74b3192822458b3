/*
 * Holds Windows system-state backup settings, storing a version and a "backup-target" string in
 * the base keyed store. The protected constructor sets up the base key and modified flag first,
 * then writes both values. MSWindowsSystemSettings reuses that constructor with its own key.
 * Equality adds a comparison of the backup target to the base checks.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class MSWindowsSystemStateSettings extends AbstractApplicationSettings
{
	public MSWindowsSystemStateSettings()
	{
		this("", "");
	}

	public MSWindowsSystemStateSettings(String version, String backupTartget)
	{
		this("com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings", version, backupTartget, false);
	}

	protected MSWindowsSystemStateSettings(String key, String version, String backupTartget, boolean isModified)
	{
		super(key, isModified);

		setVersion(version);
		setBackupTarget(backupTartget);
	}

	/**
	 * A stored value of the wrong type reads as an empty string, so toString and equals keep
	 * working on such data.
	 */
	public String getBackupTarget()
	{
		try
		{
			return getStringValue("backup-target");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return "";
		}
	}

	public void setBackupTarget(String backupTarget)
	{
		updateValue("backup-target", backupTarget);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSWindowsSystemStateSettings))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}

		MSWindowsSystemStateSettings that = (MSWindowsSystemStateSettings) obj;
		// Both targets are read through getBackupTarget, so a mistyped value on either side takes
		// part as an empty string.
		if (!StringUtil.isEqual(getBackupTarget(), that.getBackupTarget()))
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		return "Microsoft Windows System State Settings: " +
			   "Version = " + getVersion() + ", " +
			   "Backup Target = " + getBackupTarget();
	}

	public MSWindowsSystemStateSettings clone()
	{
		return (MSWindowsSystemStateSettings)super.clone(new MSWindowsSystemStateSettings());
	}

	/**
	 * A null source gives a clone of this object, and a key of another type raises
	 * IllegalArgumentException.
	 */
	public MSWindowsSystemStateSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MSWindowsSystemStateSettings))
		{
			throw new IllegalArgumentException("[MSWindowsSystemStateSettings.copy] Incompatible type, MSWindowsSystemStateSettings object is required.");
		}

		return copy((MSWindowsSystemStateSettings)from);
	}

	public MSWindowsSystemStateSettings copy(MSWindowsSystemStateSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}
}

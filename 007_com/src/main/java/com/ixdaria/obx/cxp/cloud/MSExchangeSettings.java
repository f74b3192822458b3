/*
 * Holds the settings for a Microsoft Exchange application backup as keyed values in the base
 * settings store: a version and a backup-system-state flag. Each constructor chains down to the
 * protected one, which hands the key string and modified flag to the base before writing both
 * values. Equality, cloning and copying add the flag to the base behaviour.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class MSExchangeSettings extends AbstractApplicationSettings
{
	public MSExchangeSettings()
	{
		this("", false);
	}

	public MSExchangeSettings(String version, boolean isBackupSystemState)
	{
		this("com.ixdaria.obx.cxp.cloud.MSExchangeSettings", version, isBackupSystemState, false);
	}

	protected MSExchangeSettings(String key, String version, boolean isBackupSystemState, boolean isModified)
	{
		super(key, isModified);

		setVersion(version);
		setBackupSystemState(isBackupSystemState);
	}

	/**
	 * Reads the stored flag. A value of the wrong type reads as false instead of throwing, so
	 * equals and toString can always call this.
	 */
	public boolean isBackupSystemState()
	{
		try
		{
			return getBooleanValue("backup-system-state");
		}
		catch (SettingException$InvalidValueTypeExpt se)
		{
			return false;
		}
	}

	public void setBackupSystemState(boolean b)
	{
		updateValue("backup-system-state", b);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSExchangeSettings))
		{
			return false;
		}
		else if (!super.equals(obj))
		{
			return false;
		}

		MSExchangeSettings that = (MSExchangeSettings) obj;
		if (isBackupSystemState() != that.isBackupSystemState())
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		return "Microsoft Exchange Settings: " +
			   "Version = " + getVersion() + ", " +
			   "Backup System State = " + isBackupSystemState();
	}

	public MSExchangeSettings clone()
	{
		return (MSExchangeSettings)super.clone(new MSExchangeSettings());
	}

	/**
	 * A null source gives a clone of this object. A key of any other type raises
	 * IllegalArgumentException before the typed overload runs.
	 */
	public MSExchangeSettings copy(IKey from)
	{
		if (from == null)
		{
			return clone();
		}
		else if (!(from instanceof MSExchangeSettings))
		{
			throw new IllegalArgumentException("[MSExchangeSettings.copy] Incompatible type, MSExchangeSettings object is required.");
		}

		return copy((MSExchangeSettings)from);
	}

	public MSExchangeSettings copy(MSExchangeSettings from)
	{
		if (from == null)
		{
			return clone();
		}

		super.copy(from);
		return from;
	}
}

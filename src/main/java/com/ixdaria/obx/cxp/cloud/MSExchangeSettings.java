/*
 * Application settings for Exchange that add a flag, stored under "backup-system-state", telling
 * whether the system state is backed up, next to the inherited version. The getter, equals,
 * toString and clone follow the same pattern as the other settings: values come back from the key
 * with a fallback on type errors, and equality checks the parent before the flag.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class MSExchangeSettings extends AbstractApplicationSettings
{
	public MSExchangeSettings()
	{
		// Defaults: an empty version and the system state not backed up.
		this("", false);
	}

	public MSExchangeSettings(String version, boolean isBackupSystemState)
	{
		this("com.ixdaria.obx.cxp.cloud.MSExchangeSettings", version, isBackupSystemState, false);
	}

	protected MSExchangeSettings(String namespace, String version, boolean isBackupSystemState,
		boolean removePassword)
	{
		super(namespace, removePassword);

		setVersion(version);
		setBackupSystemState(isBackupSystemState);
	}

	public boolean isBackupSystemState()
	{
		try
		{
			return getBooleanValue("backup-system-state");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			// A mistyped value reads as false, the same as the default.
			return false;
		}
	}

	public void setBackupSystemState(boolean isBackupSystemState)
	{
		updateValue("backup-system-state", isBackupSystemState);
	}

	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.MSExchangeSettings"))
		{
			throw new SettingException(
				"Namespace must be com.ixdaria.obx.cxp.cloud.MSExchangeSettings");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof MSExchangeSettings))
		{
			return false;
		}

		// The parent's values, such as the version, must match before the flag is looked at.
		if (!super.equals(obj))
		{
			return false;
		}

		MSExchangeSettings msExchangeSettings = (MSExchangeSettings) obj;

		if (isBackupSystemState() != msExchangeSettings.isBackupSystemState())
		{
			return false;
		}

		return true;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();

		sb.append("Microsoft Exchange Settings: ");
		sb.append("Version = ").append(getVersion()).append(", ");
		sb.append("Backup System State = ").append(isBackupSystemState());

		return sb.toString();
	}

	public MSExchangeSettings clone()
	{
		return clone(new MSExchangeSettings());
	}

	public MSExchangeSettings clone(AbstractApplicationSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}

		// Rejects other application settings types with a RuntimeException before the cast.
		if (!(obj instanceof MSExchangeSettings))
		{
			throw new RuntimeException(
				"Incompatible type for cloning, MSExchangeSettings object is required.");
		}

		MSExchangeSettings msExchangeSettings = (MSExchangeSettings) obj;

		// The target passed in is returned after the parent's clone, not a new object.
		super.clone(msExchangeSettings);

		return msExchangeSettings;
	}
}

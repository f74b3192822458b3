/*
 * Describes a local-copy target as named values (enabled flag, destination path, and the zip,
 * skip-offsite-backup and set-permission flags) plus one nested LocalCopyRetentionPolicySettings
 * kept as a sub-key. Scalar getters return the no-argument defaults on a type mismatch. The
 * retention getter returns a new default policy when no sub-key is attached. Equality checks every
 * scalar and then the nested policy, and toString embeds the policy's own text in brackets.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class LocalCopySettings extends Key
{
	public LocalCopySettings()
	{
		// Defaults are: disabled, empty path, zip on, offsite backup not skipped, permissions not
		// set, and a default retention policy (off, 7, "DAYS").
		this(false, "", true, false, false, new LocalCopyRetentionPolicySettings());
	}

	public LocalCopySettings(boolean enabled, String directory, boolean zip, boolean skipOffsiteBackup, boolean setACL, LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings)
	{
		super("com.ixdaria.obx.cxp.obs.LocalCopySettings");

		setEnabled(enabled);
		setDestinationPath(directory);
		setZip(zip);
		setSkipOffsiteBackup(skipOffsiteBackup);
		setSetPermission(setACL);
		// Attaches the policy as a sub-key. If null is passed, the object is left without one, and
		// the getter then supplies a detached default.
		setLocalCopyRetentionPolicySettings(localCopyRetentionPolicySettings);
	}

	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnabled(boolean enabled)
	{
		updateValue("enable", enabled);
	}

	public String getDestinationPath()
	{
		try
		{
			return getStringValue("destination-path");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDestinationPath(String directory)
	{
		updateValue("destination-path", directory);
	}

	public boolean isZip()
	{
		try
		{
			return getBooleanValue("zip");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Zip falls back to true, unlike the other flags, to match the constructor default.
			return true;
		}
	}

	public void setZip(boolean zip)
	{
		updateValue("zip", zip);
	}

	public boolean isSkipOffsiteBackup()
	{
		try
		{
			return getBooleanValue("skip-offsite-backup");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setSkipOffsiteBackup(boolean skipOffsiteBackup)
	{
		updateValue("skip-offsite-backup", skipOffsiteBackup);
	}

	public boolean isSetPermission()
	{
		try
		{
			return getBooleanValue("set-permission");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	/**
	 * The setACL argument is stored under the "set-permission" key, so isSetPermission reads it
	 * back.
	 */
	public void setSetPermission(boolean setACL)
	{
		updateValue("set-permission", setACL);
	}

	public LocalCopyRetentionPolicySettings getLocalCopyRetentionPolicySettings()
	{
		List<LocalCopyRetentionPolicySettings> settingsList = getSubKeys(LocalCopyRetentionPolicySettings.class);
		// When no policy sub-key exists, the new default returned here is not attached. Changes
		// made to it are lost unless it is passed to the setter.
		return settingsList.isEmpty() ? new LocalCopyRetentionPolicySettings() : settingsList.get(0);
	}

	public void setLocalCopyRetentionPolicySettings(LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings)
	{
		// Null is ignored, which keeps any policy already attached.
		if (localCopyRetentionPolicySettings == null)
			return;

		setSubKey(localCopyRetentionPolicySettings);
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LocalCopySettings))
			return false;

		LocalCopySettings localCopySettings = (LocalCopySettings) obj;

		if (isEnabled() != localCopySettings.isEnabled())
			return false;

		if (!StringUtil.isEqual(getDestinationPath(), localCopySettings.getDestinationPath()))
			return false;

		if (isZip() != localCopySettings.isZip())
			return false;

		if (isSkipOffsiteBackup() != localCopySettings.isSkipOffsiteBackup())
			return false;

		if (isSetPermission() != localCopySettings.isSetPermission())
			return false;

		// The nested policy is compared last. A missing sub-key on either side counts as a default
		// policy, because the getter substitutes one.
		if (!isEqual(getLocalCopyRetentionPolicySettings(), localCopySettings.getLocalCopyRetentionPolicySettings()))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Local Copy Settings: Enable = " + isEnabled() + ", Destination Path = " + getDestinationPath() + ", Zip = " + isZip() + ", Skip Offsite Backup = " + isSkipOffsiteBackup() + ", Set Permission = " + isSetPermission() + ", Local Copy Retention Policy Settings = [" + toString(getLocalCopyRetentionPolicySettings()) + "]";
	}

	@Override
	public LocalCopySettings clone()
	{
		return (LocalCopySettings) clone(new LocalCopySettings());
	}

	@Override
	public LocalCopySettings copy(IKey key)
	{
		if (key == null)
			return clone();

		if (!(key instanceof LocalCopySettings))
			throw new IllegalArgumentException("[LocalCopySettings.copy] Incompatible type, LocalCopySettings object is required.");

		return copy((LocalCopySettings) key);
	}

	public LocalCopySettings copy(LocalCopySettings localCopySettings)
	{
		if (localCopySettings == null)
			return clone();

		super.copy(localCopySettings);
		return localCopySettings;
	}
}

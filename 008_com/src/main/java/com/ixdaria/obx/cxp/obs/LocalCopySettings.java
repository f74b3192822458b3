/*
 * Holds the settings for local copies: an enabled flag, a destination path, the zip,
 * skip-offsite-backup and set-permission flags, and a nested LocalCopyRetentionPolicySettings kept
 * as a sub-key. Scalar values go through updateValue. When reading raises DefaultSettingException,
 * they fall back to the default constructor's values: false, an empty path, true, false and false.
 * The retention policy is attached with setSubKey and read back as the first such sub-key. equals
 * and toString cover every value, including the nested policy.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class LocalCopySettings extends Key
{
	public LocalCopySettings()
	{
		// Disabled, an empty destination path, zipping on, offsite backup skipping and permission
		// setting off, and a default retention policy.
		this(false, "", true, false, false, new LocalCopyRetentionPolicySettings());
	}
	
	public LocalCopySettings(boolean enable, String destinationPath, boolean zip, boolean skipOffsiteBackup, boolean setPermission, LocalCopyRetentionPolicySettings settings)
	{
		super("com.ixdaria.obx.cxp.obs.LocalCopySettings");
		
		setEnabled(enable);
		setDestinationPath(destinationPath);
		setZip(zip);
		setSkipOffsiteBackup(skipOffsiteBackup);
		setSetPermission(setPermission);
		// A null policy is ignored here, so no retention sub-key is attached and the getter falls
		// back to a fresh default.
		setLocalCopyRetentionPolicySettings(settings);
	}
	
	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setEnabled(boolean enable)
	{
		updateValue("enable", enable);
	}

	public String getDestinationPath()
	{
		try
		{
			return getStringValue("destination-path");
		}
		catch(DefaultSettingException e)
		{
			// An unreadable path reads as the empty string, the same as the default.
			return "";
		}
	}

	public void setDestinationPath(String destinationPath)
	{
		updateValue("destination-path", destinationPath);
	}

	public boolean isZip()
	{
		try
		{
			return getBooleanValue("zip");
		}
		catch(DefaultSettingException e)
		{
			// Zip is the only flag here whose fallback is true, matching its constructor default.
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
		catch(DefaultSettingException e)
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
		catch(DefaultSettingException e)
		{
			return false;
		}
	}

	public void setSetPermission(boolean setPermission)
	{
		updateValue("set-permission", setPermission);
	}
	
	public LocalCopyRetentionPolicySettings getLocalCopyRetentionPolicySettings()
	{
		List<LocalCopyRetentionPolicySettings> settings = getSubKeys(LocalCopyRetentionPolicySettings.class);
		
		// The fallback default is not attached, so changes to it are not stored; pass it to
		// setLocalCopyRetentionPolicySettings to keep them.
		return !settings.isEmpty() ? settings.get(0) : new LocalCopyRetentionPolicySettings();
	}
	
	public void setLocalCopyRetentionPolicySettings(LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings)
	{
		// Null is a no-op and leaves any existing policy attached.
		if (localCopyRetentionPolicySettings == null)
			return;
		
		setSubKey(localCopyRetentionPolicySettings);
	}
	
	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LocalCopySettings))
			return false;
		
		LocalCopySettings setting = (LocalCopySettings)obj;
		
		if (isEnabled() != setting.isEnabled())
			return false;
		
		// Paths are compared as whole strings with StringUtil.isEqual; no path normalisation
		// happens here.
		if (!StringUtil.isEqual(getDestinationPath(), setting.getDestinationPath()))
			return false;
		
		if (isZip() != setting.isZip())
			return false;
		
		if (isSkipOffsiteBackup() != setting.isSkipOffsiteBackup())
			return false;
		
		if (isSetPermission() != setting.isSetPermission())
			return false;
		
		// When neither side has a policy attached, each getter yields a fresh default with
		// identical values, so the comparison sees two default policies.
		if (!isEqual(getLocalCopyRetentionPolicySettings(), setting.getLocalCopyRetentionPolicySettings()))
			return false;

		return true;
	}
	
	@Override
	public String toString()
	{
		return "Local Copy Settings: Enable = " + isEnabled() +
				", Destination Path = " + getDestinationPath() +
				", Zip = " + isZip() +
				", Skip Offsite Backup = " + isSkipOffsiteBackup() +
				", Set Permission = " + isSetPermission() +
				", Local Copy Retention Policy Settings = [" + toString(getLocalCopyRetentionPolicySettings()) + "]";
	}
	
	@Override
	public LocalCopySettings clone()
	{
		return (LocalCopySettings)clone(new LocalCopySettings());
	}
	
	@Override
	public LocalCopySettings copy(Key2 key)
	{
		// Null gives a clone; other key types throw IllegalArgumentException.
		if (key == null)
			return clone();
		
		if (!(key instanceof LocalCopySettings))
			throw new IllegalArgumentException("[LocalCopySettings.copy] Incompatible type, LocalCopySettings object is required.");
		
		return copy((LocalCopySettings)key);
	}
	
	public LocalCopySettings copy(LocalCopySettings setting)
	{
		if (setting == null)
			return clone();
		
		super.copy(setting);
		
		return setting;
	}
	
}

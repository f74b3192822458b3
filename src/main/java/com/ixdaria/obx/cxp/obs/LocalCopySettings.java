/*
 * Describes local copy options as values under its key name: an enable flag, a destination path,
 * and zip, skip-offsite-backup and set-permission flags. A nested LocalCopyRetentionPolicySettings
 * is stored as a sub-key. Plain values are read through typed getters that return a fixed default
 * when the stored type does not match. The retention policy is looked up by its key name among the
 * sub-keys and written through setSubKey. equals, toString and clone cover it along with the plain
 * values.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;

public class LocalCopySettings extends Key
{
	/**
	 * The defaults are: disabled, an empty destination path, zip on, offsite backup not skipped,
	 * permissions not set, and a default retention policy of false, 7 and DAYS.
	 */
	public LocalCopySettings()
	{
		this(false, "", true, false, false, new LocalCopyRetentionPolicySettings());
	}
	
	public LocalCopySettings(boolean enabled, String destinationPath, boolean zip, boolean skipOffsiteBackup, boolean setPermission, LocalCopyRetentionPolicySettings retentionPolicy)
	{
		super("com.ixdaria.obx.cxp.obs.LocalCopySettings");
		
		setEnabled(enabled);
		setDestinationPath(destinationPath);
		setZip(zip);
		setSkipOffsiteBackup(skipOffsiteBackup);
		setSetPermission(setPermission);
		setLocalCopyRetentionPolicySettings(retentionPolicy);
	}
	
	public boolean isEnabled()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setEnabled(boolean enabled)
	{
		updateValue("enable", enabled);
	}
	
	/**
	 * Returns an empty string when the stored value is not a string.
	 */
	public String getDestinationPath()
	{
		try
		{
			return getStringValue("destination-path");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}
	
	public void setDestinationPath(String destinationPath)
	{
		updateValue("destination-path", destinationPath);
	}
	
	/**
	 * Zip is the only flag here whose fallback is true, which matches the no-arg constructor.
	 */
	public boolean isZip()
	{
		try
		{
			return getBooleanValue("zip");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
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
		catch(SettingException$InvalidValueTypeExpt ex)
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
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return false;
		}
	}
	
	public void setSetPermission(boolean setPermission)
	{
		updateValue("set-permission", setPermission);
	}
	
	/**
	 * Uses the first sub-key registered under the retention policy key name. If the lookup throws
	 * ElementNotFoundExpt or yields another Key type, a fresh default is returned without being
	 * attached. Edits to that default therefore stay local until it is passed to
	 * setLocalCopyRetentionPolicySettings.
	 */
	public LocalCopyRetentionPolicySettings getLocalCopyRetentionPolicySettings()
	{
		Key s = null;
		
		try
		{
			s = getSubKeys("com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings").get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}
		
		if(s instanceof LocalCopyRetentionPolicySettings)
		{
			return (LocalCopyRetentionPolicySettings)s;
		}
		else
		{
			return new LocalCopyRetentionPolicySettings();
		}
	}
	
	/**
	 * A null policy is ignored and any sub-key already stored is kept; otherwise the object goes
	 * to setSubKey.
	 */
	public void setLocalCopyRetentionPolicySettings(LocalCopyRetentionPolicySettings localCopyRetentionPolicy)
	{
		if(localCopyRetentionPolicy == null)
		{
			return;
		}
		
		setSubKey(localCopyRetentionPolicy);
	}
	
	public void validate()
		throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.LocalCopySettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.LocalCopySettings");
		}
	}
	
	public boolean equals(Object obj)
	{
		if(!(obj instanceof LocalCopySettings))
		{
			return false;
		}
		
		LocalCopySettings temp = (LocalCopySettings)obj;
		
		if(isEnabled() != temp.isEnabled())
		{
			return false;
		}
		
		if(!StringUtil.isEqual(getDestinationPath(), temp.getDestinationPath()))
		{
			return false;
		}
		
		if(isZip() != temp.isZip())
		{
			return false;
		}
		
		if(isSkipOffsiteBackup() != temp.isSkipOffsiteBackup())
		{
			return false;
		}
		
		if(isSetPermission() != temp.isSetPermission())
		{
			return false;
		}
		
		// The nested policy is compared through the inherited isEqual. When a side has no stored
		// sub-key, the getter's fresh default takes part in the comparison.
		if(!isEqual(getLocalCopyRetentionPolicySettings(), temp.getLocalCopyRetentionPolicySettings()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Local Copy Settings:");
		buffer.append(" Enable = " + isEnabled());
		buffer.append(", Destination Path = " + getDestinationPath());
		buffer.append(", Zip = " + isZip());
		buffer.append(", Skip Offsite Backup = " + isSkipOffsiteBackup());
		buffer.append(", Set Permission = " + isSetPermission());
		// The nested policy is rendered through the inherited toString(Key) helper.
		buffer.append(", Local Copy Retention Policy Settings = [" + toString(getLocalCopyRetentionPolicySettings()) + "]");
		
		return buffer.toString();
	}
	
	public LocalCopySettings clone()
	{
		return clone(new LocalCopySettings());
	}
	
	/**
	 * A null target clones into a fresh instance; otherwise the target goes through Key.clone and
	 * is returned.
	 */
	public LocalCopySettings clone(LocalCopySettings clone)
	{
		if(clone == null)
		{
			return clone();
		}
		
		super.clone(clone);
		
		return clone;
	}
}

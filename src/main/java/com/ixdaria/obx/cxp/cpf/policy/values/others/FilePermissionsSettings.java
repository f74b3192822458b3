/*
 * Stores one file-permissions policy entry as a Key with a fixed key name. The Key holds an
 * AppliedValueSettings sub-key plus a boolean value named enable. The getters read those items
 * back and fall back to defaults when they are missing or of the wrong type. clone and copy fill
 * another instance through Key.clone, and validate checks the key name.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips the Values and Id properties when this class is read from or written to JSON.
 */
@JsonIgnoreProperties(
    {"Values", "Id"})
public class FilePermissionsSettings extends Key implements AbstractSettings
{
	public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings";
	
	/* ===================================================== *
	 * KEY: FilePermissionsSettings                          *
	 * ----------------------------------------------------- *
	 * ==> AppliedValueSettings    : KEY                     *
	 * ==> Value of Enable         : BOOLEAN                 *
	 * ===================================================== */

	public FilePermissionsSettings()
	{
		this(new AppliedValueSettings(), // appliedModule
			true // enable
		);
	}
	
	public FilePermissionsSettings(AppliedValueSettings appliedValueSettings, boolean enable)
	{
		super(NAMESPACE, false, true);
		
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key tmp = null;
		try
		{
			// Only the first sub-key stored under this name is used. When none is found, the catch
			// leaves tmp null and the instanceof test below picks the default.
			tmp = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch(ElementNotFoundExpt e)
		{
			// Ignore and use the default applied module settings
		}
		
		if(tmp instanceof AppliedValueSettings)
		{
			return (AppliedValueSettings) tmp;
		}
		// This fallback is not attached to the key, so changes made to it are lost unless passed
		// back through setAppliedValueSettings.
		return new AppliedValueSettings();
	};
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is ignored, so any sub-key already stored stays in place.
		if(appliedValueSettings == null)
		{
			return;
		}
		setSubKey(appliedValueSettings);
	};
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	public boolean isEnable()
	{
		try
		{
			// A stored enable value that is not a boolean raises InvalidValueTypeExpt, which is
			// swallowed, so the method reports false.
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		}
		return false;
	}

	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}

	@Override
	public void validate() throws SettingException
	{
		if(!this.getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}

	@Override
	public String toString()
	{
		return "File Permissions Settings: Applied Module = [" + toString(getAppliedValueSettings()) + "]" + // appliedModule
			", Enable = " + isEnable(); // enable
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof FilePermissionsSettings))
		{
			return false;
		}
		FilePermissionsSettings tmpObj = (FilePermissionsSettings) obj;
		// Equality needs matching applied-value sub-keys by isEqual and the same enable flag.
		// Entries with no stored sub-key compare as two fresh defaults.
		if(!isEqual(getAppliedValueSettings(), tmpObj.getAppliedValueSettings()))
		{
			return false;
		}
		if(isEnable() != tmpObj.isEnable())
		{
			return false;
		}
		return true;
	}

	@Override
	public FilePermissionsSettings clone()
	{
		return clone(new FilePermissionsSettings());
	}
	
	public FilePermissionsSettings clone(FilePermissionsSettings settings)
	{
		if(settings == null)
		{
			return clone();
		}
		
		super.clone(settings);
		return settings;
	}
	
	@Override
	public FilePermissionsSettings copy(AbstractSettings settings)
	{
		// The argument is the object that gets filled and returned. Null yields a fresh copy,
		// another settings type throws, and a matching entry is overwritten with this entry's
		// contents.
		if(settings == null)
		{
			return clone();
		}
		
		if(!(settings instanceof FilePermissionsSettings))
		{
			throw new RuntimeException("Incompatible type for cloning, FilePermissionsSettings object is required.");
		}
		
		return clone((FilePermissionsSettings) settings);
	}
}

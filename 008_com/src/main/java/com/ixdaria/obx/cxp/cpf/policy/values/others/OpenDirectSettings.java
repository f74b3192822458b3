/*
 * Holds an on/off flag, stored as the "enable" value of a settings key, together with one
 * AppliedValueSettings sub-key, and implements AbstractSettings so that a policy list can hold it.
 * Reads fall back to a default when the stored value is missing, and equality compares the applied
 * sub-key and the flag. clone and copy use the inherited Key machinery, with a fresh default
 * instance as the target.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class OpenDirectSettings extends Key implements AbstractSettings
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings";
	
	public OpenDirectSettings()
	{
		// The no-argument form starts enabled with a default AppliedValueSettings, and clone uses
		// it as its blank target.
		this(new AppliedValueSettings(), true);
	}
	
	public OpenDirectSettings(AppliedValueSettings appliedValueSettings, boolean enable)
	{
		super(ID, false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first AppliedValueSettings sub-key counts. When none is stored, a new default
		// is returned and is not stored back by this method, so edits to it are lost unless they
		// are passed to setAppliedValueSettings.
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument is ignored and leaves the current sub-key as it is.
		if(appliedValueSettings == null)
		{
			return;
		}
		
		setSubKey(appliedValueSettings);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(DefaultSettingException e)
		{
			// A missing or unreadable "enable" value reads as false, even though the default
			// constructor writes true.
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}
	
	@Override
	public String toString()
	{
		return "OpenDirect Settings:"
			+ "  Applied Module = [" + toString(getAppliedValueSettings()) + "]"
			+ ", Enable = " + isEnable();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof OpenDirectSettings))
		{
			return false;
		}
		
		OpenDirectSettings setting = (OpenDirectSettings) o;
		
		if(!isEqual(getAppliedValueSettings(), setting.getAppliedValueSettings()))
		{
			return false;
		}
		else if(isEnable() != setting.isEnable())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public OpenDirectSettings clone()
	{
		return (OpenDirectSettings) clone(new OpenDirectSettings());
	}
	
	@Override
	public OpenDirectSettings copy(Key2 srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		if(!(srcKey instanceof OpenDirectSettings))
		{
			throw new IllegalArgumentException("[OpenDirectSettings.copy] Incompatible type, OpenDirectSettings object is required.");
		}
		
		return (OpenDirectSettings) super.copy(srcKey);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}

/*
 * Keeps an on/off flag under the "enable" value of a settings key, along with one
 * AppliedValueSettings sub-key, and implements AbstractSettings so it can sit in a policy list.
 * Reading the flag falls back to false if the value is missing, and equals compares the applied
 * sub-key and the flag. clone and copy use the inherited Key methods, with a fresh default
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

public class VolumeShadowCopySettings extends Key implements AbstractSettings
{
	private static final String ID = "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings";
	
	public VolumeShadowCopySettings()
	{
		// New instances start enabled with a default AppliedValueSettings.
		this(new AppliedValueSettings(), true);
	}
	
	public VolumeShadowCopySettings(AppliedValueSettings appliedValueSettings, boolean enable)
	{
		super(ID, false, true);
		setAppliedValueSettings(appliedValueSettings);
		setEnable(enable);
		
	}
	
	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		// Only the first matching sub-key is returned. When there is none, a fresh default comes
		// back and this method does not store it.
		return !list.isEmpty() ? list.get(0) : new AppliedValueSettings();
	}
	
	@Override
	public void setAppliedValueSettings(AppliedValueSettings appliedValueSettings)
	{
		// A null argument leaves the current sub-key in place.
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
			// A missing or unreadable "enable" value gives false, not the true that the default
			// constructor sets.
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
		return "Volume Shadow Copy Settings:"
			+ "  Applied Module = [" + toString(getAppliedValueSettings()) + "]"
			+ ", Enable = " + isEnable();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof VolumeShadowCopySettings))
		{
			return false;
		}
		
		VolumeShadowCopySettings setting = (VolumeShadowCopySettings) o;
		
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
	public VolumeShadowCopySettings clone()
	{
		return (VolumeShadowCopySettings) clone(new VolumeShadowCopySettings());
	}
	
	@Override
	public VolumeShadowCopySettings copy(Key2 srcKey)
	{
		if(srcKey == null)
		{
			return clone();
		}
		
		// Only another VolumeShadowCopySettings is accepted, and any other Key2 type throws before
		// the base copy runs.
		if(!(srcKey instanceof VolumeShadowCopySettings))
		{
			throw new IllegalArgumentException("[VolumeShadowCopySettings.copy] Incompatible type, VolumeShadowCopySettings object is required.");
		}
		
		return (VolumeShadowCopySettings) super.copy(srcKey);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
}

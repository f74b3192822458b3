/*
 * Holds a retention policy for local copies as three values under its key name: an enable flag, an
 * int period and a unit string. The defaults are false, 7 and DAYS. The no-arg constructor uses
 * them, and so does each getter when the stored value has the wrong type, so a mistyped period
 * reads as 7. LocalCopySettings stores one of these as a sub-key.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class LocalCopyRetentionPolicySettings extends Key
{
	public LocalCopyRetentionPolicySettings()
	{
		this(false, 7, "DAYS");
	}
	
	public LocalCopyRetentionPolicySettings(boolean enabled, int period, String unit)
	{
		super("com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings");
		
		setEnabled(enabled);
		setPeriod(period);
		setUnit(unit);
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
	
	public int getPeriod()
	{
		try
		{
			return getIntegerValue("period");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return 7;
		}
	}
	
	public void setPeriod(int period)
	{
		updateValue("period", period);
	}
	
	public String getUnit()
	{
		try
		{
			return getStringValue("unit");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "DAYS";
		}
	}
	
	public void setUnit(String unit)
	{
		updateValue("unit", unit);
	}
	
	/**
	 * Only the key name is checked; period and unit are not range-checked here.
	 */
	public void validate()
		throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings");
		}
	}
	
	public boolean equals(Object obj)
	{
		if(!(obj instanceof LocalCopyRetentionPolicySettings))
		{
			return false;
		}
		
		LocalCopyRetentionPolicySettings temp = (LocalCopyRetentionPolicySettings)obj;
		
		if(isEnabled() != temp.isEnabled())
		{
			return false;
		}
		
		if(getPeriod() != temp.getPeriod())
		{
			return false;
		}
		
		// The unit is compared with StringUtil.isEqual, while the flag and the period use !=.
		if(!StringUtil.isEqual(getUnit(), temp.getUnit()))
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Local Copy Retention Policy Settings:");
		buffer.append(" Enable = " + isEnabled());
		buffer.append(", Period = " + getPeriod());
		buffer.append(", Unit = " + getUnit());
		
		return buffer.toString();
	}
	
	public LocalCopyRetentionPolicySettings clone()
	{
		return clone(new LocalCopyRetentionPolicySettings());
	}
	
	/**
	 * A null target clones into a fresh instance; otherwise the given target goes through
	 * Key.clone and is returned.
	 */
	public LocalCopyRetentionPolicySettings clone(LocalCopyRetentionPolicySettings clone)
	{
		if(clone == null)
		{
			return clone();
		}
		
		super.clone(clone);
		
		return clone;
	}
}

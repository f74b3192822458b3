/*
 * Stores a retention policy for local copies as three values: an enabled flag, a period and a unit
 * string. Setters write each value through updateValue. Getters read them back and fall back to
 * the default constructor's values (false, 7 and "DAYS") when reading raises
 * DefaultSettingException. equals compares all three values, using StringUtil.isEqual for the
 * unit.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;

public class LocalCopyRetentionPolicySettings extends Key
{
	public LocalCopyRetentionPolicySettings()
	{
		// Disabled, with a period of 7 in unit "DAYS".
		this(false, 7, "DAYS");
	}
	
	public LocalCopyRetentionPolicySettings(boolean enable, int period, String unit)
	{
		super("com.ixdaria.obx.cxp.obs.LocalCopyRetentionPolicySettings");
		
		setEnabled(enable);
		setPeriod(period);
		// The unit is stored as given; nothing here limits it to a known set of names.
		setUnit(unit);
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

	public int getPeriod()
	{
		try
		{
			return getIntegerValue("period");
		}
		catch(DefaultSettingException e)
		{
			// The fallback period matches the default constructor, so a missing value reads as 7.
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
		catch(DefaultSettingException e)
		{
			// A missing unit reads as "DAYS", pairing with the fallback of 7 above.
			return "DAYS";
		}
	}

	public void setUnit(String unit)
	{
		updateValue("unit", unit);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Null or any other type is unequal; because all three values are compared, two disabled
		// policies with different periods are still unequal.
		if (!(obj instanceof LocalCopyRetentionPolicySettings))
			return false;
		
		LocalCopyRetentionPolicySettings setting = (LocalCopyRetentionPolicySettings)obj;
		
		if (isEnabled() != setting.isEnabled())
			return false;
		
		if (getPeriod() != setting.getPeriod())
			return false;
		
		if (!StringUtil.isEqual(getUnit(), setting.getUnit()))
			return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Local Copy Retention Policy Settings: Enable = " + isEnabled() + ", Period = " + getPeriod() + ", Unit = " + getUnit();
	}
	
	@Override
	public LocalCopyRetentionPolicySettings clone()
	{
		return (LocalCopyRetentionPolicySettings)clone(new LocalCopyRetentionPolicySettings());
	}
	
	@Override
	public LocalCopyRetentionPolicySettings copy(Key2 key)
	{
		// Null returns a clone; a key of another type raises IllegalArgumentException.
		if (key == null)
			return clone();
		
		if (!(key instanceof LocalCopyRetentionPolicySettings))
			throw new IllegalArgumentException("[LocalCopyRetentionPolicySettings.copy] Incompatible type, LocalCopyRetentionPolicySettings object is required.");
		
		return copy((LocalCopyRetentionPolicySettings)key);
	}
	
	public LocalCopyRetentionPolicySettings copy(LocalCopyRetentionPolicySettings setting)
	{
		if (setting == null)
			return clone();
		
		super.copy(setting);
		
		return setting;
	}
	
}

/*
 * Holds a retention rule for local copies as three named values: an on/off flag, a period count
 * and a unit string. Getters return the no-argument defaults (off, 7, "DAYS") when a stored value
 * has the wrong type, so a malformed entry reads like a fresh policy. Equality compares all three
 * values, with the unit going through StringUtil.isEqual. clone and copy start from a blank
 * default instance.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class LocalCopyRetentionPolicySettings extends Key
{
	public LocalCopyRetentionPolicySettings()
	{
		// The default policy is disabled, with a period of 7 and the unit "DAYS". The getters'
		// fallbacks repeat these values.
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
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setEnabled(boolean status)
	{
		updateValue("enable", status);
	}
	
	public int getPeriod()
	{
		try
		{
			return getIntegerValue("period");
		}
		catch (SettingException$InvalidValueTypeExpt e)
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
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "DAYS";
		}
	}

	public void setUnit(String unit)
	{
		// The unit is stored as given, and nothing here checks it against a set of known units.
		updateValue("unit", unit);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LocalCopyRetentionPolicySettings))
			return false;

		LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings = (LocalCopyRetentionPolicySettings) obj;

		if (isEnabled() != localCopyRetentionPolicySettings.isEnabled())
			return false;

		if (getPeriod() != localCopyRetentionPolicySettings.getPeriod())
			return false;

		// Units are compared through StringUtil.isEqual rather than by calling equals on this
		// object's unit.
		if (!StringUtil.isEqual(getUnit(), localCopyRetentionPolicySettings.getUnit()))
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
		return (LocalCopyRetentionPolicySettings) clone(new LocalCopyRetentionPolicySettings());
	}

	@Override
	public LocalCopyRetentionPolicySettings copy(IKey key)
	{
		if (key == null)
			return clone();

		if (!(key instanceof LocalCopyRetentionPolicySettings))
			throw new IllegalArgumentException("[LocalCopyRetentionPolicySettings.copy] Incompatible type, LocalCopyRetentionPolicySettings object is required.");

		return copy((LocalCopyRetentionPolicySettings) key);
	}

	public LocalCopyRetentionPolicySettings copy(LocalCopyRetentionPolicySettings localCopyRetentionPolicySettings)
	{
		// A null target yields a fresh clone. Otherwise the base copy runs with the target, and
		// that same target is returned.
		if (localCopyRetentionPolicySettings == null)
			return clone();

		super.copy(localCopyRetentionPolicySettings);
		return localCopyRetentionPolicySettings;
	}
}

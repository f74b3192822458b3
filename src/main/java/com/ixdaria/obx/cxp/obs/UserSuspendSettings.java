/*
 * Stores a suspend flag and a date as the enable and date values of a settings key, defaulting to
 * false and -1. A read of a wrongly typed value returns that default. equals compares through the
 * getters, so such a value equals the default.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class UserSuspendSettings extends Key
{
	public UserSuspendSettings()
	{
		this(false, -1L);
	}
	
	public UserSuspendSettings(boolean enabled, long date)
	{
		super("com.ixdaria.obx.cxp.obs.UserSuspendSettings");
		setEnabled(enabled);
		setDate(date);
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
	
	public long getDate()
	{
		try
		{
			// Returns -1 when the stored date is not a long.
			return getLongValue("date");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1L;
		}
	}
	
	public void setDate(long date)
	{
		updateValue("date", date);
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.UserSuspendSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.UserSuspendSettings");
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof UserSuspendSettings))
		{
			return false;
		}
		
		UserSuspendSettings userSuspendSettings = (UserSuspendSettings)obj;
		
		if (isEnabled() != userSuspendSettings.isEnabled())
		{
			return false;
		}
		
		if (getDate() != userSuspendSettings.getDate())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "User Suspend Settings: Enable = " + isEnabled() + ", Date = " + getDate();
	}
	
	
	@Override
	public UserSuspendSettings clone()
	{
		return clone(new UserSuspendSettings());
	}
	
	/**
	 * A null target makes a fresh copy through clone(); otherwise the base copies this key into
	 * the given object, which is returned.
	 */
	public UserSuspendSettings clone(UserSuspendSettings userSuspendSettings)
	{
		if (userSuspendSettings == null)
		{
			return clone();
		}
		
		super.clone(userSuspendSettings);
		
		return userSuspendSettings;
	}
}

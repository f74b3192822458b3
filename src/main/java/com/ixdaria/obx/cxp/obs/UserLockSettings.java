/*
 * Holds a user's lock state as three named values of a settings key: login failure count, locked
 * time and last failure time. Each getter reads its stored value and falls back to the constructor
 * default (0, -1 or -1) when that value has the wrong type. equals, toString and clone all work
 * through these getters and the base Key.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class UserLockSettings extends Key
{
	public UserLockSettings()
	{
		this(0, -1L, -1L);
	}
	
	public UserLockSettings(int loginFailureCount, long lockedTime, long lastFailureTime)
	{
		super("com.ixdaria.obx.cxp.obs.UserLockSettings");
		setLoginFailureCount(loginFailureCount);
		setLockedTime(lockedTime);
		setLastFailureTime(lastFailureTime);
	}
	
	public int getLoginFailureCount()
	{
		try
		{
			// A value of another type reads as 0 instead of throwing.
			return getIntegerValue("login-failure-count");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	public void setLoginFailureCount(int loginFailureCount)
	{
		updateValue("login-failure-count", loginFailureCount);
	}
	
	public long getLockedTime()
	{
		try
		{
			return getLongValue("locked-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1L;
		}
	}
	
	public void setLockedTime(long lockedTime)
	{
		updateValue("locked-time", lockedTime);
	}
	
	public long getLastFailureTime()
	{
		try
		{
			return getLongValue("last-failure-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1L;
		}
	}
	
	public void setLastFailureTime(long lastFailureTime)
	{
		updateValue("last-failure-time", lastFailureTime);
	}
	
	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked, not the values.
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.UserLockSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.UserLockSettings");
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof UserLockSettings))
		{
			return false;
		}
		
		UserLockSettings userLockSettings = (UserLockSettings)obj;
		
		// Compares through the getters, so fallback values match stored defaults; for example, a
		// mistyped locked time equals a stored -1.
		if (getLoginFailureCount() != userLockSettings.getLoginFailureCount())
		{
			return false;
		}
		
		if (getLockedTime() != userLockSettings.getLockedTime())
		{
			return false;
		}
		
		if (getLastFailureTime() != userLockSettings.getLastFailureTime())
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "User Lock Settings: Login Failure Count = " +
				getLoginFailureCount() +
				", Locked Time = " +
				getLockedTime() +
				", Last Failure Time = " +
				getLastFailureTime();
	}
	
	
	@Override
	public UserLockSettings clone()
	{
		return clone(new UserLockSettings());
	}
	
	/**
	 * Fills cloneObj from this key through the base clone and returns it; a null target falls back
	 * to a new UserLockSettings.
	 */
	public UserLockSettings clone(UserLockSettings cloneObj)
	{
		if (cloneObj == null)
		{
			return clone();
		}
		
		super.clone(cloneObj);
		
		return cloneObj;
	}	
}

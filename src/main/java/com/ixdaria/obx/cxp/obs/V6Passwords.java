/*
 * Keeps the win-user-auth and application passwords as two string values of a settings key, both
 * defaulting to empty. Each getter returns an empty string when its value has the wrong type.
 * equals compares both values through StringUtil.isEqual, and clone copies into a target through
 * the base Key.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class V6Passwords extends Key
{
	public V6Passwords()
	{
		this("", "");
	}
	
	public V6Passwords(String winUserAuthPassword, String applicationPassword)
	{
		super("com.ixdaria.obx.cxp.obs.V6Passwords");
		setWinUserAuthPassword(winUserAuthPassword);
		setApplicationPassword(applicationPassword);
	}
	
	public String getWinUserAuthPassword()
	{
		try
		{
			// A stored value that is not a string reads as empty, so it compares equal to a
			// V6Passwords built with an empty password.
			return getStringValue("win-user-auth-password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setWinUserAuthPassword(String winUserAuthPassword)
	{
		updateValue("win-user-auth-password", winUserAuthPassword);
	}
	
	public String getApplicationPassword()
	{
		try
		{
			return getStringValue("application-password");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setApplicationPassword(String applicationPassword)
	{
		updateValue("application-password", applicationPassword);
	}
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.obs.V6Passwords"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.V6Passwords");
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof V6Passwords))
		{
			return false;
		}
		
		V6Passwords v6Passwords = (V6Passwords)obj;
		
		if (!StringUtil.isEqual(getWinUserAuthPassword(), v6Passwords.getWinUserAuthPassword()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getApplicationPassword(), v6Passwords.getApplicationPassword()))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		// The returned text contains both password values as stored.
		return "V6 Passwords: Win User Authentication Password = " +
				getWinUserAuthPassword() +
				", Application Password = " +
				getApplicationPassword();
	}
	
	
	@Override
	public V6Passwords clone()
	{
		return clone(new V6Passwords());
	}
	
	/**
	 * A null target gives a new copy from clone(); otherwise the base fills the given object,
	 * which is returned.
	 */
	public V6Passwords clone(V6Passwords cloneObj)
	{
		if (cloneObj == null)
		{
			return clone();
		}
		
		super.clone(cloneObj);
		
		return cloneObj;
	}

}

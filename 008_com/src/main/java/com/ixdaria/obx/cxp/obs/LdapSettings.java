/*
 * Extends the base LDAP settings with three timestamps: last delete, last disable and first
 * authentication failure. Each is stored as a long value under its own name. -1 serves as both the
 * constructor default and the fallback when reading raises DefaultSettingException. equals runs
 * the base comparison before checking the three times, and toString lists all four values.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class LdapSettings extends com.ixdaria.obx.cxp.cloud.LdapSettings
{
	public LdapSettings()
	{
		// Not an LDAP user, with all three timestamps at -1.
		this(false, -1L, -1L, -1L);
	}
	
	public LdapSettings(boolean isLdapUser, long lastDeleteTime, long lastDisableTime, long firstAuthFailureTime)
	{
		super("com.ixdaria.obx.cxp.obs.LdapSettings", isLdapUser);
		
		setLastDeleteTime(lastDeleteTime);
		setLastDisableTime(lastDisableTime);
		setFirstAuthFailureTime(firstAuthFailureTime);
	}
	
	public long getLastDeleteTime()
	{
		try
		{
			return getLongValue("last-delete-time");
		}
		catch(DefaultSettingException e)
		{
			// Falls back to -1, so an unreadable value cannot be told apart from the default.
			return -1L;
		}
	}
	
	public void setLastDeleteTime(long timestamp)
	{
		updateValue("last-delete-time", timestamp);
	}
	
	public long getLastDisableTime()
	{
		try
		{
			return getLongValue("last-disable-time");
		}
		catch(DefaultSettingException e)
		{
			return -1L;
		}
	}
	
	public void setLastDisableTime(long timestamp)
	{
		updateValue("last-disable-time", timestamp);
	}
	
	public long getFirstAuthFailureTime()
	{
		try
		{
			return getLongValue("first-auth-failure-time");
		}
		catch(DefaultSettingException e)
		{
			return -1L;
		}
	}
	
	public void setFirstAuthFailureTime(long timestamp)
	{
		updateValue("first-auth-failure-time", timestamp);
	}
	
	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The base comparison runs first; the instanceof check after it guards the cast below and
		// returns false for other types.
		if (!super.equals(obj))
			return false;
		
		if (!(obj instanceof LdapSettings))
			return false;
		
		LdapSettings setting = (LdapSettings)obj;
		
		// Times are compared by exact value, so -1 matches only another -1.
		if (getLastDeleteTime() != setting.getLastDeleteTime())
			return false;
		
		if (getLastDisableTime() != setting.getLastDisableTime())
			return false;
		
		if (getFirstAuthFailureTime() != setting.getFirstAuthFailureTime())
			return false;
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Ldap Settings: LDAP User = " + isLdapUser() + ", Last Delete Time = " + getLastDeleteTime() + ", Last Disable Time = " + getLastDisableTime() + ", First Auth Failure Time = " + getFirstAuthFailureTime();
	}
	
	@Override
	public LdapSettings clone()
	{
		return (LdapSettings)clone(new LdapSettings());
	}
	
	@Override
	public LdapSettings copy(com.ixdaria.afc.setting.Key2 key)
	{
		// Null gives a clone; a key of another type throws IllegalArgumentException.
		if (key == null)
			return clone();
		
		if (!(key instanceof LdapSettings))
			throw new IllegalArgumentException("[LdapSettings.copy] Incompatible type, LdapSettings object is required.");
		
		return copy((LdapSettings)key);
	}
	
	public LdapSettings copy(LdapSettings setting)
	{
		if (setting == null)
			return clone();
		
		super.copy(setting);
		
		return setting;
	}
	
}

/*
 * Extends the cloud-package LDAP settings under this package's own key name. It passes the
 * LDAP-user flag to the parent constructor and adds three long values: last delete, last disable
 * and first auth failure time. Each of these defaults to -1, both in the no-arg constructor and in
 * its getter when the stored value is not a long. equals and clone both require this subclass
 * rather than just the parent type.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class LdapSettings extends com.ixdaria.obx.cxp.cloud.LdapSettings
{
	public LdapSettings()
	{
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
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return -1L;
		}
	}
	
	public void setLastDeleteTime(long lastDeleteTime)
	{
		updateValue("last-delete-time", lastDeleteTime);
	}
	
	public long getLastDisableTime()
	{            
		try
		{
			return getLongValue("last-disable-time");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{ 
			return -1L; 
		}
	}
	
	public void setLastDisableTime(long lastDisableTime)
	{
		updateValue("last-disable-time", lastDisableTime);
	}
	
	public long getFirstAuthFailureTime()
	{
		try
		{
			return getLongValue("first-auth-failure-time");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			// The int -1 widens to -1L, the same fallback the other two getters use.
			return -1;
		}
	}
	
	public void setFirstAuthFailureTime(long firstAuthFailureTime)
	{
		updateValue("first-auth-failure-time", firstAuthFailureTime);
	}
	
	public void validate() throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.obx.cxp.obs.LdapSettings"))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.obs.LdapSettings");
		}
	}
	
	/**
	 * Parent fields are checked first through super.equals. A parent-class instance then fails the
	 * instanceof test even when those fields match.
	 */
	public boolean equals(Object obj)
	{
		if(!super.equals(obj))
		{
			return false;
		}
		
		if(!(obj instanceof LdapSettings))
		{
			return false;
		}
		
		LdapSettings temp = (LdapSettings)obj;
		
		if(getLastDeleteTime() != temp.getLastDeleteTime())
		{
			return false;
		}
		
		if(getLastDisableTime() != temp.getLastDisableTime())
		{
			return false;
		}
		
		if(getFirstAuthFailureTime() != temp.getFirstAuthFailureTime())
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		
		buffer.append("Ldap Settings:");
		buffer.append(" LDAP User = " + isLdapUser());
		buffer.append(", Last Delete Time = " + getLastDeleteTime());
		buffer.append(", Last Disable Time = " + getLastDisableTime());
		buffer.append(", First Auth Failure Time = " + getFirstAuthFailureTime());
		
		return buffer.toString();
	}
	
	public LdapSettings clone()
	{
		return clone(new LdapSettings());
	}
	
	/**
	 * Accepts the parent type but throws IllegalArgumentException for any target that is not this
	 * subclass. A null target clones into a new instance.
	 */
	public LdapSettings clone(com.ixdaria.obx.cxp.cloud.LdapSettings clone)
	{
		if(clone == null)
		{
			return clone();
		}
		else
		{
			if(!(clone instanceof LdapSettings))
			{
				throw new IllegalArgumentException("[LdapSettings.clone] Incompatible type, LdapSettings object is required.");
			}
			super.clone(clone);
			return (LdapSettings)clone;
		}
	}
}

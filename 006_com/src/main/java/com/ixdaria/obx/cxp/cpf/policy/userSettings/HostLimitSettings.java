/*
 * Stores a host limit as two named values on a Key under a fixed key name: an enable flag and a
 * maximum host count. The constructor takes the count as an int, but it is stored and read back as
 * a long, and an unreadable value reads as 0 or false. equals compares both values, and isMatch
 * answers only the enable criterion.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.cxp.IMatch$Criteria;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties({"Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"})
public class HostLimitSettings extends Key implements IMatch
{
	private static final String KEY_NAME = "com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings";
	private static final String ENABLE = "enable";
	private static final String MAX_HOST =  "maxHost";
	
	public HostLimitSettings()
	{
		// Defaults: limit disabled with a maximum of 0 hosts.
		this(false, 0);
	}
	
	public HostLimitSettings(boolean enable, int maxHost)
	{
		super(KEY_NAME);
		
		setEnable(enable);
		// The int argument widens to long here, so new HostLimitSettings(true, 5).getMaxHost()
		// gives 5L.
		setMaxHost(maxHost);
	}
	
	
	public boolean isEnable()
	{		
		try
		{
			return getBooleanValue(ENABLE);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{		
		updateValue(ENABLE, enable);
	}
	
	public long getMaxHost()
	{		
		try
		{
			// A value that cannot be read as long gives 0, the same as the default maximum.
			return getLongValue(MAX_HOST);
		}
		catch (SettingException$InvalidValueTypeExpt exp)
		{
			return 0;
		}
	}
	
	public void setMaxHost(long maxHost)
	{		
		updateValue(MAX_HOST, maxHost);
	}
	
	
	@Override
	public void validate() throws SettingException
	{
		if (!getKeyName().equals(KEY_NAME))
			throw new SettingException("Namespace must be " + KEY_NAME);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and gives false; both values are compared
		// through their getters, so an unreadable value counts as its default.
		if (!(obj instanceof HostLimitSettings))
			return false;
		
		HostLimitSettings myHostLimitSettings = (HostLimitSettings) obj;
		
		// Enable
		if (this.isEnable() != myHostLimitSettings.isEnable())
			return false;

		// Max host
		if (this.getMaxHost() != myHostLimitSettings.getMaxHost())
			return false;

		return true;		
	}

	@Override
	public String toString()
	{
		return "Host Limit Settings : Enable = " + isEnable() + ", Max host = " + getMaxHost();
	}
	
	@Override
	public HostLimitSettings clone()
	{	
		// The copy target is a default-constructed instance filled through Key's clone.
		return clone(new HostLimitSettings());
	}
	
	public HostLimitSettings clone(HostLimitSettings obj) 
	{
		// A null target falls back to clone(), which creates one, so the result is never null.
		if( obj == null ) 
		{
			return clone();
		}
		
		super.clone( obj );
		
		return obj;
	}

	@Override 
	public boolean isMatch(IMatch$Criteria obj)
	{
	  if (!(obj instanceof Policy$Criteria))
		  return false;
	   
	  Policy$Criteria objCriteria = (Policy$Criteria) obj;
	  
	  // Only the ENABLE criterion can match, by comparing Policy$Criteria.ofBoolean(isEnable())
	  // with the criterion's value; every other key gives false.
	  if (Policy$CriteriaType.ENABLE.getName().equals(objCriteria.getKey()))
		  return Policy$Criteria.ofBoolean(this.isEnable()).equals(objCriteria.getValue());
	   
	  return false;
	}
}

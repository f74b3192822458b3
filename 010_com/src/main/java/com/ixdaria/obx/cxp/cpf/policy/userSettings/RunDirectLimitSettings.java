/*
 * Holds a run-direct limit as a key named after this class with two values, an "enable" flag and a
 * "maxVm" count, and lets policy criteria match on the flag. The getters turn a value of the wrong
 * type into false or 0, validate insists on the class-name key, equality compares both values, and
 * isMatch accepts only the enable criterion.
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

/**
 * Jackson ignores these inherited key properties in JSON, so they are neither written nor read.
 */
@JsonIgnoreProperties(
{
	"Values", "ValueList", "ValueSize",
	"SubKeyList", "SubKeys", "SubKeySize",
	"Attributes", "AttributeList", "AttributeSize",
	"NestedValues", "IPriority",
	"Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id"
})
public class RunDirectLimitSettings extends Key implements IMatch 
{
	public RunDirectLimitSettings()
	{
		this(false, 0);
	}
	
	public RunDirectLimitSettings(boolean enable, int maxVM)
	{
		super (RunDirectLimitSettings.class.getName());
	
		setEnable(enable);
		// The int limit is widened to long by setMaxVm; the defaults are disabled and 0.
		setMaxVm(maxVM);
	}

	public boolean isEnable() 
	{
		try 
		{
			return (getBooleanValue("enable"));
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			// Unlike the cloud destinations, a flag of the wrong type reads as disabled.
			return false;
		}
	}

	public void setEnable(boolean enable) 
	{
		updateValue("enable", enable);
	}

	public long getMaxVm()
	{
		try {
			return (getLongValue("maxVm"));
		} catch (SettingException$InvalidValueTypeExpt e) 
		{
			return 0;
		}
	}

	public void setMaxVm(long maxVM) 
	{
		updateValue("maxVm", maxVM);
	}

	
	@Override
	public void validate() throws SettingException 
	{
		// The constructor passes this same class name, so the check holds for an instance as it
		// was built.
		if (!getKeyName().equals(
				"com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings")) 
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings");
		}		
	}

	
	@Override
	public boolean equals(Object o) 
	{
		if (!(o instanceof RunDirectLimitSettings)) 
		{
			return false;
		}

		RunDirectLimitSettings uss = (RunDirectLimitSettings)o;

		// Both values must agree: enable true with maxVm 4 equals another with true and 4, but not
		// one with true and 5.
		if (this.isEnable() != uss.isEnable()) 
		{
			return false;
		}

		if (this.getMaxVm() != uss.getMaxVm()) 
		{
			return false;
		}

		return true;
	}

	
	@Override
	public String toString() {
		return "Run Direct Limit Settings : Enable = " + isEnable() + ", Max VM = " + getMaxVm();
	}

	
	@Override
	public RunDirectLimitSettings clone() {
		return clone(new RunDirectLimitSettings());
	}
	
	
	// A null target sends the call through clone(), which returns here with a new default
	// instance; otherwise the given object goes to the base clone and is returned.
	public RunDirectLimitSettings clone(RunDirectLimitSettings obj) 
	{
		if (obj == null) 
		{
			return clone();
		}

		super.clone(obj);

		return obj;
	}

	
	@Override
	public boolean isMatch(IMatch$Criteria criteria) {
		if (!(criteria instanceof Policy$Criteria)) 
		{
			return false;
		}

		Policy$Criteria polCri = (Policy$Criteria)criteria;

		// Only the "enable" criteria is supported; its value is compared as the criteria's string form
		if (Policy$CriteriaType.ENABLE.getName().equals(polCri.getName())) 
		{
			return Policy$Criteria.toValue(isEnable()).equals(polCri.getValue());
		}
		else
		{
			return false;
		}
	}
}

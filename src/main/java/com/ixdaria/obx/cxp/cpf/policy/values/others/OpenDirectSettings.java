package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This class extends AFC Key to handle OpenDirect Settings
 * It has a property: Enable, and a sub key: AppliedModules
 */
@JsonIgnoreProperties(
	value = {
			"Values",
			"Id"
	}
)
public class OpenDirectSettings extends Key implements AbstractSettings
{
	/**
	 * Constructor
	 */
	public OpenDirectSettings()
	{
		this(new AppliedValueSettings(), true);
	}
	
	/**
	 * Constructor
	 * @param appliedModule AppliedModules object
	 * @param enable flag, if enable OpenDirect recovery
	 */
	public OpenDirectSettings(AppliedValueSettings appliedModule, boolean enable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings", false, true);
		setAppliedValueSettings(appliedModule);
		setEnable(enable);
	}
	
	/**
	 * Get associated AppliedModules in plan settings
	 */
	public AppliedValueSettings getAppliedValueSettings()
	{
		Key appliedModule = null;
		try
		{
			appliedModule = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{}
		if (appliedModule instanceof AppliedValueSettings)
			return (AppliedValueSettings) appliedModule;
		return new AppliedValueSettings();
	}

	/**
	 * Set new AppliedModules object
	 * @param appliedModule AppliedModules object
	 */
	public void setAppliedValueSettings(AppliedValueSettings appliedModule)
	{
		if (appliedModule == null)
			return;
		setSubKey(appliedModule);
	}
	
	@Override
	public Key convert2Key()
	{
		return (Key) this;
	}
	
	/**
	 * Check if it enable OpenDirect in plan settings
	 */
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{}
		return false;
	}
	
	/**
	 * Set enable OpenDirect flag
	 * @param enable flag, if enable openDirect
	 */
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}
	
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettings");
	}
	
	/**
	 * Display object in string format
	 */
	public String toString() 
	{
		return "OpenDirect Settings:  " +
			   "Applied Module = [" + toString(getAppliedValueSettings()) + "]" +
			   ", Enable = " + isEnable();
	}
	
	/**
	 * Compare OpenDirect Setting object
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof OpenDirectSettings)) 
			return false;
		
		OpenDirectSettings openD = (OpenDirectSettings) o;
		// 1. AppliedModules
		if (!isEqual(getAppliedValueSettings(), openD.getAppliedValueSettings()))
			return false;
		// 2. enable
		if (isEnable() != openD.isEnable())
			return false;

		return true;
	}
	
	/**
	 * Clone an identical OpenDirect Setting object
	 */
	public OpenDirectSettings clone() 
	{
		return clone(new OpenDirectSettings());
	}
	
	public OpenDirectSettings clone(OpenDirectSettings cloned) 
	{
		if (cloned == null)
			return clone();
		
		super.clone(cloned);
		
		return cloned;
	}
	
	public OpenDirectSettings copy(AbstractSettings cloned) 
	{
		if (cloned == null)
			return clone();
		
		if (!(cloned instanceof OpenDirectSettings)) 
			throw new RuntimeException("Incompatible type for cloning, OpenDirectSettings object is required.");
		
		OpenDirectSettings openD = (OpenDirectSettings) cloned;
		
		clone(openD);
		
		return openD;
	}
}

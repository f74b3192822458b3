package com.ixdaria.obx.cxp.cpf.policy.values.others;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * This class extends AFC Key to handle Granular Restore Settings
 * It has a property: Enable, and a sub key: AppliedModules
 */
@JsonIgnoreProperties(
	value = {
			"Values",
			"Id"
	}
)
public class GranularRestoreSettings extends Key implements AbstractSettings
{
	/**
	 * Constructor
	 */
	public GranularRestoreSettings()
	{
		this(new AppliedValueSettings(), true);
	}
	
	/**
	 * Constructor
	 * @param appliedModule AppliedModules object
	 * @param enable flag, if enable restore granular data
	 */
	public GranularRestoreSettings(AppliedValueSettings appliedModule, boolean enable)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings", false, true);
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
	 * Check if it enable granular restore in plan settings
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
	 * Set enable granular restore flag
	 * @param enable flag, if enable granular restore
	 */
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}
	
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings"))
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.values.others.GranularRestoreSettings");
	}
	
	/**
	 * Display object in string format
	 */
	public String toString() 
	{
		return "GranularRestoreSettings Settings:  " +
			   "Applied Module = [" + toString(getAppliedValueSettings()) + "]" +
			   ", Enable = " + isEnable();
	}
	
	/**
	 * Compare Granular Restore Setting object
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof GranularRestoreSettings)) 
			return false;
		
		GranularRestoreSettings granularRS = (GranularRestoreSettings) o;
		// 1. AppliedModules
		if (!isEqual(getAppliedValueSettings(), granularRS.getAppliedValueSettings()))
			return false;
		// 2. enable
		if (isEnable() != granularRS.isEnable())
			return false;

		return true;
	}
	
	/**
	 * Clone an identical Granular Restore Setting object
	 */
	public GranularRestoreSettings clone() 
	{
		return clone(new GranularRestoreSettings());
	}
	
	public GranularRestoreSettings clone(GranularRestoreSettings cloned) 
	{
		if (cloned == null)
			return clone();
		
		super.clone(cloned);
		
		return cloned;
	}
	
	public GranularRestoreSettings copy(AbstractSettings cloned) 
	{
		if (cloned == null)
			return clone();
		
		if (!(cloned instanceof GranularRestoreSettings)) 
			throw new RuntimeException("Incompatible type for cloning, GranularRestoreSettings object is required.");
		
		GranularRestoreSettings granularRS = (GranularRestoreSettings) cloned;
		
		clone(granularRS);
		
		return granularRS;
	}
}

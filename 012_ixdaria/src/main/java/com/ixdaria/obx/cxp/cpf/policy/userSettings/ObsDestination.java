/*
 * Represents the OBS destination with two flags, enable and restore-drill-enabled, held as values
 * in the AbstractCloudSettings parent. getName reports the OBS constant of IConstant$Cloud. Public
 * setters forward to private twins with the save flag true, and the constructor writes through the
 * same twins with the flag false.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class ObsDestination extends AbstractCloudSettings implements CloudDestination 
{
	public ObsDestination()
	{
		this(false, false);
	}
	
	/**
	 * Both flags are written with saveFlag false, unlike edits through the public setters.
	 */
	public ObsDestination(boolean enable, boolean restoreDrillEnabled) 
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination");
		
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}
	
	public String getName()
	{
		return IConstant$Cloud.OBS.name();
	}

	/**
	 * A missing or non-boolean value reads as true, although the no-argument constructor stores
	 * false.
	 */
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setEnable(boolean enable) 
	{ 
		setEnable(enable, true); 
	}
	
	private void setEnable(boolean enable, boolean saveFlag) 
	{ 
		updateValue("enable", enable, saveFlag); 
	}
	
	/**
	 * Follows the same fallback rule as isEnable, so true is returned unless a boolean was stored.
	 */
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}
	
	public void setRestoreDrillEnabled(boolean enable) 
	{ 
		setRestoreDrillEnabled(enable, true); 
	}
	
	private void setRestoreDrillEnabled(boolean enable, boolean saveFlag) 
	{ 
		updateValue("restore-drill-enabled", enable, saveFlag); 
	}
	
	/**
	 * Only the type is compared, so two ObsDestination objects are equal even when their flags
	 * differ.
	 */
	public boolean equals(Object obj) 
	{
		return
				obj instanceof ObsDestination;
	}
	
	public String toString()
	{
		return "OBS Destination";
	}

	/**
	 * A fresh default instance is the target that the inherited clone populates.
	 */
	public ObsDestination clone()
	{
		return (ObsDestination) clone(new ObsDestination());
	}
	
	/**
	 * null falls back to clone, and any other type raises IllegalArgumentException before the
	 * parent copy and cast.
	 */
	public ObsDestination copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof ObsDestination))
		{
			throw new IllegalArgumentException("[ObsDestination.copy] Incompatible type, ObsDestination object is required.");
		}
		
		return (ObsDestination)super.copy(key);
	}
}

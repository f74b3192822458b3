/*
 * Marks the local machine as a cloud destination with two flags, enable and restore-drill-enabled,
 * which are held as values in the AbstractCloudSettings parent. getName reports the Local constant
 * of IConstant$Cloud. Each public setter forwards to a private twin with the save flag true, while
 * the constructor writes with the flag false.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class LocalDestination extends AbstractCloudSettings implements CloudDestination
{
	public LocalDestination()
	{
		this(false, false);
	}
	
	/**
	 * Both flags are written with saveFlag false, the same split the public setters avoid by
	 * passing true.
	 */
	public LocalDestination(boolean enable, boolean restoreDrillEnabled) 
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.LocalDestination");
		
		setEnable(enable, false);
		setRestoreDrillEnabled(restoreDrillEnabled, false);
	}
	
	public String getName()
	{
		return IConstant$Cloud.Local.name();
	}

	/**
	 * Falls back to true when the key is missing or holds a non-boolean, even though the
	 * no-argument constructor writes false.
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
	 * Same fallback rule as isEnable: true unless a boolean was stored.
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
	 * Equality checks only the type, so any two LocalDestination objects compare equal whatever
	 * their flags.
	 */
	public boolean equals(Object obj) 
	{
		return
				obj instanceof LocalDestination;
	}
	
	public String toString()
	{
		return "Local Destination";
	}

	/**
	 * The default constructor supplies the blank target that the inherited clone fills in.
	 */
	public LocalDestination clone()
	{
		return (LocalDestination) clone(new LocalDestination());
	}
	
	/**
	 * A null key yields a clone, and a key of another type raises IllegalArgumentException before
	 * the cast.
	 */
	public LocalDestination copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof LocalDestination))
		{
			throw new IllegalArgumentException("[LocalDestination.copy] Incompatible type, LocalDestination object is required.");
		}
		
		return (LocalDestination)super.copy(key);
	}
}

/*
 * Stores the OBS destination's settings in the base key under its class name, holding just an
 * enable flag; getName returns the OBS constant, equals checks only the type, and clone checks the
 * target before handing it to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>OBS Destination</b>
 */
public class ObsDestination extends AbstractCloudSettings implements CloudDestination	
{
	/**
	 * Constructor to initialize OBS Destination with default values.
	 */
	public ObsDestination()
	{
		this(false);
	}
	
	/**
	 * Constructor to initialize OBS Destination with the specified enable status.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 */
	public ObsDestination(boolean enable)
	{
		super(ObsDestination.class.getName());
		
		setEnable(enable);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.OBS.name();
	}
	
	@Override
	public boolean isEnable()
	{
		try
		{
			return (super.getBooleanValue("enable", true));
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// When the value has the wrong type the flag reads as true, even though the default
			// constructor stores false.
			return true;
		}
	}
	
	@Override
	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ObsDestination))
		{
			return false;
		}
		
		// Two instances are equal whatever their enable flags hold.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "OBS Destination";
	}
	
	@Override
	public ObsDestination clone()
	{
		return clone(new ObsDestination());
	}
	
	@Override
	public ObsDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		if (!(obj instanceof ObsDestination))
		{
			// Any other AbstractCloudSettings subclass is refused here, before the base clone
			// runs.
			throw new IllegalArgumentException("[ObsDestination.clone] Incompatible type, ObsDestination object is required.");
		}
		
		ObsDestination obj2 = (ObsDestination)obj;
		
		super.clone(obj2);
		
		return obj2;
	}
}

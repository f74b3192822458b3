/*
 * Stores the local destination's settings in the base key under its class name, with an enable
 * flag as the only value; getName reports the Local constant, equality looks only at the type, and
 * cloning hands a checked target to the base clone.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>Local Destination</b>
 */
public class LocalDestination extends AbstractCloudSettings implements CloudDestination
{
	/**
	 * Constructor to initialize Local Destination with default values.
	 */
	public LocalDestination()
	{
		this(false);
	}
	
	/**
	 * Constructor to initialize Local Destination with the specified enable status.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 */
	public LocalDestination(boolean enable)
	{
		super(LocalDestination.class.getName());
		
		setEnable(enable);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.Local.name();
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
			// A value of the wrong type reads as enabled, whereas a new instance stores false.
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
		if (!(o instanceof LocalDestination))
		{
			return false;
		}
		
		// The enable flag is not compared, so instances differ only by type.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Local Destination";
	}
	
	@Override
	public LocalDestination clone()
	{
		return clone(new LocalDestination());
	}
	
	@Override
	public LocalDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// clone() passes a fresh non-null instance back here, so this recursion ends after one
			// step.
			return clone();
		}
		
		if (!(obj instanceof LocalDestination))
		{
			throw new IllegalArgumentException("[LocalDestination.clone] Incompatible type, LocalDestination object is required.");
		}
		
		LocalDestination obj2 = (LocalDestination)obj;
		
		super.clone(obj2);
		
		return obj2;
	}
}

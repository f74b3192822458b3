/*
 * Keeps OpenStack destination settings on top of the OpenStack base and adds two flags stored as
 * key values, "enable" and "restore-drill-enabled". Both getters fall back to true when the stored
 * value has the wrong type. Equality ignores both flags and checks only the type, and cloning
 * checks the target's class before the base clone handles it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>OpenStack Destination</b>
 */
public class OpenStackDestination extends AbstractOpenStackSettings implements CloudDestination 
{
	/**
	 * Constructor to initialize OpenStack Destination with default values.
	 */
	public OpenStackDestination()
	{
		this(false);
	}
	
	/**
	 * Constructor to initialize OpenStack Destination with the specified enable status.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 */
	public OpenStackDestination(boolean enable)
	{
		super(OpenStackDestination.class.getName());
		
		setEnable(enable);
	}

	/** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
	public OpenStackDestination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		// Runs after this(enable) so the enable flag is stored first; the one-argument constructor
		// does not write the restore-drill value.
		setRestoreDrillEnabled(restoreDrillEnabled);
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
			return true;
		}
	}
	
	@Override
	public void setEnable(boolean enable)
	{
		super.updateValue("enable", enable);
	}

	@Override
	public boolean isRestoreDrillEnabled()
	{
		try
		{
			return getBooleanValue("restore-drill-enabled", true);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A restore-drill value of the wrong type counts as enabled, as the enable flag does.
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof OpenStackDestination))
		{
			return false;
		}
		
		// Neither flag takes part, so instances with different flags compare equal.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "OpenStack Destination";
	}
	
	@Override
	public OpenStackDestination clone()
	{
		return clone(new OpenStackDestination());
	}
	
	@Override
	public OpenStackDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// A null target is replaced by a new disabled instance through clone().
			return clone();
		}
		
		if (!(obj instanceof OpenStackDestination))
		{
			throw new IllegalArgumentException("[OpenStackDestination.clone] Incompatible type, OpenStackDestination object is required.");
		}
		
		OpenStackDestination obj2 = (OpenStackDestination)obj;
		
		super.clone(obj2);
		
		return obj2;
	}
}

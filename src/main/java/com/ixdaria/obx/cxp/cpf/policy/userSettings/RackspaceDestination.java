/*
 * Adds to the Rackspace base an enable flag and a restore-drill flag, each kept as a key value,
 * "enable" and "restore-drill-enabled". If either value has the wrong type, its getter answers
 * true. The flags play no part in equality, which depends on type alone, and cloning checks the
 * target's class before the base clone takes it.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <b>Rackspace Destination</b>
 */
public class RackspaceDestination extends AbstractRackspaceSettings implements CloudDestination
{
	/**
	 * Constructor to initialize Rackspace Destination with default values.
	 */
	public RackspaceDestination()
	{
		this(false);
	}
	
	/**
	 * Constructor to initialize Rackspace Destination with the specified enable status.
	 * 
	 * @param enable true to enable cloud storage, false to disable
	 */
	public RackspaceDestination(boolean enable)
	{
		super(RackspaceDestination.class.getName());
		
		setEnable(enable);
	}

	/** Enabled flag and restore-drill flag together (as AmazonS3Destination / AliyunDestination). */
	public RackspaceDestination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		// Called after this(enable) has stored the enable flag, since the one-argument constructor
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
			// A value of the wrong type is read as enabled.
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
		if (!(o instanceof RackspaceDestination))
		{
			return false;
		}
		
		// Flag values are ignored, so any two Rackspace destinations are equal.
		return true;
	}
	
	@Override
	public String toString()
	{
		return "Rackspace Destination";
	}
	
	@Override	
	public RackspaceDestination clone()
	{
		return clone(new RackspaceDestination());
	}
	
	@Override
	public RackspaceDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			// Null leads to clone(), which creates a default disabled instance and calls back with
			// it.
			return clone();
		}
		
		if (!(obj instanceof RackspaceDestination))
		{
			throw new IllegalArgumentException("[RackspaceDestination.clone] Incompatible type, RackspaceDestination object is required.");
		}
		
		RackspaceDestination obj2 = (RackspaceDestination)obj;
		
		super.clone(obj2);
		
		return obj2;		
	}
}

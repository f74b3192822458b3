package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * CTYun destination that has no settings of its own beyond those of the base class.
 */
public class CTYunDestination extends AbstractCTYunSettings implements CloudDestination
{

	public CTYunDestination()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination");
	}

	/** With the enabled flag, as the other custom destinations (SftpDestination). */
	public CTYunDestination(boolean enable)
	{
		this();
		setEnable(enable);
	}

	/** With the enabled and restore-drill flags, as AliyunDestination (Admin$DestinationSettings). */
	public CTYunDestination(boolean enable, boolean restoreDrillEnabled)
	{
		this(enable);
		setRestoreDrillEnabled(restoreDrillEnabled);
	}

	/** A stored "enable" of the wrong type, or none, reads as enabled (as SftpDestination). */
	@Override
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

	@Override
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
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
			return true;
		}
	}

	@Override
	public void setRestoreDrillEnabled(boolean restoreDrillEnabled)
	{
		updateValue("restore-drill-enabled", restoreDrillEnabled);
	}
	
	@Override
	public String getName()
	{
		return IConstant$Cloud.CTYun.name();
	}
	
	@Override
	public void validate()
		throws SettingException
	{
		if (!(getKeyName().equals("com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination")))
		{
			throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination");
		}
	}
	
    @Override
    public boolean equals(Object obj)
    {
    	// Any two CTYun destinations are equal: this class adds no fields and its base
    	// (AbstractCloudSettings) leaves equals abstract, as for the other cloud destinations.
    	if ((obj == null) || !(obj instanceof CTYunDestination))
        {
            return false;
        }
        CTYunDestination that = (CTYunDestination) obj;
        return true;
    }
    
    @Override
    public String toString()
    {
        return "CTYun Destination";
    }

	@Override
	public CTYunDestination clone()
	{
		return this.clone(new CTYunDestination());
	}

	@Override
	public CTYunDestination clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return this.clone();
		}
		else if (!(obj instanceof CTYunDestination))
		{
			// Passing another destination type is rejected rather than partly copied.
			throw new IllegalArgumentException(
				"[CTYunDestination.clone] Incompatible type, CTYunDestination object is required.");
		}
		else
		{
			CTYunDestination clonez = (CTYunDestination) obj;
			super.clone(clonez);
			return clonez;
		}
	}

}

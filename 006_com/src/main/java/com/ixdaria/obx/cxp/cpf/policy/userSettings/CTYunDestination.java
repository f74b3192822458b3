package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

/**
 * CTYun destination that has no settings of its own beyond those of the base class.
 */
public class CTYunDestination extends AbstractCTYunSettings
{

	public CTYunDestination()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.CTYunDestination");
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
		return (CTYunDestination) this.clone(new CTYunDestination());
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

/*
 * Describes the OBS cloud destination as a policy key that adds no values to
 * AbstractCustomDestination. getName reports the name of the OBS cloud constant. equals and
 * cloning run a type check and then defer to the base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class ObsDestination extends AbstractCustomDestination
{
	public ObsDestination()
	{
        super(NAMESPACE);
	}

	@Override
    public String getName()
    {
        return IConstant$Cloud.OBS.name();
    }
    
	@Override
	public void validate() throws SettingException
	{
		// Check namespace is correct
		if (!getKeyName().equals(NAMESPACE))
		{
			throw new SettingException("Namespace must be " + NAMESPACE);
		}
	}

	@Override
    public boolean equals(Object obj)
    {
    	// Two instances are equal only when the base class comparison also holds, because this
    	// class has no fields of its own to compare.
    	if(obj == null || !(obj instanceof ObsDestination) || !super.equals(obj))
    	{
    		return false;
    	}
    	ObsDestination obsDestination = (ObsDestination) obj;
    	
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
    public ObsDestination clone(AbstractCustomDestination dest)
    {
        if (dest == null)
        {
            // clone() builds a new default instance and routes it back here with a non-null
            // target.
            return clone();
        }
        // A target of another destination type is rejected with IllegalArgumentException instead
        // of being partly filled.
        if (!(dest instanceof ObsDestination))
        {
            throw new IllegalArgumentException("[ObsDestination.clone] Incompatible type, ObsDestination object is required.");
        }
        
        ObsDestination obj = (ObsDestination) dest;
        super.clone(obj);
        
        return obj;
    }

    public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination";
}

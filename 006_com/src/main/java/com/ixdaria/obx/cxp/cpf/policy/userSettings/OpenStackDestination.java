/*
 * Describes the OpenStack cloud destination as a policy key that adds no values to
 * AbstractCustomDestination. getName reports the name of the OpenStack cloud constant, and
 * validate checks only the key name. equals and cloning run a type check and then defer to the
 * base class.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;

public class OpenStackDestination extends AbstractCustomDestination
{
	public OpenStackDestination()
	{
        super(NAMESPACE);
	}

	@Override
    public String getName()
    {
        return IConstant$Cloud.OpenStack.name();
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
    	// Equality needs an OpenStackDestination (or a subclass) and a passing base class
    	// comparison, because there are no further fields.
    	if(obj == null || !(obj instanceof OpenStackDestination) || !super.equals(obj))
    	{
    		return false;
    	}
    	OpenStackDestination openStackDestination = (OpenStackDestination) obj;
    	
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
    public OpenStackDestination clone(AbstractCustomDestination dest)
    {
        if (dest == null)
        {
            // A null target makes clone() build a new default instance and route it back here.
            return clone();
        }
        if (!(dest instanceof OpenStackDestination))
        {
            throw new IllegalArgumentException("[OpenStackDestination.clone] Incompatible type, OpenStackDestination object is required.");
        }
        
        OpenStackDestination obj = (OpenStackDestination) dest;
        super.clone(obj);
        
        return obj;
    }

    public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.OpenStackDestination";
}

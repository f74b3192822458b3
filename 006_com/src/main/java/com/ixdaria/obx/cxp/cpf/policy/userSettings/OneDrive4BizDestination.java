/*
 * Describes the OneDrive for Business destination as a policy key that stores a client ID and a
 * redirect URI as string values. The no-argument constructor fills both from customizable
 * constants. Each getter falls back to a customizable constant when the stored value has the wrong
 * type. equals adds both strings to the base class comparison, and clone copies into a fresh or a
 * given instance of this exact type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class OneDrive4BizDestination extends AbstractCustomDestination
{
	public OneDrive4BizDestination()
	{
        this(IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue());
	}
	
	public OneDrive4BizDestination(String strClientID, String strRedirectURI)
	{
        super(NAMESPACE);
        
        // The key name is already NAMESPACE when these values are written, and validate rejects
        // any other name.
        setClientID(strClientID);
        setRedirectURI(strRedirectURI);
	}

	@Override
    public String getName()
    {
        return IConstant$Cloud.OneDrive4Biz.name();
    }
    
	public String getClientID()
	{
		try
		{
            return getStringValue("client-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		    // Reached when the stored client ID is not a string.
		    return IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue();
		}
	}
	
	public void setClientID(String strClientID)
	{
		updateValue("client-id", strClientID);
	}

	public String getRedirectURI()
	{
		try
		{
            return getStringValue("redirect-uri");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		    // Reached when the stored redirect URI is not a string.
		    return IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue();
		}
	}
	
	public void setRedirectURI(String strRedirectURI)
	{
		updateValue("redirect-uri", strRedirectURI);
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
    	if(obj == null || !(obj instanceof OneDrive4BizDestination) || !super.equals(obj))
    	{
    		return false;
    	}
    	OneDrive4BizDestination oneDrive4BizDestination = (OneDrive4BizDestination) obj;
    	
    	// StringUtil.isEqual compares the values read through the getters, so each side's fallback
    	// takes part in the comparison.
    	if(!StringUtil.isEqual(this.getClientID(), oneDrive4BizDestination.getClientID()))
    	{
    		return false;
    	}
    	
    	if(!StringUtil.isEqual(this.getRedirectURI(), oneDrive4BizDestination.getRedirectURI()))
    	{
    		return false;
    	}
    	
    	return true;
    }
    
	@Override
    public String toString()
    {
        return "OneDrive for Business Destination: " +
               "Client ID = " + getClientID() + ", " +
               "Redirect URI = " + getRedirectURI();
    }
	
	@Override
    public OneDrive4BizDestination clone()
    {
    	return clone(new OneDrive4BizDestination());
    }
    
	@Override
    public OneDrive4BizDestination clone(AbstractCustomDestination dest)
    {
        if (dest == null)
        {
            // A null target makes clone() build a fresh default instance, which then comes back
            // here as a non-null target.
            return clone();
        }
        // Passing any other destination subclass throws IllegalArgumentException.
        if (!(dest instanceof OneDrive4BizDestination))
        {
            throw new IllegalArgumentException("[OneDrive4BizDestination.clone] Incompatible type, OneDrive4BizDestination object is required.");
        }
        
        OneDrive4BizDestination obj = (OneDrive4BizDestination) dest;
        // The base class clone receives obj, and that same target object is returned to the
        // caller.
        super.clone(obj);
        
        return obj;
    }

    public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDrive4BizDestination";
}

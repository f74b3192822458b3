/*
 * Describes the OneDrive destination as a policy key that stores a client ID, a client secret and
 * a redirect URI as string values. The no-argument constructor stores customizable constants. When
 * a stored value has the wrong type, each getter returns the same constant the constructor would
 * have stored, so a malformed entry reads like a default one. equals adds the three strings to the
 * base class comparison, and clone copies into a fresh or a given instance of this exact type.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class OneDriveDestination extends AbstractCustomDestination
{
	public OneDriveDestination()
	{
        this(IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(), IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue());
	}
	
	public OneDriveDestination(String strClientID, String strClientSecret, String strRedirectURI)
	{
        // Sets the key name to NAMESPACE before any value is written.
        super(NAMESPACE);
        
        setClientID(strClientID);
        setClientSecret(strClientSecret);
        setRedirectURI(strRedirectURI);
	}

	@Override
    public String getName()
    {
        return IConstant$Cloud.OneDrive.name();
    }
    
	public String getClientID()
	{
		try
		{
            return getStringValue("client-id");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		    // A stored client ID that is not a string reads as the default constructor's value.
		    return IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue();
		}
	}
	
	public void setClientID(String strClientID)
	{
		updateValue("client-id", strClientID);
	}
	
	public String getClientSecret()
	{
		try
		{
            return getStringValue("client-secret");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		    return IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue();
		}
	}
	
	public void setClientSecret(String strClientSecret)
	{
		updateValue("client-secret", strClientSecret);
	}

	public String getRedirectURI()
	{
		try
		{
            return getStringValue("redirect-uri");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
		    return IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue();
		}
	}
	
	public void setRedirectURI(String strRedirectURI)
	{
		updateValue("redirect-uri", strRedirectURI);
	}
	
	/**
	 * Fails with SettingException whenever the key name is anything other than NAMESPACE; it
	 * checks no stored value.
	 */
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
    	if(obj == null || !(obj instanceof OneDriveDestination) || !super.equals(obj))
    	{
    		return false;
    	}
    	OneDriveDestination oneDriveDestination = (OneDriveDestination) obj;
    	
    	// Each field is compared through its getter with StringUtil.isEqual, and the comparison
    	// stops at the first difference.
    	if(!StringUtil.isEqual(this.getClientID(), oneDriveDestination.getClientID()))
    	{
    		return false;
    	}
    	
    	if(!StringUtil.isEqual(this.getClientSecret(), oneDriveDestination.getClientSecret()))
    	{
    		return false;
    	}
    	
    	if(!StringUtil.isEqual(this.getRedirectURI(), oneDriveDestination.getRedirectURI()))
    	{
    		return false;
    	}
    	
    	return true;
    }
    
	@Override
    public String toString()
    {
        return "OneDrive Destination: " +
               "Client ID = " + getClientID() + ", " +
               "Client Secret = " + getClientSecret() + ", " +
               "Redirect URI = " + getRedirectURI();
    }
	
	@Override
    public OneDriveDestination clone()
    {
    	return clone(new OneDriveDestination());
    }
    
	@Override
    public OneDriveDestination clone(AbstractCustomDestination dest)
    {
        if (dest == null)
        {
            // A null target falls back to clone(), which passes a new default instance back here,
            // so the call recurses at most once.
            return clone();
        }
        // Any other destination subclass is refused with IllegalArgumentException rather than
        // being partly filled.
        if (!(dest instanceof OneDriveDestination))
        {
            throw new IllegalArgumentException("[OneDriveDestination.clone] Incompatible type, OneDriveDestination object is required.");
        }
        
        OneDriveDestination obj = (OneDriveDestination) dest;
        super.clone(obj);
        
        return obj;
    }

    public static final String NAMESPACE = "com.ixdaria.obx.cxp.cpf.policy.userSettings.OneDriveDestination";
}

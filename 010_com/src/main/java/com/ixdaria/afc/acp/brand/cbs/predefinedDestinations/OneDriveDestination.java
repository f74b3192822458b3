/*
 * Holds a customize flag with a client ID, a client secret and a native application redirect URI,
 * kept as string values client-id, client-secret and native-application-redirect-uri in the
 * inherited key store. It matches AmazonCloudDriveDestination field for field but is a separate
 * type, so equals treats the two as different even when every value matches. Getters return an
 * empty string on InvalidValueTypeExpt. clone copies into a fresh or supplied OneDriveDestination,
 * and Jackson records the class in @class.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property="@class")
public class OneDriveDestination extends AbstractCustomizableSettings
{
	public OneDriveDestination()
	{
		// A default instance has customize false and all three strings empty.
		this(false, "", "", "");
	}
	
	public OneDriveDestination(boolean pCustomize, String pClientID, String pClientSecret, String pNativeApplicationRedirectUri)
	{
		// validate() requires the key name to equal getNamespace(), so this literal and the one
		// returned there must stay identical.
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination", pCustomize);
		setClientID(pClientID);
		setClientSecret(pClientSecret);
		setNativeApplicationRedirectUri(pNativeApplicationRedirectUri);
	}

	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination";
	}
	
	public String getClientID()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed client-id reads as empty instead of throwing.
			return "";
		}
	}
	
	public void setClientID(String pClientID)
	{
		updateValue("client-id", pClientID);
	}
	
	public String getClientSecret()
	{
		try
		{
			return getStringValue("client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setClientSecret(String pClientSecret)
	{
		updateValue("client-secret", pClientSecret);
	}

	public String getNativeApplicationRedirectUri()
	{
		try
		{
			return getStringValue("native-application-redirect-uri");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setNativeApplicationRedirectUri(String pNativeApplicationRedirectUri)
	{
		updateValue("native-application-redirect-uri", pNativeApplicationRedirectUri);
	}
	
	public boolean equals(Object obj)
    {
		if (!super.equals(obj))
		{
			return false;
		}
		
		if (!(obj instanceof OneDriveDestination))
		{
			return false;
		}
		
		OneDriveDestination aOneDriveDestinationObj = (OneDriveDestination) obj;
		
		// The strings are compared in the order client ID, secret, redirect URI, and the first
		// difference returns false.
		if (!StringUtil.isEqual(getClientID(), aOneDriveDestinationObj.getClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getClientSecret(), aOneDriveDestinationObj.getClientSecret()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getNativeApplicationRedirectUri(), aOneDriveDestinationObj.getNativeApplicationRedirectUri()))
		{
			return false;
		}
				
	    return true;
    }
	
	public String toString()
	{
		return "OneDrive Destination: Customize = " + isCustomize() + ", Client ID = " + getClientID() + ", Client Secret = " + getClientSecret() + ", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
	}

	public OneDriveDestination clone()
	{
		// new OneDriveDestination() is never null, so the overload below goes straight to its type
		// check and copy.
		return clone(new OneDriveDestination());
	}
	
	public OneDriveDestination clone(AbstractCustomizableSettings pOneDriveDestination)
	{
		if (pOneDriveDestination == null)
		{
			return this.clone();
		}
		
		if (!(pOneDriveDestination instanceof OneDriveDestination))
		{
			// A mismatched target fails at run time, not at compile time, because the parameter is
			// typed as the base class.
			throw new RuntimeException("Incompatible type for cloning, OneDriveDestination object is required.");
		}
		
		super.clone(pOneDriveDestination);
		return (OneDriveDestination) pOneDriveDestination;
	}
}

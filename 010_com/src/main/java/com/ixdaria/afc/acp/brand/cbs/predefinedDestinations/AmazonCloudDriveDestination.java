/*
 * Holds a customize flag plus a client ID, client secret and native application redirect URI,
 * stored as string values named client-id, client-secret and native-application-redirect-uri in
 * the inherited key store. Setters write with updateValue and getters read with getStringValue.
 * equals, toString and clone all go through the getters, so a value that raises
 * InvalidValueTypeExpt shows up as an empty string in each of them. Jackson writes the concrete
 * class into an @class property so the subtype comes back on read.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property="@class")
public class AmazonCloudDriveDestination extends AbstractCustomizableSettings
{
	public AmazonCloudDriveDestination()
	{
		// A plain new instance starts with customize false and all three strings empty; clone()
		// uses such an instance as its copy target.
		this(false, "", "", "");
	}
	
	public AmazonCloudDriveDestination(boolean pCustomize, String pClientID, String pClientSecret, String pNativeApplicationRedirectUri)
	{
		// Keep this literal equal to what getNamespace() returns, because validate() in the base
		// class compares getKeyName() with getNamespace().
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination", pCustomize);
		setClientID(pClientID);
		setClientSecret(pClientSecret);
		setNativeApplicationRedirectUri(pNativeApplicationRedirectUri);
	}

	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination";
	}
	
	public String getClientID()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A stored value that raises InvalidValueTypeExpt reads as an empty string, so callers
			// never see the exception.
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
		// The base check rejects anything that is not an AbstractCustomizableSettings, and any
		// object whose customize flag differs, before the three strings are compared.
		if (!super.equals(obj))
		{
			return false;
		}
		
		if (!(obj instanceof AmazonCloudDriveDestination))
		{
			return false;
		}
		
		AmazonCloudDriveDestination aAmazonCloudDriveDestinationObj = (AmazonCloudDriveDestination) obj;
		
		// The comparison uses the getter results, so a wrong-typed stored value, which the getter
		// reads as "", matches a stored empty string.
		if (!StringUtil.isEqual(getClientID(), aAmazonCloudDriveDestinationObj.getClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getClientSecret(), aAmazonCloudDriveDestinationObj.getClientSecret()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getNativeApplicationRedirectUri(), aAmazonCloudDriveDestinationObj.getNativeApplicationRedirectUri()))
		{
			return false;
		}
				
	    return true;
    }
	
	public String toString()
	{
		return "Amazon Cloud Drive Destination: Customize = " + isCustomize() + ", Client ID = " + getClientID() + ", Client Secret = " + getClientSecret() + ", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
	}

	public AmazonCloudDriveDestination clone()
	{
		// The argument is a new instance and never null, so the overload below goes straight to
		// its type check and copy instead of calling back here.
		return clone(new AmazonCloudDriveDestination());
	}
	
	public AmazonCloudDriveDestination clone(AbstractCustomizableSettings pAmazonCloudDriveDestination)
	{
		// A null target falls back to a new default instance, so clone(null) behaves like clone().
		if (pAmazonCloudDriveDestination == null)
		{
			return this.clone();
		}
		
		if (!(pAmazonCloudDriveDestination instanceof AmazonCloudDriveDestination))
		{
			// Any other settings subtype is refused here, so the cast on the return line cannot
			// fail.
			throw new RuntimeException("Incompatible type for cloning, AmazonCloudDriveDestination object is required.");
		}
		
		// The base copy runs on the supplied target, and that same object is returned as this
		// type.
		super.clone(pAmazonCloudDriveDestination);
		return (AmazonCloudDriveDestination) pAmazonCloudDriveDestination;
	}
}

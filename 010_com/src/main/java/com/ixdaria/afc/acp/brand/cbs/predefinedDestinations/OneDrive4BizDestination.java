/*
 * Stores a customize flag, a client ID and a native application redirect URI, with no client
 * secret, as string values named client-id and native-application-redirect-uri in the inherited
 * key store. Getters use getStringValue and fall back to an empty string on InvalidValueTypeExpt,
 * and setters use updateValue. equals compares the flag through the base class and then both
 * strings. clone copies into a fresh or supplied instance of this class. Jackson writes the
 * concrete class into an @class property.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property="@class")
public class OneDrive4BizDestination extends AbstractCustomizableSettings
{
	public OneDrive4BizDestination()
	{
		// The default has customize false, with the client ID and redirect URI empty.
		this(false, "", "");
	}
	
	public OneDrive4BizDestination(boolean pCustomize, String pClientID, String pNativeApplicationRedirectUri)
	{
		// Use the same literal as getNamespace(), which validate() checks against the key name.
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination", pCustomize);
		setClientID(pClientID);
		setNativeApplicationRedirectUri(pNativeApplicationRedirectUri);
	}

	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination";
	}
	
	public String getClientID()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setClientID(String pClientID)
	{
		updateValue("client-id", pClientID);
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
		
		// A OneDriveDestination with the same flag passes super.equals, so this type check is what
		// keeps the two destination kinds apart.
		if (!(obj instanceof OneDrive4BizDestination))
		{
			return false;
		}
		
		OneDrive4BizDestination aOneDrive4BizDestinationObj = (OneDrive4BizDestination) obj;
		
		if (!StringUtil.isEqual(getClientID(), aOneDrive4BizDestinationObj.getClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getNativeApplicationRedirectUri(), aOneDrive4BizDestinationObj.getNativeApplicationRedirectUri()))
		{
			return false;
		}
				
	    return true;
    }
	
	public String toString()
	{
		return "OneDrive for Business Destination: Customize = " + isCustomize() + ", Client ID = " + getClientID() + ", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
	}

	public OneDrive4BizDestination clone()
	{
		return clone(new OneDrive4BizDestination());
	}
	
	public OneDrive4BizDestination clone(AbstractCustomizableSettings pOneDrive4BizDestination)
	{
		if (pOneDrive4BizDestination == null)
		{
			// clone() always passes a new instance, so this branch is reached only when a caller
			// passes null directly.
			return this.clone();
		}
		
		if (!(pOneDrive4BizDestination instanceof OneDrive4BizDestination))
		{
			throw new RuntimeException("Incompatible type for cloning, OneDrive4BizDestination object is required.");
		}
		
		super.clone(pOneDrive4BizDestination);
		return (OneDrive4BizDestination) pOneDrive4BizDestination;
	}
}

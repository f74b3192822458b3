/*
 * Holds a customize flag with a client ID and a client secret, stored as string values under
 * client-id and client-secret in the inherited key store. Setters write with updateValue, and
 * getters read with getStringValue and return an empty string on InvalidValueTypeExpt. Two objects
 * are equal only when the customize flags match and both strings are equal. Cloning copies into
 * either a fresh instance or a GoogleDriveDestination the caller supplies. Jackson writes the
 * concrete class into @class.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property="@class")
public class GoogleDriveDestination extends AbstractCustomizableSettings
{
	public GoogleDriveDestination()
	{
		this(false, "", "");
	}
	
	public GoogleDriveDestination(boolean pCustomize, String pClientID, String pClientSecret)
	{
		// The base constructor runs first and sets customize; the two setters then add the string
		// values.
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination", pCustomize);
		setClientID(pClientID);
		setClientSecret(pClientSecret);
	}

	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination";
	}
	
	public String getClientID()
	{
		try
		{
			return getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Returning "" here spares equals and toString from having to handle the exception.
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

	public boolean equals(Object obj)
    {		
		if (!super.equals(obj))
		{
			return false;
		}
		
		// This check is needed because super.equals accepts any AbstractCustomizableSettings, so a
		// different destination with the same flag would otherwise pass.
		if (!(obj instanceof GoogleDriveDestination))
		{
			return false;
		}
		
		GoogleDriveDestination aGoogleDriveDestinationObj = (GoogleDriveDestination) obj;
		
		if (!StringUtil.isEqual(getClientID(), aGoogleDriveDestinationObj.getClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getClientSecret(), aGoogleDriveDestinationObj.getClientSecret()))
		{
			return false;
		}
				
	    return true;
    }
	
	public String toString()
	{
		return "Google Drive Destination: Customize = " + isCustomize() + ", Client ID = " + getClientID() + ", Client Secret = " + getClientSecret();
	}

	public GoogleDriveDestination clone()
	{
		return clone(new GoogleDriveDestination());
	}
	
	public GoogleDriveDestination clone(AbstractCustomizableSettings pGoogleDriveDestination)
	{
		if (pGoogleDriveDestination == null)
		{
			return this.clone();
		}
		
		if (!(pGoogleDriveDestination instanceof GoogleDriveDestination))
		{
			throw new RuntimeException("Incompatible type for cloning, GoogleDriveDestination object is required.");
		}
		
		// The base copy runs on the supplied target, which is then returned as this type.
		super.clone(pGoogleDriveDestination);
		return (GoogleDriveDestination) pGoogleDriveDestination;
	}
}

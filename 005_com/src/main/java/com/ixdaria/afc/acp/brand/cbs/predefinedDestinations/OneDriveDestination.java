package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This class stores the settings of the predefined OneDrive destination.
 */
public class OneDriveDestination extends AbstractCustomizableSettings
{
	/**
	 * Constructor
	 */
	public OneDriveDestination()
	{
		// Every value defaults to false or an empty string, matching the blank instance that
		// clone() copies into.
		this(false, "", "", "");
	}
	
	/**
	 * Constructor
	 */
	public OneDriveDestination(boolean customize, String clientID, String clientSecret, String nativeApplicationRedirectUri)
	{
		// The "customize" flag is passed to the superclass, and this class reads it back through
		// isCustomize().
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination", customize);
		
		this.setClientID(clientID);
		this.setClientSecret(clientSecret);
		this.setNativeApplicationRedirectUri(nativeApplicationRedirectUri);
	}
	
	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination";
	}
	
	/**
	 * Client ID 
	 * @return Client ID 
	 */
	public String getClientID()
	{
		String rtnObj = "";
		
		try
		{
			// The "client-id" setting name is also used by OneDrive4BizDestination for its global
			// client ID.
			rtnObj = this.getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set Client ID
	 */
	public void setClientID(String clientID)
	{
		this.updateValue("client-id", clientID);
	}
	
	/**
	 * Client Secret
	 * @return Client Secret
	 */
	public String getClientSecret()
	{
		// The value stays an empty string when "client-secret" holds a value of another type.
		String rtnObj = "";
		
		try
		{
			rtnObj = this.getStringValue("client-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set Client Secret
	 */
	public void setClientSecret(String clientSecret)
	{
		this.updateValue("client-secret", clientSecret);
	}

	/**
	 * Get Native Application Redirect URI
	 * @return Get Native Application Redirect URI
	 */
	public String getNativeApplicationRedirectUri()
	{
		String rtnObj = "";
		
		try
		{
			rtnObj = this.getStringValue("native-application-redirect-uri");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set Native Application Redirect URI
	 */
	public void setNativeApplicationRedirectUri(String nativeApplicationRedirectUri)
	{
		this.updateValue("native-application-redirect-uri", nativeApplicationRedirectUri);
	}
	
	/**
	 * Check if the input object is an instance of OneDriveDestination and its values are the same
	 * as the current object.<br>
	 * <br>
	 * @see com.ixdaria.afc.cxp.Key#equals(java.lang.Object)
	 */
	public boolean equals(Object rhs)
	{
		// The superclass must agree first, and then the three string values are compared one by
		// one.
		if (!super.equals(rhs))
		{
			return false;
		}
		
		if (!(rhs instanceof OneDriveDestination))
		{
			return false;
		}

		OneDriveDestination other = (OneDriveDestination)rhs;
		
		if (!StringUtil.isEqual(getClientID(), other.getClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getClientSecret(), other.getClientSecret()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getNativeApplicationRedirectUri(), other.getNativeApplicationRedirectUri()))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Get a string value to represent the content of the OneDriveDestination object.<br>
	 * <br>
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// The client secret is included in this text exactly as it is stored.
		return "OneDrive Destination: Customize = " + isCustomize() +
				", Client ID = " + getClientID() + 
				", Client Secret = " + getClientSecret() + 
				", Native Application Redirect URI = " + getNativeApplicationRedirectUri();
	}
	
	/**
	 * Return a duplicate of the current OneDriveDestination.<br>
	 * <br>
	 * @see com.ixdaria.afc.cxp.IKey#clone()
	 */
	public OneDriveDestination clone()
	{
		return (OneDriveDestination)this.clone(new OneDriveDestination());
	}
	
	/**
	 * Copy values of the input key object to the current OneDriveDestination object.<br>
	 * <br>
	 * @see com.ixdaria.afc.cxp.Key#copy(com.ixdaria.afc.cxp.IKey)
	 */
	public OneDriveDestination copy(IKey other)
	{
		// A null source returns a duplicate of this object, and a key of another type throws
		// IllegalArgumentException.
		if (other == null)
		{
			return clone();
		}
		else
		{
			if (!(other instanceof OneDriveDestination))
			{
				throw new IllegalArgumentException("[OneDriveDestination.copy] Incompatible type, OneDriveDestination object is required.");
			}
		}
		
		return (OneDriveDestination)super.copy(other);
	}
}

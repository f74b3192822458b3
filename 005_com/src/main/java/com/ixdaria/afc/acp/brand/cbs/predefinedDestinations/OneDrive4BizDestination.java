package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This class stores the settings of the predefined OneDrive for Business destination.
 */
public class OneDrive4BizDestination extends AbstractCustomizableSettings
{
	/**
	 * Constructor
	 */
	public OneDrive4BizDestination()
	{
		// Every value defaults to false or an empty string, so clone() starts from a blank
		// destination whose values are then overwritten.
		this(false, "", "", false, "", "");
	}
	
	/**
	 * Constructor
	 */
	public OneDrive4BizDestination(boolean customizeGlobal, String globalClientID, String globalRedirectUri, boolean customizeChina, String chinaClientID, String chinaRedirectUri)
	{
		// The key name passed here must match the string returned by getNamespace().
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination", customizeGlobal);
		
		// Settings are written in constructor order, but each is stored under its own setting
		// name, so the order here has no effect on the result.
		this.setGlobalClientID(globalClientID);
		this.setGlobalNativeApplicationRedirectUri(globalRedirectUri);
		this.setCustomizeChina(customizeChina);
		this.setChinaClientID(chinaClientID);
		this.setChinaNativeApplicationRedirectUri(chinaRedirectUri);
	}
	
	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination";
	}
	
	/**
	 * Customize global setting
	 * @return true: Customize global setting 
	 * 			false: Do NOT customize global setting
	 */
	public boolean isCustomizeGlobal()
	{
		// The value stays false when the "customize" setting holds a value of another type, so a
		// bad setting reads as "do not customize".
		boolean rtnObj = false;
		
		try
		{
			rtnObj = this.getBooleanValue("customize");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set customize global setting
	 */
	public void setCustomizeGlobal(boolean customizeGlobal)
	{
		this.updateValue("customize", customizeGlobal);
	}
	
	/**
	 * Global Client ID 
	 * @return Global Client ID
	 */	
	public String getGlobalClientID()
	{
		// The value stays an empty string when "client-id" holds a value of another type, so
		// callers cannot tell a bad value from an unset one.
		String rtnObj = "";
		
		try
		{
			rtnObj = this.getStringValue("client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set Global Client ID
	 */
	public void setGlobalClientID(String clientID)
	{
		this.updateValue("client-id", clientID);
	}
	
	/**
	 * Get Global Native Application Redirect URI
	 * @return Get Global Native Application Redirect URI
	 */
	public String getGlobalNativeApplicationRedirectUri()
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
	 * Set Global Native Application Redirect URI
	 */
	public void setGlobalNativeApplicationRedirectUri(String nativeApplicationRedirectUri)
	{
		this.updateValue("native-application-redirect-uri", nativeApplicationRedirectUri);
	}
	
	/**
	 * Customize China setting
	 * @return true: Customize China setting 
	 * 			false: Do NOT customize China setting
	 */
	public boolean isCustomizeChina()
	{
		boolean rtnObj = false;
		
		try
		{
			rtnObj = this.getBooleanValue("customize-china");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set customize China setting
	 */
	public void setCustomizeChina(boolean customizeChina)
	{
		this.updateValue("customize-china", customizeChina);
	}
	
	/**
	 * China Client ID 
	 * @return China Client ID 
	 */	
	public String getChinaClientID()
	{
		String rtnObj = "";
		
		try
		{
			rtnObj = this.getStringValue("china-client-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			//Ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set China Client ID 
	 */
	public void setChinaClientID(String chinaClientID)
	{
		this.updateValue("china-client-id", chinaClientID);
	}
	
	/**
	 * Get China Native Application Redirect URI
	 * @return Get China Native Application Redirect URI
	 */
	public String getChinaNativeApplicationRedirectUri()
	{
		String rtnObj = "";
		
		try
		{
			rtnObj = this.getStringValue("china-native-application-redirect-uri");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// ignore
		}
		
		return rtnObj;
	}
	
	/**
	 * Set China Native Application Redirect URI
	 */
	public void setChinaNativeApplicationRedirectUri(String chinaNativeApplicationRedirectUri)
	{
		this.updateValue("china-native-application-redirect-uri", chinaNativeApplicationRedirectUri);
	}

	/**
	 * Check if the input object is an instance of OneDrive4BizDestination and its values are the same
	 * as the current object.<br>
	 * <br>
	 * @see com.ixdaria.afc.cxp.Key#equals(java.lang.Object)
	 */
	public boolean equals(Object rhs)
	{
		// The superclass check runs first, and this method only narrows equality further by
		// comparing the six OneDrive for Business values.
		if (!super.equals(rhs))
		{
			return false;
		}
		
		if (!(rhs instanceof OneDrive4BizDestination))
		{
			return false;
		}

		OneDrive4BizDestination other = (OneDrive4BizDestination)rhs;
		
		if (isCustomizeGlobal() != other.isCustomizeGlobal())
		{
			return false;
		}
		
		// Both global values are compared through StringUtil.isEqual, the same helper used for every
		// string comparison in these classes.
		if (!StringUtil.isEqual(getGlobalClientID(), other.getGlobalClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getGlobalNativeApplicationRedirectUri(), other.getGlobalNativeApplicationRedirectUri()))
		{
			return false;
		}
		
		// The China flag and its values are compared separately from the global ones, so two
		// objects that differ only in the China settings are not equal.
		if (isCustomizeChina() != other.isCustomizeChina())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getChinaClientID(), other.getChinaClientID()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getChinaNativeApplicationRedirectUri(), other.getChinaNativeApplicationRedirectUri()))
		{
			return false;
		}
		
		return true;
	}

	/**
	 * Get a string value to represent the content of the OneDrive4BizDestination object.<br>
	 * <br>
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "OneDrive for Business Destination: Global Customize = " + isCustomizeGlobal() +
				", Global Client ID = " + getGlobalClientID() +
				", Global Native Application Redirect URI = " + getGlobalNativeApplicationRedirectUri() +
				", China Customize = " + isCustomizeChina() +
				", China Client ID = " + getChinaClientID() +
				", China Native Application Redirect URI = " + getChinaNativeApplicationRedirectUri();
	}
	
	/**
	 * Return a duplicate of the current OneDrive4BizDestination.<br>
	 * <br>
	 * @see com.ixdaria.afc.cxp.IKey#clone()
	 */
	public OneDrive4BizDestination clone()
	{
		// The clone is built on a fresh default instance, so any value missing from this object
		// reads as false or empty in the copy.
		return (OneDrive4BizDestination)this.clone(new OneDrive4BizDestination());
	}
	
	/**
	 * Copy values of the input key object to the current OneDrive4BizDestination object.<br>
	 * <br>
	 * @see com.ixdaria.afc.cxp.Key#copy(com.ixdaria.afc.cxp.IKey)
	 */
	public OneDrive4BizDestination copy(IKey other)
	{
		// A null source returns a duplicate of this object instead of throwing.
		if (other == null)
		{
			return clone();
		}
		else
		{
			// Any other key type is rejected before the superclass copy runs, so a mismatched key
			// is never partly copied.
			if (!(other instanceof OneDrive4BizDestination))
			{
				throw new IllegalArgumentException("[OneDrive4BizDestination.copy] Incompatible type, OneDrive4BizDestination object is required.");
			}
		}
		
		return (OneDrive4BizDestination)super.copy(other);
	}
}

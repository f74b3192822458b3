/*
 * Holds four values under fixed keys: an enable flag, a client ID, a redirect URI and a
 * grant-app-permission redirect URI. Each value has a public setter that saves and a private
 * overload taking a doSave flag; the constructor uses the private overloads with doSave false, so
 * building an object does not save. Each getter falls back to a default when the value is missing
 * or reading throws CxpException: false for the flag and null for the strings. equals, toString
 * and copy all work only through these getters and setters.
 */
package com.ixdaria.obx.cxp.cpf.policy.backupSetSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.CxpObject;
import com.ixdaria.afc.cxp.CxpException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetTypeMarker;

public class O365CustomizationSetting extends Key implements BackupSetTypeMarker
{
	/**
	 * Null is the fallback for all three string getters when no value is stored.
	 */
	private static final String DEFAULT_VALUE = null;
	
	/**
	 * The default object holds empty strings rather than nulls, so its getters return "" and not
	 * DEFAULT_VALUE.
	 */
	public O365CustomizationSetting()
	{
		this(false, "", "", "");
	}
	
	public O365CustomizationSetting(boolean isEnable, String clientID, String redirectURI, String redirectGrantAppPermissionURI)
	{
		super(O365CustomizationSetting.class.getName());
		setEnable(isEnable, false);
		setClientID(clientID, false);
		setRedirectURI(redirectURI, false);
		setRedirectGrantAppPermissionURI(redirectGrantAppPermissionURI, false);
	}
	
	//===== Enable =====
	public boolean isEnable()
	{
		try
		{
			// A missing value yields false in two ways: through the passed default, or through the
			// catch when reading throws.
			return getBooleanValue("enable", false);
		}
		catch (CxpException e)
		{
			return false;
		}
	}

	public void setEnable(boolean isEnable)
	{
		setEnable(isEnable, true);
	}
	
	/**
	 * The doSave flag is forwarded to updateValue; the public setter always passes true.
	 */
	private void setEnable(boolean isEnable, boolean doSave)
	{
		updateValue("enable", isEnable, doSave);
	}
	
	//===== Client ID =====
	public String getClientID()
	{
		try
		{
			return getStringValue("client-id", DEFAULT_VALUE);
		}
		catch (CxpException e)
		{
			return DEFAULT_VALUE;
		}
	}

	public void setClientID(String clientID)
	{
		setClientID(clientID, true);
	}
	
	private void setClientID(String clientID, boolean doSave)
	{
		updateValue("client-id", clientID, doSave);
	}
	
	//===== Redirect Grant App Permission URI =====
	public String getRedirectGrantAppPermissionURI()
	{
		try
		{
			return getStringValue("redirect-grant-app-permission-uri", DEFAULT_VALUE);
		}
		catch (CxpException e)
		{
			return DEFAULT_VALUE;
		}
	}

	public void setRedirectGrantAppPermissionURI(String redirectGrantAppURI)
	{
		setRedirectGrantAppPermissionURI(redirectGrantAppURI, true);
	}
	
	private void setRedirectGrantAppPermissionURI(String redirectGrantAppURI, boolean doSave)
	{
		updateValue("redirect-grant-app-permission-uri", redirectGrantAppURI, doSave);
	}
	
	//===== Redirect URI =====
	public String getRedirectURI()
	{
		try
		{
			return getStringValue("redirect-uri", DEFAULT_VALUE);
		}
		catch (CxpException e)
		{
			return DEFAULT_VALUE;
		}
	}

	public void setRedirectURI(String redirectURI)
	{
		setRedirectURI(redirectURI, true);
	}
	
	private void setRedirectURI(String redirectURI, boolean doSave)
	{
		updateValue("redirect-uri", redirectURI, doSave);
	}
	
	private int getCustomizableValueIndex()
	{
		return 0;
	}

	public String getID()
	{
		return super.getID();
	}

	public String toString()
	{
		return "O365 Customization Setting: " + 
				"Enable = " + this.isEnable() + ", " +
	            "Client ID = " + this.getClientID() + ", " +
	            "Redirect URI = " + this.getRedirectURI() + ", " + 
				"Redirect Grant App Permission URI = " + this.getRedirectGrantAppPermissionURI();
	}
	
	/**
	 * Only the four values are compared, not the key ID, so two settings with different IDs but
	 * equal values are equal.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof O365CustomizationSetting))
		{
			return false;
		}
		
		O365CustomizationSetting o365CustomizationSetting = (O365CustomizationSetting)obj;
		
		if (this.isEnable() != o365CustomizationSetting.isEnable())
		{
			return false;
		}
		if (!StringUtil.equals(this.getClientID(), o365CustomizationSetting.getClientID()))
		{
			return false;
		}
		if (!StringUtil.equals(this.getRedirectURI(), o365CustomizationSetting.getRedirectURI()))
		{
			return false;
		}
		if (!StringUtil.equals(this.getRedirectGrantAppPermissionURI(), o365CustomizationSetting.getRedirectGrantAppPermissionURI()))
		{
			return false;
		}
		
		return true;
	}
	
	public O365CustomizationSetting clone()
	{
		return (O365CustomizationSetting)clone(new O365CustomizationSetting());
	}
	
	/**
	 * A null source returns a clone, and a source of any other class throws
	 * IllegalArgumentException.
	 */
	public O365CustomizationSetting copy(CxpObject cxpObject)
	{
		if (cxpObject == null)
		{
			return clone();
		}
		
		if (!(cxpObject instanceof O365CustomizationSetting))
		{
			throw new IllegalArgumentException("[O365CustomizationSetting.copy] Incompatible type, O365CustomizationSetting object is required.");
		}
		
		return (O365CustomizationSetting)super.copy(cxpObject);
	}
}

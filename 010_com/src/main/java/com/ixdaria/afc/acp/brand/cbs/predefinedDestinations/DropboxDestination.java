/*
 * Keeps a customize flag plus an application key and an application secret as string values named
 * application-key and application-secret in the inherited key store. The base constructor sets the
 * flag first, and then the two strings are set. Getters read back through getStringValue and turn
 * InvalidValueTypeExpt into an empty string. equals, toString and clone are built on those
 * getters, and Jackson stores the class name in @class.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property="@class")
public class DropboxDestination extends AbstractCustomizableSettings
{
	public DropboxDestination()
	{
		// The default state is customize false with both strings empty; clone() copies into an
		// instance in this state.
		this(false, "", "");
	}
	
	public DropboxDestination(boolean pCustomize, String pApplicationKey, String pApplicationSecret)
	{
		// Keep this literal equal to getNamespace(), because validate() throws a SettingException
		// when the key name differs from it.
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination", pCustomize);
		setApplicationKey(pApplicationKey);
		setApplicationSecret(pApplicationSecret);
	}

	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination";
	}
	
	public String getApplicationKey()
	{
		try
		{
			return getStringValue("application-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setApplicationKey(String pApplicationKey)
	{
		updateValue("application-key", pApplicationKey);
	}
	
	public String getApplicationSecret()
	{
		try
		{
			return getStringValue("application-secret");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setApplicationSecret(String pApplicationSecret)
	{
		updateValue("application-secret", pApplicationSecret);
	}
	
	public boolean equals(Object obj)
    {
		// The base class first rejects objects outside its hierarchy and any object with a
		// different customize flag. The two strings are then compared, and the method stops at the
		// first mismatch.
		if (!super.equals(obj))
		{
			return false;
		}
		
		if (!(obj instanceof DropboxDestination))
		{
			return false;
		}
		
		DropboxDestination aDropboxDestinationObj = (DropboxDestination) obj;
		
		if (!StringUtil.isEqual(getApplicationKey(), aDropboxDestinationObj.getApplicationKey()))
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getApplicationSecret(), aDropboxDestinationObj.getApplicationSecret()))
		{
			return false;
		}
				
	    return true;
    }
	
	public String toString()
	{
		return "Dropbox Destination: Customize = " + isCustomize() + ", Application Key = " + getApplicationKey() + ", Application Secret = " + getApplicationSecret();
	}

	public DropboxDestination clone()
	{
		return clone(new DropboxDestination());
	}
	
	public DropboxDestination clone(AbstractCustomizableSettings pDropboxDestination)
	{
		// A null target is replaced by a new default instance through clone().
		if (pDropboxDestination == null)
		{
			return this.clone();
		}
		
		if (!(pDropboxDestination instanceof DropboxDestination))
		{
			throw new RuntimeException("Incompatible type for cloning, DropboxDestination object is required.");
		}
		
		super.clone(pDropboxDestination);
		return (DropboxDestination) pDropboxDestination;
	}
}

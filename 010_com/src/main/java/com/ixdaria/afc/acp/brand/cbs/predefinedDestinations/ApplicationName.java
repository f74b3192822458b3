/*
 * Stores a customize flag and a single string under the name value, and Jackson writes the
 * concrete class into an @class property. The getter turns InvalidValueTypeExpt into an empty
 * string. equals first applies the base flag check, then a type check, then compares the string.
 * clone copies into a supplied ApplicationName or, when none is given, into a fresh one.
 */
package com.ixdaria.afc.acp.brand.cbs.predefinedDestinations;

import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = As.PROPERTY, property="@class")
public class ApplicationName extends AbstractCustomizableSettings
{
	public ApplicationName()
	{
		this(false, "");
	}
	
	public ApplicationName(boolean pCustomize, String pValue)
	{
		// This must stay the same literal that getNamespace() returns, since validate() checks the
		// key name against it.
		super("com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName", pCustomize);
		setValue(pValue);
	}
	
	public String getNamespace()
	{
		return "com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName";
	}
	
	public String getValue()
	{
		try
		{
			return getStringValue("value");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A wrong-typed stored value reads as an empty string.
			return "";
		}
	}
	
	public void setValue(String pValue)
	{
		updateValue("value", pValue);
	}
	
	public boolean equals(Object obj)
    {
		if (!super.equals(obj))
		{
			return false;
		}
		
		if (!(obj instanceof ApplicationName))
		{
			return false;
		}
		
		ApplicationName aApplicationNameObj = (ApplicationName) obj;
		
		if (!StringUtil.isEqual(getValue(), aApplicationNameObj.getValue()))
		{
			return false;
		}
		
	    return true;
    }
	
	public String toString()
	{
		return "Application Name: Customize = " + isCustomize() + ", Value = " + getValue();
	}

	public ApplicationName clone()
	{
		return clone(new ApplicationName());
	}
	
	public ApplicationName clone(AbstractCustomizableSettings pApplicationName)
	{
		if (pApplicationName == null)
		{
			return this.clone();
		}
		
		if (!(pApplicationName instanceof ApplicationName))
		{
			// Rejecting other subtypes keeps the cast on the return line from throwing
			// ClassCastException.
			throw new RuntimeException("Incompatible type for cloning, ApplicationName object is required.");
		}
		
		super.clone(pApplicationName);
		return (ApplicationName) pApplicationName;
	}
}

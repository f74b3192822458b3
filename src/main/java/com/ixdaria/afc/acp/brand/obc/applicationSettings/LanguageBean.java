/*
 * Represents one language entry as a settings Key holding two values: a name under "language-name"
 * and an on/off flag under "enable". The getters turn a stored value of the wrong type into "" or
 * false instead of throwing, and equals and toString are built on those getters. JSON handling
 * ignores the "Values" and "Id" properties.
 */
package com.ixdaria.afc.acp.brand.obc.applicationSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
@JsonIgnoreProperties({"Values", "Id"})
public class LanguageBean extends Key
{
	// The default is an unnamed, disabled language.
	public LanguageBean()
	{
		this("", false);
	}
	
	public LanguageBean(String languageName, boolean enable)
	{
		super("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean", false, true);
		
		setLanguageName(languageName);
		setEnable(enable);
	}
	
	// A value stored under "language-name" that is not a string reads as "" rather than raising
	// the type error.
	public String getLanguageName()
	{
		try
		{
			return getStringValue("language-name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public void setLanguageName(String languageName)
	{
		updateValue("language-name", languageName);
	}
	
	// A value stored under "enable" that is not a boolean reads as false.
	public boolean isEnable()
	{
		try
		{
			return getBooleanValue("enable");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setEnable(boolean enable)
	{
		updateValue("enable", enable);
	}
	
	// Only the key name is checked, not the stored values.
	public void validate()
	throws SettingException
	{
		if(!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.applicationSettings.LanguageBean");
		}
	}
	
	public boolean equals(Object obj)
	{
		if(!(obj instanceof LanguageBean))
		{
			return false;
		}
		
		LanguageBean languageBean = (LanguageBean)obj;
		
		if(!StringUtil.isEqual(getLanguageName(), languageBean.getLanguageName()))
		{
			return false;
		}
		
		if(this.isEnable() != languageBean.isEnable())
		{
			return false;
		}
		
		return true;
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("Language Bean: ")
			  .append("Language Name = ")
			  .append(getLanguageName())
			  .append(", Enable = ")
			  .append(isEnable());
		
		return buffer.toString();
	}
	
	public LanguageBean clone()
	{
		return clone(new LanguageBean());
	}
	
	// A null target falls back to a fresh default bean. Otherwise the target is filled by
	// Key.clone and returned.
	public LanguageBean clone(LanguageBean languageBean)
	{
		if(languageBean == null)
		{
			return clone();
		}
		
		super.clone(languageBean);
		
		return languageBean;
	}
}

/*
 * Stores one language's message text as two named values, language-name and value, on a settings
 * Key. Both getters fall back to an empty string when a stored value has the wrong type. equals
 * compares both strings through StringUtil.isEqual, and clone copies into a target made by the
 * no-argument constructor. Jackson writes the concrete class name under "@class" and skips Values
 * and Id.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonIgnoreProperties({"Values","Id"})
public class MessageBean extends Key
{
	public MessageBean()
	{
		this("", "");
	}
	
	public MessageBean(String languageName, String value)
	{
		// validate later requires this exact key name.
		super("com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean", false, true);
		
		setLanguageName(languageName);
		setValue(value);
	}

	public String getLanguageName()
	{
		try
		{
			return getStringValue("language-name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setLanguageName(String languageName)
	{
		updateValue("language-name", languageName);
	}

	public String getValue()
	{
		try
		{
			return getStringValue("value");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	public void setValue(String value)
	{
		updateValue("value", value);
	}

	@Override
	public void validate() throws SettingException
	{
		// Only the key name is checked, not the language or the value.
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean"))
		{
			throw new SettingException(
					"Namespace must be com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean");
		}
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof MessageBean))
		{
			return false;
		}

		MessageBean messageBean = (MessageBean)o;

		if (!StringUtil.isEqual(getLanguageName(), messageBean.getLanguageName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getValue(), messageBean.getValue()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Properties Bean: Language Name = " + getLanguageName() + ", Value = " + getValue();
	}

	@Override
	public MessageBean clone()
	{
		// Resolves to clone(MessageBean), because the new object is statically a MessageBean.
		return clone(new MessageBean());
	}

	public MessageBean clone(MessageBean messageBean)
	{
		if (messageBean == null)
		{
			return clone();
		}

		// Copies this key's state into the given object, which is then returned.
		super.clone(messageBean);

		return messageBean;
	}
}

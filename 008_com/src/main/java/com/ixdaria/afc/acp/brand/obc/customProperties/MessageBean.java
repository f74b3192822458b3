/*
 * Holds one localized text of a custom property entry: a language name and a value, kept as named
 * values on a Key and read back as "" when a read fails. Two beans are equal when both strings
 * match, and clone and copy fill new beans built from the empty constructor.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class MessageBean extends Key
{
	public MessageBean()
	{
		this("", "");
	}

	public MessageBean(String sLanguageName, String sValue)
	{
		super("com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean", false, true);

		setLanguageName(sLanguageName);
		setValue(sValue);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	public String getLanguageName()
	{
		try
		{
			// A failed read returns "", and CustomPropertiesBean.getMessageBean compares that
			// result against the requested language.
			return getStringValue("language-name");
		} catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public void setLanguageName(String sLanguageName)
	{
		updateValue("language-name", sLanguageName);
	}

	public String getValue()
	{
		try
		{
			return getStringValue("value");
		} catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public void setValue(String sValue)
	{
		updateValue("value", sValue);
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof MessageBean))
		{
			return false;
		}

		MessageBean rhgBean = (MessageBean) other;

		if (!StringUtil.isEqual(getLanguageName(), rhgBean.getLanguageName()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getValue(), rhgBean.getValue()))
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
		return (MessageBean) clone(new MessageBean());
	}

	@Override
	public MessageBean copy(Key2 rhgKey)
	{
		// A null source gives a clone of this bean, while any other Key type throws.
		if (rhgKey == null)
		{
			return clone();
		}

		if (!(rhgKey instanceof MessageBean))
		{
			throw new IllegalArgumentException("[MessageBean.copy] Incompatible type, MessageBean object is required.");
		}

		return (MessageBean) super.copy(rhgKey);
	}
}

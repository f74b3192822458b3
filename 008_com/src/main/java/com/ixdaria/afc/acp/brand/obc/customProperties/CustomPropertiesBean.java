/*
 * Represents one custom property entry. Its key, group name and two flags are stored as named
 * values on a Key, and its per-language texts are MessageBean sub keys. getMessageBean picks the
 * text for a language, using English when none is given. equals, clone and copy treat all five
 * parts as the entry's state. Each getter returns an empty string or false when reading its value
 * throws DefaultSettingException, so a partly filled bean still reads.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.IConstant$SupportedLanguages;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomPropertiesBean extends Key
{
	public CustomPropertiesBean()
	{
		// Empty key and group with no messages; clone starts from this state.
		this("", "", false, false, new LinkedList<MessageBean>());
	}

	public CustomPropertiesBean(String sKey, String sGroup, boolean isEnOnly, boolean isBooleanOnly, List<MessageBean> rBeanList)
	{
		super("com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean", false, true);

		setKey(sKey);
		setGroup(sGroup);
		setEnOnly(isEnOnly);
		setBooleanOnly(isBooleanOnly);

		// The given messages replace any existing sub keys, so the entry holds exactly this list.
		replaceAllSubKeys(rBeanList);
	}

	@JsonIgnore
	@Override
	public String getID()
	{
		return super.getID();
	}

	@JsonIgnore
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}

	public String getKey()
	{
		try
		{
			// A DefaultSettingException becomes "", so callers cannot tell an unreadable key from
			// an empty one.
			return getStringValue("key");
		} catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public void setKey(String sKey)
	{
		updateValue("key", sKey);
	}

	public String getGroup()
	{
		try
		{
			return getStringValue("group");
		} catch (DefaultSettingException e)
		{
			return "";
		}
	}

	public void setGroup(String sGroup)
	{
		updateValue("group", sGroup);
	}

	public boolean isEnOnly()
	{
		try
		{
			return getBooleanValue("is-en-only");
		} catch (DefaultSettingException e)
		{
			return false;
		}
	}

	public void setEnOnly(boolean isEnOnly)
	{
		updateValue("is-en-only", isEnOnly);
	}

	public boolean isBooleanOnly()
	{
		try
		{
			return getBooleanValue("is-boolean-only");
		} catch (DefaultSettingException e)
		{
			return false;
		}
	}

	public void setBooleanOnly(boolean isBooleanOnly)
	{
		updateValue("is-boolean-only", isBooleanOnly);
	}

	public List<MessageBean> getMessageBeanList()
	{
		return getSubKeys(MessageBean.class);
	}

	public void setMessageBeanList(List<MessageBean> rBeanList)
	{
		// As in CustomProperties.setBeanList, a null list leaves the messages untouched.
		if (rBeanList == null)
		{
			return;
		}

		setSubKeys(rBeanList, "com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean");
	}

	public MessageBean getMessageBean(String sLanguage)
	{
		List<MessageBean> rBeanList = getMessageBeanList();

		if (rBeanList == null || rBeanList.isEmpty())
		{
			return null;
		}

		if (sLanguage == null)
		{
			sLanguage = IConstant$SupportedLanguages.ENGLISH.getAbbrev();
		}

		// Matches the exact language or a regional variant of it, e.g. "zh_TW" matches "zh"
		for (MessageBean bean : rBeanList)
		{
			// The first match in list order wins. For "zh_TW", a bean "zh" listed before a bean
			// "zh_TW" is returned. A request for "zh" never matches a bean "zh_TW", because "zh"
			// does not start with "zh_TW_".
			if (sLanguage.equals(bean.getLanguageName()) || sLanguage.startsWith(bean.getLanguageName() + "_"))
			{
				return bean;
			}
		}

		// Also returns null when nothing matches, even if an English message exists, since English
		// is used only when the language is null.
		return null;
	}

	public void addMessageBean(MessageBean bean)
	{
		if (bean == null)
		{
			return;
		}

		addSubKey(bean);
	}

	public void removeMessageBean(MessageBean bean)
	{
		if (bean == null)
		{
			return;
		}

		removeSubKeys(bean);
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof CustomPropertiesBean))
		{
			return false;
		}

		CustomPropertiesBean rhgBean = (CustomPropertiesBean) other;

		if (!StringUtil.isEqual(getKey(), rhgBean.getKey()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getGroup(), rhgBean.getGroup()))
		{
			return false;
		}

		if (isEnOnly() != rhgBean.isEnOnly())
		{
			return false;
		}

		if (isBooleanOnly() != rhgBean.isBooleanOnly())
		{
			return false;
		}

		// Message lists are compared last, after key, group and both flags.
		if (!ListUtil.isEqual(getMessageBeanList(), rhgBean.getMessageBeanList()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Custom Prop Bean: Key = " + getKey() + ", Group = " + getGroup() + ", Is English Only = " + isEnOnly() + ", Is Boolean Only = " + isBooleanOnly()
				+ ", Message Bean List = [" + ListUtil.toString(getMessageBeanList()) + "]";
	}

	@Override
	public CustomPropertiesBean clone()
	{
		return (CustomPropertiesBean) clone(new CustomPropertiesBean());
	}

	@Override
	public CustomPropertiesBean copy(Key2 rhgKey)
	{
		if (rhgKey == null)
		{
			return clone();
		}

		if (!(rhgKey instanceof CustomPropertiesBean))
		{
			throw new IllegalArgumentException("[CustomPropertiesBean.copy] Incompatible type, CustomPropertiesBean object is required.");
		}

		return (CustomPropertiesBean) super.copy(rhgKey);
	}
}

/*
 * Describes one custom property: its key, group and two flags live as named values ("key",
 * "group", "is-en-only", "is-boolean-only") on the underlying settings key, while its per-language
 * texts are MessageBean sub-keys. Getters fall back to an empty string or false when the stored
 * value has the wrong type. getMessageBean picks the text for a language, letting a base-language
 * entry serve a regional variant.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.Language;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CustomPropertiesBean extends Key
{
	public CustomPropertiesBean()
	{
		// This empty, flag-free bean is what clone passes to the inherited clone helper.
		this("", "", false, false, new LinkedList());
	}

	public CustomPropertiesBean(String key, String group, boolean isEnOnly, boolean isBooleanOnly, List messageBeanList)
	{
		super("com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean", false, true);
		setKey(key);
		setGroup(group);
		setEnOnly(isEnOnly);
		setBooleanOnly(isBooleanOnly);
		replaceAllSubKeys(messageBeanList);
	}

	public String getKey()
	{
		String s;
		try
		{
			// A stored value of the wrong type gives "" instead of an exception.
			s = getStringValue("key");
		}
		catch (SettingException$InvalidValueTypeExpt _ex)
		{
			return "";
		}
		return s;
	}

	public void setKey(String key)
	{
		updateValue("key", key);
	}

	public String getGroup()
	{
		String s;
		try
		{
			s = getStringValue("group");
		}
		catch (SettingException$InvalidValueTypeExpt _ex)
		{
			return "";
		}
		return s;
	}

	public void setGroup(String group)
	{
		updateValue("group", group);
	}

	public boolean isEnOnly()
	{
		boolean flag;
		try
		{
			// A stored value of the wrong type gives false instead of an exception.
			flag = getBooleanValue("is-en-only");
		}
		catch (SettingException$InvalidValueTypeExpt _ex)
		{
			return false;
		}
		return flag;
	}

	public void setEnOnly(boolean isEnOnly)
	{
		updateValue("is-en-only", isEnOnly);
	}

	public boolean isBooleanOnly()
	{
		boolean flag;
		try
		{
			flag = getBooleanValue("is-boolean-only");
		}
		catch (SettingException$InvalidValueTypeExpt _ex)
		{
			return false;
		}
		return flag;
	}

	public void setBooleanOnly(boolean isBooleanOnly)
	{
		updateValue("is-boolean-only", isBooleanOnly);
	}

	public List getMessageBeanList()
	{
		return getSubKeys(MessageBean.class);
	}

	public void setMessageBeanList(List list)
	{
		if (list == null)
		{
			return;
		}
		setSubKeys(list, "com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean");
	}

	public MessageBean getMessageBean(String languageName)
	{
		List messagelist = getMessageBeanList();
		if (messagelist == null || messagelist.isEmpty())
		{
			return null;
		}
		String lang = languageName;
		if (lang == null)
		{
			// A null language is treated as English.
			lang = Language.ENGLISH.getLanguageName();
		}
		for (Iterator itr = messagelist.iterator(); itr.hasNext();)
		{
			MessageBean bean = (MessageBean)itr.next();
			// A bean matches the exact name or a base language followed by "_": asking for "zh_TW"
			// accepts a bean "zh_TW" or one for "zh", and if "zh" comes first in the list its text
			// is returned.
			if (lang.equals(bean.getLanguageName()) || lang.startsWith(bean.getLanguageName() + "_"))
			{
				return bean;
			}
		}
		// No match gives null; there is no fallback to English for a non-null language.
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
		else
		{
			removeSubKeys(bean);
			return;
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof CustomPropertiesBean))
		{
			return false;
		}
		CustomPropertiesBean bean = (CustomPropertiesBean)obj;
		// Two beans are equal only when key, group, both flags and the message lists all match.
		if (!StringUtil.isEqual(getKey(), bean.getKey()))
		{
			return false;
		}
		if (!StringUtil.isEqual(getGroup(), bean.getGroup()))
		{
			return false;
		}
		if (isEnOnly() != bean.isEnOnly())
		{
			return false;
		}
		if (isBooleanOnly() != bean.isBooleanOnly())
		{
			return false;
		}
		if (!ListUtil.isEqual(getMessageBeanList(), bean.getMessageBeanList()))
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		return (new StringBuilder()).append("Custom Prop Bean: Key = ").append(getKey()).append(", Group = ").append(getGroup()).append(", Is English Only = ").append(isEnOnly())
				.append(", Is Boolean Only = ").append(isBooleanOnly()).append(", Message Bean List = [").append(ListUtil.format(getMessageBeanList())).append("]").toString();
	}

	public CustomPropertiesBean clone()
	{
		return (CustomPropertiesBean)clone(new CustomPropertiesBean());
	}

	public CustomPropertiesBean copy(IKey key)
	{
		if (key == null)
		{
			// A null source yields a clone of this object; a key of any other type is rejected
			// with IllegalArgumentException.
			return clone();
		}
		if (!(key instanceof CustomPropertiesBean))
		{
			throw new IllegalArgumentException("[CustomPropertiesBean.copy] Incompatible type, CustomPropertiesBean object is required.");
		}
		else
		{
			return (CustomPropertiesBean)super.copy(key);
		}
	}
}

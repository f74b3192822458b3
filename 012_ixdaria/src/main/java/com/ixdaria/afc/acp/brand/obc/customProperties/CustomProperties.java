/*
 * Holds branding placeholders and installer properties as CustomPropertiesBean sub-keys, each
 * tagged with a group name from BeanGroup. By default it starts from a list built once at class
 * load: one bean per BrandPlaceholder in the branding-info group, followed by one per
 * InstallerProperty in the installer-conf group, each carrying its per-language messages as
 * MessageBean children. Lookups filter the sub-keys by group name and, for a single bean, by key
 * as well.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.BrandSettings;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CustomProperties extends Key implements BrandSettings
{
	/**
	 * Built once when the class loads; the same list object is passed to every no-arg constructor.
	 */
	private static final List defaultBeanList = getDefaultBeanList();

	public CustomProperties()
	{
		this(defaultBeanList);
	}

	public CustomProperties(List beanList)
	{
		this("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties", beanList);
	}

	protected CustomProperties(String key, List beanList)
	{
		super(key);
		replaceAllSubKeys(beanList);
	}

	public List getBeanList()
	{
		return getSubKeys();
	}

	public void setBeanList(List beanList)
	{
		// A null list is ignored and the current beans stay as they are.
		if (beanList == null)
		{
			return;
		}
		setSubKeys(beanList, "com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean");
	}

	public ArrayList getBeanList(BeanGroup beanGroup)
	{
		ArrayList list = new ArrayList();
		if (beanGroup == null)
		{
			return list;
		}

		String groupName = beanGroup.getName();

		List subKeys = getSubKeys();
		for (Iterator itr = subKeys.iterator(); itr.hasNext();)
		{
			// Every sub-key is cast to CustomPropertiesBean, so a sub-key of another class here
			// ends in ClassCastException.
			CustomPropertiesBean bean = (CustomPropertiesBean)itr.next();
			// Groups match by exact name, so a bean with a null group never matches.
			if (groupName.equals(bean.getGroup()))
			{
				list.add(bean);
			}
		}
		return list;
	}

	public CustomPropertiesBean getBean(BeanGroup beanGroup, String ckey)
	{
		if (beanGroup == null || ckey == null)
		{
			return null;
		}
		String groupName = beanGroup.getName();
		List list = getSubKeys();
		for (Iterator i = list.iterator(); i.hasNext();)
		{
			CustomPropertiesBean bean = (CustomPropertiesBean)i.next();
			// Key and group must both match, so the same key can exist in both groups; the first
			// bean in sub-key order is returned.
			if (ckey.equals(bean.getKey()) && groupName.equals(bean.getGroup()))
			{
				return bean;
			}
		}

		return null;
	}

	public void addBean(CustomPropertiesBean bean)
	{
		if (bean == null)
		{
			return;
		}
		// Beans are added without any check for an existing key and group.
		addSubKey(bean);
	}

	public void removeBean(CustomPropertiesBean bean)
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
		if (!(obj instanceof CustomProperties))
		{
			return false;
		}
		CustomProperties cp = (CustomProperties)obj;
		// Equality compares only the sub-key lists via ListUtil.isEqual.
		if (!ListUtil.isEqual(getSubKeys(), cp.getSubKeys()))
		{
			return false;
		}
		return true;
	}

	public String toString()
	{
		return (new StringBuilder()).append("Custom Properties: Custom Properties Bean List = [").append(ListUtil.format(getSubKeys())).append("]").toString();
	}

	public CustomProperties clone()
	{
		return (CustomProperties)clone(new CustomProperties());
	}

	public CustomProperties copy(IKey key)
	{
		if (key == null)
		{
			// A null source yields a clone of this object; a key of any other type is rejected
			// with IllegalArgumentException.
			return clone();
		}
		if (!(key instanceof CustomProperties))
		{
			throw new IllegalArgumentException("[CustomProperties.copy] Incompatible type, CustomProperties object is required.");
		}
		else
		{
			return (CustomProperties)super.copy(key);
		}
	}

	private static List getDefaultBeanList()
	{
		BrandPlaceholder placeholders[] = BrandPlaceholder.copyValues();
		InstallerProperty props[] = InstallerProperty.copyValues();
		List list = new LinkedList();
		MessageDefinition definitions[];
		ArrayList messageBeanList;
		BrandPlaceholder placeholder;
		for (int i = 0; i < placeholders.length; i++)
		{
			placeholder = placeholders[i];
			definitions = placeholder.getFragments();
			// Each placeholder's message fragments become MessageBean children, one per language
			// definition.
			messageBeanList = new ArrayList(definitions.length);
			MessageDefinition defArray[];
			int count = (defArray = definitions).length;
			for (int n = 0; n < count; n++)
			{
				MessageDefinition definition = defArray[n];
				messageBeanList.add(new MessageBean(definition.getLanguageName(), definition.getMessage()));
			}

			// For placeholders the system flag fills the English-only slot and the boolean-only
			// flag is false.
			list.add(new CustomPropertiesBean(placeholder.getPlaceholder(), BeanGroup.BRANDING_INFO.getName(), placeholder.isSystem(), false, messageBeanList));
		}

		InstallerProperty property;
		for (int j = 0; j < props.length; j++)
		{
			property = props[j];
			definitions = property.getMessageDefinitions();
			messageBeanList = new ArrayList(definitions.length);
			MessageDefinition propDefArray[];
			int propCount = (propDefArray = definitions).length;
			for (int n = 0; n < propCount; n++)
			{
				MessageDefinition definition = propDefArray[n];
				messageBeanList.add(new MessageBean(definition.getLanguageName(), definition.getMessage()));
			}

			// Installer properties carry their own English-only and boolean-only flags.
			list.add(new CustomPropertiesBean(property.getKey(), BeanGroup.INSTALLER_CONF.getName(), property.isEnOnly(), property.isBooleanOnly(), messageBeanList));
		}

		return list;
	}
}

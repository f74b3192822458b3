/*
 * Holds a set of custom property entries as the sub keys of a Key. Each entry is a
 * CustomPropertiesBean tagged with a key and a group, and carries its texts as per-language
 * MessageBean values. A no-arg instance is seeded from defaults built once from the
 * CustomProperties$BrandingInfo and CustomProperties$InstallerConf enums. Callers then look
 * entries up by group alone or by group and key, add or remove them, and compare, clone or copy
 * whole sets. Jackson writes the concrete class under "@class" and leaves the listed inherited
 * properties out of JSON, so the entries travel through getBeanList and setBeanList.
 */
package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize",
	"NestedValues", "IPriority", "Priority", "InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple" })
public class CustomProperties extends Key implements IConstant
{
	// Built once when the class loads, and each no-arg instance passes this same list object to
	// replaceAllSubKeys.
	private static final List<CustomPropertiesBean> defaultBeanList = getDefaultBeanList();

	public CustomProperties()
	{
		this(defaultBeanList);
	}

	public CustomProperties(List<CustomPropertiesBean> rBeanList)
	{
		this("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties", rBeanList);
	}

	protected CustomProperties(String sClassName, List<CustomPropertiesBean> rBeanList)
	{
		super(sClassName);

		replaceAllSubKeys(rBeanList);
	}

	public List<CustomPropertiesBean> getBeanList()
	{
		// The unchecked cast assumes every sub key is a CustomPropertiesBean. That holds while
		// entries arrive only through the constructors, setBeanList and addBean.
		return (List<CustomPropertiesBean>) getSubKeys();
	}

	public void setBeanList(List<CustomPropertiesBean> rBeanList)
	{
		// A null list is ignored rather than clearing the entries, so JSON carrying a null bean
		// list keeps the current ones.
		if (rBeanList == null)
		{
			return;
		}

		setSubKeys(rBeanList, "com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean");
	}

	@JsonIgnore
	public ArrayList<CustomPropertiesBean> getBeanList(CustomPropertiesBean$Group group)
	{
		// A fresh list is built on each call, so the caller may change it without touching the
		// stored entries; a null group returns it empty.
		ArrayList<CustomPropertiesBean> beanList = new ArrayList<CustomPropertiesBean>();

		if (group == null)
		{
			return beanList;
		}

		String sGroup = group.getName();

		for (Key2 subKey : getSubKeys())
		{
			CustomPropertiesBean bean = (CustomPropertiesBean) subKey;

			// Groups are matched by their name string, so a bean whose group holds any other
			// string falls in no group.
			if (sGroup.equals(bean.getGroup()))
			{
				beanList.add(bean);
			}
		}

		return beanList;
	}

	@JsonIgnore
	public CustomPropertiesBean getBean(CustomPropertiesBean$Group group, String sKey)
	{
		if (group == null || sKey == null)
		{
			return null;
		}

		String sGroup = group.getName();

		for (Key2 subKey : getSubKeys())
		{
			CustomPropertiesBean bean = (CustomPropertiesBean) subKey;

			// Returns the first entry whose key and group both match, so later duplicates are
			// never reached.
			if (sKey.equals(bean.getKey()) && sGroup.equals(bean.getGroup()))
			{
				return bean;
			}
		}

		return null;
	}

	@JsonIgnore
	public void addBean(CustomPropertiesBean bean)
	{
		if (bean == null)
		{
			return;
		}

		addSubKey(bean);
	}

	@JsonIgnore
	public void removeBean(CustomPropertiesBean bean)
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
		if (!(other instanceof CustomProperties))
		{
			return false;
		}

		CustomProperties rhgProp = (CustomProperties) other;

		// Only the entries decide equality; nothing else held by the Key base is compared.
		if (!ListUtil.isEqual(getSubKeys(), rhgProp.getSubKeys()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Custom Properties: Custom Properties Bean List = [" + ListUtil.toString(getSubKeys()) + "]";
	}

	@Override
	public CustomProperties clone()
	{
		// The target starts with the default entries before clone fills it from this object.
		return (CustomProperties) clone(new CustomProperties());
	}

	@Override
	public CustomProperties copy(Key2 rhgKey)
	{
		// A null source yields a clone of this object rather than an error, while a source of
		// another Key type throws.
		if (rhgKey == null)
		{
			return clone();
		}

		if (!(rhgKey instanceof CustomProperties))
		{
			throw new IllegalArgumentException("[CustomProperties.copy] Incompatible type, CustomProperties object is required.");
		}

		return (CustomProperties) super.copy(rhgKey);
	}

	@JsonIgnore
	private static List<CustomPropertiesBean> getDefaultBeanList()
	{
		// Both enums contribute every entry, deprecated branding entries included: branding
		// entries first, then installer ones, each in declaration order.
		CustomProperties$BrandingInfo[] brandingInfoList = CustomProperties$BrandingInfo.values();
		CustomProperties$InstallerConf[] installerConfList = CustomProperties$InstallerConf.values();

		List<CustomPropertiesBean> beanList = new LinkedList<CustomPropertiesBean>();

		for (CustomProperties$BrandingInfo info : brandingInfoList)
		{
			PropBean[] rPropBeanList = info.getPropBeanList();
			ArrayList<MessageBean> rMessageBeanList = new ArrayList<MessageBean>(rPropBeanList.length);

			for (PropBean rPropBean : rPropBeanList)
			{
				rMessageBeanList.add(new MessageBean(rPropBean.getLanguage(), rPropBean.getValue()));
			}

			// Branding entries always pass false for boolean-only; only installer entries take
			// that flag from their enum.
			beanList.add(new CustomPropertiesBean(info.getKey(), CustomPropertiesBean$Group.BRANDING_INFO.getName(), info.isEnOnly(), false, rMessageBeanList));
		}

		for (CustomProperties$InstallerConf installerConf : installerConfList)
		{
			PropBean[] rPropBeanList = installerConf.getPropBeanList();
			ArrayList<MessageBean> rMessageBeanList = new ArrayList<MessageBean>(rPropBeanList.length);

			for (PropBean rPropBean : rPropBeanList)
			{
				rMessageBeanList.add(new MessageBean(rPropBean.getLanguage(), rPropBean.getValue()));
			}

			beanList.add(new CustomPropertiesBean(installerConf.getKey(), CustomPropertiesBean$Group.INSTALLER_CONF.getName(), installerConf.isEnOnly(),
					installerConf.isBooleanOnly(), rMessageBeanList));
		}

		return beanList;
	}
}

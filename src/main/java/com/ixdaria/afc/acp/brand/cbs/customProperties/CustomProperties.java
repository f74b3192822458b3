/*
 * Supplies the installer custom-property settings for this product on top of the parent
 * custom-properties class. When the class loads, a default list is built with one
 * CustomPropertiesBean per CustomProperties$InstallerConf constant, each carrying that constant's
 * per-language messages. The no-argument constructor hands that shared list to the parent, while
 * validation, equality, display and cloning defer to the parent and add a subclass check.
 */
package com.ixdaria.afc.acp.brand.cbs.customProperties;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.brand.obc.customProperties.LanguageEntry;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;

@JsonTypeInfo( use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomProperties extends com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties
{
	/**
	 * Built once at class load and passed, as this same instance, to every default-constructed
	 * object.
	 */
	private final static ArrayList<CustomPropertiesBean> defaultBeanList2 = getDefaultBeanList();

    public CustomProperties()
	{
		this(defaultBeanList2);
	}
	
	public CustomProperties(ArrayList<CustomPropertiesBean> beanList)
	{
		super("com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties", beanList);
	}
	
	public void validate() throws SettingException
	{
		if (!this.getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties");
		}
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof CustomProperties))
			return false;

		if (!super.equals(obj))
			return false;

		CustomProperties that = (CustomProperties)obj;
		return true;
	}
	
	public String toString()
	{
		return "Custom Properties: Custom Properties Bean List = [" +
				ListUtil.toDisplayString(getBeanList()) +
				"]";
	}
	
	public CustomProperties clone()
	{
		return clone(new CustomProperties());
	}
	
	/**
	 * Null falls back to cloning into a new default instance; a target of another type throws
	 * before the parent copies anything.
	 */
	public CustomProperties clone(com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties custProperties)
	{
		// no target given: clone into a new instance
		if (custProperties == null)
			return clone();
		
		if (!(custProperties instanceof CustomProperties))
			throw new IllegalArgumentException("[CustomProperties.clone] Incompatible type, CustomProperties object is required.");
		
		super.clone(custProperties);
		
		return (CustomProperties)custProperties;
	}
	
	@JsonIgnore
	private static ArrayList<CustomPropertiesBean> getDefaultBeanList()
	{
		ArrayList<CustomPropertiesBean> beanList = null;

		CustomProperties$InstallerConf[] installerConfList = CustomProperties$InstallerConf.values();
		// Sized to the number of constants, since exactly one bean is added for each.
		beanList = new ArrayList<CustomPropertiesBean>(installerConfList.length);
		
		for (CustomProperties$InstallerConf installerConf : installerConfList)
		{
			LanguageEntry[] propBeanList1 = installerConf.getPropBeanList();
			ArrayList<MessageBean> messageList = new ArrayList<MessageBean>(propBeanList1.length);
			
			for (LanguageEntry propBean : propBeanList1)
			{				
				// Each LanguageEntry becomes one MessageBean of abbreviation and value, kept in
				// the constant's order; a constant with two entries yields a bean with two
				// messages.
				messageList.add(new MessageBean(propBean.getAbbrev(), propBean.getValue()));
			}
			
			// Every default bean is placed in the INSTALLER_CONF group and takes its key and its
			// English-only and boolean-only flags from the constant.
			CustomPropertiesBean customPropertiesBean = new CustomPropertiesBean(installerConf.getKey(), CustomPropertiesBean$Group.INSTALLER_CONF.getName(), installerConf.isEnOnly(), installerConf.isBooleanOnly(), messageList);
			
			beanList.add(customPropertiesBean);			
		}
		
		return beanList;
	}
}

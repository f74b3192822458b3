package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The root element for Custom Properties.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class CustomProperties extends Key implements IConstant
{
    private static final ArrayList<CustomPropertiesBean> defaultBeanList = getDefaultBeanList();

    /**
     * Default constructor.
     */
    public CustomProperties()
    {
        this(defaultBeanList);
    }

    public CustomProperties(ArrayList<CustomPropertiesBean> beanList)
    {
        this("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties", beanList);
    }

    protected CustomProperties(String classPath, ArrayList<CustomPropertiesBean> beanList)
    {
        super(classPath, false, false);

        setBeanList(beanList);
    }

    /**
     * Gets the bean list of this {@code CustomProperties} object.
     *
     * @return The bean list of this {@code CustomProperties} object.
     */
    public ArrayList<CustomPropertiesBean> getBeanList()
    {
        Collection<Key> subKeys = null;

        try
        {
            subKeys = getSubKeys("com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return null;
        }

        if (subKeys == null)
        {
            return null;
        }

        ArrayList<CustomPropertiesBean> beanList = new ArrayList<CustomPropertiesBean>();
        for (Key subKey : subKeys)
        {
            if (!(subKey instanceof CustomPropertiesBean))
            {
                continue;
            }
            beanList.add((CustomPropertiesBean) subKey);
        }
        return beanList;
    }

    /**
     * Sets the bean list of this {@code CustomProperties} object.
     *
     * @param beanList bean list
     */
    public void setBeanList(ArrayList<CustomPropertiesBean> beanList)
    {
        if (beanList == null)
        {
            return;
        }

        try
        {
            removeSubKeys("com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
        }

        setSubKeys(beanList);
    }

    /**
     * Gets the bean list from bean list for the given group.
     *
     * @param group group
     * @return list of custom property beans
     */
    @JsonIgnore
    public ArrayList<CustomPropertiesBean> getBeanList(CustomPropertiesBean$Group group)
    {
        ArrayList<CustomPropertiesBean> list = new ArrayList<CustomPropertiesBean>();
        if (group == null)
        {
            return list;
        }

        for (CustomPropertiesBean bean : getBeanList())
        {
            if (group.getName().equals(bean.getGroup()))
            {
                list.add(bean);
            }
        }

        return list;
    }

    /**
     * Gets the selected {@code CustomPropertiesBean} object containing the given key and group from the bean list.
     *
     * @param group group of the bean
     * @param key key of the desired {@code CustomPropertiesBean} object
     * @return {@code CustomPropertiesBean} object containing the given key and group or null if none is found
     */
    @JsonIgnore
    public CustomPropertiesBean getBean(CustomPropertiesBean$Group group, String key)
    {
        ArrayList<CustomPropertiesBean> beanList = getBeanList();

        if ((beanList == null) || (beanList.isEmpty()) || (group == null) || (key == null))
        {
            return null;
        }

        for (CustomPropertiesBean bean : beanList)
        {
            if (key.equals(bean.getKey()) && group.getName().equals(bean.getGroup()))
            {
                return bean;
            }
        }

        return null;
    }

    /**
     * Adds a {@code CustomPropertiesBean} object to the bean list.
     *
     * @param bean {@code CustomPropertiesBean} object
     */
    @JsonIgnore
    public void addBean(CustomPropertiesBean bean)
    {
        if (bean == null)
        {
            return;
        }

        addSubKey(bean);
    }

    /**
     * Removes a {@code CustomPropertiesBean} object from the bean list.
     *
     * @param bean {@code CustomPropertiesBean} object
     */
    @JsonIgnore
    public void removeBean(CustomPropertiesBean bean)
    {
        if (bean == null)
        {
            return;
        }

        removeSubKey(bean);
    }

    /**
     * Validates this {@code CustomProperties} object.
     * 
     * @throws SettingException if data is not valid
     */
    @Override
    public void validate() throws SettingException
    {
        if(!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties");
        }
    }

    /**
     * Indicates if this {@code CustomProperties} object is equal to another one.
     *
     * @param obj object for comparison
     * @return true if is equal, false if not equal
     */
    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof CustomProperties))
        {
            return false;
        }
        
        CustomProperties copyObj = (CustomProperties)obj;

        if (!ListUtil.areEqual(this.getBeanList(), copyObj.getBeanList()))
        {
            return false;
        }

        return true;
    }

    /**
     * Returns a {@code String} object representing this object.
     *
     * @return a string representation of this {@code CustomProperties} object
     */
    @Override
    public String toString()
    {
        return "Custom Properties: " +
            "Custom Properties Bean List = [" + ListUtil.toDisplayString(this.getBeanList()) + "]";
    }

    /**
     * Clones a {@code CustomProperties} object.
     * 
     * @return a {@code CustomProperties} object identical with this {@code CustomProperties} object
     */
    @Override
    public CustomProperties clone()
    {
        return clone(new CustomProperties());
    }

    /**
     * Copies this {@code CustomProperties} object to another {@code CustomProperties} object.
     * 
     * @param obj another {@code CustomProperties} object
     * @return another {@code CustomProperties} object copied from this {@code CustomProperties} object
     */
    public CustomProperties clone(CustomProperties obj)
    {
        if(obj == null)
        {
            return clone();
        }

        super.clone(obj);

        return obj;
    }

    /**
     * Gets a default list of custom properties beans for custom properties.
     *
     * @return list of {@code CustomPropertiesBean} objects
     */
    @JsonIgnore
    private static ArrayList<CustomPropertiesBean> getDefaultBeanList()
    {
        CustomProperties$BrandingInfo[] brandingInfoList = CustomProperties$BrandingInfo.values();
        CustomProperties$InstallerConf[] installerConfList = CustomProperties$InstallerConf.values();
        int size = brandingInfoList.length + installerConfList.length;
        ArrayList<CustomPropertiesBean> defaultBeanList = new ArrayList<CustomPropertiesBean>(size);

        for (CustomProperties$BrandingInfo brandingInfo : brandingInfoList)
        {
            LanguageEntry[] langList = brandingInfo.getPropBeanList();
            ArrayList<MessageBean> langBeanList = new ArrayList<MessageBean>(langList.length);
            for (LanguageEntry lang : langList)
            {
                langBeanList.add(new MessageBean(lang.getAbbrev(), lang.getValue()));
            }
            defaultBeanList.add(new CustomPropertiesBean(brandingInfo.getKey(), CustomPropertiesBean$Group.BRANDING_INFO.getName(), brandingInfo.isEnOnly(), false, langBeanList));
        }

        for (CustomProperties$InstallerConf installerConf : installerConfList)
        {
            LanguageEntry[] langList = installerConf.getPropBeanList();
            ArrayList<MessageBean> langBeanList = new ArrayList<MessageBean>(langList.length);
            for (LanguageEntry lang : langList)
            {
                langBeanList.add(new MessageBean(lang.getAbbrev(), lang.getValue()));
            }
            defaultBeanList.add(new CustomPropertiesBean(installerConf.getKey(), CustomPropertiesBean$Group.INSTALLER_CONF.getName(), installerConf.isEnOnly(), installerConf.isBooleanOnly(), langBeanList));
        }

        return defaultBeanList;
    }
}

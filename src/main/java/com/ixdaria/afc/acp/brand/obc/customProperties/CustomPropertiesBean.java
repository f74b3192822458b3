package com.ixdaria.afc.acp.brand.obc.customProperties;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Custom Properties Bean contains a custom properties bean.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonIgnoreProperties({"Values", "Id"})
public class CustomPropertiesBean extends Key
{
    /**
     * Default constructor, for building custom properties bean.
     */
    public CustomPropertiesBean()
    {
        this("", "", false, false, new ArrayList<MessageBean>());
    }

    /**
     * The constructor of {@code CustomPropertiesBean} with all parameters.
     *
     * @param key key of the custom property
     * @param group group of the custom property
     * @param messageBeanList list of message beans containing message details
     * @param isEnOnly tells whether the custom property is English only
     * @param isBooleanOnly tells whether the custom property is boolean only
     */
    public CustomPropertiesBean(String key, String group, boolean isEnOnly, boolean isBooleanOnly, ArrayList<MessageBean> messageBeanList)
    {
        super("com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean", false, true);

        this.setKey(key);
        this.setGroup(group);
        this.setEnOnly(isEnOnly);
        this.setBooleanOnly(isBooleanOnly);
        this.setMessageBeanList(messageBeanList);
    }

    /**
     * Gets the key of this custom properties bean object.
     *
     * @return key of this custom properties bean object
     */
    public String getKey()
    {
        try
        {
            return getStringValue("key");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    /**
     * Sets the key of this custom properties bean object.
     *
     * @param key key string value
     */
    public void setKey(String key)
    {
        updateValue("key", key);
    }

    /**
     * Gets the group of this custom properties bean object.
     *
     * @return group of this custom properties bean object
     */
    public String getGroup()
    {
        try
        {
            return getStringValue("group");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    /**
     * Sets the group of this custom properties bean object.
     *
     * @param group group string value
     */
    public void setGroup(String group)
    {
        updateValue("group", group);
    }

    /**
     * Tells whether this custom properties bean object is English only.
     *
     * @return true or false
     */
    public boolean isEnOnly()
    {
        try
        {
            return getBooleanValue("is-en-only");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    /**
     * Sets whether this custom properties bean object is English only.
     *
     * @param isEnOnly true or false
     */
    public void setEnOnly(boolean isEnOnly)
    {
        updateValue("is-en-only", isEnOnly);
    }

    /**
     * Tells whether this custom properties bean object is boolean only.
     *
     * @return true or false
     */
    public boolean isBooleanOnly()
    {
        try
        {
            return getBooleanValue("is-boolean-only");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    /**
     * Sets whether this custom properties bean object is boolean only.
     *
     * @param isBooleanOnly true or false
     */
    public void setBooleanOnly(boolean isBooleanOnly)
    {
        updateValue("is-boolean-only", isBooleanOnly);
    }

    /**
     * Gets the bean list of this custom properties bean object.
     *
     * @return bean list
     */
    public ArrayList<MessageBean> getMessageBeanList()
    {
        Collection<Key> subKeys = null;

        try
        {
            subKeys = getSubKeys("com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList<MessageBean>();
        }

        if (subKeys == null)
        {
            return new ArrayList<MessageBean>();
        }

        ArrayList<MessageBean> messageBeanList = new ArrayList<MessageBean>();
        for (Key subKey : subKeys)
        {
            if (!(subKey instanceof MessageBean))
            {
                continue;
            }
            messageBeanList.add((MessageBean) subKey);
        }
        return messageBeanList;
    }

    /**
     * Sets the message bean list of this {@code CustomPropertiesBean} object.
     *
     * @param beanList message bean list
     */
    public void setMessageBeanList(ArrayList<MessageBean> beanList)
    {
        if (beanList == null)
        {
            return;
        }

        try
        {
            removeSubKeys("com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
        }

        setSubKeys(beanList);
    }

    /**
     * Gets the selected {@code MessageBean} object containing the given language name from the bean list.
     *
     * @param languageName name of the desired language
     * @return {@code MessageBean} object containing the given language name or null if none is found
     */
    public MessageBean getMessageBean(String languageName)
    {
        ArrayList<MessageBean> beanList = getMessageBeanList();

        if ((beanList == null) || (beanList.isEmpty()) || (languageName == null))
        {
            return null;
        }

        for (MessageBean bean : beanList)
        {
            if (languageName.equals(bean.getLanguageName()) || languageName.startsWith(bean.getLanguageName() + "_"))
            {
                return bean;
            }
        }

        return null;
    }

    /**
     * Adds a {@code MessageBean} object to the bean list.
     *
     * @param bean {@code MessageBean} object
     */
    public void addMessageBean(MessageBean bean)
    {
        if (bean == null)
        {
            return;
        }

        addSubKey(bean);
    }

    /**
     * Removes a {@code MessageBean} object from the bean list.
     *
     * @param bean {@code MessageBean} object
     */
    public void removeMessageBean(MessageBean bean)
    {
        if (bean == null)
        {
            return;
        }

        removeSubKey(bean);
    }

    /**
     * Validates this {@code CustomPropertiesBean} object.
     *
     * @throws SettingException if data is not valid
     */
    @Override
    public void validate() throws SettingException
    {
        if(!getKeyName().equals("com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean");
        }
    }

    /**
     * Indicates if this {@code CustomPropertiesBean} object is equal to another one.
     *
     * @param obj object for comparison
     * @return true if is equal, false if not equal
     */
    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof CustomPropertiesBean))
        {
            return false;
        }

        CustomPropertiesBean copyObj = (CustomPropertiesBean)obj;

        if (!StringUtil.isEqual(this.getKey(), copyObj.getKey()))
        {
            return false;
        }

        if (!StringUtil.isEqual(this.getGroup(), copyObj.getGroup()))
        {
            return false;
        }

        if (this.isEnOnly() != copyObj.isEnOnly())
        {
            return false;
        }

        if (this.isBooleanOnly() != copyObj.isBooleanOnly())
        {
            return false;
        }

        if (!ListUtil.areEqual(this.getMessageBeanList(), copyObj.getMessageBeanList()))
        {
            return false;
        }

        return true;
    }

    /**
     * Returns a {@code String} object representing this object.
     *
     * @return a string representation of this {@code CustomPropertiesBean} object
     */
    @Override
    public String toString()
    {
        return "Custom Prop Bean: " +
            "Key = " + this.getKey() + ", " +
            "Group = " + this.getGroup() + ", " +
            "Is English Only = " + this.isEnOnly() + ", " +
            "Is Boolean Only = " + this.isBooleanOnly() + ", " +
            "Message Bean List = [" + ListUtil.toDisplayString(this.getMessageBeanList()) + "]";
    }

    /**
     * Clones a {@code CustomPropertiesBean} object.
     *
     * @return a {@code CustomPropertiesBean} object identical with this {@code CustomPropertiesBean} object
     */
    @Override
    public CustomPropertiesBean clone()
    {
        return clone(new CustomPropertiesBean());
    }

    /**
     * Copies this {@code CustomPropertiesBean} object to another {@code CustomPropertiesBean} object.
     *
     * @param obj another {@code CustomPropertiesBean} object
     * @return another {@code CustomPropertiesBean} object copied from this {@code CustomPropertiesBean} object
     */
    public CustomPropertiesBean clone(CustomPropertiesBean obj)
    {
        if(obj == null)
        {
            return clone();
        }

        super.clone(obj);

        return obj;
    }
}

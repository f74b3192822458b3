/*
 * Stores a client contact's name, company name, address and email as string values under fixed
 * keys in a Key, with getters that turn an InvalidValueTypeExpt into "". The four-argument
 * constructor first runs the class-name constructor, then fills each field through its public
 * setter.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseClientContact extends com.ixdaria.afc.cxp.Key
{
    public ResponseClientContact()
    {
        this("com.ixdaria.afc.shop.bean.ResponseClientContact");
    }

    /**
     * Protected so a subclass can hand its own class name to the Key base; both public
     * constructors pass this class's name through here.
     */
    protected ResponseClientContact(String className)
    {
        super(className, false, true);
    }

    public ResponseClientContact(String name, String companyName, String address, String email)
    {
        this("com.ixdaria.afc.shop.bean.ResponseClientContact");

        setName(name);
        setCompanyName(companyName);
        setAddress(address);
        setEmail(email);
    }

    public String getName()
    {
        try
        {
            // Uses the one-argument getStringValue, so any default for a missing key comes from
            // the base, while a wrong-typed value becomes "".
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setName(String name)
    {
        updateValue("name", name);
    }

    public String getCompanyName()
    {
        try
        {
            return getStringValue("company-name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyName(String companyName)
    {
        updateValue("company-name", companyName);
    }

    public String getAddress()
    {
        try
        {
            return getStringValue("address");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setAddress(String address)
    {
        updateValue("address", address);
    }

    public String getEmail()
    {
        try
        {
            return getStringValue("email");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setEmail(String email)
    {
        updateValue("email", email);
    }
}

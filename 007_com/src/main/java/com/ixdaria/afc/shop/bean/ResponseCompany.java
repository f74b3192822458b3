/*
 * Holds one company's name, address, city, country and phone as string values under
 * "company-"-prefixed keys of a Key; ResponseInvoice attaches such objects through addCompany.
 * Setters write straight through updateValue, and getters read through getStringValue, returning
 * "" when the stored value has the wrong type. The five-argument constructor routes through the
 * protected class-name constructor and then calls the setters in parameter order.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseCompany extends com.ixdaria.afc.cxp.Key
{
    public ResponseCompany()
    {
        this("com.ixdaria.afc.shop.bean.ResponseCompany");
    }

    /**
     * Protected so a subclass can pass its own class name to the Key base; both public
     * constructors supply this class's name.
     */
    protected ResponseCompany(String className)
    {
        super(className, false, true);
    }

    public ResponseCompany(String companyName, String companyAddress, String companyCity, String companyCountry, String companyPhone)
    {
        this("com.ixdaria.afc.shop.bean.ResponseCompany");

        setCompanyName(companyName);
        setCompanyAddress(companyAddress);
        setCompanyCity(companyCity);
        setCompanyCountry(companyCountry);
        setCompanyPhone(companyPhone);
    }

    public String getCompanyName()
    {
        try
        {
            // Reads the key written by setCompanyName; a non-string value there yields "" rather
            // than an exception.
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

    public String getCompanyAddress()
    {
        try
        {
            return getStringValue("company-address");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyAddress(String companyAddress)
    {
        updateValue("company-address", companyAddress);
    }

    public String getCompanyCity()
    {
        try
        {
            return getStringValue("company-city");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyCity(String companyCity)
    {
        updateValue("company-city", companyCity);
    }

    public String getCompanyCountry()
    {
        try
        {
            // ResponseCountry stores its country code under this same "company-country" key name.
            return getStringValue("company-country");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyCountry(String companyCountry)
    {
        updateValue("company-country", companyCountry);
    }

    public String getCompanyPhone()
    {
        try
        {
            return getStringValue("company-phone");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCompanyPhone(String companyPhone)
    {
        updateValue("company-phone", companyPhone);
    }
}

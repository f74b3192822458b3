/*
 * Describes one country as a Key: a code, a display label, a has-state flag and a postal code
 * format, plus ResponseState children added as sub-keys. The four-argument constructor calls the
 * no-argument one first, so the Key base is set up before the setters store anything. Getters
 * return "" or false when the stored value has the wrong type.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class ResponseCountry extends com.ixdaria.afc.cxp.Key
{
    public ResponseCountry()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCountry", false, true);
    }

    public ResponseCountry(String countryCode, String label, boolean hasState, String postalCodeFormat)
    {
        this();

        setCountryCode(countryCode);
        setLabel(label);
        setHasState(hasState);
        setPostalCodeFormat(postalCodeFormat);
    }

    public String getCountryCode()
    {
        try
        {
            // The code is read from "company-country", the same key setCountryCode writes, so
            // renaming it means changing both methods.
            return getStringValue("company-country");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCountryCode(String countryCode)
    {
        updateValue("company-country", countryCode);
    }

    public String getLabel()
    {
        try
        {
            return getStringValue("label");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setLabel(String label)
    {
        updateValue("label", label);
    }

    public boolean isHasState()
    {
        try
        {
            // On a type mismatch this reports false, so a wrong-typed value looks the same as a
            // country with no states.
            return getBooleanValue("has-state");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setHasState(boolean hasState)
    {
        updateValue("has-state", hasState);
    }

    public String getPostalCodeFormat()
    {
        try
        {
            return getStringValue("postal-code-format");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPostalCodeFormat(String postalCodeFormat)
    {
        updateValue("postal-code-format", postalCodeFormat);
    }

    /**
     * States are kept as child keys; getResponseStates reads them back by ResponseState class.
     */
    public void addResponseState(ResponseState state)
    {
        addSubKey(state);
    }

    public List<ResponseState> getResponseStates()
    {
        return getSubKeys(ResponseState.class);
    }
}

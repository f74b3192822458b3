/*
 * Holds one country entry of a shop response as a Key. The entry has a country code, a label, a
 * has-state flag and a postal code format, each stored as a named value, and its states are
 * attached as ResponseState sub-keys. The four-argument constructor runs the no-argument one
 * first, so the base key gets its name before any setter calls updateValue. When a stored value
 * has the wrong type, each getter returns a default instead of throwing.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class ResponseCountry extends Key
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

    /**
     * Returns "" when the value under company-country is not a string, so a caller cannot tell a
     * wrong-typed value from an empty code.
     */
    public String getCountryCode()
    {
        try
        {
            return getStringValue(COUNTRYCODE);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCountryCode(String countryCode)
    {
        updateValue(COUNTRYCODE, countryCode);
    }

    public String getLabel()
    {
        try
        {
            return getStringValue(LABEL);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setLabel(String label)
    {
        updateValue(LABEL, label);
    }

    /**
     * A wrong-typed has-state value reads as false, the same answer as a country without states.
     */
    public boolean isHasState()
    {
        try
        {
            return getBooleanValue(HASSTATE);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return false;
        }
    }

    public void setHasState(boolean hasState)
    {
        updateValue(HASSTATE, hasState);
    }

    public String getPostalCodeFormat()
    {
        try
        {
            return getStringValue(POSTALCODEFORMAT);
        }
        catch(SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setPostalCodeFormat(String postalCodeFormat)
    {
        updateValue(POSTALCODEFORMAT, postalCodeFormat);
    }

    public void addResponseState(ResponseState responseState)
    {
        addSubKey(responseState);
    }

    /**
     * Asks the base for sub-keys of class ResponseState, the class that addResponseState adds.
     */
    public List getResponseStates()
    {
        return getSubKeys(ResponseState.class);
    }

    // Private Constants -------------------------------------------------------------------------
    private final static String COUNTRYCODE = "company-country";

    private final static String LABEL = "label";

    private final static String HASSTATE = "has-state";

    private final static String POSTALCODEFORMAT = "postal-code-format";
}

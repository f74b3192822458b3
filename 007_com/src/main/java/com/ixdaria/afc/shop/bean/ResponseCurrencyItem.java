/*
 * Pairs a currency code with a display label, both stored as string values in a Key. Getters fall
 * back to "" when the stored value has another type. The two-argument constructor calls this()
 * first, so the base is set up before either value is stored.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseCurrencyItem extends com.ixdaria.afc.cxp.Key
{
    public ResponseCurrencyItem()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCurrencyItem", false, true);
    }

    public ResponseCurrencyItem(String currencyCode, String label)
    {
        this();

        setCurrencyCode(currencyCode);
        setLabel(label);
    }

    public String getCurrencyCode()
    {
        try
        {
            return getStringValue("currency-code");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setCurrencyCode(String currencyCode)
    {
        updateValue("currency-code", currencyCode);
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
}

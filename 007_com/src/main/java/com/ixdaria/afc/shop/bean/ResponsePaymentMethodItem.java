/*
 * Describes one payment method in a shop response: a credit-card flag and a display name stored as
 * settings, plus any ResponseItem entries attached as sub-keys. Each setter shares a setting name
 * with its getter, and the getter returns false or "" when the stored type does not match.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;

public class ResponsePaymentMethodItem extends Key
{
    public ResponsePaymentMethodItem()
    {
        super(ResponsePaymentMethodItem.class.getName(), false, true);
    }

    /**
     * this() runs first so the Key exists before the flag and name are written.
     */
    public ResponsePaymentMethodItem(boolean isCreditCardPayment, String displayName)
    {
        this();

        setIsCreditCardPayment(isCreditCardPayment);
        setDisplayName(displayName);
    }

    public boolean isCreditCardPayment()
    {
        try {
            return getBooleanValue("is-credit-card-payment");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return false;
    }

    public void setIsCreditCardPayment(boolean isCreditCardPayment)
    {
        updateValue("is-credit-card-payment", isCreditCardPayment);
    }

    /**
     * The display name lives under the setting name "name", not under a name derived from the
     * method; both accessors must keep using that literal.
     */
    public String getDisplayName()
    {
        try {
            return getStringValue("name");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setDisplayName(String displayName)
    {
        updateValue("name", displayName);
    }

    /**
     * Items are sub-keys, so they are added one by one and come back as a list filtered by the
     * ResponseItem class.
     */
    public List<ResponseItem> getResponseItems()
    {
        return getSubKeys(ResponseItem.class);
    }

    public void addResponseItem(ResponseItem item)
    {
        addSubKey(item);
    }

}

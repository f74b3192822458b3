/*
 * One selectable payment method: a credit-card flag and a display name, plus ResponseItem children
 * that getResponseItems lists. preWrite clears the values and writes the two fields, and postRead
 * reads them back. The display name is stored under the value name "name", not "display-name", so
 * code reading the raw values must use that name.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;

import java.util.ArrayList;
import java.util.Collection;

public class ResponsePaymentMethodItem extends Key
{
    private boolean creditCardPayment;
    private String displayName;

    public ResponsePaymentMethodItem()
    {
        super("com.ixdaria.afc.shop.bean.ResponsePaymentMethodItem", false, true);
    }

    /**
     * Runs this() for the key name, then sets both fields.
     */
    public ResponsePaymentMethodItem(boolean credit_card_payment, String display_name)
    {
        this();
        setIsCreditCardPayment(credit_card_payment);
        setDisplayName(display_name);
    }

    public boolean isCreditCardPayment()
    {
        return creditCardPayment;
    }

    public void setIsCreditCardPayment(boolean credit_card_payment)
    {
        creditCardPayment = credit_card_payment;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public Collection getResponseItems()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseItem");
        }
        catch(ElementNotFoundExpt expt)
        {
            return new ArrayList();
        }
    }

    public void addResponseItem(ResponseItem response_item)
    {
        this.addSubKey(response_item);
    }

    /**
     * Writes exactly two values: the flag under "is-credit-card-payment" and displayName under
     * "name". postRead must use the same two names.
     */
    protected void preWrite()
    {
        removeAllValues();

        updateValue("is-credit-card-payment", creditCardPayment);
        updateValue("name", displayName);
    }

    /**
     * getBooleanValue can throw InvalidValueTypeExpt. Because the flag is read first, a failure
     * there leaves displayName unchanged.
     */
    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        creditCardPayment= getBooleanValue("is-credit-card-payment");
        displayName= getStringValue("name");
    }

    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponsePaymentMethodItem")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponsePaymentMethodItem");
    }
}

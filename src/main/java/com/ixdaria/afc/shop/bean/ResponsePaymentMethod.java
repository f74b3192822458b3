/*
 * A payment method response on the shop response base that holds two kinds of children in the same
 * sub-key store: ResponsePaymentMethodItem entries and ResponseCountry entries. Each getter
 * filters by its own key name, so the two lists never mix, and each returns a new empty list when
 * its kind is absent. The constructors only pass the key name and, in the full form, the
 * fraud-proof and login trial values to the parent.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponsePaymentMethod extends AbstractShopRespApi
{
    public ResponsePaymentMethod()
    {
        super("com.ixdaria.afc.shop.bean.ResponsePaymentMethod");
    }

    public ResponsePaymentMethod(String fraudproof_random_number, String fraudproof_timestamp, long login_trial_total, long login_trial_remain)
    {
        super("com.ixdaria.afc.shop.bean.ResponsePaymentMethod", fraudproof_random_number, fraudproof_timestamp, login_trial_total, login_trial_remain);
    }

    public void addResponsePaymentMethodItem(ResponsePaymentMethodItem item)
    {
        this.addSubKey(item);
    }

    /**
     * Matches the key name ResponsePaymentMethodItem passes to its constructor, so items added
     * above are found here.
     */
    public Collection getResponsePaymentMethodItems()
    {
        try
        {
            return this.getSubKeys("com.ixdaria.afc.shop.bean.ResponsePaymentMethodItem");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addResponseCountry(ResponseCountry country)
    {
        this.addSubKey(country);
    }

    /**
     * Countries are found by the name "com.ixdaria.afc.shop.bean.ResponseCountry". A method with
     * no country children gives an empty list, not an exception.
     */
    public Collection getResponseCountries()
    {
        try
        {
            return this.getSubKeys("com.ixdaria.afc.shop.bean.ResponseCountry");
        }
        catch(ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponsePaymentMethod")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponsePaymentMethod");
    }
}

/*
 * A payment response with no fields of its own beyond the shop response base. The constructors
 * pass the key name and, in the full form, the fraud-proof number, timestamp and login trial
 * counts to the parent. License info children from the lic package are added and listed through
 * sub keys.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponsePayment extends AbstractShopRespApi
{
    public ResponsePayment()
    {
        super("com.ixdaria.afc.shop.bean.ResponsePayment");
    }

    public ResponsePayment(String fraudproof_random_number, String fraudproof_timestamp, long login_trial_total, long login_trial_remain)
    {
        super("com.ixdaria.afc.shop.bean.ResponsePayment", fraudproof_random_number, fraudproof_timestamp, login_trial_total, login_trial_remain);
    }

    public void addLicenseInfo(ResponseLicenseInfo license_info)
    {
        this.addSubKey(license_info);
    }

    /**
     * The lookup name uses the lic package path, matching the type accepted by addLicenseInfo.
     * When no such child exists, the result is a new empty list.
     */
    public Collection getLicenseInfo()
    {
        try
        {
            return this.getSubKeys("com.ixdaria.afc.lic.bean.ResponseLicenseInfo");
        }
        catch(ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponsePayment")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponsePayment");
    }
}

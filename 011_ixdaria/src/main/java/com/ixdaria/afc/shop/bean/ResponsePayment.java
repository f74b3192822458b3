package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.lic.bean.ResponseLicenseInfo;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

/**
 * Payment response carrying license info sub-keys from the lic bean package.
 */
public class ResponsePayment extends AbstractShopRespApi
{
    public ResponsePayment()
    {
        super("com.ixdaria.afc.shop.bean.ResponsePayment");
    }

    public ResponsePayment(String returnCode, String message, long timeElapsed, long transactionID)
    {
        super("com.ixdaria.afc.shop.bean.ResponsePayment", returnCode, message, timeElapsed, transactionID);
    }
    
    public void addLicenseInfo(ResponseLicenseInfo licenseInfo)
    {
        addSubKey(licenseInfo);
    }

    public List getLicenseInfo()
    {
        // Returns every ResponseLicenseInfo child that was added, possibly an empty list.
        return getSubKeys(ResponseLicenseInfo.class);
    }
}

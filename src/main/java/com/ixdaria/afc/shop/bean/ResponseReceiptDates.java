/*
 * Holds a shop response whose only content is a list of ResponseReceiptInfo children, one per
 * receipt. There is no field state of its own: status, message and the fraudproof values go to the
 * base class, and entries are added and listed through the base key's sub-key storage.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseReceiptDates extends AbstractShopRespApi
{
    public ResponseReceiptDates()
    {
        super("com.ixdaria.afc.shop.bean.ResponseReceiptDates");
    }

    public ResponseReceiptDates(String status,
                                String message,
                                long fraudproofTimestamp,
                                long fraudproofRandomNumber)
    {
        super("com.ixdaria.afc.shop.bean.ResponseReceiptDates",
              status,
              message,
              fraudproofTimestamp,
              fraudproofRandomNumber);
    }

    public void addResponseDate(ResponseReceiptInfo responseReceiptInfo)
    {
        addSubKey(responseReceiptInfo);
    }

    /**
     * Returns an empty ArrayList when the lookup throws ElementNotFoundExpt, so a response with no
     * receipts yields an empty collection instead of an error.
     */
    public Collection getResponseDates()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseReceiptInfo");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void validate()
        throws SettingException
    {
        // Rejects any key name other than the one the constructors set.
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseReceiptDates"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseReceiptDates");
        }
    }
}

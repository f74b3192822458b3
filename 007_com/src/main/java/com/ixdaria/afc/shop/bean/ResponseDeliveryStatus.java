/*
 * Shop response that adds one string value, the delivery status, to the result fields held by
 * AbstractShopRespApi. The full constructor hands the result code, message and timestamps to the
 * base before storing the status, and the getter returns "" if the stored value is not a string.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopRespApi;

public class ResponseDeliveryStatus extends AbstractShopRespApi
{
    public ResponseDeliveryStatus()
    {
        super("com.ixdaria.afc.shop.bean.ResponseDeliveryStatus");
    }

    public ResponseDeliveryStatus(String ret, String msg, long startTime, long endTime, String deliveryStatus)
    {
        super("com.ixdaria.afc.shop.bean.ResponseDeliveryStatus", ret, msg, startTime, endTime);

        setDeliveryStatus(deliveryStatus);
    }

    public void setDeliveryStatus(String deliveryStatus)
    {
        updateValue("delivery-status", deliveryStatus);
    }

    public String getDeliveryStatus()
    {
        try
        {
            return getStringValue("delivery-status");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }
}

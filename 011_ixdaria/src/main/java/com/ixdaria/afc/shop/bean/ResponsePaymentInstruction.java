package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;

import java.util.List;

/**
 * Payment instruction made only of ResponseItem sub-keys.
 */
public class ResponsePaymentInstruction extends Key
{
    public ResponsePaymentInstruction()
    {
        super("com.ixdaria.afc.shop.bean.ResponsePaymentInstruction", false, true);
    }

    public List getResponseItems()
    {
        // The item order follows the order of the addResponseItem calls.
        return getSubKeys(ResponseItem.class);
    }

    public void addResponseItem(ResponseItem responseItem)
    {
        addSubKey(responseItem);
    }
}

/*
 * A container key with no values of its own that groups ResponseItem children. addResponseItem
 * attaches one, and getResponseItems returns them all by the ResponseItem key name, or a new empty
 * list when there are none. validate checks only the key name. ResponseInvoice holds instances of
 * this class as children.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;

import java.util.ArrayList;
import java.util.Collection;

public class ResponsePaymentInstruction extends Key
{
    public ResponsePaymentInstruction()
    {
        super("com.ixdaria.afc.shop.bean.ResponsePaymentInstruction", false, true);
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

    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponsePaymentInstruction")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponsePaymentInstruction");
    }
}

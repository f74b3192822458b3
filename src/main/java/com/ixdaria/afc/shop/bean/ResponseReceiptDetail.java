/*
 * Groups ResponseItem children under one receipt detail key. It stores no values of its own.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseReceiptDetail extends Key
{
    public ResponseReceiptDetail()
    {
        super("com.ixdaria.afc.shop.bean.ResponseReceiptDetail", false, true);
    }

    /**
     * A detail with no items gives an empty ArrayList, not an ElementNotFoundExpt.
     */
    public Collection getResponseItems()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseItem");
        }
        catch (SettingRuntimeException.ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

    public void addResponseItem(ResponseItem responseItem)
    {
        addSubKey(responseItem);
    }
}

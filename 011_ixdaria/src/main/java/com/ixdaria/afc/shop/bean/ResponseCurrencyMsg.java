/*
 * Groups display entries for a currency message: a Key whose content is ResponseItem sub-keys,
 * added by addResponseItem and read back by getResponseItems.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class ResponseCurrencyMsg extends Key
{
    public ResponseCurrencyMsg()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCurrencyMsg", false, true);
    }

    @SuppressWarnings("rawtypes")
    public List getResponseItems()
    {
        return getSubKeys(ResponseItem.class);
    }

    public void addResponseItem(ResponseItem responseItem)
    {
        addSubKey(responseItem);
    }
}

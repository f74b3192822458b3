/*
 * Groups ResponseItem entries as child keys of a Key and holds no values of its own; items are
 * added one at a time and read back by class.
 */
package com.ixdaria.afc.shop.bean;

import java.util.List;

public class ResponseCurrencyMsg extends com.ixdaria.afc.cxp.Key
{
    public ResponseCurrencyMsg()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCurrencyMsg", false, true);
    }

    public List<ResponseItem> getResponseItems()
    {
        return getSubKeys(ResponseItem.class);
    }

    public void addResponseItem(ResponseItem item)
    {
        addSubKey(item);
    }
}

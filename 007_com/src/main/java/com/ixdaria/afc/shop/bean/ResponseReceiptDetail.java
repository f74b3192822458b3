/*
 * Wraps a list of ResponseItem entries as sub-keys of a Key that has no named values of its own,
 * for use as one detail block in a receipt.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class ResponseReceiptDetail extends Key
{
    public ResponseReceiptDetail()
    {
        super(ResponseReceiptDetail.class.getName(), false, true);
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

/*
 * One table row inside a ResponseItem: its cells are ResponseItem sub-keys, added by addColumn and
 * listed by getItem.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class ResponseItemRow extends Key
{
    public ResponseItemRow()
    {
        super("com.ixdaria.afc.shop.bean.ResponseItemRow", false, true);
    }

    public void addColumn(ResponseItem item)
    {
        addSubKey(item);
    }

    public List getItem()
    {
        return getSubKeys(ResponseItem.class);
    }
}

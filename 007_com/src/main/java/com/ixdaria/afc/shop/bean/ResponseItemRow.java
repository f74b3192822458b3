/*
 * A row of a ResponseItem table that holds its cells as ResponseItem child keys; cells are added
 * in turn with addColumn and read back by class through getItem.
 */
package com.ixdaria.afc.shop.bean;

import java.util.List;

public class ResponseItemRow extends com.ixdaria.afc.cxp.Key
{
    public ResponseItemRow()
    {
        super("com.ixdaria.afc.shop.bean.ResponseItemRow", false, true);
    }

    public void addColumn(ResponseItem item)
    {
        addSubKey(item);
    }

    public List<ResponseItem> getItem()
    {
        return getSubKeys(ResponseItem.class);
    }
}

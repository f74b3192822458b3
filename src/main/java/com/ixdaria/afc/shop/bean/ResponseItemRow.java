/*
 * A row key with no values of its own whose only content is ResponseItem columns: addColumn
 * attaches one, and getItem returns them all or a new empty list when none exist.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;

import java.util.ArrayList;
import java.util.Collection;

public class ResponseItemRow extends Key
{
    public ResponseItemRow()
    {
        super("com.ixdaria.afc.shop.bean.ResponseItemRow", false, true);
    }

    public void addColumn(ResponseItem column)
    {
        this.addSubKey(column);
    }

    public Collection getItem()
    {
        try
        {
            return getSubKeys("com.ixdaria.afc.shop.bean.ResponseItem");
        }
        catch (ElementNotFoundExpt e)
        {
            return new ArrayList();
        }
    }

}

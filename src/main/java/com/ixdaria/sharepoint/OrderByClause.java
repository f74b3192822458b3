/*
 * Renders an OrderBy element whose content is the CAML of each field in list order, with
 * Override="true" added when the flag is set, e.g. <OrderBy Override="true">…</OrderBy>.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderByClause
{

    public OrderByClause()
    {
    }

    public String toXml()
    {
        String result = "";
        if (override)
            result = result + ' ' + "Override" + '=' + '"' + "true" + '"';
        result = "<" + "OrderBy" + result + '>';
        OrderByField element;
        for (Iterator<?> it = items.iterator(); it.hasNext(); result = result + element.toCaml())
            element = (OrderByField)it.next();

        return result + "</" + "OrderBy" + '>';
    }

    private List items = new ArrayList();
    private boolean override;
}
